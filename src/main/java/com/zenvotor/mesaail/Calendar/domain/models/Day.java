package com.zenvotor.mesaail.Calendar.domain.models;

/**
 * A grid cell: a weekday label (date only), a blank (number 0, empty date) or a day.
 */
public class Day {
    int id;
    String date;
    int number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
