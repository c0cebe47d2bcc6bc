/*
 * Plain bean for a month entry: an int id, a display name and a Drawable icon, each with a getter
 * and setter; it does no work of its own.
 */
package com.zenvotor.mesaail.Calendar.domain.models;

import android.graphics.drawable.Drawable;

public class Month {
    int id;
    String name;
    Drawable icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
