/*
 * Exercises the posts tab that MainActivity opens first. The tests cover paging by scroll, the
 * type filter sheet, the network-error view and its tap-to-retry, opening a post's detail, and the
 * share chooser. The @Before step logs a guest in before each test, and open() launches the
 * activity and waits for the first page. The failure test bypasses open() because the list never
 * fills while the server is down.
 */
package com.zenvotor.mesaail.ui.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsAdapter;
import com.zenvotor.mesaail.ui.posts.Single_post.PostFragment;
import com.zenvotor.mesaail.ui.questions.all_questions.QuestionFilterType;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import apistub.ApiServer;
import com.zenvotor.mesaail.data.network.API.HttpHandler;

public class PostsTest extends ServerTest {
    MainActivity activity;

    @Before
    public void login() {
        storeUser("Reader");
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerQuestion);
    }

    private void open() {
        activity = openMain();
        // Waits only for a non-empty list; the tests themselves check the exact counts.
        waitFor(() -> list().getAdapter().getItemCount() > 0);
    }

    /**
     * Collects the distinct post types currently in the adapter, so a filter result can be
     * compared as a set.
     */
    private Set<Integer> typesListed() {
        Set<Integer> types = new HashSet<>();
        for (Post post : ((PostsAdapter) list().getAdapter()).getPosts())
            types.add(post.getType());
        return types;
    }

    @Test
    public void pagesLoadOnScrollUntilTheLast() {
        open();
        assertEquals(10, list().getAdapter().getItemCount());
        list().scrollToPosition(9);
        // The second page holds 4 posts, so scrolling to row 9 brings the total to 14. Scrolling
        // to row 13 afterwards must ask for nothing more.
        waitFor(() -> list().getAdapter().getItemCount() == 14);
        list().scrollToPosition(13);
        waitFor(() -> true);
        assertEquals(14, list().getAdapter().getItemCount());
        // The no-data layout must stay hidden after the last page.
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void typeFilterReloadsWithThatTypeAndZeroMeansAll() {
        open();
        // Row 2 of the type sheet keeps only posts of type 2; row 0 follows it to show that
        // choosing it brings all four types back.
        for (int position : new int[]{2, 0}) {
            shadowOf(activity).clickMenuItem(R.id.btnFilterType);
            waitFor(() -> true);
            // The sheet is a sibling of the shown fragment, so it is looked up in that fragment's
            // parent manager.
            QuestionFilterType sheet = (QuestionFilterType) shownFragment(activity).getParentFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof QuestionFilterType).findFirst().get();
            ((RecyclerView) sheet.getView().findViewById(R.id.recyclerView)).getChildAt(position).performClick();
            // Waiting for both the adapter count and laid-out children keeps typesListed from
            // reading an empty or stale list.
            waitFor(() -> list().getAdapter().getItemCount() > 0 && list().getChildCount() > 0);
            assertEquals(position == 2 ? Set.of(2) : Set.of(1, 2, 3, 4), typesListed());
        }
    }

    @Test
    public void failedLoadShowsNetworkErrorAndTapRetries() throws Exception {
        // Stopping the server before launch makes the very first posts request fail.
        server.stop();
        activity = openMain();
        View error = activity.findViewById(R.id.layoutNetworkError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The restarted server has a new port, so the domain is updated before the error view is
        // tapped to retry.
        server = ApiServer.start(0);
        HttpHandler.Domain = server.url();
        error.performClick();
        waitFor(() -> list().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    @Test
    public void tappingPostOpensItsDetail() {
        open();
        // Row 1 is used so that the check is not confined to the first post; its title must
        // reappear on the detail screen once that has loaded.
        String title = ((TextView) list().getChildAt(1).findViewById(R.id.txtTitle)).getText().toString();
        list().getChildAt(1).performClick();
        waitFor(() -> true);
        Fragment shown = shownFragment(activity);
        assertTrue(shown instanceof PostFragment);
        TextView detailTitle = shown.getView().findViewById(R.id.txtTitle);
        waitFor(() -> detailTitle.getText().length() > 0);
        assertEquals(title, detailTitle.getText().toString());
    }

    @Test
    public void shareOffersThePostLink() {
        open();
        list().getChildAt(0).findViewById(R.id.txtShare).performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent whose EXTRA_TEXT is the first
        // post's link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://mesaail.example/posts/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
