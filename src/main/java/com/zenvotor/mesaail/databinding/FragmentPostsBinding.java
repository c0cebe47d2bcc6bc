/*
 * Wraps the view tree of R.layout.fragment_posts in an object with typed, final references to its
 * FrameLayout root, a filter ImageButton, a LinearLayout and a RecyclerView. Both inflate
 * overloads create the tree and then go through bind, which looks up the three children by id. A
 * binding is only returned when all three are found; otherwise bind throws.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnFilterType;

  @NonNull
  public final LinearLayout layoutPosts;

  @NonNull
  public final RecyclerView recyclerQuestion;

  private FragmentPostsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnFilterType, @NonNull LinearLayout layoutPosts,
      @NonNull RecyclerView recyclerQuestion) {
    this.rootView = rootView;
    this.btnFilterType = btnFilterType;
    this.layoutPosts = layoutPosts;
    this.recyclerQuestion = recyclerQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root, which
    // bind needs, rather than the parent. The parent is still passed so the root gets layout
    // params made for that parent.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnFilterType;
      ImageButton btnFilterType = rootView.findViewById(id);
      if (btnFilterType == null) {
        break missingId;
      }

      id = R.id.layoutPosts;
      LinearLayout layoutPosts = rootView.findViewById(id);
      if (layoutPosts == null) {
        break missingId;
      }

      id = R.id.recyclerQuestion;
      RecyclerView recyclerQuestion = rootView.findViewById(id);
      if (recyclerQuestion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentPostsBinding((FrameLayout) rootView, btnFilterType, layoutPosts,
          recyclerQuestion);
    }
    // For example, if btnFilterType is found but layoutPosts is not, id still holds
    // R.id.layoutPosts, so the message names that entry in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
