/*
 * Binds the tag layout: a CardView root, also exposed as tag, that holds the TextView txtTag.
 * inflate builds the layout and hands the root to bind. bind casts the root and looks up txtTag by
 * ID, and if txtTag is absent it throws a NullPointerException naming that ID.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class TagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView tag;

  @NonNull
  public final TextView txtTag;

  private TagBinding(@NonNull CardView rootView, @NonNull CardView tag, @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.tag = tag;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. A requested attach is done by addView, so the inflated
    // root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-ID error.
      CardView tag = (CardView) rootView;

      id = R.id.txtTag;
      TextView txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      return new TagBinding((CardView) rootView, tag, txtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
