/*
 * Searches tags with a GET to the search endpoint, using tab=3 and a page size of 10, and passes
 * the caller's listener along.
 */
package com.zenvotor.mesaail.repositories;

import android.net.Uri;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Tag;

import java.util.List;

public class TagsRepository {

    public void Search(String querey, int page, List<Integer> categories, OnCompleteListener<MultiResponseStructure, List<Tag>> onCompleteListener) {
        StringBuilder categoryIds;
        // Unlike the other searches, q and categories are always sent: a null query becomes an
        // empty q and a null list an empty categories value. For example, a null query on page 1
        // gives search?page=1&noOfItems=10&tab=3&q=&categories=.
        querey = querey == null ? "" : querey;
        categoryIds = new StringBuilder();
        if (categories != null) {
            for (int category : categories) {
                categoryIds.append(category).append(",");
            }
        }
        String Query = "search?page=" + page + "&noOfItems=10&tab=3&q=" + Uri.encode(querey) + "&categories=" + categoryIds;

        new HttpHandler().addRequest(HttpHandler.Domain + Query, "", MultiResponseStructure.getType(), new TypeToken<List<Tag>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);

    }
}
