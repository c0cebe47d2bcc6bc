/*
 * Holds one tag as a plain mutable bean: a long id and a name, each with its getter and setter.
 */
package com.zenvotor.mesaail.domain.models;

public class Tag {
    long id;
    String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
