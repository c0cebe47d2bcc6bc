/*
 * Wraps R.layout.fragment_questions_by_tag in an object holding its ConstraintLayout root and one
 * RecyclerView, created by inflate or bind and failing with a NullPointerException when the
 * RecyclerView id is absent.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class FragmentQuestionsByTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuestions;

  private FragmentQuestionsByTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerQuestions) {
    this.rootView = rootView;
    this.recyclerQuestions = recyclerQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsByTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsByTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. The parent only supplies
    // layout params, and it must be non-null if attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_questions_by_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsByTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = rootView.findViewById(id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      // With a single child, the labeled block either returns here or breaks with id equal to
      // R.id.recyclerQuestions. The cast needs a ConstraintLayout root.
      return new FragmentQuestionsByTagBinding((ConstraintLayout) rootView, recyclerQuestions);
    }
    // The only id that can reach this line is R.id.recyclerQuestions, so the message always names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
