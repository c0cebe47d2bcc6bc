/*
 * Holds direct references to the views of the question_row layout, so callers can fill a question
 * card without looking views up each time. Callers get an instance from inflate, which builds the
 * layout and passes its root to bind, or they call bind on a row that is already inflated. bind
 * finds each child by ID and throws a NullPointerException naming the first one it cannot find.
 * The root CardView is also exposed as postCv, so the layout's top element must be a CardView.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class QuestionRowBinding implements ViewBinding {
  /**
   * The same object as postCv; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final LinearLayout likesPanel;

  @NonNull
  public final CardView postCv;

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

  private QuestionRowBinding(@NonNull CardView rootView, @NonNull CardView imageContainer,
      @NonNull LinearLayout likesPanel, @NonNull CardView postCv, @NonNull TextView s,
      @NonNull TextView s2, @NonNull TextView txtAnswer, @NonNull TextView txtContent,
      @NonNull TextView txtDate, @NonNull TextView txtLikes, @NonNull TextView txtTitle,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.likesPanel = likesPanel;
    this.postCv = postCv;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false still gives the row the layout params of
    // parent. Attaching is left to the addView below, so bind always receives the inflated row's
    // own root.
    View root = inflater.inflate(R.layout.question_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just searched. The
    // code after the block turns that ID into the error message. Lookups run in field order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.likesPanel;
      LinearLayout likesPanel = rootView.findViewById(id);
      if (likesPanel == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the root itself is the post card. A root of another
      // view type throws ClassCastException instead of the missing-ID error.
      CardView postCv = (CardView) rootView;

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

      return new QuestionRowBinding((CardView) rootView, imageContainer, likesPanel, postCv, s, s2,
          txtAnswer, txtContent, txtDate, txtLikes, txtTitle, txtType);
    }
    // getResourceName returns the full package:type/entry form, so a missing txtDate is reported
    // as the package name followed by :id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
