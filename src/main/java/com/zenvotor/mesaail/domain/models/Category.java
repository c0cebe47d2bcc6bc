/*
 * Plain bean for a category: an int id and a name; choices are matched by id.
 */
package com.zenvotor.mesaail.domain.models;

public class Category {
    int id;
    String name;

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
}
