/*
 * Shows a paginated list of questions filtered by a question type and drives AllQuestionsPresenter
 * through its CallBacks. load appends a null loading row and asks the presenter for a page. The
 * presenter answers through responseStruct for the paging numbers, state for what the screen
 * shows, and data for the page's questions. The scroll listener requests the next page when the
 * last row is fully visible. isLoading, currentPage and isLastPage are shared by these callbacks,
 * while the menu, the send button and row clicks lead to the type sheet, the submission screen,
 * sharing or the question detail.
 */
package com.zenvotor.mesaail.ui.questions.all_questions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.questions.QuestionsAdapter;
import com.zenvotor.mesaail.ui.questions.questionsByTag.QuestionsByTagFragment;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;
import com.zenvotor.mesaail.utiles.ViewResponseSate;

import java.util.List;

public class AllQuestionsFragment
        extends Fragment
        implements AllQuestionsPresenter.CallBacks,
                    QuestionsAdapter.OnClickListener {


    /**
     * Question type sent with every request; it stays 0 until the filter sheet reports a choice,
     * and that choice is the tapped row's position in the sheet's list.
     */
    private int type;
    LinearLayout loadingIndicator,layoutNoData,layout404,layoutNetworkError;
    RecyclerView recyclerQuestions;
    AllQuestionsPresenter allQuestionsPresenter;
    private QuestionsAdapter questionsAdapter;
    FloatingActionButton btnSendQuestion;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * TOTAL_PAGES and currentPage come from the last responseStruct, but currentPage is also
     * advanced by the scroll listener and stepped back by a failed or empty page; isLoading blocks
     * a second scroll request until data or state ends the current one.
     */
    private int TOTAL_PAGES;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage;

    /**
     * Called only because onCreate turns the options menu on with setHasOptionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_all_question, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.btnFilterType) {

            QuestionFilterType questionFilterType = new QuestionFilterType();
            // A new type restarts at page 1 as a full load, so data clears the old list before
            // adding the new page; the lambda returns null because SelectedType.current returns
            // Void.
            questionFilterType.setSelectedType(type -> {
                this.type = type;
                load(1, type,false);
                return null;
            });

            questionFilterType.show(getParentFragmentManager(), questionFilterType.getTag());

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Packs the two strings into the argument bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static AllQuestionsFragment newInstance(String param1, String param2) {
        AllQuestionsFragment fragment = new AllQuestionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnSendQuestion = view.findViewById(R.id.btnSendQuestion);
        recyclerQuestions = view.findViewById(R.id.recyclerQuestions);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        layoutNoData = view.findViewById(R.id.layoutNoData);
        layoutNetworkError = view.findViewById(R.id.layoutNetworkError);
        layout404 = view.findViewById(R.id.layout404);

        // The presenter and adapter must exist and the callbacks must be set before load, because
        // load calls both at once; this first load asks for page 1 with the full-screen loader.
        allQuestionsPresenter = new AllQuestionsPresenter(type);
        questionsAdapter = new QuestionsAdapter(QuestionsAdapter.VIEW_TYPE_ITEM);

        allQuestionsPresenter.setCallBacks(this);
        load(1,type,false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerQuestions.setLayoutManager(layoutManager);
        recyclerQuestions.setAdapter(questionsAdapter);

        recyclerQuestions.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {

                // With 20 rows, for example, position 19 must be completely on screen; currentPage
                // then goes from 1 to 2 and page 2 is requested as a scroll load, without the
                // full-screen loader.
                if (!isLoading) {

                    if (layoutManager.findLastCompletelyVisibleItemPosition() == questionsAdapter.getItemCount() - 1) {
                        currentPage += 1;
                        load(currentPage, type,true);
                        isLoading = true;
                    }
                }
            }
            // These overrides hand the fragment's paging fields to PaginationScrollListener.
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
        // Opens the submission screen through the navigation controller of the fragment's view.
        btnSendQuestion.setOnClickListener(view1 -> {

            Navigation.findNavController(view).navigate(R.id.submitQuestionFragment);
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        setHasOptionsMenu(true);
    }

    /**
     * The list change is posted to the RecyclerView's message queue while the request starts at
     * once. A null row is appended only when the list already has items, so the first load adds
     * nothing, and the scroll to the end keeps the loading row in view.
     */
    private void load(int currentPage, int currentType,boolean isScroll){

        recyclerQuestions.post(() -> {

            // a null entry serves as the loading row at the end of the list
            if(questionsAdapter.getItemCount()>0)
                questionsAdapter.getQuestions().add(null);

            questionsAdapter.notifyItemInserted(questionsAdapter.getItemCount()-1);
            questionsAdapter.notifyDataSetChanged();
            recyclerQuestions.scrollToPosition(questionsAdapter.getItemCount() -1);
        });

        allQuestionsPresenter.getQuestions(currentPage,currentType,isScroll);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_question, container, false);
    }

    @Override
    public void responseStruct(MultiResponseStructure multiResponseStructure) {

        if(multiResponseStructure!=null) {

            currentPage = multiResponseStructure.getCurrentPage();
            TOTAL_PAGES = multiResponseStructure.getTotalPages();
            // True only when the response's page equals its page count: page 5 of 5 gives true,
            // page 3 of 5 gives false.
            isLastPage =   (TOTAL_PAGES - currentPage) == 0;
            recyclerQuestions.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void data(List<Question> data) {

        defaultView();
        loadingIndicator.setVisibility(View.GONE);

        if (data != null) {

            // Page 1 replaces the list, and clearing it also drops any loading row.
            if (currentPage == 1) {

                if (questionsAdapter.getQuestions() != null)
                    questionsAdapter.getQuestions().clear();
            }

            questionsAdapter.notifyDataSetChanged();
            recyclerQuestions.setVisibility(View.VISIBLE);

            // On later pages the last entry is the null row appended by load, so it is removed
            // before the new questions are added; with 20 questions plus the null row, index 20 is
            // removed and notifyItemRemoved receives the new count, 20.
            if (questionsAdapter.getItemCount() > 0) {
                questionsAdapter.getQuestions().remove(questionsAdapter.getItemCount() - 1);
                questionsAdapter.notifyItemRemoved(questionsAdapter.getItemCount());
            }

            questionsAdapter.addData(data);
            questionsAdapter.notifyDataSetChanged();
            // Clearing isLoading lets the scroll listener ask for the following page.
            isLoading = false;

        }

    }

    @Override
    public void state(ViewResponseSate viewResponseSate) {
        // A failed or empty page ends its load: its loading row goes and it is asked for again.
        if (viewResponseSate.equals(ViewResponseSate.network_error) || viewResponseSate.equals(ViewResponseSate.no_data)) {
            isLoading = false;
            if (questionsAdapter.getQuestions().remove(null))
                currentPage--;
            questionsAdapter.notifyDataSetChanged();
        }

        // These checks are separate ifs, so network_error and no_data run both the reset block
        // above and their own visibility block.
        if(viewResponseSate.equals(ViewResponseSate.loading)) {

            recyclerQuestions.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        if(viewResponseSate.equals(ViewResponseSate.fetched)) {

            defaultView();
            recyclerQuestions.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);

        }

        if(viewResponseSate.equals(ViewResponseSate.network_error)) {
            recyclerQuestions.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            layoutNetworkError.setVisibility(View.VISIBLE);
        }

        // no_data does not touch the list or the loading indicator, so questions loaded earlier
        // stay as they were.
        if(viewResponseSate.equals(ViewResponseSate.no_data)) {
            layoutNetworkError.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the plain list: the three message layouts and the loader are hidden.
     */
    void defaultView(){

        layoutNoData.setVisibility(View.GONE);
        layout404.setVisibility(View.GONE);
        layoutNetworkError.setVisibility(View.GONE);
        recyclerQuestions.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Shares the question's external link as plain text through the system chooser.
     */
    @Override
    public void onShareClicked(Question question) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, question.getExtLink());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The question travels as a Gson JSON string under the questionString key, so the destination
     * has to parse it back into a Question.
     */
    @Override
    public void onMoreClicked(Question question) {
        Bundle bundle = new Bundle();
        bundle.putString("questionString",new Gson().toJson(question, Question.class));
        Navigation.findNavController(getView()).navigate(R.id.action_allQuestionsFragment_to_fragment_question,bundle);
    }
}
