/*
 * Gson target for single-item replies: status, message and one data value; getType returns the raw
 * class without T.
 */
package com.zenvotor.mesaail.data.network.API;

import java.lang.reflect.Type;

public class SingleResponseStructure<T> {
    boolean status;
    String message;
    public T data;

    public static Type getType() {
        return SingleResponseStructure.class;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
