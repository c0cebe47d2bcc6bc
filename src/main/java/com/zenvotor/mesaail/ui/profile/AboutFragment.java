/*
 * Builds its view in code as one padded TextView showing the about text.
 */
package com.zenvotor.mesaail.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvotor.mesaail.R;

/**
 * Says what the app is.
 */
public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView about = new TextView(getContext());
        // Converts 16 dp to pixels; at density 2.0 that is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        about.setPadding(padding, padding, padding, padding);
        about.setText(R.string.about_text);
        return about;
    }
}
