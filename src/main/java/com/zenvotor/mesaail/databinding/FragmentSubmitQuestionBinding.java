/*
 * Wraps the view tree of R.layout.fragment_submit_question in an object with typed, final
 * references to a submit card, a progress bar, a radio group and its two radio buttons, a spinner
 * and a text input, all under a LinearLayout root. inflate creates the tree and passes it to bind,
 * which finds each child by id in field order. The private constructor runs only after all seven
 * lookups succeed. The first missing view ends binding with a NullPointerException that names its
 * resource.
 */
package com.zenvotor.mesaail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenvotor.mesaail.R;

public final class FragmentSubmitQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSubmit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioGeneral;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPrivate;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final EditText txtQuestion;

  private FragmentSubmitQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnSubmit, @NonNull ProgressBar progressBar,
      @NonNull RadioButton radioGeneral, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioPrivate, @NonNull Spinner spinnerType,
      @NonNull EditText txtQuestion) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
    this.radioGeneral = radioGeneral;
    this.radioGroup = radioGroup;
    this.radioPrivate = radioPrivate;
    this.spinnerType = spinnerType;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's LinearLayout, which bind casts. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_submit_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btnSubmit is looked up as a CardView. A view with this id but of another type throws
      // ClassCastException on assignment instead of reaching the null check.
      id = R.id.btnSubmit;
      CardView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The ids radio_general, radio_group and radio_private map to the camelCase fields
      // radioGeneral, radioGroup and radioPrivate, so renaming an id in the layout changes which
      // lookup fails.
      id = R.id.radio_general;
      RadioButton radioGeneral = rootView.findViewById(id);
      if (radioGeneral == null) {
        break missingId;
      }

      // The group and both buttons are each found by their own id, so the binding holds the
      // buttons directly and does not read them out of the group.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_private;
      RadioButton radioPrivate = rootView.findViewById(id);
      if (radioPrivate == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      EditText txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all the child lookups succeed.
      return new FragmentSubmitQuestionBinding((LinearLayout) rootView, btnSubmit, progressBar,
          radioGeneral, radioGroup, radioPrivate, spinnerType, txtQuestion);
    }
    // For example, if btnSubmit and progressBar are found but radio_general is not, id holds
    // R.id.radio_general and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
