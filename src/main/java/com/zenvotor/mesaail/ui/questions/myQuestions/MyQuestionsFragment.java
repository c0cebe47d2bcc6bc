/*
 * Shows a paged, scrolling list of questions that MyQuestionsPresenter fetches one page at a time,
 * and lets each row be shared or opened on a detail screen. onViewCreated sets this fragment as
 * the presenter's callbacks, asks for page 1, and adds a scroll listener that asks for the next
 * page once the last row is fully visible. The presenter answers through three methods:
 * responseStruct records the page counts, data merges a page into the adapter, and state switches
 * between the list, the loading indicator and the error and empty layouts. A null placeholder row
 * marks a page still being fetched; load appends it, and data or state removes it.
 */
package com.zenvotor.mesaail.ui.questions.myQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.questions.QuestionsAdapter;
import com.zenvotor.mesaail.ui.questions.questionsByTag.QuestionsByTagFragment;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.List;

public class MyQuestionsFragment extends Fragment implements MyQuestionsPresenter.CallBacks, QuestionsAdapter.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set from the server's paging info in responseStruct; the scroll listener also raises
     * currentPage before a request, and state lowers it again when that request fails.
     */
    private int TOTAL_PAGES;
    private int currentPage;
    /**
     * isLoading stays true from a scroll-triggered request until data() receives a non-null list
     * or state() a failure, so scrolling starts only one page request at a time.
     */
    private boolean isLastPage, isLoading;
    private String mParam1, mParam2;

    private QuestionsAdapter questionsAdapter;

    RecyclerView recyclerQuestions;
    MyQuestionsPresenter myQuestionsPresenter;

    LinearLayout loadingIndicator;
    LinearLayout layoutNoData, layoutNetworkError, layout404;

    /**
     * Stores both strings in the arguments bundle, so they survive the framework recreating the
     * fragment and are read back in onCreate.
     */
    public static MyQuestionsFragment newInstance(String param1, String param2) {
        MyQuestionsFragment fragment = new MyQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerQuestions = view.findViewById(R.id.recyclerQuestions);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);

        layoutNoData = view.findViewById(R.id.layoutNoData);
        layoutNetworkError = view.findViewById(R.id.layoutNetworkError);
        layout404 = view.findViewById(R.id.layout404);

        // The callbacks must be set before load, because getQuestions calls state on them at once
        // for a non-scroll request.
        myQuestionsPresenter = new MyQuestionsPresenter();
        questionsAdapter = new QuestionsAdapter(QuestionsAdapter.VIEW_TYPE_ITEM);

        myQuestionsPresenter.setCallBacks(this);
        // Page 1 is a non-scroll load, so the presenter reports loading, which hides the list
        // behind the loading indicator until data or a failure state arrives.
        load(1, false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerQuestions.setLayoutManager(layoutManager);
        recyclerQuestions.setAdapter(questionsAdapter);
        recyclerQuestions.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Example: with 20 rows, this fires only while row 19 is fully visible and no
                // request is pending, and currentPage goes from 1 to 2 before the request.
                if (!isLoading && lastCompletelyVisibleItemPosition == questionsAdapter.getItemCount() - 1) {
                    currentPage++;
                    load(currentPage, true);
                    // Cleared in data(), or in state() when the request fails or returns a null
                    // list.
                    isLoading = true;
                }
            }

            // These three overrides hand the fragment's paging fields to PaginationScrollListener.
            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        questionsAdapter.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The placeholder change is posted, so it runs later on the UI thread, outside the scroll
     * callback that may have called load; the presenter request starts at once.
     */
    private void load(int page, boolean isScroll) {

        recyclerQuestions.post(() -> {
            // On the first load the list is empty, so no placeholder is added and the full-screen
            // loading indicator stands in for it; on later pages the null becomes the last row.
            if (questionsAdapter.getItemCount() > 0)
                questionsAdapter.getQuestions().add(null);
            questionsAdapter.notifyItemInserted(questionsAdapter.getItemCount() - 1);
            questionsAdapter.notifyDataSetChanged();
            // Brings the new last row, the placeholder, onto the screen.
            recyclerQuestions.scrollToPosition(questionsAdapter.getItemCount() - 1);
        });
        myQuestionsPresenter.getQuestions(page, isScroll);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_question, container, false);
    }

    @Override
    public void responseStruct(MultiResponseStructure responseStructure) {
        // A null structure leaves all paging fields as they were.
        if (responseStructure != null) {
            currentPage = responseStructure.getCurrentPage();
            TOTAL_PAGES = responseStructure.getTotalPages();

            // Example: totalPages 5 with currentPage 5 gives isLastPage true; currentPage 3 gives
            // false.
            isLastPage = TOTAL_PAGES - currentPage == 0;
            recyclerQuestions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void data(List<Question> questions) {
        // Hides the error and empty layouts and shows the list, undoing the loading state set for
        // a first load.
        defaultView();
        loadingIndicator.setVisibility(View.GONE);
        if (questions != null) {
            // On page 1 the old rows are dropped, so the page replaces them instead of being
            // appended.
            if (currentPage == 1 && questionsAdapter.getQuestions() != null)
                questionsAdapter.getQuestions().clear();
            questionsAdapter.notifyDataSetChanged();
            recyclerQuestions.setVisibility(View.VISIBLE);
            // Drops the last row, the null placeholder that load appended for a later page; when
            // the page-1 clear has left the list empty, this step is skipped.
            if (questionsAdapter.getItemCount() > 0) {
                questionsAdapter.getQuestions().remove(questionsAdapter.getItemCount() - 1);
                // After the removal the count equals the removed row's old index. For example,
                // with 21 rows and the placeholder at 20, the count becomes 20.
                questionsAdapter.notifyItemRemoved(questionsAdapter.getItemCount());
            }

            questionsAdapter.addData(questions);
            questionsAdapter.notifyDataSetChanged();
            // Reset when a list arrives, which lets the scroll listener ask for the next page.
            isLoading = false;

        }
    }

    @Override
    public void state(ViewResponseSate responseSate) {
        // A failed or empty page ends its load: its loading row goes and it is asked for again.
        if (responseSate.equals(ViewResponseSate.network_error) || responseSate.equals(ViewResponseSate.no_data)) {
            isLoading = false;
            // remove(null) deletes only the first null and returns false if there is none, as on a
            // failed first load, in which case currentPage stays. Example: a scroll raised the
            // page from 2 to 3, and page 3 failed; the page returns to 2, so the next scroll asks
            // for 3 again.
            if (questionsAdapter.getQuestions().remove(null))
                currentPage--;
            questionsAdapter.notifyDataSetChanged();
        }
        // These are separate ifs, so network_error and no_data run the shared block above as well
        // as their own layout changes below.
        if (responseSate.equals(ViewResponseSate.loading)) {
            recyclerQuestions.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        if (responseSate.equals(ViewResponseSate.fetched)) {
            defaultView();
            recyclerQuestions.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        }
        // The list is hidden so that only the network error layout shows.
        if (responseSate.equals(ViewResponseSate.network_error)) {
            recyclerQuestions.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            layoutNetworkError.setVisibility(View.VISIBLE);
        }
        // The list's visibility is left as it was; only the empty layout is shown and the network
        // error layout hidden.
        if (responseSate.equals(ViewResponseSate.no_data)) {
            layoutNetworkError.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every status layout and shows the list; data and the fetched state both start from
     * this.
     */
    void defaultView() {
        layoutNoData.setVisibility(View.GONE);
        layout404.setVisibility(View.GONE);
        layoutNetworkError.setVisibility(View.GONE);
        recyclerQuestions.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onShareClicked(Question question) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, question.getExtLink());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    public void onMoreClicked(Question question) {
        Bundle bundle = new Bundle();
        String questionString = new Gson().toJson(question, Question.class);
        bundle.putString("questionString", questionString);
        Navigation.findNavController(getView()).navigate(R.id.action_myQuestionsFragment_to_fragment_question2, bundle);
    }
}
