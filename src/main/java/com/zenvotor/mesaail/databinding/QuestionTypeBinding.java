/*
 * Wraps the question_type layout, whose root is a single TextView exposed both through getRoot and
 * as txt; inflate builds the layout and passes it to bind.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class QuestionTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txt;

  private QuestionTypeBinding(@NonNull TextView rootView, @NonNull TextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTypeBinding bind(@NonNull View rootView) {
    // bind looks up no child views, so it has no missing-ID path, and a null root is rejected here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root that is not a TextView throws ClassCastException here.
    TextView txt = (TextView) rootView;

    return new QuestionTypeBinding((TextView) rootView, txt);
  }
}
