/*
 * Shows a paged list of posts and drives loading through PostsPresenter, which reports back
 * through the PostsCallBacks methods implemented here. onCreate builds the adapter, and
 * onCreateView inflates the layout once, wires scrolling, clicks, retries and (when hosted by
 * AdvanceSearchFragment) search events, then requests page 1. Each request goes through loadMore,
 * which resets the status layouts and prepares the list before calling the presenter. Results
 * arrive in posts and paging data in responseStructureMutableLiveData, while loading, error and
 * noData switch between the list, the indicator and the no-data, 404 and network-error layouts.
 * currentPage, TOTAL_PAGES, isLoading and isLastPage are shared by these callbacks and the scroll
 * listener.
 */
package com.zenvotor.mesaail.ui.posts.PostsList;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvotor.mesaail.DTOs.SearchDTO;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.ui.advance_search.search.AdvanceSearchFragment;
import com.zenvotor.mesaail.ui.advance_search.search.SearchViewModel;
import com.zenvotor.mesaail.ui.questions.all_questions.QuestionFilterType;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PostsFragment extends Fragment implements PostsPresenter.PostsCallBacks {

    LinearLayout loadingIndicator,layoutNoData,layoutError404,layoutNetworkError,layoutPosts;
private boolean isSearch;

    View view ;
    PostsPresenter postsPresenter;
    /**
     * Current search text; empty means an unfiltered load, and paging and retries reuse it.
     */
    String query = "";
    /**
     * Categories from the last search; null when no search is active, and sent with every request.
     */
    List<Integer> categories;
    /**
     * Type chosen in the filter dialog; it starts at 0 and is sent with every later request.
     */
    private int type;
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_all_posts, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId()== R.id.btnFilterType){
            QuestionFilterType questionFilterType= new QuestionFilterType();
            questionFilterType.setSelectedType(new QuestionFilterType.SelectedType() {
                @Override
                public Void current(int integer) {
                    // The chosen type is stored first so that later pages and retries keep it,
                    // then the list is reloaded from page 1, replacing the current rows.
                    type=integer;

                    loadMore(query,1,integer,false);
                    return null;
                }
            });

            questionFilterType.show(getParentFragmentManager(), questionFilterType.getTag());
        }
        return super.onOptionsItemSelected(item);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public PostsFragment() {
        // Required empty public constructor
    }


    /**
     * Packs the two strings into the fragment arguments, which onCreate reads back into mParam1
     * and mParam2.
     */
    public static PostsFragment newInstance(String param1, String param2) {
        PostsFragment fragment = new PostsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    RecyclerView recyclerQuestion;
    PostsViewModel postViewModel;
    private LinearLayoutManager layoutManager;
    /**
     * Page of the last request; the server's page overwrites it in
     * responseStructureMutableLiveData, and posts compares it with 1 to decide whether to clear
     * the list first.
     */
    private int currentPage = 1;
    private int TOTAL_PAGES;
    /**
     * Blocks the scroll listener from starting another page while one is pending; only posts sets
     * it back to false.
     */
    private boolean isLoading;
    /**
     * True when currentPage equals TOTAL_PAGES, e.g. page 3 of 3.
     */
    private boolean isLastPage;
    private SearchViewModel searchViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Starts true so that scrolling can't request page 2 before page 1 has come back.
        isLoading = true;
        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        // The adapter is made once per fragment instance, and onCreateView attaches it to the
        // list.
        postsAdapter=new PostsAdapter(PostsAdapter.VIEW_TYPE_ITEM);


        setHasOptionsMenu(true);


    }

    PostsAdapter postsAdapter ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // create a view to save the first view to momry
            if (view == null) {
                // Everything in this block runs once per fragment instance; later calls return the
                // same view with its listeners and rows intact and send no new request.
                view = inflater.inflate(R.layout.fragment_posts, container, false);
                layoutNoData =view.findViewById(R.id.layoutNoData);
                loadingIndicator=view.findViewById(R.id.loadingIndicator);
                layoutError404=view.findViewById(R.id.layout404);
                layoutNetworkError=view.findViewById(R.id.layoutNetworkError);
                layoutPosts=view.findViewById(R.id.layoutPosts);

                postViewModel = new ViewModelProvider(this).get(PostsViewModel.class);
                isLoading = true;

                recyclerQuestion = view.findViewById(R.id.recyclerQuestion);
                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                recyclerQuestion.setLayoutManager(layoutManager);
                recyclerQuestion.setAdapter(postsAdapter);
                recyclerQuestion.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        if (!isLoading) {
                            // Asks for the next page only when the last fully visible row is the
                            // final adapter row, e.g. position 19 of 20 rows.
                            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == postsAdapter.getItemCount() - 1) {
                                currentPage = currentPage + 1;
                                loadMore(query, currentPage,type,true);
                                // Set after loadMore and kept until posts receives the page, so
                                // further page requests are refused in the meantime.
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
                postsAdapter.setOnClickListener(new PostsAdapter.OnClickListener() {
                    @Override
                    public void onMoreClicked(Post post) {
                        Bundle bundle = new Bundle();
                        // The post travels to the detail screen as JSON under the "postString"
                        // key.
                        bundle.putString("postString", new Gson().toJson(post, Post.class));
                        Navigation.findNavController(view).navigate(R.id.action_fragment_posts_to_postFragment, bundle);
                    }

                    @Override
                    public void onShareClicked(Post post) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        // Shares only the post's external link, as plain text, through the system
                        // chooser.
                        i.putExtra(Intent.EXTRA_TEXT,post.getExtLink());
                        i.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(i, null);
                        startActivity(shareIntent);
                    }
                });
                // Both retry layouts reload from page 1 with the current query and type, replacing
                // the list.
                layoutNetworkError.setOnClickListener(v->{
                    loadMore(query,1,type,false);
                });
                layoutError404.setOnClickListener(v->{
                    loadMore(query,1,type,false);

                });

                postsPresenter = new PostsPresenter();
                postsPresenter.setPostsCallBacks(this);

                // Inside the search screen the list starts hidden and every request uses the
                // search path, because isSearch is never reset to false afterwards.
                if(getParentFragment()instanceof AdvanceSearchFragment){
                    isSearch=true;
                    layoutPosts.setVisibility(View.GONE);
                    ((AdvanceSearchFragment)getParentFragment()).setPostsSearchCallBacks(new AdvanceSearchFragment.SearchCallBacks() {
                        @Override
                        public void OnSearch(SearchDTO searchDTO) {
                            isSearch=true;
                            // Later pages, reloads and retries keep this query and these categories.
                            query=searchDTO.getQuery();
                            categories=searchDTO.getCategories();
                            // Goes to the presenter directly rather than through loadMore, so the
                            // status layouts and rows are not reset before the request.
                            postsPresenter.search(searchDTO.getQuery(),1,searchDTO.getCategories(),type,true );
                        }
                        @Override
                        public void OnCanceled(boolean isCanceled) {
                            // Cancel empties the list, hides both error layouts, drops the query
                            // and categories, and reloads page 1 unfiltered.
                            postsAdapter.setPosts(new ArrayList<>());
                            postsAdapter.notifyDataSetChanged();
                            layoutError404.setVisibility(View.GONE);
                            layoutNetworkError.setVisibility(View.GONE);
                            query="";
                            categories=null;
                            loadMore(query,1,type,false);


                        }
                    });
                }
               // Initial request: page 1, empty query, no pagination footer.
               loadMore("", 1,type,false);

            }
            return view;

    }


    /**
     * defaultView runs first to reset the status layouts. Paginated loads add a null footer on the
     * next frame; page-1 loads clear the rows and scroll to the top. The request is sent right
     * away, with key as the query and the last search's categories.
     */
    private void loadMore(String key, int page,int type, boolean layoutPagination) {
        defaultView();

        if (layoutPagination) {
            // append a null entry to show the loading footer
            recyclerQuestion.post(() -> {
                // The footer is added only when rows exist, so a paged load on an empty list
                // appends nothing.
                if (postsAdapter.getItemCount() > 0) {
                    postsAdapter.getPosts().add(null);
                }
                postsAdapter.notifyItemInserted(postsAdapter.getItemCount() - 1);
                postsAdapter.notifyDataSetChanged();
                // Scrolls to the footer so the loading row is visible.
                recyclerQuestion.scrollToPosition(postsAdapter.getItemCount() - 1);
            });
        } else {
            if (postsAdapter.getPosts() != null) {

                recyclerQuestion.scrollToPosition(0);
                postsAdapter.getPosts().clear();
                postsAdapter.notifyDataSetChanged();
            }
        }

        // isSearch decides whether the presenter calls the repository's search or its load.
        postsPresenter.fetchMoreData(key,page,categories,type,isSearch);
    }
    @Override
    public void posts(List<Post> posts) {
        defaultView();
        loadingIndicator.setVisibility(View.GONE);
        if (posts != null) {
            // A first-page result replaces the rows, e.g. after a filter change or a retry.
            if (currentPage == 1 && postsAdapter.getPosts()!=null) {
                recyclerQuestion.scrollToPosition(0);
                postsAdapter.getPosts().clear();
                postsAdapter.notifyDataSetChanged();

            }
            recyclerQuestion.setVisibility(View.VISIBLE);
            // Drops the last entry, which after a paged loadMore is the null footer, before the
            // new page is appended.
            if (postsAdapter.getItemCount() > 0) {
                postsAdapter.getPosts().remove(postsAdapter.getItemCount() - 1);
                postsAdapter.notifyItemRemoved(postsAdapter.getItemCount());
            }
            postsAdapter.addPosts(posts);
            postsAdapter.notifyDataSetChanged();
            // Clearing the flag here re-enables page requests from the scroll listener.
            isLoading = false;

        }
        loadingIndicator.setVisibility(View.GONE);

    }

    @Override
    public void loading(boolean loading) {
        defaultView();
        // Page-1 requests hide the list behind the full-screen indicator; false only hides the
        // indicator.
        if(loading){
            recyclerQuestion.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);


        }else{
            loadingIndicator.setVisibility(View.GONE);



        }

    }

    @Override
    public void error(String error) {
        // Recomputes isLastPage from the last paging values the server sent.
        isLastPage = TOTAL_PAGES - currentPage == 0;
        recyclerQuestion.setVisibility(View.GONE);

        // A message shows the network-error layout; a null message resets the status layouts,
        // which makes the list visible again.
        if(error!=null){
            layoutNetworkError.setVisibility(View.VISIBLE);
        }
        else{
            defaultView();


        }

    }



    @Override
    public void noData(String error) {

        // A message swaps the list for the no-data layout; the message text itself is not shown by
        // this method.
        if(error!=null){
            layoutNoData.setVisibility(View.VISIBLE);
            recyclerQuestion.setVisibility(View.GONE);


        }else{
            defaultView();

        }

    }

    @Override
    public void responseStructureMutableLiveData(MultiResponseStructure multiResponseStructure) {
        if (multiResponseStructure != null) {
            // The server's page numbers replace the local ones, so currentPage follows the
            // response rather than the requested page.
            currentPage = multiResponseStructure.getCurrentPage();
            TOTAL_PAGES = multiResponseStructure.getTotalPages();
            isLastPage = TOTAL_PAGES - currentPage == 0;
            recyclerQuestion.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Hides all three message layouts and shows the list; the loading indicator is left unchanged.
     */
    void defaultView(){
        layoutNoData.setVisibility(View.GONE);
        layoutError404.setVisibility(View.GONE);
        layoutNetworkError.setVisibility(View.GONE);
        recyclerQuestion.setVisibility(View.VISIBLE);
    }
}
