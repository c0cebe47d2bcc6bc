/*
 * Builds the navigation action from the calendar screen to the month screen. The static factory
 * returns an empty action, and its setters record arguments in a map. The navigation library then
 * reads getActionId for the route and getArguments for the Bundle the destination receives.
 */
package com.zenvotor.mesaail.Calendar.ui.Calendar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zenvotor.mesaail.R;

import java.util.HashMap;

public class CalendarFragmentDirections
{
    private CalendarFragmentDirections()
    {
    }

    @NonNull
    public static ActionCalendarFragmentToMonthFragment actionCalendarFragmentToMonthFragment()
    {
        return new ActionCalendarFragmentToMonthFragment();
    }

    /**
     * Carries the month's "title" and "id" to monthFragment; a title never set is written as "",
     * an id never set as 1.
     */
    public static class ActionCalendarFragmentToMonthFragment implements NavDirections
    {
        /**
         * Holds only the keys a setter stored, which is how getArguments tells an unset argument
         * from a set one.
         */
        private final HashMap arguments = new HashMap();

        private ActionCalendarFragmentToMonthFragment()
        {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCalendarFragmentToMonthFragment setTitle(@NonNull String title)
        {
            // The annotation does not stop a null passed from Java, so this check throws before a
            // null can enter the map.
            if (title == null)
            {
                throw new IllegalArgumentException(
                        "Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            // Returns this so calls chain, e.g.
            // actionCalendarFragmentToMonthFragment().setTitle(name).setId(3).
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionCalendarFragmentToMonthFragment setId(int id)
        {
            this.arguments.put("id", id);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments()
        {
            Bundle __result = new Bundle();
            // A new Bundle is built on each call, so setter calls made after an earlier call show
            // up in the next one.
            __result.putString("title", arguments.containsKey("title") ? (String) arguments.get("title") : "");
            __result.putInt("id", arguments.containsKey("id") ? (int) arguments.get("id") : 1);
            return __result;
        }

        @Override
        public int getActionId()
        {
            return R.id.action_calendarFragment_to_monthFragment;
        }

        @NonNull
        public String getTitle()
        {
            // Reads the map directly, without the default that getArguments applies, so an unset
            // title comes back as null.
            return (String) arguments.get("title");
        }

        public int getId()
        {
            return (int) arguments.get("id");
        }
    }
}
