/*
 * Hosts a search box, a filter button and three tabbed result pages for posts, tags and questions,
 * and sends each search out to all three. A submitted query, or a category list returned from the
 * filter screen, is written into one shared SearchDTO. That DTO is then stored in the
 * activity-scoped SearchViewModel and passed to OnSearch on the three registered callbacks.
 * Closing the search view instead sets the view model's cancel flag and calls OnCanceled on each
 * callback. The callback fields are dereferenced without null checks, so all three must be set
 * before the user can submit, close or return from the filter.
 */
package com.zenvotor.mesaail.ui.advance_search.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.DTOs.SearchDTO;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Category;
import com.zenvotor.mesaail.ui.posts.PostsList.PostsFragment;
import com.zenvotor.mesaail.ui.questions.questionsList.QuestionsFragment;
import com.zenvotor.mesaail.ui.tags.TagsFragmentX;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AdvanceSearchFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ViewPager2 viewPager;
    TabLayout tabs;
    SearchViewModel searchViewModel;
    SearchView searchView;
    ImageButton btnFilter;
    List<Fragment> fragments;
    List<Category> categories;
    /**
     * Set by the child pages; the query, close and filter-result handlers call these without
     * checking for null.
     */
    public SearchCallBacks postsSearchCallBacks;
    public SearchCallBacks tagsSearchCallBacks;
    public SearchCallBacks questionsSearchCallBacks;
    public void setQuestionsSearchCallBacks(SearchCallBacks questionsSearchCallBacks) {
        this.questionsSearchCallBacks = questionsSearchCallBacks;
    }

    public void setTagsSearchCallBacks(SearchCallBacks tagsSearchCallBacks) {
        this.tagsSearchCallBacks = tagsSearchCallBacks;
    }

    public SearchCallBacks getPostsSearchCallBacks() {
        return postsSearchCallBacks;
    }

    public void setPostsSearchCallBacks(SearchCallBacks postsSearchCallBacks) {
        this.postsSearchCallBacks = postsSearchCallBacks;
    }

    private String mParam1;
    private String mParam2;

    /**
     * A single instance that every search mutates and re-sends, so a field that is not overwritten
     * keeps its previous value across searches.
     */
    private SearchDTO _searchDTO=new SearchDTO();
    public AdvanceSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // With this fragment as lifecycle owner, the result is delivered only while it is at least
        // started, which is after onViewCreated has assigned searchView.
        getParentFragmentManager().setFragmentResultListener("categories", this,(requestKey,bundle)->{
            Gson gson=new Gson();
            // For example, a payload holding categories with ids 3 and 7 yields labels [3, 7]. A
            // missing or "null" string parses to null, which clears the filter and first cancels
            // the tags page.
            categories= gson.fromJson(bundle.getString("CategoriesString") ,new TypeToken<List<Category>>(){}.getType());
            if (categories!=null){
                List<Integer> labels=categories.stream().map(Category::getId).collect(Collectors.toList());
                _searchDTO.setCategories(labels);
            }
            else{
                _searchDTO.setCategories(null);
                tagsSearchCallBacks.OnCanceled(true);
            }
            // The query is copied only when non-blank, so a blank box leaves the DTO's earlier
            // query in place.
            if (searchView.getQuery()!=null&&!searchView.getQuery().toString().trim().equals("")){
                _searchDTO.setQuery(searchView.getQuery().toString());
            }

            searchViewModel.setSearchDTO(_searchDTO);
            postsSearchCallBacks.OnSearch(_searchDTO);
            questionsSearchCallBacks.OnSearch(_searchDTO);
            tagsSearchCallBacks.OnSearch(_searchDTO);
        });
        // Scoped to the activity, so other fragments in the same activity get this same instance
        // and can observe the DTO and cancel flag.
        searchViewModel=new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
    }

    public static AdvanceSearchFragment newInstance(String param1, String param2) {
        AdvanceSearchFragment fragment = new AdvanceSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager=view.findViewById(R.id.viewPager);
        searchView=view.findViewById(R.id.searchView);
        btnFilter=view.findViewById(R.id.btnFilter);
        // The current selection goes to the filter screen as JSON; before any filter result,
        // categories is null and is serialized as "null".
        btnFilter.setOnClickListener(view1 -> {
            Bundle dataBundle=new Bundle();
            Gson gson=new Gson();
            dataBundle.putString("CategoriesString",gson.toJson(categories));
            Navigation.findNavController(view).navigate(R.id.advanceSearchCategoryFilter,dataBundle);
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView carry out its default submit action after
                // the callbacks run.
                _searchDTO.setQuery(s);
                searchViewModel.setSearchDTO(_searchDTO);
                postsSearchCallBacks.OnSearch(_searchDTO);
                questionsSearchCallBacks.OnSearch(_searchDTO);
                tagsSearchCallBacks.OnSearch(_searchDTO);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Returning false keeps the SearchView's default close behaviour of clearing and
        // collapsing the field.
        searchView.setOnCloseListener(() -> {
            searchViewModel.isCanceled(true);
            postsSearchCallBacks.OnCanceled(true);
            questionsSearchCallBacks.OnCanceled(true);
            tagsSearchCallBacks.OnCanceled(true);
            return false;
        });
        // With three pages, a limit of 2 keeps every page created whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        tabs=view.findViewById(R.id.tabs);

        // The order here must match the title order below, because the mediator looks titles up by
        // page position.
        fragments=new ArrayList<>();
        fragments.add(PostsFragment.newInstance("",""));
        fragments.add(TagsFragmentX.newInstance("",""));
        fragments.add(QuestionsFragment.newInstance("",""));

        AdvanceSearchAdapter advanceSearchAdapter=new AdvanceSearchAdapter(this,fragments);
        viewPager.setAdapter(advanceSearchAdapter);

        List<String> fragmentTitles = new ArrayList<>();
        fragmentTitles.add(getString(R.string.fragment_posts));
        fragmentTitles.add(getString(R.string.fragment_tags));
        fragmentTitles.add(getString(R.string.fragment_questions));
        // Sync TabLayout with ViewPager
        new TabLayoutMediator(tabs, viewPager,
                (tab, position) -> tab.setText(fragmentTitles.get(position))
        ).attach();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_advance_search, container, false);
    }

    /**
     * Implemented by each result page to run a new search from the shared DTO or to drop its
     * results on cancel.
     */
    public interface SearchCallBacks{
        void OnSearch(SearchDTO searchDTO);
        void OnCanceled(boolean isCanceled);
    }
}
