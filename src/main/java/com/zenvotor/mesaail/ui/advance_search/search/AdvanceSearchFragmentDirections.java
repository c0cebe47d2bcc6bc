/*
 * Static factories for the navigation actions defined around the advance-search screens. Each
 * returns an ActionOnlyNavDirections holding just the action's resource id, so no arguments travel
 * with these actions. A caller passes the result to a NavController to move between the posts,
 * tags, questions and question destinations.
 */
package com.zenvotor.mesaail.ui.advance_search.search;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class AdvanceSearchFragmentDirections {
  /**
   * Private so the class acts only as a holder of static factories.
   */
  private AdvanceSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentQuestionsToFragmentQuestion() {
    return new ActionOnlyNavDirections(R.id.action_fragment_questions_to_fragment_question);
  }

  @NonNull
  public static NavDirections actionTagsFragmentXToFragmentQuestions2() {
    return new ActionOnlyNavDirections(R.id.action_tagsFragmentX_to_fragment_questions2);
  }

  @NonNull
  public static NavDirections actionFragmentPostsToPostFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_posts_to_postFragment);
  }

  @NonNull
  public static NavDirections actionFragmentAdvanceSearchToFragmentQuestions() {
    return new ActionOnlyNavDirections(R.id.action_fragment_advance_search_to_fragment_questions);
  }

  @NonNull
  public static NavDirections actionFragmentAdvanceSearchToFragmentQuestions3() {
    return new ActionOnlyNavDirections(R.id.action_fragment_advance_search_to_fragment_questions3);
  }

  @NonNull
  public static NavDirections actionFragmentAdvanceSearchToTagsFragmentX2() {
    return new ActionOnlyNavDirections(R.id.action_fragment_advance_search_to_tagsFragmentX2);
  }

  @NonNull
  public static NavDirections actionTagsFragmentXToFragmentQuestions() {
    return new ActionOnlyNavDirections(R.id.action_tagsFragmentX_to_fragment_questions);
  }

  /**
   * Like the others, it carries no arguments, so any data the destination needs must reach it some
   * other way.
   */
  @NonNull
  public static NavDirections actionFragmentAdvanceSearchToQuestionsByTagFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_advance_search_to_questionsByTagFragment);
  }
}
