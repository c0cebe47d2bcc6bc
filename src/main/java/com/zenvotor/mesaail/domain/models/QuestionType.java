/*
 * Plain holder that pairs a question type label with its number, written through setters and read
 * through getters.
 */
package com.zenvotor.mesaail.domain.models;

public class QuestionType {
    String Type;
    int number;

    public int getNumber() {
        return number;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
