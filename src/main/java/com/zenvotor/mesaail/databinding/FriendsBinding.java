/*
 * Wraps R.layout.friends, whose root is used as a CardView and which exposes no child views, so
 * bind only checks for null and casts.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class FriendsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private FriendsBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the CardView root. parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a CardView; any other type throws ClassCastException.
    return new FriendsBinding((CardView) rootView);
  }
}
