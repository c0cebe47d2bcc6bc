/*
 * Provides the navigation action from the question list to the question detail as a NavDirections
 * value with no arguments.
 */
package com.zenvotor.mesaail.ui.questions.all_questions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class AllQuestionsFragmentDirections {
  private AllQuestionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAllQuestionsFragmentToFragmentQuestion() {
    return new ActionOnlyNavDirections(R.id.action_allQuestionsFragment_to_fragment_question);
  }
}
