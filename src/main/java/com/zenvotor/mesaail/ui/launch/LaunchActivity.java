/*
 * Splash screen that reads the stored user, copies its language-matching preference and the device
 * language into App's static fields, then opens MainLogin after two seconds and finishes itself.
 */
package com.zenvotor.mesaail.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.repositories.UserRepository;
import com.zenvotor.mesaail.ui.login.MainLogin;

import java.util.Locale;

public class LaunchActivity extends AppCompatActivity {
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        //check if user has last language and answer match language
        User user = new UserRepository().getUser();
        // With no stored user, App.matchLanguage keeps whatever value it already held; otherwise
        // true maps to 1 and false to 0.
        if(user!=null)
            App.matchLanguage=user.isMatchLanguage()?1:0;
        App.lang= Locale.getDefault().getLanguage();
        //waiting for a couple of seconds
        timer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(App.getInstance(), MainLogin.class));
                // Finishing removes the splash from the back stack, so Back from the login screen
                // does not return here.
                finish();
            }

        }.start();
    }

    /**
     * Leaving the splash screen early cancels the login screen's start.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }



}
