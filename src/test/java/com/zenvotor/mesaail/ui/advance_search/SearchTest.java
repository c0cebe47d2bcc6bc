/*
 * Tests the advanced-search tab, which holds three pages in a ViewPager2 (posts at 0, tags at 1,
 * questions at 2). Each page's list adapter is found by fragment type under the search fragment.
 * The setup opens the tab and waits until all three lists show a first page of 10 entries. The
 * tests then drive the search query, a category filter dialog, a post-type sheet, paging by
 * scrolling, server failure and restart, and row taps. Counts and ids in the assertions match the
 * data the local server returns.
 */
package com.zenvotor.mesaail.ui.advance_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchCategoryFilter;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsAdapter;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsFragment;
import com.zenvotor.mesaail.ui.questions.QuestionsAdapter;
import com.zenvotor.mesaail.ui.questions.all_questions.QuestionFilterType;
import com.zenvotor.mesaail.ui.questions.questionsList.QuestionsFragment;
import com.zenvotor.mesaail.ui.tags.TagsAdapter;
import com.zenvotor.mesaail.ui.tags.TagsFragmentX;

import org.junit.Before;
import org.junit.Test;

import apistub.ApiServer;

public class SearchTest extends ServerTest {
    MainActivity activity;
    Fragment search;

    @Before
    public void open() {
        storeUser("Searcher");
        activity = openMain();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.fragment_advance_search);
        waitFor(() -> true);
        search = shownFragment(activity);
        // All three pages load when the tab opens, so each test starts from first pages of 10
        // items.
        waitFor(() -> posts().getItemCount() == 10 && tags().getItemCount() == 10 && questions().getItemCount() == 10);
    }

    private Fragment page(Class<?> type) {
        // get() throws if the ViewPager2 has not yet created a fragment of that type.
        return search.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private RecyclerView list(Class<?> type, int id) {
        return page(type).getView().findViewById(id);
    }

    private PostsAdapter posts() {
        return (PostsAdapter) list(PostsFragment.class, R.id.recyclerQuestion).getAdapter();
    }

    private TagsAdapter tags() {
        return (TagsAdapter) list(TagsFragmentX.class, R.id.recyclerView).getAdapter();
    }

    private QuestionsAdapter questions() {
        return (QuestionsAdapter) list(QuestionsFragment.class, R.id.recyclerQuestions).getAdapter();
    }

    /**
     * Depth-first search through the view tree, giving the first ListView found or null; the
     * dialog's category list is not reached through an id.
     */
    private static ListView listView(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    private void choose(int... positions) {
        activity.findViewById(R.id.btnFilter).performClick();
        waitFor(() -> true);
        // The category dialog is a sibling of the search fragment in its parent's manager, not a
        // child of it.
        AlertDialog dialog = (AlertDialog) ((AdvanceSearchCategoryFilter) search.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdvanceSearchCategoryFilter).findFirst().get()).getDialog();
        ListView categories = listView(dialog.getWindow().getDecorView());
        // The list is cleared of every check before the given positions are checked, so choose()
        // with no arguments leaves no category chosen.
        waitFor(() -> categories.getAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++)
            categories.setItemChecked(i, false);
        for (int position : positions)
            categories.setItemChecked(position, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void queryFiltersEachPageAndCloseReloadsThem() {
        SearchView searchView = activity.findViewById(R.id.searchView);
        // "prayer" matches one post and one question and no tag, so the tags page shows its
        // no-data layout instead of a count.
        searchView.setQuery("prayer", true);
        waitFor(() -> posts().getItemCount() == 1 && questions().getItemCount() == 1
                && page(TagsFragmentX.class).getView().findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        assertEquals("Night prayer", posts().getPosts().get(0).getTitle());
        assertEquals(2, questions().getQuestions().get(0).getId());

        // Emptying the query and then iconifying the search view must reload every page back to
        // its unfiltered first 10.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        waitFor(() -> posts().getItemCount() == 10 && tags().getItemCount() == 10 && questions().getItemCount() == 10);
    }

    @Test
    public void arabicQueryFiltersEachPage() {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("الجماعة", true);
        waitFor(() -> posts().getItemCount() == 1 && tags().getItemCount() == 1 && questions().getItemCount() == 1);
        assertEquals("صلاة الجماعة", posts().getPosts().get(0).getTitle());
        assertEquals("الجماعة", tags().getTags().get(0).getName());
        assertEquals(11, questions().getQuestions().get(0).getId());
    }

    @Test
    public void ampersandInTheQueryIsPartOfTheText() {
        // A question holding "&" is created first; only that question matching proves the query
        // reached the server as one value. A raw "&" would instead split the query at that point.
        long id = call("POST", "questions/send", storeUser("Asker"), "{\"content\":\"Prayers & fasting on a journey\",\"type\":1,\"privacy\":2,\"lang\":\"en\"}")
                .getAsJsonObject("data").get("id").getAsLong();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("prayers & fasting", true);
        // The wait ends when the list drops below 10 with no null entry left, and only then is the
        // count checked to be exactly 1.
        waitFor(() -> questions().getItemCount() < 10 && !questions().getQuestions().contains(null));
        assertEquals(1, questions().getItemCount());
        assertEquals(id, questions().getQuestions().get(0).getId());
    }

    @Test
    public void searchResultsPageOnWithTheirCategories() {
        // Four of the five categories are chosen; posts with id 7 and questions with id 9 must
        // then be absent from the results.
        choose(0, 1, 2, 3);
        waitFor(() -> posts().getItemCount() == 10 && posts().getPosts().stream().allMatch(p -> p != null && p.getId() != 7));
        // Scrolling to the last of the first 10 rows asks for the next page; with the filter kept,
        // the total becomes 12.
        list(PostsFragment.class, R.id.recyclerQuestion).scrollToPosition(9);
        waitFor(() -> posts().getItemCount() > 10 && !posts().getPosts().contains(null));
        assertEquals(12, posts().getItemCount());
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        waitFor(() -> questions().getItemCount() == 10 && questions().getQuestions().stream().allMatch(q -> q != null && q.getId() != 9));
        list(QuestionsFragment.class, R.id.recyclerQuestions).scrollToPosition(9);
        waitFor(() -> questions().getItemCount() > 10 && !questions().getQuestions().contains(null));
        assertEquals(12, questions().getItemCount());
    }

    @Test
    public void searchResultsPageOnAndReloadWithTheirQuery() {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("ال", true);
        // Every tag on the first page must contain the query, and scrolling to the end must add
        // one more match, giving 11.
        waitFor(() -> tags().getItemCount() == 10 && tags().getTags().stream().allMatch(t -> t != null && t.getName().contains("ال")));
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(() -> true);
        list(TagsFragmentX.class, R.id.recyclerView).scrollToPosition(9);
        waitFor(() -> tags().getItemCount() > 10 && !tags().getTags().contains(null));
        assertEquals(11, tags().getItemCount());

        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        waitFor(() -> true);
        // The type sheet opens from the menu while the posts page is current. Picking its first
        // row reloads posts with both the query and the type, giving 9.
        shadowOf(activity).clickMenuItem(R.id.btnFilterType);
        waitFor(() -> true);
        QuestionFilterType sheet = (QuestionFilterType) search.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QuestionFilterType).findFirst().get();
        ((RecyclerView) sheet.getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        waitFor(() -> posts().getItemCount() > 0 && !posts().getPosts().contains(null));
        assertEquals(9, posts().getItemCount());
    }

    @Test
    public void failedSearchShowsTheNetworkError() {
        // With the server down, both pages that load from the query must switch to their
        // network-error layout.
        server.stop();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("prayer", true);
        waitFor(() -> page(PostsFragment.class).getView().findViewById(R.id.layoutNetworkError).getVisibility() == View.VISIBLE
                && page(QuestionsFragment.class).getView().findViewById(R.id.layoutNetworkError).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedTagPageIsAskedForAgain() throws Exception {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        waitFor(() -> true);
        // The server is stopped after the tags page has shown its first page, so only the request
        // for page two fails and the count stays at 10.
        server.stop();
        RecyclerView tagList = list(TagsFragmentX.class, R.id.recyclerView);
        tagList.scrollToPosition(9);
        waitFor(() -> tags().getItemCount() == 10 && !tags().getTags().contains(null));
        // A restarted server binds a new port, so HttpHandler.Domain must be updated before the
        // retry.
        server = ApiServer.start(0);
        HttpHandler.Domain = server.url();
        // Scrolling back up and down again repeats the failed page request, which now succeeds and
        // brings the count to 12.
        tagList.scrollToPosition(0);
        waitFor(() -> true);
        tagList.scrollToPosition(9);
        waitFor(() -> tags().getItemCount() > 10 && !tags().getTags().contains(null));
        assertEquals(12, tags().getItemCount());
    }

    @Test
    public void chosenCategoriesFilterEveryPageAndNoneClearsThem() {
        choose(0, 1);
        // Positions 0 and 1 leave 6 posts, 5 tags and 6 questions, and every question falls in
        // category id 1 or 2.
        waitFor(() -> posts().getItemCount() == 6 && tags().getItemCount() == 5 && questions().getItemCount() == 6);
        for (Question question : questions().getQuestions())
            assertTrue(question.getCategory().getId() <= 2);

        choose();
        waitFor(() -> posts().getItemCount() == 10 && tags().getItemCount() == 10 && questions().getItemCount() == 10);
    }

    @Test
    public void tagsPageAndRowsOpenTheirScreens() {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        waitFor(() -> true);
        RecyclerView tagList = list(TagsFragmentX.class, R.id.recyclerView);
        tagList.scrollToPosition(9);
        waitFor(() -> tags().getItemCount() == 12 && !tags().getTags().contains(null));

        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Each row holds the pager position, the list id on that page, and the destination
        // expected after tapping the first row.
        int[][] rows = {{1, R.id.recyclerView, R.id.questionsByTagFragment}, {0, R.id.recyclerQuestion, R.id.postFragment},
                {2, R.id.recyclerQuestions, R.id.fragment_question}};
        Class<?>[] pages = {TagsFragmentX.class, PostsFragment.class, QuestionsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            pager.setCurrentItem(rows[i][0], false);
            waitFor(() -> true);
            RecyclerView rowList = list(pages[i], rows[i][1]);
            rowList.scrollToPosition(0);
            waitFor(() -> rowList.getChildCount() > 0);
            rowList.getChildAt(0).performClick();
            waitFor(() -> true);
            assertEquals(rows[i][2], nav.getCurrentDestination().getId());
            nav.popBackStack();
            waitFor(() -> true);
            // Popping back rebuilds the search fragment, so the field is refreshed before page()
            // looks up its children again.
            search = shownFragment(activity);
        }
        // After three round trips the tags list still holds the 12 tags it had, with no page
        // loaded twice.
        assertEquals(12, tags().getTags().stream().distinct().count());
        assertEquals(12, tags().getItemCount());
    }
}
