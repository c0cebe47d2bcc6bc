/*
 * Fetches categories with a GET to HttpHandler.Domain plus "categories" and an empty body, passing
 * the listener through. The anonymous TypeToken subclass keeps the full List<Category> type at
 * runtime despite generic erasure.
 */
package com.zenvotor.mesaail.repositories;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Category;

import java.util.List;

public class CategoryRepository {

    public void get(OnCompleteListener<MultiResponseStructure, List<Category>> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "categories", "", MultiResponseStructure.getType(), new TypeToken<List<Category>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);
    }
}
