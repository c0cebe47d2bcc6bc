/*
 * Gives typed access to the tag_row layout: a CardView root, exposed both as the root and as tag,
 * with one TextView txtTag inside. Callers go through inflate, which hands the root to bind, or
 * call bind on a row they already inflated. bind throws a NullPointerException naming txtTag's
 * resource when that lookup fails. It is built like TagBinding but reads the tag_row layout.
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

public final class TagRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView tag;

  @NonNull
  public final TextView txtTag;

  private TagRowBinding(@NonNull CardView rootView, @NonNull CardView tag,
      @NonNull TextView txtTag) {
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
  public static TagRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only supplies layout params during inflation. Attaching, when requested, is done
    // by the addView below.
    View root = inflater.inflate(R.layout.tag_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      CardView tag = (CardView) rootView;

      id = R.id.txtTag;
      TextView txtTag = rootView.findViewById(id);
      if (txtTag == null) {
        break missingId;
      }

      return new TagRowBinding((CardView) rootView, tag, txtTag);
    }
    // Reached only by the break above, when id holds R.id.txtTag, the only view this method looks
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
