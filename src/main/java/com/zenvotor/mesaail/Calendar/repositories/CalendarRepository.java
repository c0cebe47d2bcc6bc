/*
 * Asks the server for one hijri calendar month by id through HttpHandler, as a Volley GET, and
 * hands the Month result to the caller's listener.
 */
package com.zenvotor.mesaail.Calendar.repositories;

import com.zenvotor.mesaail.Calendar.data.network.model.Month;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;

public class CalendarRepository {
    public void get(int id, OnCompleteListener<SingleResponseStructure, Month> callback) {
        // The id is appended to the path, so id 9 requests HttpHandler.Domain +
        // "hijri-calendar/9".
        new HttpHandler().addRequest(HttpHandler.Domain+"hijri-calendar/"+id,  "", SingleResponseStructure.getType(), Month.class,
        com.android.volley.Request.Method.GET, "", callback);
    }
}
