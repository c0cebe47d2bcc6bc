/*
 * Handles account calls: guest login, Facebook login and linking, renaming, user info and logout
 * all go out through HttpHandler.addRequest with User as the result type. getUser instead reads
 * the stored user from LocalData and makes no request. Each network method passes the caller's
 * listener through unchanged.
 */
package com.zenvotor.mesaail.repositories;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.zenvotor.mesaail.DTOs.FaceBookLogin;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;

public class UserRepository {

    public User getUser() {
        // The literal key "User" is the only link to wherever the user was stored, so the code
        // that stores it must use the same key.
        return LocalData.getInstance().get("User", User.class);
    }

    public void loginAsGuest(OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "login-as-a-guest", "", SingleResponseStructure.getType(), User.class, Request.Method.POST, "", onCompleteListener);
    }

    public void loginByFacebook(FaceBookLogin facebookLogin, OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        // The request body is assembled by hand. fb_name goes through Gson.toJson, which adds the
        // quotes and escapes special characters, and writes a bare null for a null name.
        new HttpHandler().addRequest(HttpHandler.Domain + "login-by-facebook",
                "{\"fb_id\":\"" + facebookLogin.getFb_id() + "\",\"fb_name\":" + new Gson().toJson(facebookLogin.getFb_name()) + "}",
                SingleResponseStructure.getType(), User.class, Request.Method.POST, "", onCompleteListener);
    }

    public void linkWithFaceBook(FaceBookLogin facebookLogin, OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "link-with-facebook",
                "{\"fb_id\":\"" + facebookLogin.getFb_id() + "\",\"fb_name\":" + new Gson().toJson(facebookLogin.getFb_name()) + "}",
                SingleResponseStructure.getType(), User.class, Request.Method.POST, "", onCompleteListener);
    }

    public void update_name(String name, OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        // Gson.toJson turns the name into a quoted, escaped JSON string, so the name abc gives the
        // body {"name":"abc"}.
        new HttpHandler().addRequest(HttpHandler.Domain + "users/change-name",
                "{\"name\":" + new Gson().toJson(name) + "}",
                SingleResponseStructure.getType(), User.class, Request.Method.POST, "", onCompleteListener);
    }

    public void info(long id, OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        // The id is appended right after the question mark, so id 42 gives a GET to users/info?42
        // with an empty body.
        new HttpHandler().addRequest(HttpHandler.Domain + "users/info?" + id, "", SingleResponseStructure.getType(), User.class, Request.Method.GET, "", onCompleteListener);
    }

    public void logout(long id, OnCompleteListener<SingleResponseStructure, User> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "users/logout?" + id, "", SingleResponseStructure.getType(), User.class, Request.Method.GET, "", onCompleteListener);
    }
}
