/*
 * Wraps R.layout.fragment_questions in an object holding its ConstraintLayout root, a
 * FloatingActionButton and a RecyclerView. inflate builds the tree and passes it to bind, which
 * returns a binding only if both children are found by id. Otherwise bind throws, naming the first
 * missing id.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvotor.mesaail.R;

public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnSendQuestion;

  @NonNull
  public final RecyclerView recyclerQuestions;

  private FragmentQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnSendQuestion, @NonNull RecyclerView recyclerQuestions) {
    this.rootView = rootView;
    this.btnSendQuestion = btnSendQuestion;
    this.recyclerQuestions = recyclerQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's ConstraintLayout root, not the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSendQuestion;
      FloatingActionButton btnSendQuestion = rootView.findViewById(id);
      if (btnSendQuestion == null) {
        break missingId;
      }

      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = rootView.findViewById(id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentQuestionsBinding((ConstraintLayout) rootView, btnSendQuestion,
          recyclerQuestions);
    }
    // For example, if btnSendQuestion is present but recyclerQuestions is missing, id is
    // R.id.recyclerQuestions and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
