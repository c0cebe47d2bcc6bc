/*
 * A bottom sheet for writing and sending a question. onCreate gets a SubmitQuestionViewModel
 * scoped to this fragment. onViewCreated binds the views, fills the type spinner from the
 * questionTypes array and observes the view model's posting and posted values to toggle the
 * progress bar and report the outcome. A valid submit builds a Question with content, privacy and
 * type, then asks ML Kit's language identifier for the text's language. Only in that Task's
 * success or failure listener is lang set and the question handed to viewModel.postQuestion, so
 * nothing is sent until identification ends.
 */
package com.zenvotor.mesaail.ui.questions.Submit_Qusetion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Question;

public class SubmitQuestionFragment extends BottomSheetDialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CardView btnSubmit;
    EditText txtQuestion;
    RadioButton radio_private, radio_general;
    RadioGroup radio_group;
    ProgressBar progressBar;
    SubmitQuestionViewModel viewModel;
    Spinner spinnerType;
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor, so values must travel in
     * the arguments bundle set by newInstance.
     */
    public SubmitQuestionFragment() {
        // Required empty public constructor
    }


    public static SubmitQuestionFragment newInstance(String param1, String param2) {
        SubmitQuestionFragment fragment = new SubmitQuestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change of the sheet.
        viewModel = new ViewModelProvider(SubmitQuestionFragment.this).get(SubmitQuestionViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinnerType = view.findViewById(R.id.spinnerType);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        txtQuestion = view.findViewById(R.id.txtQuestion);
        btnSubmit.setOnClickListener(this::postQuestion);

        radio_group = view.findViewById(R.id.radio_group);
        radio_general = view.findViewById(R.id.radio_general);
        radio_private = view.findViewById(R.id.radio_private);
        progressBar = view.findViewById(R.id.progressBar);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(App.getInstance(),
                R.array.questionTypes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);

        // Observers are bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.getPosted().observe(getViewLifecycleOwner(), this::posted);
        viewModel.getPosting().observe(getViewLifecycleOwner(), this::posting);

    }

    /**
     * The view model sets true before the request and false when it completes or fails.
     */
    private void posting(Boolean isPosting) {
        if (isPosting)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    private void posted(Boolean b) {
        // A failure keeps the sheet open with the question, so it can be sent again.
        if (!b) {
            Toast.makeText(App.getInstance(), R.string.error_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(App.getInstance(), R.string.sended, Toast.LENGTH_SHORT).show();
        // A sent question shows the sent message and closes the sheet.
        getActivity().onBackPressed();
    }

    /**
     * Whitespace-only text counts as empty: "   " trims to "" and fails. A type must also be
     * selected, since postQuestion derives the type from the selected position.
     */
    private boolean isValid() {
        if (txtQuestion.getText() == null || txtQuestion.getText().toString().trim().equals("")) {
            return false;
        }

        return spinnerType.getSelectedItem() != null;

    }

    private void postQuestion(View view) {
        if (isValid()) {
            // Double-brace initialization: the block runs as this anonymous Question's
            // constructor; the listeners below send it once its language is known.
            new Question() {{
                // The content is stored untrimmed, with any leading or trailing spaces kept.
                setContent(txtQuestion.getText().toString());
                LanguageIdentifier languageIdentifier =
                        LanguageIdentification.getClient();
                // identifyLanguage returns a Task, and its listeners run later, set lang on this
                // same Question and send it. "und" is the undetermined result, which falls back
                // to App.lang just as a failure does.
                languageIdentifier.identifyLanguage(txtQuestion.getText().toString())
                        .addOnSuccessListener(
                                s -> {
                                    if (s.equals("und")) {
                                        setLang(App.lang);
                                        Log.i("ContentValues", "Can't identify language.");
                                    } else {
                                        Log.i("ContentValues", "Language: " + s);
                                        setLang(s);
                                    }
                                    // Inside a lambda, this is the enclosing instance, here the
                                    // anonymous Question, so the same object whose fields were set
                                    // is the one posted.
                                    viewModel.postQuestion(this);
                                })
                        .addOnFailureListener(
                                e -> {
                                    // Model couldn't be loaded or other internal error.
                                    setLang(App.lang);
                                    // On failure, the question is still sent, with App.lang as its
                                    // language.
                                    viewModel.postQuestion(this);
                                })
                        .addOnCompleteListener(task -> languageIdentifier.close());

                // These settings run within the initializer on the main thread, before any Task
                // listener can fire there, so the posted Question already carries privacy and
                // type. If neither radio is checked, setPrivacy is not called.
                if (radio_general.isChecked())
                    setPrivacy(2);

                if (radio_private.isChecked())
                    setPrivacy(1);

                // Spinner positions are 0-based and types 1-based: the first entry (position 0) is
                // sent as type 1, which QuestionsAdapter maps back by subtracting 1.
                setType(spinnerType.getSelectedItemPosition() + 1);

            }};
        } else {
            // Invalid input sends nothing and leaves the text in place for correction.
            Toast.makeText(App.getInstance(), R.string.check_iputs, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only inflation happens here; views are looked up in onViewCreated once this layout exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_submit_question, container, false);

    }
}
