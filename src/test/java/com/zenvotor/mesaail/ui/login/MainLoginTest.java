/*
 * Covers the login screen's four routes: guest entry through the local server, Facebook login
 * completed by setting a current Profile, a user already stored locally, and a guest attempt
 * against a stopped server. Started activities are read through Robolectric's shadow. The helper
 * peeks rather than pops, so a waitFor loop can poll for the MainActivity intent without consuming
 * it.
 */
package com.zenvotor.mesaail.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.Profile;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainLoginTest extends ServerTest {

    private static boolean opened(ShadowActivity activity, Class<?> target) {
        Intent next = activity.peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent in place, so repeated polling inside waitFor
        // sees the same one.
        return next != null && next.getComponent().getClassName().equals(target.getName());
    }

    @Test
    public void guestEntryStoresGuestAndOpensMain() {
        MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
        login.findViewById(R.id.guestEntry).performClick();
        waitFor(() -> opened(shadowOf(login), MainActivity.class));
        User user = storedUser();
        // A guest id above 0 shows that the id came from the server reply rather than a default.
        assertTrue(user.getId() > 0);
        assertFalse(user.isFacebookLoggedIn());
    }

    @Test
    public void facebookProfileLogsInAndOpensMain() {
        MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
        login.findViewById(R.id.fb).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fb_progress_bar).getVisibility());
        // The Facebook SDK activity is started first; getNextStartedActivity removes it, so the
        // later poll finds the MainActivity intent.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Setting the current Profile completes the login, and the stored user takes the profile's
        // full name.
        Profile.setCurrentProfile(new Profile("4242", "Ali", null, "Hasan", "Ali Hasan", null));
        waitFor(() -> opened(shadowOf(login), MainActivity.class));
        assertEquals("Ali Hasan", storedUser().getName());
        assertTrue(storedUser().isFacebookLoggedIn());
    }

    @Test
    public void storedUserGoesStraightToMain() {
        User user = new User();
        user.setName("Returning");
        LocalData.getInstance().add("User", user);
        MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
        // Checked without waiting: a stored user sends the screen to MainActivity during setup.
        assertTrue(opened(shadowOf(login), MainActivity.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void unreachableServerHidesProgress() {
        server.stop();
        MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
        login.findViewById(R.id.guestEntry).performClick();
        View progress = login.findViewById(R.id.progress_bar);
        // Progress is shown at once on tap and must be hidden again after the failed request, with
        // no user stored.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(null, storedUser());
    }
}
