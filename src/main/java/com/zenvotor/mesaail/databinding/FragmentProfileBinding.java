/*
 * Wraps the view tree of R.layout.fragment_profile in an object with typed, final references to
 * sixteen child views: cards, buttons, two progress bars, a login button, a toggle group, text
 * views and layouts. The one-argument inflate delegates to the three-argument one, which inflates
 * the layout and passes the result to bind. bind resolves every child by id in a fixed order and
 * builds the binding only when all of them exist. When a child is missing, bind throws a
 * NullPointerException naming the first missing id, and no partial binding is ever returned.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zenvotor.mesaail.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView ChangeLang;

  @NonNull
  public final CardView MyQuestions;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnMatch;

  @NonNull
  public final CardView calenderView;

  @NonNull
  public final CardView changeName;

  @NonNull
  public final CardView fb;

  @NonNull
  public final ProgressBar fbProgressBar;

  @NonNull
  public final ProgressBar logOutProgress;

  @NonNull
  public final LoginButton loginButton;

  @NonNull
  public final CardView logout;

  @NonNull
  public final MaterialButtonToggleGroup matchLanguageGroup;

  @NonNull
  public final TextView noOfLikes;

  @NonNull
  public final TextView noOfQuestions;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final TextView txtUserName;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull CardView ChangeLang,
      @NonNull CardView MyQuestions, @NonNull LinearLayout about, @NonNull Button btnAll,
      @NonNull Button btnMatch, @NonNull CardView calenderView, @NonNull CardView changeName,
      @NonNull CardView fb, @NonNull ProgressBar fbProgressBar,
      @NonNull ProgressBar logOutProgress, @NonNull LoginButton loginButton,
      @NonNull CardView logout, @NonNull MaterialButtonToggleGroup matchLanguageGroup,
      @NonNull TextView noOfLikes, @NonNull TextView noOfQuestions,
      @NonNull LinearLayout notifications, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.ChangeLang = ChangeLang;
    this.MyQuestions = MyQuestions;
    this.about = about;
    this.btnAll = btnAll;
    this.btnMatch = btnMatch;
    this.calenderView = calenderView;
    this.changeName = changeName;
    this.fb = fb;
    this.fbProgressBar = fbProgressBar;
    this.logOutProgress = logOutProgress;
    this.loginButton = loginButton;
    this.logout = logout;
    this.matchLanguageGroup = matchLanguageGroup;
    this.noOfLikes = noOfLikes;
    this.noOfQuestions = noOfQuestions;
    this.notifications = notifications;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own LinearLayout and not the
    // parent. Passing parent still gives the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order of the fields, so if several views are missing, only the first
    // one in this sequence is reported.
    missingId: {
      id = R.id.ChangeLang;
      CardView ChangeLang = rootView.findViewById(id);
      if (ChangeLang == null) {
        break missingId;
      }

      id = R.id.MyQuestions;
      CardView MyQuestions = rootView.findViewById(id);
      if (MyQuestions == null) {
        break missingId;
      }

      id = R.id.about;
      LinearLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.btnAll;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnMatch;
      Button btnMatch = rootView.findViewById(id);
      if (btnMatch == null) {
        break missingId;
      }

      id = R.id.calenderView;
      CardView calenderView = rootView.findViewById(id);
      if (calenderView == null) {
        break missingId;
      }

      id = R.id.changeName;
      CardView changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.fb;
      CardView fb = rootView.findViewById(id);
      if (fb == null) {
        break missingId;
      }

      // Ids written in snake_case map to camelCase fields: fb_progress_bar becomes fbProgressBar
      // and login_button becomes loginButton. Renaming an id in the layout therefore breaks this
      // lookup.
      id = R.id.fb_progress_bar;
      ProgressBar fbProgressBar = rootView.findViewById(id);
      if (fbProgressBar == null) {
        break missingId;
      }

      id = R.id.logOutProgress;
      ProgressBar logOutProgress = rootView.findViewById(id);
      if (logOutProgress == null) {
        break missingId;
      }

      id = R.id.login_button;
      // findViewById is generic, so the result is cast to LoginButton on assignment. A view with
      // this id but of another type throws ClassCastException rather than reaching the null check.
      LoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logout;
      CardView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.matchLanguageGroup;
      // The toggle group is taken as one view; btnAll and btnMatch were looked up separately
      // above, so each has its own field whether or not it sits inside this group.
      MaterialButtonToggleGroup matchLanguageGroup = rootView.findViewById(id);
      if (matchLanguageGroup == null) {
        break missingId;
      }

      id = R.id.noOfLikes;
      TextView noOfLikes = rootView.findViewById(id);
      if (noOfLikes == null) {
        break missingId;
      }

      id = R.id.noOfQuestions;
      TextView noOfQuestions = rootView.findViewById(id);
      if (noOfQuestions == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root throws
      // ClassCastException even when all sixteen children were found.
      return new FragmentProfileBinding((LinearLayout) rootView, ChangeLang, MyQuestions, about,
          btnAll, btnMatch, calenderView, changeName, fb, fbProgressBar, logOutProgress,
          loginButton, logout, matchLanguageGroup, noOfLikes, noOfQuestions, notifications,
          txtUserName);
    }
    // Reached only through a break, so id holds the first missing one. For example, with
    // ChangeLang and MyQuestions present but about absent, the message ends with the resource name
    // of R.id.about.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
