/*
 * Supplies the NavDirections for the one action from this screen to the question screen, built
 * from its action id alone; the class offers only static use.
 */
package com.zenvotor.mesaail.ui.questions.questionsByTag;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class QuestionsByTagFragmentDirections {
  private QuestionsByTagFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionQuestionsByTagFragmentToFragmentQuestion() {
    return new ActionOnlyNavDirections(R.id.action_questionsByTagFragment_to_fragment_question);
  }
}
