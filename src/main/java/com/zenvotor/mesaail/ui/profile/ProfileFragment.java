/*
 * Profile screen that shows the stored user's name and counts and offers settings, logout and
 * Facebook linking. Name, match-language choice and link state come from the user stored under the
 * "User" key, read through UserRepository. Counts and logout progress arrive from ProfileViewModel
 * through LiveData observed with the view's lifecycle. Tapping the Facebook card forwards the
 * click to a LoginButton whose result reaches callbackManager through onActivityResult. A
 * ProfileTracker then sends the new Facebook id and name to the server, stores the returned user
 * and restarts the app. The view model is created in onCreate, so it exists before onViewCreated
 * observes it.
 */
package com.zenvotor.mesaail.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.DTOs.FaceBookLogin;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.repositories.UserRepository;
import com.zenvotor.mesaail.ui.launch.LaunchActivity;
import com.zenvotor.mesaail.ui.login.MainLogin;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    LinearLayout notifications,about;
    CardView ChangeLang,MyQuestions;
    MaterialButtonToggleGroup matchLanguageGroup;
    ProfileViewModel profileViewModel;
    CardView logout;
    ProgressBar logOutProgress,fb_progress_bar;
    TextView txtUserName,noOfLikes,noOfQuestions;
    CardView changeName,calenderView;
    private CardView fb;

    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Latest Facebook token, first taken from the SDK below and then replaced by the tracker
     * whenever the token changes.
     */
    AccessToken accessToken;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifications=view.findViewById(R.id.notifications);
        ChangeLang=view.findViewById(R.id.ChangeLang);
        MyQuestions=view.findViewById(R.id.MyQuestions);
        matchLanguageGroup=view.findViewById(R.id.matchLanguageGroup);
        notifications.setOnClickListener((view1)->navToNotifications(view1));
        logout=view.findViewById(R.id.logout);
        about=view.findViewById(R.id.about);
        logOutProgress=view.findViewById(R.id.logOutProgress);
        noOfQuestions=view.findViewById(R.id.noOfQuestions);
        noOfLikes=view.findViewById(R.id.noOfLikes);
        changeName=view.findViewById(R.id.changeName);
        fb_progress_bar=view.findViewById(R.id.fb_progress_bar);
        txtUserName=view.findViewById(R.id.txtUserName);
        calenderView=view.findViewById(R.id.calenderView);
        fb=view.findViewById(R.id.fb);
        fb.setOnClickListener((view1)->link(view1));
        // Read once per view from local storage, so the name and toggle reflect what was saved
        // before this view was built.
        User user=new UserRepository().getUser();
        txtUserName.setText(user.getName());
        // An already linked account has nothing to link, so the card is removed from the layout
        // instead of shown.
        if (user.isFacebookLoggedIn()){
            fb.setVisibility(View.GONE);
        }

        calenderView.setOnClickListener((view1)->Navigation.findNavController(view).navigate(R.id.action_fragment_profile_to_calendarFragment));
        about.setOnClickListener((view1)->Navigation.findNavController(view).navigate(R.id.action_fragment_profile_to_aboutFragment));
        ChangeLang.setOnClickListener((view1)->Navigation.findNavController(view).navigate(R.id.ChangeLang));
        changeName.setOnClickListener((view1)->Navigation.findNavController(view).navigate(R.id.action_fragment_profile_to_changeName));

        MyQuestions.setOnClickListener((view1)->{
            Bundle bundle=new Bundle();
            bundle.putBoolean("myQuestions",true);
            Navigation.findNavController(view).navigate(R.id.action_fragment_profile_to_myQuestionsFragment,bundle);

        });

        // The current setting is checked before the listener is added, so this initial check does
        // not save the user again or show the restart snackbar.
        if (user.isMatchLanguage()){
            matchLanguageGroup.check(R.id.btnMatch);
        }
        else {
            matchLanguageGroup.check(R.id.btnAll);
        }
        matchLanguageGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // The toggle group reports both the button being unchecked and the one being checked;
            // handling only isChecked writes the setting once per switch.
            if(isChecked){
                // Read again, so a name changed since the view was built is kept.
                User current=new UserRepository().getUser();
                if (checkedId==R.id.btnMatch){
                    current.setMatchLanguage(true);
                    // Stored as JSON under "User", the same key that logout clears and the
                    // Facebook link overwrites.
                    LocalData.getInstance().add("User",new Gson().toJson(current, User.class));
                }
                else if(checkedId==R.id.btnAll){
                    current.setMatchLanguage(false);
                    LocalData.getInstance().add("User",new Gson().toJson(current, User.class));
                }
                // Only the stored value changes here; the snackbar action runs reloadApp so the
                // app restarts from LaunchActivity and reads it again.
                Snackbar snackbar=Snackbar.make(view, R.string.re_launch,Snackbar.LENGTH_LONG).setAction(R.string.reload_now, (view2) -> reloadApp())
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                snackbar.show();

            }
        });


        logout.setOnClickListener((view1)->{

            // Progress and the final logged-out state come back through the LiveData observed
            // below rather than as a return value.
            profileViewModel.logOut();

        });
        // Observing with the view lifecycle detaches these observers when the view is destroyed;
        // because the view model outlives the view, a rebuilt view receives the latest stored
        // values at once.
        profileViewModel.getUserInfo().observe(getViewLifecycleOwner(),user1 -> onUserInfoLoaded(user1));
        profileViewModel.getOnLogoutLoading().observe(getViewLifecycleOwner(), aBoolean -> LogoutProgress(aBoolean));
        profileViewModel.getUserLoggedOut().observe(getViewLifecycleOwner(), aBoolean -> logout(aBoolean));

        // A new manager per view; onActivityResult passes login results into it, which routes them
        // to the callback registered on the login button.
        callbackManager = CallbackManager.Factory.create();
        // The Facebook SDK starts this tracker when it is constructed, so it keeps accessToken
        // current until onDestroyView stops it.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }
        };
        // Seeds the field with the token the SDK already holds, since the tracker only reports
        // later changes.
        accessToken = AccessToken.getCurrentAccessToken();
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // A null profile means the Facebook session ended, so only a non-null profile
                // triggers a link request.
                if (currentProfile != null) {
                    FaceBookLogin faceBookLogin=new FaceBookLogin();
                    // Facebook profile ids are numeric strings; a non-numeric id would make
                    // parseLong throw NumberFormatException here.
                    faceBookLogin.setFb_id(Long.parseLong(currentProfile.getId()));
                    faceBookLogin.setFb_name(currentProfile.getName());
                    // Shown until either onComplete or onError hides it again.
                    fb_progress_bar.setVisibility(View.VISIBLE);
                    new UserRepository().linkWithFaceBook(faceBookLogin, new OnCompleteListener<SingleResponseStructure, User>() {
                        @Override
                        public void onComplete(SingleResponseStructure result) {
                            fb_progress_bar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(String error) {
                            fb_progress_bar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDataUnwrapping(User user) {
                            // The returned user is marked as linked and stored, then the app
                            // restarts so the rebuilt profile hides the Facebook card.
                            if (user!=null){
                                user.setFacebookLoggedIn(true);
                                LocalData.getInstance().add("User",new Gson().toJson(user, User.class));
                                reloadApp();
                            }
                        }
                    });
                }
            }

        };
        if(accessToken!=null){
            if (accessToken.isExpired()){
            }
        }

        loginButton =view.findViewById(R.id.login_button);
        // Requests only the email permission when the hidden button starts the login flow.
        loginButton.setReadPermissions("email");
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        // Only unlinked users ask the SDK for an existing login status; the callbacks below leave
        // the screen unchanged in every outcome.
        if(!user.isFacebookLoggedIn()){

            LoginManager.getInstance().retrieveLoginStatus(App.getInstance(), new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken accessToken) {
                }

                @Override
                public void onFailure() {
                    // No access token could be retrieved for the user
                }

                @Override
                public void onError(Exception exception) {
                    // An error occurred
                }
            });

        }
    }

    /**
     * The trackers built with this view stop with it, so a later view's trackers are the only ones.
     */
    @Override
    public void onDestroyView() {
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        super.onDestroyView();
    }

    /**
     * Starts LaunchActivity before finishing the host, so the app reopens from its launch screen
     * with freshly read stored data.
     */
    private void reloadApp() {
        startActivity(new Intent(App.getInstance(),LaunchActivity.class));
        getActivity().finish();

    }

    /**
     * Shared click handler that reacts only when the view passed in is the Facebook card.
     */
    private void link(View view1) {
        if(view1==fb){
            loginButton.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the Facebook login result never reaches callbackManager, and the
        // login button's callback never runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void logout(Boolean aBoolean) {
        // Acts only on true; any other value posted by the view model leaves the screen as it is.
        if (aBoolean)
        {
            // Clearing the stored user before opening MainLogin means the next read through
            // UserRepository finds no logged-in user.
            LocalData.getInstance().add("User","");

            getActivity().startActivity(new Intent(getActivity(), MainLogin.class));


            // Finishing the host activity keeps Back from returning to the profile after logout.
            getActivity().finish();

        }
    }

    private void LogoutProgress(Boolean aBoolean) {
        if (aBoolean){
            logOutProgress.setVisibility(View.VISIBLE);
        }
        else {
            logOutProgress.setVisibility(View.GONE);
        }

    }

    private void onUserInfoLoaded(User user) {

        // The counts are shown with fixed English prefixes, so they are not translated with the
        // rest of the screen.
        noOfLikes.setText("likes: "+user.getNoOfLikes());
        noOfQuestions.setText("Questions: "+user.getNoOfQuestions());

    }

    private void navToNotifications(View view) {
        Navigation.findNavController(view).navigate(R.id.action_fragment_profile_to_fragment_notifications);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Scoped to this fragment, so the view model, and the info request its constructor starts,
        // survive view rebuilds but not the fragment itself.
        profileViewModel=new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }
}
