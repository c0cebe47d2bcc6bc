/*
 * Drives the app under Robolectric: start points HttpHandler at a local stub server, opens the
 * launch activity, then clicks ids one by one. follow builds each activity, idle advances the main
 * looper until another activity is started or the wait runs out, and report prints the visible
 * texts and renders the window to a PNG. An activity that starts another is followed without a
 * report, so only the screen that settles is captured.
 */
package com.zenvotor.mesaail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotor.mesaail.data.network.API.HttpHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apistub.ApiServer;

/**
 * The start command, not a test: starts the API stand-in, launches the app as Android does, runs LaunchActivity's timer,
 * then taps the views named in -Dclick (comma separated ids), and reports each screen it reaches
 * with a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the launch, so the very first request already goes to the stub's URL.
        HttpHandler.Domain = ApiServer.start(0).url();
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity activity = follow(launch, 0);
        int step = 0;
        // An unset property gives "", whose split yields one empty id that the check below skips.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty())
                continue;
            // Ids are resolved by name at run time; an unknown name gives 0, findViewById then
            // returns null and performClick throws.
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            view.performClick();
            // A click that starts an activity moves the run to it; otherwise the same screen is
            // reported under the new step number.
            Intent next = idle(activity);
            if (next != null)
                activity = follow(next, ++step);
            else
                report(activity, ++step);
        }
    }

    private Activity follow(Intent intent, int step) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next = idle(activity);
        if (next != null)
            return follow(next, step);
        report(activity, step);
        return activity;
    }

    private Intent idle(Activity activity) throws InterruptedException {
        Intent next = null;
        // Up to 30 rounds of 500 ms looper time, 15 s in all; the real 100 ms sleep gives threads
        // outside the looper, such as Volley's, time to post their results.
        for (int i = 0; i < 30 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            // getNextStartedActivity consumes the intent, so each start is seen once.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private void report(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + ":" + texts);
        // The root must already be laid out; createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are numbered by step, e.g. the second click writes target/screen-2.png; the target
        // directory must exist.
        String file = "target/screen-" + step + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + file);
    }

    private void collect(View view, StringBuilder texts) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
