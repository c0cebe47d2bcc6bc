/*
 * Builds the navigation action from this tags screen to the questions screen; the one factory
 * returns argument-free NavDirections, and the private constructor stops instances.
 */
package com.zenvotor.mesaail.ui.tags;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class TagsFragmentXDirections {
  private TagsFragmentXDirections() {
  }

  @NonNull
  public static NavDirections actionTagsFragmentXToFragmentQuestions2() {
    return new ActionOnlyNavDirections(R.id.action_tagsFragmentX_to_fragment_questions2);
  }
}
