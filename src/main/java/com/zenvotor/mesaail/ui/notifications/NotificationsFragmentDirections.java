/*
 * Static-only helper whose one factory returns directions for the notifications-to-result action
 * with no arguments; callers that need content and action must pass a Bundle themselves.
 */
package com.zenvotor.mesaail.ui.notifications;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class NotificationsFragmentDirections {
  private NotificationsFragmentDirections() {
  }

  public static NavDirections actionFragmentNotificationsToResultActivity() {
    return new ActionOnlyNavDirections(R.id.action_fragment_notifications_to_resultActivity);
  }
}
