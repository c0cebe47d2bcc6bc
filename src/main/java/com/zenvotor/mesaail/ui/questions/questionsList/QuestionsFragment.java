/*
 * Shows a paged list of questions and lets the user share one, open its detail screen or go to the
 * submit screen. The view is built once in onCreateView, which wires the presenter, the adapter
 * and a scroll listener, then loads page 1. The presenter answers through the QuestionsCallBacks
 * methods, which switch between the list, the loading indicator and the no-data and error layouts.
 * Paging state is shared: loadMoreItems raises currentPage and sets isLoading, the response
 * overwrites currentPage and TOTAL_PAGES, and a failed or empty page that had a loading row rolls
 * currentPage back. When nested in AdvanceSearchFragment, each search reruns the query and a
 * cancel resets to the unfiltered list.
 */
package com.zenvotor.mesaail.ui.questions.questionsList;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zenvotor.mesaail.DTOs.SearchDTO;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.prefs.LocalData;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchFragment;
import com.zenvotor.mesaail.ui.questions.QuestionsAdapter;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionsFragment extends Fragment implements LifecycleOwner, QuestionsPresenter.QuestionsCallBacks {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    QuestionsAdapter questionsAdapter;
    RecyclerView recyclerQuestions;
    FloatingActionButton btnSendQuestion;
    /**
     * isLoading blocks further page requests while one is running and is handed to the scroll
     * listener; isLastPage is handed to it too.
     */
    private boolean isLoading,isLastPage;
    /**
     * currentPage is the last page asked for or reported by the server, starting at 1; TOTAL_PAGES
     * comes only from a response and is 0 before the first one.
     */
    private int TOTAL_PAGES,currentPage=1;
    private String query = "";
    /**
     * Null until a search supplies categories, and set back to null on cancel.
     */
    private List<Integer> categories;
    LinearLayout loadingIndicator,layoutNoData,layoutError404,layoutNetworkError;
    QuestionsPresenter questionsPresenter;
    /**
     * Cached inflated layout; once non-null, onCreateView returns it without setting anything up
     * again.
     */
    View view;
    private String mParam1;
    private String mParam2;

    public QuestionsFragment() {
        // Required empty public constructor
    }

    public static QuestionsFragment newInstance(String param1, String param2) {
        QuestionsFragment fragment = new QuestionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void load(int page, boolean isFromPagination) {
        layoutNoData.setVisibility(View.GONE);
        if (isFromPagination)
            recyclerQuestions.post(() -> {
                // A null entry serves as the loading row at the bottom of the list, appended only
                // when the list already has items.
                if (questionsAdapter.getItemCount() > 0)
                    questionsAdapter.getQuestions().add(null);
                questionsAdapter.notifyItemInserted(questionsAdapter.getItemCount() - 1);
                questionsAdapter.notifyDataSetChanged();
                recyclerQuestions.scrollToPosition(questionsAdapter.getItemCount() - 1);
            });
        else if (questionsAdapter.getQuestions() != null) {
            // A fresh load jumps to the top and empties the list before page 1 arrives.
            recyclerQuestions.scrollToPosition(0);
            questionsAdapter.getQuestions().clear();
            questionsAdapter.notifyDataSetChanged();
        }
        // The last search's query and categories, empty and null before any. Searches call the
        // presenter directly.
        questionsPresenter.fetchMoreData(query, page,categories);
    }

    @Override
    public void questions(List<Question> questions) {
        defaultView();

        loadingIndicator.setVisibility(View.GONE);
        if (questions != null) {

            // Page 1 replaces whatever the list held, such as the results of an earlier query.
            if (currentPage == 1 && questionsAdapter.getQuestions() != null)
                questionsAdapter.getQuestions().clear();
            questionsAdapter.notifyDataSetChanged();

            recyclerQuestions.setVisibility(View.VISIBLE);

            // Drops the last entry, the null loading row that load appended before asking for this
            // page.
            if (questionsAdapter.getItemCount() > 0) {
                questionsAdapter.getQuestions().remove(questionsAdapter.getItemCount() - 1);
                questionsAdapter.notifyItemRemoved(questionsAdapter.getItemCount());
            }
            questionsAdapter.addData(questions);
            questionsAdapter.notifyDataSetChanged();
            // Now loadMoreItems can request another page.
            isLoading = false;

        }
        loadingIndicator.setVisibility(View.GONE);

    }

    @Override
    public void loading(boolean loading) {
        defaultView();
        // Page 1 hides the list behind the full-screen indicator; loading(false) only hides the
        // indicator.
        if (loading) {
            recyclerQuestions.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String error) {
        pageFailed();
        // With TOTAL_PAGES 5 and currentPage 5 this is true; if pageFailed just lowered
        // currentPage from 5 to 4 it is false, so the page can be asked for again.
        isLastPage = TOTAL_PAGES - currentPage == 0;
        recyclerQuestions.setVisibility(View.GONE);
        // A null message falls back to the plain list instead of the network error layout.
        if (error != null) {
            layoutNetworkError.setVisibility(View.VISIBLE);
        } else {
            defaultView();
        }
    }

    @Override
    public void noData(String noData) {
        pageFailed();
        if (noData != null) {
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerQuestions.setVisibility(View.GONE);
        } else {
            defaultView();
        }
    }

    /**
     * A failed or empty page ends its load: its loading row goes and it is asked for again.
     */
    private void pageFailed() {
        isLoading = false;
        // remove(null) is true only when a loading row was present, so only a next-page request is
        // rolled back: scrolling past page 2 raised currentPage to 3, it drops back to 2, and the
        // next scroll asks for 3 again.
        if (questionsAdapter.getQuestions().remove(null))
            currentPage--;
        questionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseStructureMutableLiveData(MultiResponseStructure responseStructure) {
        if (responseStructure != null) {
            // The server's page numbers override the local count, so the next scroll asks for the
            // reported page plus one.
            currentPage = responseStructure.getCurrentPage();
            TOTAL_PAGES = responseStructure.getTotalPages();

            // E.g. 5 total and current 5 gives true; 5 total and current 3 gives false.
            isLastPage = TOTAL_PAGES - currentPage == 0;
            recyclerQuestions.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resets to the list alone; questions and loading start from here before changing the
     * indicator.
     */
    void  defaultView(){
        layoutNoData.setVisibility(View.GONE);
        layoutError404.setVisibility(View.GONE);
        layoutNetworkError.setVisibility(View.GONE);
        recyclerQuestions.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created once per fragment instance, so the list it holds outlives a destroyed view.
        questionsAdapter = new QuestionsAdapter(QuestionsAdapter.VIEW_TYPE_ITEM);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only when hosted inside AdvanceSearchFragment do searches drive this list; otherwise it
        // shows the unfiltered query.
        if (getParentFragment() instanceof AdvanceSearchFragment){
            ((AdvanceSearchFragment)getParentFragment()).setQuestionsSearchCallBacks(new AdvanceSearchFragment.SearchCallBacks() {
                @Override
                public void OnSearch(SearchDTO searchDTO) {
                    // A search always starts at page 1. currentPage is updated when the response
                    // arrives. Later pages keep its query and categories.
                    query = searchDTO.getQuery();
                    categories = searchDTO.getCategories();
                    questionsPresenter.fetchMoreData(searchDTO.getQuery(),1,searchDTO.getCategories());
                }
                @Override
                public void OnCanceled(boolean canceled) {
                    // The list is replaced by an empty one and the query and categories are
                    // dropped, so load(1, false) fetches the unfiltered first page.
                    questionsAdapter.setQuestions(new ArrayList<>());
                    questionsAdapter.notifyDataSetChanged();
                    loadingIndicator.setVisibility(View.VISIBLE);
                    layoutNoData.setVisibility(View.GONE);
                    layoutError404.setVisibility(View.GONE);
                    layoutNetworkError.setVisibility(View.GONE);
                    query = "";
                    categories = null;
                    load(1, false);
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Setup runs only the first time; a recreated view reuses the cached layout with its list,
        // listeners and loaded pages.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_questions, container, false);
            questionsPresenter = new QuestionsPresenter();
            layoutNoData = view.findViewById(R.id.layoutNoData);
            loadingIndicator = view.findViewById(R.id.loadingIndicator);
            layoutError404  = view.findViewById(R.id.layout404);
            layoutNetworkError = view.findViewById(R.id.layoutNetworkError);
            // Starts true so the scroll listener can't ask for page 2 before page 1 arrives;
            // questions() sets it back to false.
            isLoading = true;
            recyclerQuestions = view.findViewById(R.id.recyclerQuestions);
            btnSendQuestion = view.findViewById(R.id.btnSendQuestion);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerQuestions.setLayoutManager(layoutManager);
            recyclerQuestions.setAdapter(questionsAdapter);
            recyclerQuestions.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                @Override
                protected void loadMoreItems() {
                    // A next page is asked for only when no load is running and the last adapter
                    // row is fully on screen.
                    if (!isLoading)
                        if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == questionsAdapter.getItemCount() - 1) {
                            // E.g. currentPage 2 becomes 3, and page 3 is requested with the
                            // loading row shown.
                            currentPage++;
                            load(currentPage, true);
                            isLoading = true;
                        }

                }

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
            questionsAdapter.setOnClickListener(new QuestionsAdapter.OnClickListener() {
                @Override
                public void onShareClicked(Question question) {
                    // Shares the question's external link as plain text through the system
                    // chooser.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, question.getExtLink());
                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    startActivity(shareIntent);
                }

                @Override
                public void onMoreClicked(Question question) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the question as Gson JSON under the key
                    // questionString.
                    bundle.putString("questionString",new Gson().toJson(question,Question.class));
                    Navigation
                            .findNavController(QuestionsFragment.this.view)
                            .navigate(R.id.action_fragment_questions_to_fragment_question,bundle);
                }
            });

            // Made visible only when a "User" entry is stored locally; otherwise it keeps the
            // visibility set in the layout.
            if (LocalData.getInstance().get("User")!=null)
                btnSendQuestion.setVisibility(View.VISIBLE);

            btnSendQuestion.setOnClickListener(view1 -> {
                Navigation.findNavController(view).navigate(R.id.submitQuestionFragment);
            });

            // Callbacks must be set before load, since fetchMoreData calls loading() on them at
            // once.
            questionsPresenter.setQuestionsCallBacks(this);
            load(1, false);
        }
        return  view;
    }
}
