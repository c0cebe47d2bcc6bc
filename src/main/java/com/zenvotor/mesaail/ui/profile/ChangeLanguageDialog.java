/*
 * Dialog that switches the app between Arabic and English. It shows two radio buttons, preselects
 * one from the default locale's language, and on a new choice sets the locale through Lingver on
 * the application context. It then closes the host activity and starts the package's launch
 * intent, so every screen is rebuilt under the new locale.
 */
package com.zenvotor.mesaail.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class ChangeLanguageDialog extends DialogFragment  {

    RadioGroup radioGroup;
    RadioButton arabicRadio,englishRadio;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup=view.findViewById(R.id.radioGroup);
        arabicRadio=view.findViewById(R.id.arabicRadio);
        englishRadio=view.findViewById(R.id.englishRadio);
        // Any language other than "ar" shows English as checked, so a device in a third language
        // starts on English.
        if (Locale.getDefault().getLanguage().equals("ar")){
            arabicRadio.setChecked(true);
        }
        else {
            englishRadio.setChecked(true);
        }
        // The listener is attached after the preselection above, so checking the initial button
        // does not itself trigger a locale change and restart.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId==arabicRadio.getId()){
                Lingver.getInstance().setLocale(App.getInstance(), "ar");
            }
            else {
                Lingver.getInstance().setLocale(App.getInstance(), "en");
            }

            // The package's own launch intent restarts the app from its entry activity rather than
            // returning to this screen.
            Intent mStartActivity = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());

            getActivity().finish();
            startActivity(mStartActivity);
        });




    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's content comes from this inflated layout; onViewCreated then finds the radio
        // views inside it.
        return inflater.inflate(R.layout.language_layout, container, false);
    }

   @NonNull
   @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
