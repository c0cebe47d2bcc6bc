/*
 * Shows a vertical, paged list of tags that can be searched from an enclosing
 * AdvanceSearchFragment. Its fragment-scoped TagsViewModel loads page 1 when created, and the
 * fragment reacts to that view model's LiveData: page results are appended, search results replace
 * the list, page numbers update the paging state, and the loading, empty and error signals toggle
 * the views. Scrolling to the end bumps currentPage, appends a null placeholder row and asks for
 * that page, with isLoading, isLastPage, currentPage and TOTAL_PAGES shared by the scroll
 * listener, the response observer and the error handler. Tapping a tag navigates with the tag
 * passed as JSON under "tagString".
 */
package com.zenvotor.mesaail.ui.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.DTOs.SearchDTO;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.domain.models.Tag;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchFragment;
import com.zenvotor.mesaail.ui.advance_search.search.SearchViewModel;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TagsFragmentX extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    SearchViewModel searchViewModel;
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;

    TagsViewModel tagsViewModel;
    TagsAdapter tagsAdapter;
    /**
     * True from a page request until its result or error arrives, blocking further page requests
     * meanwhile.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private int TOTAL_PAGES;

    /**
     * Page last requested or reported by the server; the first load and every search ask for page
     * 1.
     */
    private int currentPage;
    /**
     * An empty query with null categories means the unfiltered list, as loaded at start and after
     * a cancel.
     */
    private String query = "";
    private List<Integer> categories;
    private List<Tag> shownTags, shownSearch;
    private LinearLayout loading_indicator, layoutNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tags_x, container, false);
    }

    public TagsFragmentX() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TagsFragmentX.
     */
    public static TagsFragmentX newInstance(String param1, String param2) {
        TagsFragmentX fragment = new TagsFragmentX();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    private void observeDataChange() {
        tagsViewModel.getError().observe(getViewLifecycleOwner(), this::onError);
        tagsViewModel.getLoadingData().observe(getViewLifecycleOwner(), this::OnLoadingData);
        tagsViewModel.getTagsLiveData().observe(getViewLifecycleOwner(), this::onDataUnWarped);
        tagsViewModel.getResponseData().observe(getViewLifecycleOwner(), this::response);
        tagsViewModel.getNoData().observe(getViewLifecycleOwner(), this::noData);
        tagsViewModel.getSearchData().observe(getViewLifecycleOwner(), this::onSearchPerformed);
        tagsViewModel.getEmpty().observe(getViewLifecycleOwner(), this::empty);
    }

    /**
     * Hides and clears the list when a fetch returns no tags; a fetch with tags shows the list
     * again.
     */
    private void empty(Boolean aBoolean) {
        if (aBoolean) {
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (tagsAdapter.getTags().size() > 0) {
                tagsAdapter.getTags().clear();
            }
            tagsAdapter.notifyDataSetChanged();
        } else {
            layoutNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void noData(String s) {

    }

    private void onSearchPerformed(List<Tag> tags) {
        // A recreated view is handed the last search again; it is already in the list.
        if (tags == shownSearch)
            return;
        shownSearch = tags;
        if (tagsAdapter.getTags().size() > 0) {
            tagsAdapter.getTags().clear();
        }
        recyclerView.scrollToPosition(0);
        tagsAdapter.setTags(tags);
        tagsAdapter.notifyDataSetChanged();
    }

    /**
     * Page 3 of 3 gives 3 - 3 = 0, so paging stops; page 2 of 3 leaves it open.
     */
    private void response(MultiResponseStructure results) {
        if (results != null) {
            currentPage = results.getCurrentPage();
            TOTAL_PAGES = results.getTotalPages();
            isLastPage = TOTAL_PAGES - currentPage == 0;
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onDataUnWarped(List<Tag> tags) {
        // A recreated view is handed the last page again; it is already in the list.
        if (tags != null && tags != shownTags) {
            shownTags = tags;

            // drop the trailing loading placeholder before appending the new page
            if (tagsAdapter.getItemCount() > 0) {
                // With 10 tags and the placeholder the count is 11: index 10 is removed, and the
                // new count, 10, is that old index. Only a list that already had rows got a
                // placeholder, so a first page removes nothing.
                tagsAdapter.getTags().remove(tagsAdapter.getItemCount() - 1);
                tagsAdapter.notifyItemRemoved(tagsAdapter.getItemCount());
            }
            tagsAdapter.addData(tags);
            tagsAdapter.notifyDataSetChanged();
            isLoading = false;
        }
    }

    /**
     * Full-screen indicator for first loads and searches; scroll loads never set it to true, so
     * they keep the list visible.
     */
    private void OnLoadingData(Boolean aBoolean) {
        if (aBoolean) {

            loading_indicator.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loading_indicator.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing isLoading lets scrolling request a page again. isLastPage is recomputed from the
     * last known page numbers. A failed page drops its placeholder row and is asked for again.
     */
    private void onError(String s) {
        isLoading = false;
        if (tagsAdapter.getTags().remove(null)) {
            // A failed page 4 takes currentPage back to 3, so the next scroll requests 4 again.
            currentPage -= 1;
            tagsAdapter.notifyDataSetChanged();
        }
        isLastPage = TOTAL_PAGES - currentPage == 0;
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        // Scoped to this fragment, so its constructor load runs once per fragment, not once per
        // view; the adapter below likewise keeps its rows across views.
        tagsViewModel = new ViewModelProvider(this).get(TagsViewModel.class);
        tagsAdapter = new TagsAdapter(TagsAdapter.VIEWTYPE_ROW);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are added before the views are looked up; LiveData delivers only to a started
        // owner, which the view lifecycle becomes after this method returns.
        observeDataChange();

        layoutNoData = view.findViewById(R.id.layoutNoData);
        recyclerView = view.findViewById(R.id.recyclerView);
        loading_indicator = view.findViewById(R.id.loadingIndicator);
        recyclerView.setAdapter(tagsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getInstance(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // One bundle is shared by all taps; each tap overwrites "tagString" before navigating.
        Bundle bundle = new Bundle();
        tagsAdapter.setTagClickListener(tag -> {
            try {
                bundle.putString("tagString", new Gson().toJson(tag, Tag.class));
                // navigate throws when the current destination lacks this action, and
                // findNavController throws when the view has no controller; both are caught and
                // logged.
                Navigation.findNavController(view).navigate(R.id.action_fragment_advance_search_to_questionsByTagFragment, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {

                if (!isLoading) {
                    // Loads the next page only when the last row is fully visible and no request
                    // is pending; scroll=true keeps the full-screen indicator hidden.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == tagsAdapter.getItemCount() - 1) {
                        currentPage += 1;
                        loadMore(query, currentPage, true);
                        isLoading = true;

                    }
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

        // Searches are wired only when this fragment is nested in an AdvanceSearchFragment;
        // elsewhere the list only pages.
        if (getParentFragment() instanceof AdvanceSearchFragment) {
            ((AdvanceSearchFragment) getParentFragment()).setTagsSearchCallBacks(new AdvanceSearchFragment.SearchCallBacks() {
                @Override
                public void OnSearch(SearchDTO searchDTO) {

                    // A search always starts again at page 1, and its results replace the list.
                    // Later pages keep its query and categories.
                    query = searchDTO.getQuery();
                    categories = searchDTO.getCategories();
                    // currentPage is not reset here; the response observer sets it from the
                    // result.
                    tagsViewModel.search(searchDTO.getQuery(), 1, searchDTO.getCategories());

                }

                @Override
                public void OnCanceled(boolean canceled) {
                    // Replacing the list with an empty one means loadMore adds no placeholder, so
                    // page 1 arrives into an empty list while the full-screen indicator shows.
                    tagsAdapter.setTags(new ArrayList<>());
                    tagsAdapter.notifyDataSetChanged();
                    query = "";
                    categories = null;
                    loadMore(query, 1, false);
                }
            });
        }

    }

    private void loadMore(String q, int currentPage, boolean scroll) {

        // Posted because adapter changes are not allowed inside the scroll callback that calls
        // this; the placeholder goes only onto a non-empty list and is then scrolled into view.
        recyclerView.post(() ->

        {
            // a null entry is shown as the loading placeholder row
            if (tagsAdapter.getItemCount() > 0)
                tagsAdapter.getTags().add(null);
            tagsAdapter.notifyItemInserted(tagsAdapter.getItemCount() - 1);
            tagsAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(tagsAdapter.getItemCount() - 1);
        });


        // The page parameter shadows the field, which the scroll path has already advanced;
        // categories come from the field set by the last search or cancel.
        tagsViewModel.fetchMoreData(q, currentPage, categories, scroll);

    }
}
