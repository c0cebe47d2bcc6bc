/*
 * Holds the navigation action from the questions list to a single question as NavDirections with
 * no arguments; the fragment itself navigates by the action id with a bundle.
 */
package com.zenvotor.mesaail.ui.questions.questionsList;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class QuestionsFragmentDirections {
  private QuestionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentQuestionsToFragmentQuestion() {
    return new ActionOnlyNavDirections(R.id.action_fragment_questions_to_fragment_question);
  }
}
