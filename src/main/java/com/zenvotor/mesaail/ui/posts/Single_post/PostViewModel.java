/*
 * Loads one post by id as soon as the view model is built and exposes it to observers. The
 * constructor asks PostRepository for the post; the listener's onDataUnwrapping stores the result
 * in the mutable holder, which getPost hands out as read-only LiveData. Completion and error
 * callbacks change nothing, so on failure observers never receive a value.
 */
package com.zenvotor.mesaail.ui.posts.Single_post;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.repositories.PostRepository;

public class PostViewModel extends ViewModel {
    /**
     * Stays empty until the repository delivers; setValue must run on the main thread, so this
     * relies on the repository calling back there.
     */
    MutableLiveData<Post> postMutableLiveData=new MutableLiveData<>();
    public PostViewModel(long postId) {
        getPostFromRepo(postId);
    }

    private void getPostFromRepo(long postId) {
        PostRepository postRepository=new PostRepository();
        postRepository.get(postId, new OnCompleteListener<SingleResponseStructure, Post>() {

            @Override
            public void onDataUnwrapping(Post post) {
              postMutableLiveData.setValue(post);
            }

            @Override
            public void onComplete(SingleResponseStructure result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public LiveData<Post> getPost() {
        return postMutableLiveData;
    }
}
