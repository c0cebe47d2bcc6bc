/*
 * Carries the month screen's navigation arguments: fromBundle reads them from a Bundle and fills
 * defaults for absent keys, toBundle writes them back with the same defaults, and Builder
 * assembles a set by hand. Each instance and each Builder has its own map, and build and the
 * copying constructor copy entries, so a built instance and its builder never share a map.
 */
package com.zenvotor.mesaail.Calendar.ui.Month;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments "title" (a string) and "id" (the month, an int), kept in an untyped map
 * keyed by argument name.
 */
public class MonthFragmentArgs implements NavArgs
{
    private final HashMap arguments = new HashMap();

    private MonthFragmentArgs()
    {
    }

    @SuppressWarnings("unchecked")
    private MonthFragmentArgs(@NonNull HashMap argumentsMap)
    {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MonthFragmentArgs fromBundle(@NonNull Bundle bundle)
    {
        MonthFragmentArgs __result = new MonthFragmentArgs();
        // Sets the class loader before reading, so any parcelled values in the bundle can be
        // unpacked with this app's classes.
        bundle.setClassLoader(MonthFragmentArgs.class.getClassLoader());
        // A title that is present but null is rejected with IllegalArgumentException, while an
        // absent title becomes the empty string.
        if (bundle.containsKey("title"))
        {
            String title;
            title = bundle.getString("title");
            if (title == null)
            {
                throw new IllegalArgumentException(
                        "Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else
        {
            __result.arguments.put("title", "");
        }
        // A missing id defaults to 1.
        __result.arguments.put("id", bundle.containsKey("id") ? bundle.getInt("id") : 1);
        return __result;
    }

    @NonNull
    public String getTitle()
    {
        return (String) arguments.get("title");
    }

    public int getId()
    {
        // The stored Integer is unboxed, so an id must be present: fromBundle always stores one,
        // while a Builder only does after setId.
        return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle()
    {
        Bundle __result = new Bundle();
        // Both keys are written even when absent, using the defaults fromBundle applies, so an
        // instance read by fromBundle comes back equal after fromBundle(toBundle()).
        if (arguments.containsKey("title"))
        {
            String title = (String) arguments.get("title");
            __result.putString("title", title);
        } else
        {
            __result.putString("title", "");
        }
        __result.putInt("id", arguments.containsKey("id") ? (int) arguments.get("id") : 1);
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }
        MonthFragmentArgs that = (MonthFragmentArgs) object;
        // A title present on one side only makes the two unequal; titles are then compared by
        // value and ids through Integer.equals, with either side allowed to be missing.
        if (arguments.containsKey("title") != that.arguments.containsKey("title"))
        {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
        {
            return false;
        }
        return arguments.get("id") == null ? that.arguments.get("id") == null : arguments.get("id").equals(that.arguments.get("id"));
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        // Uses the title and the id, matching equals. A missing title and id hash to 961.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (arguments.get("id") != null ? arguments.get("id").hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "MonthFragmentArgs{"
                + "title=" + getTitle()
                + ", id=" + arguments.get("id")
                + "}";
    }

    public static class Builder
    {
        private final HashMap arguments = new HashMap();

        public Builder()
        {
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull MonthFragmentArgs original)
        {
            // Copies the original's entries, so setters on this builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public MonthFragmentArgs build()
        {
            // The constructor copies the map, so later setter calls on this builder do not alter
            // instances already built.
            MonthFragmentArgs result = new MonthFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTitle(@NonNull String title)
        {
            // The @NonNull annotation is not enforced at run time, so a null title is checked and
            // rejected here.
            if (title == null)
            {
                throw new IllegalArgumentException(
                        "Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle()
        {
            return (String) arguments.get("title");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setId(int id)
        {
            // Any int is accepted and stored boxed; getId unboxes it again.
            this.arguments.put("id", id);
            return this;
        }
    }
}
