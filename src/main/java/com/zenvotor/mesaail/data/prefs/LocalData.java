/*
 * Wraps the default SharedPreferences in a single shared instance, created by init or by
 * getInstance(Context). Strings and ints are stored as they are; other objects and lists are
 * stored as Gson JSON strings and rebuilt from a Type given when they are read. An empty stored
 * string reads back the same as a missing key. Writes use apply, so memory is updated at once and
 * the disk is written later.
 */
package com.zenvotor.mesaail.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalData {
    private Context ctx;
    private static LocalData instance;

    /**
     * Registers itself as the shared instance, so each init call replaces any earlier one.
     */
    private LocalData(Context ctx){
        this.ctx=ctx;
        setInstance(this);
    }

    public static void init(Context ctx){
        new LocalData(ctx);
    }
    /**
     * Returns null until init or getInstance(Context) has run.
     */
    public static LocalData getInstance() {
        return instance;
    }

    private static void setInstance(LocalData instance) {
        LocalData.instance = instance;
    }

    /**
     * Creates an instance only when none exists; a later call keeps the first context and ignores
     * the new one.
     */
    public static LocalData getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocalData(ctx);
        }
        return instance;
    }



    public String get(String name){
        // A missing key and an empty string both give null, so add("k", "") followed by get("k")
        // returns null.
        return getSharedPreferences(ctx).getString(name,"").equals("")?null : getSharedPreferences(ctx).getString(name,"");
    }

    public int getInt(String name) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return getSharedPreferences(ctx).getInt(name, 0);
    }

    private SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public void add(String name, String content) {
        getSharedPreferences(ctx).edit().putString(name, content).apply();
    }

    public void add(String name, int content) {
        getSharedPreferences(ctx).edit().putInt(name, content).apply();
    }
    /**
     * String and int values pick the more specific overloads above at compile time; any other
     * object is stored as its JSON text.
     */
    public <T> void add(String name,T content){
        Gson gson = new Gson();
        String json = gson.toJson(content);

        getSharedPreferences(ctx).edit().putString(name, json).apply();
    }
    public <T> void add(String name, List<T> content) {
        Gson gson = new Gson();
        String json = gson.toJson(content);

        getSharedPreferences(ctx).edit().putString(name, json).apply();
    }

//region get
    public <T> T get(String name,Type type){

        // The Type decides what Gson builds; a missing or empty entry gives null instead of a
        // parse.
        return getSharedPreferences(ctx).getString(name,"").equals("")?null : new Gson().fromJson(getSharedPreferences(ctx).getString(name,""), type);
    }
    public <T> List<T> getList(String name,Type tType){

        // A missing entry gives an empty ArrayList; otherwise the JSON is read as List<tType>, so
        // passing Month.class returns a List<Month>.
        return getSharedPreferences(ctx).getString(name,"").equals("")? new ArrayList<>()
                :  new Gson().fromJson(getSharedPreferences(ctx).getString(name,""),
                TypeToken.getParameterized(List.class,tType).getType());

    }

    //endregion
    public void remove(String name) {
        // Uses apply like the writes, so the key is gone from memory at once and removed from disk
        // later.
        getSharedPreferences(ctx).edit().remove(name).apply();
    }
}
