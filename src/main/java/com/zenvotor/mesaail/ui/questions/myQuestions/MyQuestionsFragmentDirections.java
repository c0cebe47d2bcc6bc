/*
 * Supplies NavDirections for the two navigation actions leaving this screen, each built from an
 * action id alone with no arguments; the private constructor leaves only the static factories.
 */
package com.zenvotor.mesaail.ui.questions.myQuestions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class MyQuestionsFragmentDirections {
  private MyQuestionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentQuestionsToFragmentQuestion() {
    return new ActionOnlyNavDirections(R.id.action_fragment_questions_to_fragment_question);
  }

  @NonNull
  public static NavDirections actionMyQuestionsFragmentToFragmentQuestion2() {
    return new ActionOnlyNavDirections(R.id.action_myQuestionsFragment_to_fragment_question2);
  }
}
