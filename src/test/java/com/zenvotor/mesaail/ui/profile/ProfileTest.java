/*
 * Covers the profile tab and the screens and dialogs it opens: user counts and the Facebook card,
 * the match-language setting and relaunch, renaming, switching to Arabic, logout with and without
 * a server, Facebook linking, notifications, and the about screen. Each test logs in a guest named
 * "Profiler" and reopens MainActivity on the profile tab when needed. Server-side effects are
 * checked through direct calls, and stored-user effects through storedUser(). Dialogs and sheets
 * are found among the siblings of the shown fragment.
 */
package com.zenvotor.mesaail.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.Profile;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yariksoffice.lingver.Lingver;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.ui.launch.LaunchActivity;
import com.zenvotor.mesaail.ui.login.MainLogin;
import com.zenvotor.mesaail.ui.notifications.ResultActivity;
import com.zenvotor.mesaail.ui.posts.Single_post.PostFragment;
import com.zenvotor.mesaail.ui.profile.ChangeName.ChangeUserNameModal;
import com.zenvotor.mesaail.ui.questions.QuestionsAdapter;
import com.zenvotor.mesaail.ui.questions.singleQuestion.QuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends ServerTest {
    MainActivity activity;
    User user;

    @Before
    public void login() {
        user = storeUser("Profiler");
    }

    private void openProfile() {
        activity = openMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.fragment_profile);
        waitFor(() -> true);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean started(Class<?> target) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(target.getName());
    }

    /**
     * Idles once so that a dialog opened by the preceding click is attached; get() throws if none
     * of the requested type exists.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        waitFor(() -> true);
        return shownFragment(activity).getParentFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    @Test
    public void showsNameCountsAndHidesLinkCardWhenLinked() {
        // A question is created and liked through the API before the profile opens, so both counts
        // should read 1.
        long id = call("POST", "questions/send", user, "{\"content\":\"Counted\",\"type\":1,\"privacy\":2,\"lang\":\"en\"}")
                .getAsJsonObject("data").get("id").getAsLong();
        call("POST", "questions/like", user, "{\"question\":" + id + ",\"like\":1}");
        openProfile();
        waitFor(() -> text(R.id.noOfLikes).equals("likes: 1"));
        assertEquals("Questions: 1", text(R.id.noOfQuestions));
        assertEquals("Profiler", text(R.id.txtUserName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb).getVisibility());

        // Marking the user as linked and reopening the profile must hide the Facebook card.
        user.setFacebookLoggedIn(true);
        LocalData.getInstance().add("User", user);
        openProfile();
        assertEquals(View.GONE, activity.findViewById(R.id.fb).getVisibility());
    }

    @Test
    public void matchLanguageIsStoredAndAppliedAfterRelaunch() {
        openProfile();
        activity.findViewById(R.id.btnMatch).performClick();
        // The flag is stored on the click itself, before the snackbar appears.
        assertTrue(storedUser().isMatchLanguage());
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        assertEquals(activity.getString(R.string.re_launch), ((TextView) decor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        decor.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(started(LaunchActivity.class));

        // Building LaunchActivity reads the stored flag into App.matchLanguage; questions then
        // shown must all be in App.lang, which is "en" from the shared setup.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(1, App.matchLanguage);
        activity = openMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.allQuestionsFragment);
        waitFor(() -> true);
        RecyclerView list = activity.findViewById(R.id.recyclerQuestions);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !((QuestionsAdapter) list.getAdapter()).getQuestions().contains(null));
        assertTrue(((QuestionsAdapter) list.getAdapter()).getQuestions().stream().allMatch(q -> q.getLang().equals(App.lang)));
    }

    @Test
    public void changeNameRejectsShortNamesAndSendsLongerOnes() {
        openProfile();
        activity.findViewById(R.id.changeName).performClick();
        View sheet = dialog(ChangeUserNameModal.class).getView();
        EditText name = sheet.findViewById(R.id.name);
        assertEquals("Profiler", name.getText().toString());
        // A three-letter name is refused with a toast, and the server still holds the old name.
        name.setText("abc");
        sheet.findViewById(R.id.update).performClick();
        assertEquals(activity.getString(R.string.check_iputs), ShadowToast.getTextOfLatestToast());
        assertEquals("Profiler", call("GET", "users/info?" + user.getId(), null, null).getAsJsonObject("data").get("name").getAsString());

        // "Renamed" is accepted: the stored user changes, the sheet closes and the profile is
        // shown again.
        name.setText("Renamed");
        sheet.findViewById(R.id.update).performClick();
        waitFor(() -> "Renamed".equals(storedUser().getName()) && shownFragment(activity) instanceof ProfileFragment
                && shownFragment(activity).getParentFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ChangeUserNameModal));
        // Tapping btnMatch rewrites the stored user; the name must still be the new one
        // afterwards.
        activity.findViewById(R.id.btnMatch).performClick();
        assertEquals("Renamed", storedUser().getName());

        activity.findViewById(R.id.changeName).performClick();
        ChangeUserNameModal closed = dialog(ChangeUserNameModal.class);
        ((EditText) closed.getView().findViewById(R.id.name)).setText("Renamed again");
        // The update button on a sheet that has already been dismissed still sends the rename, and
        // a freshly opened profile shows it.
        closed.dismiss();
        closed.getView().findViewById(R.id.update).performClick();
        waitFor(() -> "Renamed again".equals(storedUser().getName()));
        openProfile();
        assertEquals("Renamed again", text(R.id.txtUserName));
    }

    @Test
    public void changeLanguageRelaunchesTheAppInArabic() {
        openProfile();
        // Lingver keeps the chosen locale between tests, so the finally block always switches back
        // to English.
        try {
            activity.findViewById(R.id.ChangeLang).performClick();
            dialog(ChangeLanguageDialog.class).getView().findViewById(R.id.arabicRadio).performClick();
            assertTrue(started(LaunchActivity.class));
            assertTrue(activity.isFinishing());
            AppCompatActivity relaunched = openMain();
            // The relaunched main screen's first tab title must come from the Arabic resources.
            assertEquals("المنشورات", relaunched.getSupportActionBar().getTitle().toString());
        } finally {
            Lingver.getInstance().setLocale(App.getInstance(), "en");
        }
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        openProfile();
        activity.findViewById(R.id.logout).performClick();
        waitFor(() -> started(MainLogin.class));
        assertNull(storedUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutSignsOutEvenWhenTheServerFails() {
        openProfile();
        // With the server stopped, logout must still clear the stored user and open the login
        // screen.
        server.stop();
        activity.findViewById(R.id.logout).performClick();
        waitFor(() -> started(MainLogin.class));
        assertNull(storedUser());
    }

    @Test
    public void linkingFacebookMarksTheUserAndRelaunches() {
        openProfile();
        // The test switches to the posts tab and back before tapping the Facebook card.
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_nav);
        tabs.setSelectedItemId(R.id.fragment_posts);
        waitFor(() -> true);
        tabs.setSelectedItemId(R.id.fragment_profile);
        waitFor(() -> true);
        activity.findViewById(R.id.fb).performClick();
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Setting the current Profile completes linking: LaunchActivity starts, and both the
        // stored user and the server record carry a Facebook id.
        Profile.setCurrentProfile(new Profile("9090", "Link", null, "Me", "Link Me", null));
        waitFor(() -> started(LaunchActivity.class));
        assertTrue(storedUser().isFacebookLoggedIn());
        assertFalse(call("GET", "users/info?" + user.getId(), null, null).getAsJsonObject("data").get("fb_id").isJsonNull());
    }

    @Test
    public void notificationsPageAndOpenTheirPostOrQuestion() {
        openProfile();
        activity.findViewById(R.id.notifications).performClick();
        waitFor(() -> true);
        RecyclerView list = shownFragment(activity).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        list.scrollToPosition(9);
        // Scrolling to row 9 loads the rest, 12 rows in all, and the wait lasts until row 11 has a
        // view type other than 0.
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getAdapter().getItemViewType(11) != 0);

        String[] shown = new String[2];
        for (int row = 0; row < 2; row++) {
            list.scrollToPosition(row);
            waitFor(() -> true);
            // Each tapped row starts a ResultActivity intent, which is then built by hand to see
            // the detail it opens: a post for row 0 and a question for row 1.
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
            Fragment detail = result.getSupportFragmentManager().findFragmentById(R.id.resultContaniner);
            assertTrue(row == 0 ? detail instanceof PostFragment : detail instanceof QuestionFragment);
            TextView content = detail.getView().findViewById(R.id.txtContent);
            waitFor(() -> content.getText().length() > 0);
            shown[row] = content.getText().toString();
        }
        assertEquals("ما جاء في فضل صلاة الفجر في جماعة", shown[0]);
        assertEquals("ما حكم الوضوء بالماء الساخن؟", shown[1]);
    }

    @Test
    public void unknownNotificationActionClosesResult() {
        // An action value the screen does not handle makes ResultActivity finish during setup.
        Intent intent = new Intent(App.getInstance(), ResultActivity.class).putExtra("content", "1").putExtra("action", "OTHER");
        assertTrue(Robolectric.buildActivity(ResultActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aboutSaysWhatTheAppIs() {
        openProfile();
        activity.findViewById(R.id.about).performClick();
        waitFor(() -> true);
        // The about destination's root view is itself a TextView holding the about_text string.
        assertEquals(activity.getString(R.string.about_text), ((TextView) shownFragment(activity).getView()).getText().toString());
    }
}
