/*
 * Holds profile data and the logout flow for the profile screen. On creation it reads the stored
 * user and requests that user's info from the server, publishing a non-null result to userInfo.
 * logOut first revokes the app's Facebook permissions with a Graph DELETE request, then logs out
 * of the Facebook SDK and calls the server's logout for the stored user. Progress and the final
 * outcome are reported through onLogoutLoading and userLoggedOut, which the fragment observes.
 */
package com.zenvotor.mesaail.ui.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.repositories.UserRepository;

public class ProfileViewModel extends ViewModel {
    MutableLiveData<Boolean> onLogoutLoading=new MutableLiveData<>();
    MutableLiveData<Boolean> userLoggedOut=new MutableLiveData<>();
    MutableLiveData<User> userInfo=new MutableLiveData<>();
    public ProfileViewModel() {
        User user=new UserRepository().getUser();
        // Without a stored user there is no id to ask about, so userInfo stays empty and the
        // screen keeps its placeholder counts.
        if (user!=null){
            new UserRepository().info(user.getId(), new OnCompleteListener<SingleResponseStructure, User>() {
                @Override
                public void onComplete(SingleResponseStructure result) {

                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onDataUnwrapping(User user) {
                    // A null body is ignored, so observers keep any earlier info instead of
                    // receiving null.
                    if (user!=null){
                        userInfo.setValue(user);
                    }
                }
            });
        }
    }

    public void logOut() {
        // Posted before the network call so the fragment shows its progress bar while both
        // requests run.
        onLogoutLoading.setValue(true);
        // The server logout starts inside this callback, so it runs only after the Graph request
        // returns, whatever the response holds.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                (GraphResponse response) -> {
                    /* handle the result */
                    LoginManager.getInstance().logOut();
                    User user=new UserRepository().getUser();
                    if (user!=null){

                        new UserRepository().logout(user.getId(), new OnCompleteListener<SingleResponseStructure, User>() {
                            @Override
                            public void onComplete(SingleResponseStructure structure) {
                                // A non-null response always ends the loading state and clears the
                                // stored user, but only a true status tells the fragment to leave
                                // the screen.
                                if (structure!=null){
                                    onLogoutLoading.setValue(false);
                                    LocalData.getInstance().add("User","");
                                    if (structure.getStatus()){
                                        userLoggedOut.setValue(true);

                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // A network error is still reported as logged out, and the
                                // fragment's observer then clears the stored user and opens the
                                // login screen.
                                userLoggedOut.setValue(true);
                            }

                            @Override
                            public void onDataUnwrapping(User data) {

                            }
                        });

                    }


                }
        ).executeAsync();
    }
    public MutableLiveData<Boolean> getOnLogoutLoading() {
        return onLogoutLoading;
    }

    public MutableLiveData<User> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<Boolean> getUserLoggedOut() {
        return userLoggedOut;
    }
}
