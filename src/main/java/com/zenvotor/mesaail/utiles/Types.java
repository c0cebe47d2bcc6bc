/*
 * Reads the question-type string array from app resources, returning either one entry by index or
 * a full list headed by the "all" string.
 */
package com.zenvotor.mesaail.utiles;

import android.content.Context;

import com.zenvotor.mesaail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Types {


    /**
     * Throws IndexOutOfBoundsException when id is negative or past the array's end.
     */
    public static String types(Context context, int id){
        return Arrays.asList(context.getResources()
                .getStringArray(R.array.questionTypes)).get(id);
    }

    public static List<String> getTypes(Context context){
        List<String> types = new ArrayList<>();
        // Placing "all" first shifts each type one index above its position in types.
        types.add(context.getResources().getString(R.string.all));
        types.addAll(Arrays.asList(context.getResources()
                .getStringArray(R.array.questionTypes)));

        return types;
    }

}
