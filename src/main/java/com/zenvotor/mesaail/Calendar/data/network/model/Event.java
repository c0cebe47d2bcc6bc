/*
 * Plain bean for one calendar entry: an int day number and a text of details, each read and set
 * through paired accessors.
 */
package com.zenvotor.mesaail.Calendar.data.network.model;

public class Event {
    int day_number;
    String details;

    public int getDay_number() {
        return day_number;
    }

    public void setDay_number(int day_number) {
        this.day_number = day_number;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
