/*
 * Holds a search request: the query text and an integer list named categories; both stay null
 * until their setters run.
 */
package com.zenvotor.mesaail.DTOs;

import java.util.List;

public class SearchDTO {
    String query;
    List<Integer> categories;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }
}
