/*
 * Builds GET requests for posts: a keyword search, a filtered paged listing, and a single post by
 * ID. Each one goes to HttpHandler.addRequest along with the caller's listener. List results are
 * described with a TypeToken so the element type survives erasure, while the single-post call
 * passes Post.class directly.
 */
package com.zenvotor.mesaail.repositories;

import android.net.Uri;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.Post;

import java.util.List;

public class PostRepository {

    /**
     * Puts tab=2 and a fixed page size of 10 in the query. A null query string leaves out q
     * entirely, and a null categories list leaves out the categories parameter.
     */
    public void Search(String querey, int type, int page, List<Integer> categories, OnCompleteListener<MultiResponseStructure, List<Post>> onCompleteListener) {
        StringBuilder categoryIds;
        String Query = "search?page=" + page + "&noOfItems=10&tab=2";
        // Uri.encode percent-encodes the text so that spaces, ampersands and non-ASCII letters
        // cannot break the query string.
        if (querey != null)
            Query = Query + "&q=" + Uri.encode(querey);
        categoryIds = new StringBuilder();
        if (categories != null) {
            for (int category : categories) {
                categoryIds.append(category).append("n");
            }
            Query = Query + "&categories=" + categoryIds;
        }
        new HttpHandler().addRequest(HttpHandler.Domain + Query, "", MultiResponseStructure.getType(), new TypeToken<List<Post>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);

    }

    public void load(String querey, int type, int page, List<Integer> categories, OnCompleteListener<MultiResponseStructure, List<Post>> onCompleteListener) {
        StringBuilder categoryIds;
        // Unlike Search, this targets posts and carries type. For example, page 2 and type 1 give
        // posts?page=2&type=1&noOfItems=10&tab=2.
        String Query = "posts?page=" + page + "&type=" + type + "&noOfItems=10&tab=2";
        if (querey != null)
            Query = Query + "&q=" + Uri.encode(querey);
        categoryIds = new StringBuilder();
        if (categories != null) {
            for (int category : categories) {
                categoryIds.append(category).append("n");
            }
            Query = Query + "&categories=" + categoryIds;
        }
        new HttpHandler().addRequest(HttpHandler.Domain + Query, "", MultiResponseStructure.getType(), new TypeToken<List<Post>>() {
        }.getType(), Request.Method.GET, "", onCompleteListener);

    }

    public void get(long id, OnCompleteListener<SingleResponseStructure, Post> onCompleteListener) {
        new HttpHandler().addRequest(HttpHandler.Domain + "posts/" + id, "", SingleResponseStructure.class, Post.class, Request.Method.GET, "", onCompleteListener);
    }

}
