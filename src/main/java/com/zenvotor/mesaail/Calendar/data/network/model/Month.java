/*
 * Holds one hijri month as the calendar request returns it: a name, two detail texts, two crescent
 * records, a start date, a day count, and lists of historical events and astronomical event texts.
 * CalendarRepository passes this class to HttpHandler as the target type of the response. Each
 * field has a plain getter and setter, and objects and lists are stored and handed back by
 * reference.
 */
package com.zenvotor.mesaail.Calendar.data.network.model;

import java.util.Date;
import java.util.List;

public class Month {
    String name;
    String details1;
    String details2;
    /**
     * Two separate crescent records, each with its own caption, so one month can describe two
     * crescent sightings.
     */
    Crescent crescent1;
    Crescent crescent2;
    /**
     * A mutable java.util.Date stored by reference, so changing the returned object changes this
     * month's start date.
     */
    Date start_date;
    /**
     * Primitive int, so it reads 0 rather than null when no value was ever set.
     */
    int no_of_days;
    /**
     * Neither list has an initializer, so both stay null until a setter is called.
     */
    List<Event> historical_events;
    List<String> astronomical_events;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails1() {
        return details1;
    }

    public void setDetails1(String details1) {
        this.details1 = details1;
    }

    public Crescent getCrescent1() {
        return crescent1;
    }

    public void setCrescent1(Crescent crescent1) {
        this.crescent1 = crescent1;
    }

    public Crescent getCrescent2() {
        return crescent2;
    }

    public void setCrescent2(Crescent crescent2) {
        this.crescent2 = crescent2;
    }

    public String getDetails2() {
        return details2;
    }

    public void setDetails2(String details2) {
        this.details2 = details2;
    }

    public Date getStart_date() {
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public List<Event> getHistorical_events() {
        return historical_events;
    }

    public void setHistorical_events(List<Event> historical_events) {
        this.historical_events = historical_events;
    }

    public List<String> getAstronomical_events() {
        return astronomical_events;
    }

    public void setAstronomical_events(List<String> astronomical_events) {
        this.astronomical_events = astronomical_events;
    }
}
