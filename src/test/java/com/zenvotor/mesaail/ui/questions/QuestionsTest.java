/*
 * Robolectric tests that drive MainActivity's question screens against the `server` set up by
 * ServerTest. Each test reaches a screen through the bottom navigation, a nav controller call or a
 * click, then checks views, toasts and what the server holds. Before every test, login() calls
 * storeUser and openMain, so the activity and `user` are fresh. The helpers read views from
 * whichever fragment is shown at that moment, so each one must follow the navigation that shows
 * it. HttpHandler.Domain is static and is set to port 1 when a test wants a request to fail.
 */
package com.zenvotor.mesaail.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.zenvotor.mesaail.MainActivity;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.ServerTest;
import com.zenvotor.mesaail.data.network.API.HttpHandler;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.domain.models.User;
import com.zenvotor.mesaail.ui.questions.Submit_Qusetion.SubmitQuestionFragment;
import com.zenvotor.mesaail.ui.questions.all_questions.QuestionFilterType;
import com.zenvotor.mesaail.ui.questions.singleQuestion.QuestionFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuestionsTest extends ServerTest {
    MainActivity activity;
    User user;

    @Before
    public void login() {
        user = storeUser("Asker");
        activity = openMain();
    }

    /**
     * Switches the bottom navigation to the destination with this menu id, then makes one waitFor
     * call before the caller reads the new screen.
     */
    private void tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(id);
        waitFor(() -> true);
    }

    private RecyclerView list() {
        return shownFragment(activity).getView().findViewById(R.id.recyclerQuestions);
    }

    /**
     * The questions the adapter holds, which can differ from the rows laid out on screen.
     */
    private List<Question> listed() {
        return ((QuestionsAdapter) list().getAdapter()).getQuestions();
    }

    /**
     * Waits until the adapter holds exactly count items, none of them null, and at least one row
     * view is laid out. The last part lets callers use getChildAt(0) right after this returns.
     */
    private void waitForRows(int count) {
        waitFor(() -> list().getAdapter().getItemCount() == count && !listed().contains(null) && list().getChildCount() > 0);
    }

    /**
     * Takes the first fragment of the given class among the shown fragment's parent manager's
     * fragments. If there is none, get() throws and the test fails.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        return shownFragment(activity).getParentFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /**
     * Clicks the first laid-out row and waits until the detail fragment is shown with its
     * defaultView visible, so its text views can be read.
     */
    private QuestionFragment openFirstRow() {
        list().getChildAt(0).performClick();
        waitFor(() -> shownFragment(activity) instanceof QuestionFragment
                && shownFragment(activity).getView().findViewById(R.id.defaultView).getVisibility() == View.VISIBLE);
        return (QuestionFragment) shownFragment(activity);
    }

    private String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void allQuestionsPageUntilTheLastAndFilterByType() {
        tab(R.id.allQuestionsFragment);
        // The first page gives 10 rows. Scrolling to the last of them (index 9) makes the list
        // load more, which brings it to 13. Scrolling to index 12 then checks that the count stays
        // at 13 once the end is reached.
        waitForRows(10);
        list().scrollToPosition(9);
        waitForRows(13);
        list().scrollToPosition(12);
        waitFor(() -> true);
        assertEquals(13, listed().size());

        shadowOf(activity).clickMenuItem(R.id.btnFilterType);
        waitFor(() -> true);
        ((RecyclerView) dialog(QuestionFilterType.class).getView().findViewById(R.id.recyclerView)).getChildAt(3).performClick();
        waitForRows(2);
        assertTrue(listed().stream().allMatch(q -> q.getType() == 3));
    }

    @Test
    public void submitSendsNothingBlankThenTheQuestionWithItsLanguage() {
        tab(R.id.allQuestionsFragment);
        activity.findViewById(R.id.btnSendQuestion).performClick();
        waitFor(() -> true);
        View sheet = dialog(SubmitQuestionFragment.class).getView();
        ((EditText) sheet.findViewById(R.id.txtQuestion)).setText("   ");
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.check_iputs), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility());

        ((EditText) sheet.findViewById(R.id.txtQuestion)).setText("ما حكم صيام المسافر في شهر رمضان المبارك؟");
        ((Spinner) sheet.findViewById(R.id.spinnerType)).setSelection(2);
        sheet.findViewById(R.id.radio_private).performClick();
        // Nothing is expected to listen on port 1, so this submit fails. The sheet must stay open
        // after the error so the same click can be retried.
        HttpHandler.Domain = "http://localhost:1/";
        sheet.findViewById(R.id.btnSubmit).performClick();
        // Spinner position 2 is expected to arrive as type 3, the private radio as privacy 1, and
        // the Arabic text as lang "ar". The assertions below read these back from the user's first
        // question on page 1.
        waitFor(() -> activity.getString(R.string.error_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shownFragment(activity).getParentFragmentManager().getFragments().contains(dialog(SubmitQuestionFragment.class)));
        HttpHandler.Domain = server.url();
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> activity.getString(R.string.sended).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the nav destination is still the all-questions screen.
        assertEquals(R.id.allQuestionsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

        JsonObject sent = call("GET", "questions/mine?page=1", user, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("ar", sent.get("lang").getAsString());
        assertEquals(3, sent.get("type").getAsInt());
        assertEquals(1, sent.get("privacy").getAsInt());
    }

    @Test
    public void detailShowsTheQuestionAndLikeFlips() {
        tab(R.id.allQuestionsFragment);
        waitForRows(10);
        QuestionFragment detail = openFirstRow();
        assertEquals("Seed", text(detail, R.id.txtTitle));
        assertEquals("ما حكم الوضوء بالماء الساخن؟", text(detail, R.id.txtContent));
        assertEquals("يجوز الوضوء بالماء الساخن ولا كراهة فيه.", text(detail, R.id.txtAnswer));
        assertEquals("0", text(detail, R.id.txtLikes));
        assertEquals("الصلاة", text(detail, R.id.txtType));
        RecyclerView tags = detail.getView().findViewById(R.id.recyclerTags);
        assertEquals(1, tags.getAdapter().getItemCount());

        View like = detail.getView().findViewById(R.id.likes_cv);
        like.performClick();
        // Each click flips the like. The third toast has the same text as the first, so the wait
        // counts toasts (3) instead of matching text.
        waitFor(() -> activity.getString(R.string.like_question).equals(ShadowToast.getTextOfLatestToast()));
        like.performClick();
        waitFor(() -> activity.getString(R.string.unlike_question).equals(ShadowToast.getTextOfLatestToast()));
        like.performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(activity.getString(R.string.like_question), ShadowToast.getTextOfLatestToast());

        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
        waitFor(() -> true);
        waitForRows(10);
        // With requests failing, clicking a row must show the error toast and leave the shown
        // fragment's progress bar gone.
        HttpHandler.Domain = "http://localhost:1/";
        list().getChildAt(0).performClick();
        waitFor(() -> activity.getString(R.string.error_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shownFragment(activity).getView().findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void myQuestionsListsTheUsersOwn() {
        // The question is sent through the API as `user` before the profile screen opens. The list
        // then must show exactly this one row.
        call("POST", "questions/send", user, "{\"content\":\"My own question\",\"type\":1,\"privacy\":1,\"lang\":\"en\"}");
        tab(R.id.fragment_profile);
        activity.findViewById(R.id.MyQuestions).performClick();
        waitFor(() -> true);
        waitForRows(1);
        assertEquals("My own question", listed().get(0).getContent());
        assertEquals("My own question", text(openFirstRow(), R.id.txtContent));
    }

    @Test
    public void questionsByTagListsThatTag() {
        Bundle bundle = new Bundle();
        // The screen takes its tag as a JSON string under "tagString". Every listed question must
        // carry tag id 8.
        bundle.putString("tagString", "{\"id\":8,\"name\":\"التفسير\"}");
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.questionsByTagFragment, bundle);
        waitFor(() -> true);
        waitForRows(2);
        assertTrue(listed().stream().allMatch(q -> q.getTags().stream().anyMatch(t -> t.getId() == 8)));
        assertEquals(listed().get(0).getContent(), text(openFirstRow(), R.id.txtContent));
    }

    @Test
    public void shareOffersTheQuestionLink() {
        tab(R.id.allQuestionsFragment);
        waitForRows(10);
        list().getChildAt(0).findViewById(R.id.txtShare).performClick();
        // The started activity's intent wraps the real send intent under EXTRA_INTENT, so the
        // action and link are read from that inner intent. The first row is expected to be
        // question 1.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://mesaail.example/questions/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
