/*
 * Static factories for the navigation actions that leave the profile screen. Each returns an
 * ActionOnlyNavDirections carrying only its action id and no arguments, and the private
 * constructor keeps the class from being instantiated.
 */
package com.zenvotor.mesaail.ui.profile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  public static NavDirections actionFragmentProfileToFragmentNotifications() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_fragment_notifications);
  }

  public static NavDirections actionFragmentProfileToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_aboutFragment);
  }

  public static NavDirections actionFragmentProfileToChangeNameFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_changeNameFragment);
  }

  public static NavDirections actionFragmentProfileToChangeName() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_changeName);
  }

  /**
   * Carries no arguments; ProfileFragment navigates by this action's id with its own bundle so it
   * can add the "myQuestions" flag.
   */
  public static NavDirections actionFragmentProfileToMyQuestionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_myQuestionsFragment);
  }

  public static NavDirections actionFragmentProfileToCalendarFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_profile_to_calendarFragment);
  }
}
