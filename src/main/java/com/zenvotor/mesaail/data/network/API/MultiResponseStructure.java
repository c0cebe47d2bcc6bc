/*
 * Gson target for paged list replies: status, message, the page counters and the item list;
 * getType returns the raw class, so element types are not kept.
 */
package com.zenvotor.mesaail.data.network.API;

import java.lang.reflect.Type;
import java.util.List;

public class MultiResponseStructure<T> {
    boolean status;
    public String message;
    int currentPage;
    int totalPages;
    public List<T> data;

    public static Type getType() {
        return MultiResponseStructure.class;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
