/*
 * Turns each call into a Volley StringRequest and parses the reply text with Gson twice: once as
 * the whole structure type and once as its "data" member. The listener gets the structure first
 * and the data second. Headers are built per request from the stored user and the static language
 * settings on App. The queue is created lazily, once, and shared by every HttpHandler instance.
 */
package com.zenvotor.mesaail.data.network.API;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's requests through one Volley queue. A reply is {"status", "message", "data"}
 * (lists add "currentPage" and "totalPages"); Volley hands it back on the main thread.
 */
public class HttpHandler {
    /**
     * Base URL, public and mutable so it can be replaced before requests are built, as AppStart
     * does.
     */
    public static String Domain = "http://localhost:8080/";
    private static RequestQueue queue;

    /**
     * method is Volley's Request.Method (0 GET, 1 POST); body is JSON, ignored when empty.
     */
    @SuppressWarnings("unchecked")
    public <S, T> void addRequest(String url, String body, Type structure, Type data, int method, String tag,
                                  OnCompleteListener<S, T> listener) {
        StringRequest request = new StringRequest(method, url, response -> {
            Gson gson = new Gson();
            JsonElement json = JsonParser.parseString(response);
            // Structure types are passed as raw classes, so Gson cannot type the list or value
            // inside them; typed data comes only from the second parse below.
            listener.onComplete((S) gson.fromJson(json, structure));
            JsonElement content = json.getAsJsonObject().get("data");
            // A missing or JSON null "data" member yields null instead of a parse.
            listener.onDataUnwrapping(content == null || content.isJsonNull() ? null : (T) gson.fromJson(content, data));
        }, error -> listener.onError(error.getMessage() != null ? error.getMessage() : String.valueOf(error))) {
            @Override
            public byte[] getBody() {
                // Null and empty bodies are both sent as no body.
                return body == null || body.isEmpty() ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The user is read again on every request, so a login or logout takes effect on
                // the next call.
                User user = LocalData.getInstance().get("User", User.class);
                if (user != null)
                    headers.put("user-id", String.valueOf(user.getId()));
                headers.put("lang", String.valueOf(App.lang));
                headers.put("match-language", String.valueOf(App.matchLanguage));
                return headers;
            }
        };
        request.setTag(tag);
        // Replies are never cached, so each call reaches the server even though the queue has a
        // disk cache.
        request.setShouldCache(false);
        getQueue().add(request);
    }

    /**
     * Synchronized so two threads cannot each build and start a queue; it needs App's instance, so
     * it works only after App.onCreate.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = new RequestQueue(new DiskBasedCache(new File(App.getInstance().getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
