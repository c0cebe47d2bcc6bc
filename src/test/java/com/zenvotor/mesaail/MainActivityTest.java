package com.zenvotor.mesaail;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchFragment;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsFragment;
import com.zenvotor.mesaail.ui.profile.ProfileFragment;
import com.zenvotor.mesaail.ui.questions.all_questions.AllQuestionsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

    @Test
    public void bottomNavigationOpensEachTab() {
        User user = new User();
        user.setName("Tester");
        LocalData.getInstance().add("User", user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        int[] tabs = {R.id.fragment_posts, R.id.allQuestionsFragment, R.id.fragment_advance_search, R.id.fragment_profile};
        Class<?>[] screens = {PostsFragment.class, AllQuestionsFragment.class, AdvanceSearchFragment.class, ProfileFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            waitFor(() -> true);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(screens[i], shown.getClass());
            assertEquals(activity.getString(new int[]{R.string.fragment_posts, R.string.fragment_questions,
                    R.string.fragment_advance_search, R.string.fragment_profile}[i]), activity.getSupportActionBar().getTitle().toString());
        }
    }
}
