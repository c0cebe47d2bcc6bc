/*
 * Gives every test class a fresh local API server on a free port, and points the app's
 * HttpHandler.Domain at it before each test. It also resets App's static language fields, which
 * would otherwise carry over from earlier tests in the same JVM. The helpers pump the Robolectric
 * main looper while network work runs on other threads, log a guest in through plain
 * HttpURLConnection calls, launch MainActivity, and read the current navigation destination and
 * the locally stored user.
 */
package com.zenvotor.mesaail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs each test against a fresh API stand-in on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; server.url() then reports the address that was
        // actually bound.
        server = ApiServer.start(0);
        HttpHandler.Domain = server.url();
        App.matchLanguage = 0;
        App.lang = "en";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, while Volley works on its own threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 15-second deadline is wall-clock time, while idleFor advances only Robolectric's
        // virtual clock. The 10 ms real sleep gives background threads time to deliver their
        // replies.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The last idle runs even when the condition held at once, so waitFor(() -> true) is a
        // single 20 ms looper step that flushes posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Logs a new guest in on the server, renames it and stores it as the app's user.
     */
    public User storeUser(String name) {
        // The guest reply's "data" object is mapped onto User, stored, then used as the sender of
        // the rename request; the renamed reply replaces it under the same "User" key.
        User user = new Gson().fromJson(call("POST", "login-as-a-guest", null, "").getAsJsonObject("data"), User.class);
        LocalData.getInstance().add("User", user);
        user = new Gson().fromJson(call("POST", "users/change-name", user, "{\"name\":\"" + name + "\"}").getAsJsonObject("data"), User.class);
        LocalData.getInstance().add("User", user);
        return user;
    }

    /**
     * A request to the stand-in as the given user (or none), answering the reply's JSON.
     */
    public JsonObject call(String method, String path, User user, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            connection.setRequestMethod(method);
            if (user != null)
                connection.setRequestProperty("user-id", String.valueOf(user.getId()));
            // Only POST writes a body; GET callers may pass null as the body because it is never
            // read.
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A non-success status makes getInputStream throw, and the catch below rethrows it as
            // a RuntimeException, failing the test.
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MainActivity openMain() {
        // setup() drives the activity through create, start and resume before the looper is idled
        // once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /**
     * The screen the navigation host shows now.
     */
    public static Fragment shownFragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static User storedUser() {
        return LocalData.getInstance().get("User", User.class);
    }
}
