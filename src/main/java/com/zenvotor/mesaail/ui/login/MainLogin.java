/*
 * Login screen offering guest entry and Facebook login, both handled by UserViewModel, whose
 * loggedIn LiveData closes this screen and opens MainActivity once it is true. A guest tap calls
 * loginAsGuest directly. For Facebook, onClick shows the Facebook spinner and clicks the SDK
 * LoginButton. The SDK result reaches that button's callback through onActivityResult and
 * callbackManager, and the server login is started by the ProfileTracker when a profile appears.
 * The view model's onPreLoad drives the progress bars through loading.
 */
package com.zenvotor.mesaail.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.zenvotor.mesaail.DTOs.FaceBookLogin;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.User;

public class MainLogin extends AppCompatActivity {

    private CardView btnLoginAsGuest;
    private Button fb;
    /**
     * fb_progress_bar is shown only by onClick and hidden by loading(false) or Back; progressBar
     * follows onPreLoad.
     */
    ProgressBar fb_progress_bar, progressBar;

    UserViewModel userViewModel;
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private ProfileTracker profileTracker;
    private AccessTokenTracker accessTokenTracker;
    AccessToken accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);

        //Initializing view componentes.
        //Login with facebook button
        fb = findViewById(R.id.fb);
        //Login as a guest button
        btnLoginAsGuest = findViewById(R.id.guestEntry);
        //progress bar
        progressBar = findViewById(R.id.progress_bar);
        fb_progress_bar = findViewById(R.id.fb_progress_bar);
        // Scoped to this activity, so the view model and its login state survive configuration
        // changes.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // If the view model found a stored user, loggedIn is already true, and observing it here
        // finishes this screen straight away.
        ObservedData();

        //Login as a guest button click listener.
        btnLoginAsGuest.setOnClickListener(view -> {

            userViewModel.loginAsGuest();

        });


        // Must exist before registerCallback and before onActivityResult forwards any result to
        // it.
        callbackManager = CallbackManager.Factory.create();

        //getting token information after successful login or retrieved
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }
        };


        accessToken = AccessToken.getCurrentAccessToken();

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

                //get users data from facebook and create new user in the server
                if (currentProfile != null) {
                    // The Facebook id string is parsed to a long, so a non-numeric id throws
                    // NumberFormatException here; a null profile sends nothing.
                    FaceBookLogin facebookModel = new FaceBookLogin();
                    facebookModel.setFb_id(Long.parseLong(currentProfile.getId()));
                    facebookModel.setFb_name(currentProfile.getName());

                    // This is where a Facebook login reaches the server; the LoginButton's
                    // onSuccess below leaves that step to this tracker.
                    userViewModel.loginByFaceBookAccount(facebookModel);
                }

            }
        };

        if (accessToken != null) {
            accessToken.isExpired();
        }


        loginButton = findViewById(R.id.login_button);

        loginButton.setReadPermissions("email");

        // Success is handled by profileTracker; cancel and error only clear the spinners so the
        // user can try again.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) { /* nothing to do*/ }

            @Override
            public void onCancel() {
                loading(false);
            }

            @Override
            public void onError(FacebookException exception) {
                loading(false);
            }
        });

        // Asks the SDK for an existing login; completion is left to the trackers, while failure
        // and error only clear the spinners.
        LoginManager.getInstance().retrieveLoginStatus(this, new LoginStatusCallback() {
            @Override
            public void onCompleted(AccessToken accessToken) { /* nothing to do */ }

            @Override
            public void onFailure() {
                loading(false);
            }

            @Override
            public void onError(Exception exception) {
                loading(false);
                Log.d("Facbook", "onError");
            }
        });
    }

    /**
     * Observers are bound to this activity, so they stop at destruction and receive the latest
     * value when they become active.
     */
    private void ObservedData() {
        userViewModel.getLoggedIn().observe(this, this::isLoggedIn);
        userViewModel.getObjectResponseParams().observe(this, this::responseObject);
        userViewModel.getOnPreLoad().observe(this, this::loading);
    }

    private void responseObject(SingleResponseStructure<User> userSingleResponseStructure) {
    }
    /**
     * true shows only the general progress bar; false hides both bars, which is how the SDK
     * callbacks also clear the Facebook spinner.
     */
    private void loading(Boolean aBoolean) {
        if (aBoolean) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            fb_progress_bar.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        fb_progress_bar.setVisibility(View.GONE);
    }
    /**
     * Finishing keeps the login screen off the back stack; false values are ignored.
     */
    private void isLoggedIn(Boolean aBoolean) {
        if (aBoolean) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both trackers so their callbacks no longer reach this destroyed activity.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the LoginButton callbacks, including onCancel and onError,
        // would never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * View click handler that acts only for the custom Facebook button, showing its spinner and
     * passing the click to the SDK LoginButton.
     */
    public void onClick(View view) {
        if (view == fb) {
            fb_progress_bar.setVisibility(View.VISIBLE);
            loginButton.performClick();
        }

    }

}
