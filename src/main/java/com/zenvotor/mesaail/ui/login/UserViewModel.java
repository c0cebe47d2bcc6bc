/*
 * Holds login state for MainLogin. Guest and Facebook logins go through UserRepository, and each
 * publishes the server message and response, saves the returned user in LocalData and sets
 * loggedIn. BaseViewModel's shared LiveData (onPreLoad, responseMessage, objectResponseParams,
 * onObjectLoaded) carry progress and results to the activity.
 */
package com.zenvotor.mesaail.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.zenvotor.mesaail.DTOs.FaceBookLogin;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.repositories.UserRepository;
import com.zenvotor.mesaail.ui.base.BaseViewModel;

public class UserViewModel extends BaseViewModel<User> {

    private final MutableLiveData<User> user = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    UserRepository repository;

    public UserViewModel() {
        repository = new UserRepository();
        // A user already returned by the repository marks the session as logged in before any
        // observer attaches; LiveData delivers that true when the activity observes.
        if (repository.getUser() != null) {
            loggedIn.setValue(true);
        }
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public void loginByFaceBookAccount(FaceBookLogin facebook_dto) {
        // The spinner stays on until onComplete or onError clears it.
        onPreLoad.setValue(true);
        repository.loginByFacebook(facebook_dto, new OnCompleteListener<SingleResponseStructure, User>() {

            @Override
            public void onComplete(SingleResponseStructure result) {

                responseMessage.setValue(result.getMessage());
                objectResponseParams.setValue(result);
                onPreLoad.setValue(false);

            }

            @Override
            public void onDataUnwrapping(User result) {

                // Only a non-null user is flagged as a Facebook login, saved under the "User" key
                // and allowed to set loggedIn; a null result changes nothing.
                if (result != null) {
                    result.setFacebookLoggedIn(true);
                    onObjectLoaded.setValue(result);
                    LocalData.getInstance().add("User", result);
                    loggedIn.setValue(true);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors only stop the spinner; the message is not forwarded to any LiveData.
                onPreLoad.setValue(false);
            }
        });

    }

    public void loginAsGuest() {
        onPreLoad.setValue(true);
        repository.loginAsGuest(new OnCompleteListener<SingleResponseStructure, User>() {

            @Override
            public void onComplete(SingleResponseStructure result) {

                if (result != null) {
                    responseMessage.setValue(result.getMessage());
                    objectResponseParams.setValue(result);
                    onPreLoad.setValue(false);
                }
            }

            @Override
            public void onDataUnwrapping(User result) {
                if (result != null) {

                    // Same steps as the Facebook path, except the flag is false, marking the saved
                    // user as a guest.
                    result.setFacebookLoggedIn(false);
                    onObjectLoaded.setValue(result);
                    LocalData.getInstance().add("User", result);
                    loggedIn.setValue(true);
                }
            }

            @Override
            public void onError(String errorMsg) {
                onPreLoad.setValue(false);

            }
        });

    }

}
