/*
 * Selects each bottom-navigation tab in turn and checks two things: which fragment class the
 * navigation host shows, and the toolbar title taken from the matching string resource. Three
 * parallel arrays, indexed by the loop counter, keep tab id, fragment class and title in step. The
 * user is stored locally with only a name, without any server login.
 */
package com.zenvotor.mesaail;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchFragment;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsFragment;
import com.zenvotor.mesaail.ui.profile.ProfileFragment;
import com.zenvotor.mesaail.ui.questions.all_questions.AllQuestionsFragment;

import org.junit.Test;

public class MainActivityTest extends ServerTest {

    @Test
    public void bottomNavigationOpensEachTab() {
        User user = new User();
        user.setName("Tester");
        LocalData.getInstance().add("User", user);
        MainActivity activity = openMain();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        int[] tabs = {R.id.fragment_posts, R.id.allQuestionsFragment, R.id.fragment_advance_search, R.id.fragment_profile};
        Class<?>[] screens = {PostsFragment.class, AllQuestionsFragment.class, AdvanceSearchFragment.class, ProfileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            waitFor(() -> true);
            // The fragment is read after the looper has idled, because the navigation to the
            // selected tab is not carried out synchronously.
            Fragment shown = shownFragment(activity);
            assertEquals(screens[i], shown.getClass());
            assertEquals(activity.getString(new int[]{R.string.fragment_posts, R.string.fragment_questions,
                    R.string.fragment_advance_search, R.string.fragment_profile}[i]), activity.getSupportActionBar().getTitle().toString());
        }
    }
}
