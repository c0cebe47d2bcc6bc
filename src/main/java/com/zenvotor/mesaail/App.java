package com.zenvotor.mesaail;

import android.app.Application;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import com.facebook.FacebookSdk;
import com.yariksoffice.lingver.Lingver;
import com.zenvotor.mesaail.data.prefs.LocalData;

import java.util.Locale;

public class App extends Application {
    private static App instance;
    /**
     * Sent with every request: the app's language, and 1 when question lists keep only that
     * language.
     */
    public static String lang = Locale.getDefault().getLanguage();
    public static int matchLanguage;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocalData.init(this);
        Lingver.init(this);
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * timestamp is in milliseconds; gives e.g. "5 minutes ago".
     */
    public static String getTimeAgo(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * How many columns of columnWidthDp fit across the screen, at least one.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return Math.max(1, (int) (screenWidthDp / columnWidthDp));
    }
}
