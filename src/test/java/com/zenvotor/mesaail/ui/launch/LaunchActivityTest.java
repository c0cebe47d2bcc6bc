/*
 * Launches LaunchActivity with a stored user whose match-language flag is set, and checks two
 * effects. Setup alone must copy the flag into App.matchLanguage as 1. After two seconds of
 * virtual time it must start MainLogin and finish itself. The class does not extend ServerTest, so
 * it resets App.matchLanguage itself and makes no network calls.
 */
package com.zenvotor.mesaail.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.ui.login.MainLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void storedUserSetsMatchLanguageAndLoginOpensAfterTwoSeconds() {
        User user = new User();
        user.setMatchLanguage(true);
        LocalData.getInstance().add("User", user);
        App.matchLanguage = 0;

        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The value is read right after setup and before any idling, so it must be set while the
        // activity is being created.
        assertEquals(1, App.matchLanguage);

        // idleFor advances the virtual clock by the full two seconds, which runs the delayed start
        // of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
