/*
 * Requests one page of notifications with a GET and hands the caller's listener to HttpHandler.
 */
package com.zenvotor.mesaail.repositories;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Notification;

import java.util.List;

public class NotificationsRepository {

    public void get(int page, OnCompleteListener<MultiResponseStructure, List<Notification>> onCompleteListener) {
        // The page size is fixed at 10. For example, page 3 produces
        // notifications?page=3&noOfItems=10 after HttpHandler.Domain.
        new HttpHandler().addRequest(HttpHandler.Domain + "notifications?page=" + page + "&noOfItems=10", "", MultiResponseStructure.getType(), new TypeToken<List<Notification>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);
    }

}
