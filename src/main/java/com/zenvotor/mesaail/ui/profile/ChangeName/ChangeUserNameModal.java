/*
 * A bottom sheet for changing the user's name. It fills the name field from the user that
 * UserRepository returns. On a tap of the update card, it sends the new name through
 * UserRepository.update_name when the input is longer than three characters. The listener hides
 * the progress bar when a response or an error arrives and shows the response message. When user
 * data is unwrapped, it stores the user as JSON in LocalData and closes the sheet through the
 * activity's back press. Shorter input gets a check-inputs toast instead.
 */
package com.zenvotor.mesaail.ui.profile.ChangeName;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.repositories.UserRepository;

public class ChangeUserNameModal extends BottomSheetDialogFragment {


    CardView update;
    EditText name;
    ProgressBar progress_bar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_name, container, false);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, or DialogStyle would not
        // apply to the sheet.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        update = view.findViewById(R.id.update);
        name = view.findViewById(R.id.name);
        progress_bar = view.findViewById(R.id.progress_bar);

        // The field starts with the current name from the repository, so the user edits it rather
        // than starting from blank.
        User user = new UserRepository().getUser();
        name.setText(user.getName());

        update.setOnClickListener(view1 -> {
            // The bar is shown before validation runs, which is why the else branch below must
            // hide it again.
            progress_bar.setVisibility(View.VISIBLE);
            // The length counts every character, spaces included, and nothing is trimmed: "abc"
            // (3) is rejected, "abcd" (4) is sent, and so is "    " (4 spaces).
            if (name.getText().length() > 3) {
                new UserRepository().update_name(String.valueOf(name.getText()),
                        new OnCompleteListener<SingleResponseStructure, User>() {
                    @Override
                    public void onComplete(SingleResponseStructure singleResponseStructure) {
                        // A null response only hides the bar; a non-null one also shows the
                        // server's message.
                        progress_bar.setVisibility(View.GONE);
                        if (singleResponseStructure != null) {
                            Toast.makeText(App.getInstance(), singleResponseStructure.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDataUnwrapping(User user) {
                        if (user != null) {
                            // Overwrites the JSON kept under the "User" key before the sheet is
                            // dismissed, unless it was closed already.
                            LocalData.getInstance().add("User", new Gson().toJson(user, User.class));
                            if (getActivity() != null)
                                getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // An error hides the bar but shows nothing and leaves the sheet open with
                        // the typed name.
                        progress_bar.setVisibility(View.GONE);

                    }
                });
            } else {
                //check the fields again
                progress_bar.setVisibility(View.GONE);
                // Reached for input of three characters or fewer, e.g. "Al"; nothing is sent.
                Toast.makeText(App.getInstance(), R.string.check_iputs, Toast.LENGTH_SHORT).show();
            }

        });
    }

}
