/*
 * Fetches pages of posts from PostRepository and sends each outcome to a single PostsCallBacks
 * receiver. A call first reports loading(page == 1). The repository callback then delivers paging
 * data followed by loading(false), the post list or a no-data message, or loading(false) followed
 * by the error. fetchMoreData chooses between the repository's search and load by isSearch, while
 * search always searches and puts the query in its no-data message. setPostsCallBacks must be
 * called before any request, since every path calls the receiver without a null check.
 */
package com.zenvotor.mesaail.ui.posts.PostsList;

import android.annotation.SuppressLint;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.repositories.PostRepository;

import java.util.List;

public class PostsPresenter {

    /**
     * posts only ever receives a non-null list, noData receives a message when the repository
     * returned null, and error receives the repository's message as given.
     */
    interface  PostsCallBacks{
        void posts(List<Post> posts);
        void loading(boolean isLoading);
    void    error(String error);
    void     noData(String error);
    void responseStructureMutableLiveData
            (MultiResponseStructure multiResponseStructure);
    }
    public   PostsCallBacks postsCallBacks;

    public void setPostsCallBacks(PostsCallBacks postsCallBacks) {
        this.postsCallBacks=postsCallBacks;

    }

    private void init() {
        // Requests page 1 through load, with an empty query, no categories and type 0.
        fetchMoreData("",1,null,0,false);

    }

    @SuppressLint("CheckResult")
    public void fetchMoreData(String q, int page, List<Integer> categories, int type, boolean isSearch) {
        // Only a first page asks for the full-screen loading state; later pages pass false and
        // rely on the list's footer.
        postsCallBacks.loading(page==1);
        if(isSearch){
            // Each request creates its own repository.
            PostRepository postRepository= new PostRepository();
            postRepository.Search(q, type, page, categories, new OnCompleteListener<MultiResponseStructure, List<Post>>() {
                @Override
                public void onComplete(MultiResponseStructure multiResponseStructure) {
                    postsCallBacks.responseStructureMutableLiveData(multiResponseStructure);
                    postsCallBacks.loading(false);

                }

                @Override
                public void onDataUnwrapping(List<Post> posts) {

                    if (posts != null){
                        postsCallBacks.posts(posts);
                    }
                    else postsCallBacks.noData("No Posts");
                }

                @Override
                public void onError(String error) {
                    postsCallBacks.loading(false);
                    postsCallBacks.error(error);
                }

            });
        }else{
            PostRepository postRepository= new PostRepository();
            postRepository.load(q, type, page, categories, new OnCompleteListener<MultiResponseStructure, List<Post>>() {
                @Override
                public void onComplete(MultiResponseStructure multiResponseStructure) {
                    postsCallBacks.responseStructureMutableLiveData(multiResponseStructure);
                    postsCallBacks.loading(false);


                }

                @Override
                public void onDataUnwrapping(List<Post> posts) {
                    if (posts != null){
                        postsCallBacks.posts(posts);
                    }
                    else postsCallBacks.noData("No Posts");
                }

                @Override
                public void onError(String error) {
                    postsCallBacks.loading(false);
                    postsCallBacks.error(error);

                }

            });
        }

    }

    @SuppressLint("CheckResult")
    public void search(String q, int page, List<Integer> categories, int type, boolean isSearch) {
        postsCallBacks.loading(page==1);
        PostRepository postRepository= new PostRepository();
        postRepository.Search(q, type, page, categories, new OnCompleteListener<MultiResponseStructure, List<Post>>() {
            @Override
            public void onComplete(MultiResponseStructure multiResponseStructure) {
                postsCallBacks.responseStructureMutableLiveData(multiResponseStructure);
                postsCallBacks.loading(false);

            }

            @Override
            public void onDataUnwrapping(List<Post> posts) {

                if (posts != null){
                    postsCallBacks.posts(posts);
                }
                else postsCallBacks.noData("no Posts with search key:" + q);
            }

            @Override
            public void onError(String error) {
                postsCallBacks.loading(false);
                postsCallBacks.error(error);
            }

        });
    }



}
