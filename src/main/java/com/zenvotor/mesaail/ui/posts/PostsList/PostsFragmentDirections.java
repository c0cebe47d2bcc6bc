/*
 * Builds the navigation directions for the posts-list-to-post action: an ActionOnlyNavDirections
 * that holds only that action id and carries no arguments.
 */
package com.zenvotor.mesaail.ui.posts.PostsList;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

public class PostsFragmentDirections {
  private PostsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentPostsToPostFragment() {
    return new ActionOnlyNavDirections(R.id.action_fragment_posts_to_postFragment);
  }
}
