// Stand-in for the Lingver library (com.yariksoffice.lingver), which no registry here serves.
// It keeps the chosen language in SharedPreferences and applies it as the default locale and to
// the application's resources, at init and on every setLocale.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Lingver {
    private static final String PREFS = "lingver";
    private static final String KEY = "language";
    private static Lingver instance;

    private Lingver() {
    }

    public static Lingver init(Application application) {
        instance = new Lingver();
        String language = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (language != null)
            instance.apply(application, new Locale(language));
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null)
            throw new IllegalStateException("Lingver.init was not called");
        return instance;
    }

    public void setLocale(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, language).commit();
        apply(context, new Locale(language));
    }

    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
