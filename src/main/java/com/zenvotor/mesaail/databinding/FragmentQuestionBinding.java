/*
 * Wraps the view tree of R.layout.fragment_question in an object with typed, final references to
 * fifteen children of a ScrollView root, among them text views, a tag RecyclerView, a like image
 * and a progress bar. inflate creates the tree from the layout resource and passes its root to
 * bind, which looks up each child by id in a fixed order. Only when every lookup succeeds is the
 * private constructor called. A missing view stops the process at once with a NullPointerException
 * that names that view's resource.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout defaultView;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView likeIV;

  @NonNull
  public final CardView likesCv;

  @NonNull
  public final LinearLayout likesPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView s2;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtLikes;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  private FragmentQuestionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout defaultView,
      @NonNull CardView imageContainer, @NonNull ImageView likeIV, @NonNull CardView likesCv,
      @NonNull LinearLayout likesPanel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTags, @NonNull TextView s, @NonNull TextView s2,
      @NonNull TextView txtAnswer, @NonNull TextView txtContent, @NonNull TextView txtDate,
      @NonNull TextView txtLikes, @NonNull TextView txtTitle, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.defaultView = defaultView;
    this.imageContainer = imageContainer;
    this.likeIV = likeIV;
    this.likesCv = likesCv;
    this.likesPanel = likesPanel;
    this.progressBar = progressBar;
    this.recyclerTags = recyclerTags;
    this.s = s;
    this.s2 = s2;
    this.txtAnswer = txtAnswer;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtLikes = txtLikes;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated ScrollView and not the parent; bind
    // relies on that for its cast. The parent is still passed so the root gets layout params for
    // it.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before testing the result, so at the break id always names the
    // view that just failed.
    missingId: {
      id = R.id.defaultView;
      LinearLayout defaultView = rootView.findViewById(id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.likeIV;
      ImageView likeIV = rootView.findViewById(id);
      if (likeIV == null) {
        break missingId;
      }

      // The id likes_cv maps to the field likesCv and progress_bar maps to progressBar, so the
      // field names do not match the ids as written.
      id = R.id.likes_cv;
      CardView likesCv = rootView.findViewById(id);
      if (likesCv == null) {
        break missingId;
      }

      id = R.id.likesPanel;
      LinearLayout likesPanel = rootView.findViewById(id);
      if (likesPanel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerTags;
      RecyclerView recyclerTags = rootView.findViewById(id);
      if (recyclerTags == null) {
        break missingId;
      }

      // s and s2 are looked up like the other text views. A layout without either id makes bind
      // throw.
      id = R.id.s;
      TextView s = rootView.findViewById(id);
      if (s == null) {
        break missingId;
      }

      id = R.id.s2;
      TextView s2 = rootView.findViewById(id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextView txtAnswer = rootView.findViewById(id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtLikes;
      TextView txtLikes = rootView.findViewById(id);
      if (txtLikes == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException after
      // all fifteen lookups have succeeded.
      return new FragmentQuestionBinding((ScrollView) rootView, defaultView, imageContainer, likeIV,
          likesCv, likesPanel, progressBar, recyclerTags, s, s2, txtAnswer, txtContent, txtDate,
          txtLikes, txtTitle, txtType);
    }
    // For example, if every view up to txtDate is present but txtLikes is missing, id holds
    // R.id.txtLikes and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
