/*
 * Holds LiveData for a posts screen: loading flags, error and no-data messages, paging metadata
 * and result lists. fetchMoreData and search each clear the no-data message, raise isLoadingData,
 * and start a repository search with type 0. Their callbacks then publish paging data and clear
 * the flag, publish posts or a no-data message, or publish the error. fetchMoreData writes its
 * posts to moreData and search writes to searchData. isLoadingData and the paging data are set
 * with setValue, so these methods and the repository callbacks must run on the main thread.
 */
package com.zenvotor.mesaail.ui.posts.PostsList;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.repositories.PostRepository;

import java.util.List;

public class PostsViewModel extends ViewModel {
    private final MutableLiveData<List<Post>> searchData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoadingData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoadingMoreData = new MutableLiveData<>();
    private final MutableLiveData<String> errorData = new MutableLiveData<>();
    private final MutableLiveData<String> noData = new MutableLiveData<>();
    private final MutableLiveData<MultiResponseStructure> responseStructureMutableLiveData = new MutableLiveData<>();



    private void init() {
        fetchMoreData("",1,null);
    }

    public LiveData<String> getNoData() {
        return noData;
    }

    public MutableLiveData<MultiResponseStructure> getResponseStructureMutableLiveData() {
        return responseStructureMutableLiveData;
    }

    public MutableLiveData<String> getErrorData() {
        return errorData;
    }

    public MutableLiveData<Boolean> getIsLoadingMoreData() {
        return isLoadingMoreData;
    }

    public MutableLiveData<Boolean> getIsLoadingData() {
        return isLoadingData;
    }

    public LiveData<List<Post>> getMoreData() {
        return moreData;
    }

    /**
     * Set directly with setValue by fetchMoreData; this class adds no sources to it.
     */
    private final MediatorLiveData<List<Post>> moreData = new MediatorLiveData<>();

    @SuppressLint("CheckResult")
    public void fetchMoreData(String q, int page,
                              List<Integer> categories) {
        // postValue queues the cleared message, while the loading flag below changes at once.
        noData.postValue(null);
        isLoadingData.setValue(true);
        PostRepository postRepository= new PostRepository();
        // Both methods here fix the type at 0, unlike the presenter, which passes the chosen
        // filter type.
        postRepository.Search(q, 0, page, categories, new OnCompleteListener<MultiResponseStructure, List<Post>>() {
                    @Override
                    public void onComplete(MultiResponseStructure multiResponseStructure) {
                        responseStructureMutableLiveData.setValue(multiResponseStructure);
                        isLoadingData.setValue(false);


                    }

                    @Override
                    public void onDataUnwrapping(List<Post> posts) {

                        if (posts != null){
                            moreData.setValue(posts);
                            // A non-null list also clears any no-data message.
                            noData.postValue(null);
                        }
                        else noData.postValue("no posts");
                    }

                    @Override
                    public void onError(String error) {
                        // The error goes out through postValue, so observers see the loading flag
                        // drop first.
                        errorData.postValue(error);
                        isLoadingData.setValue(false);


                    }

                });
    }

    @SuppressLint("CheckResult")
    public void search(String q, int page,
                       List<Integer> categories) {
        noData.postValue(null);
        isLoadingData.setValue(true);
        PostRepository postRepository= new PostRepository();
        postRepository.Search(q, 0, page, categories, new OnCompleteListener<MultiResponseStructure, List<Post>>() {
                    @Override
                    public void onComplete(MultiResponseStructure multiResponseStructure) {
                        responseStructureMutableLiveData.setValue(multiResponseStructure);
                        isLoadingData.setValue(false);

                    }

                    @Override
                    public void onDataUnwrapping(List<Post> posts) {

                        if (posts != null){
                            searchData.postValue(posts);
                            noData.postValue(null);
                        }
                        else noData.postValue("no Posts with search key:" + q);
                        // search clears the flag after the data as well, whereas fetchMoreData
                        // clears it only in onComplete and onError.
                        isLoadingData.setValue(false);

                    }

                    @Override
                    public void onError(String error) {
                        isLoadingData.setValue(false);
                        errorData.setValue(error);

                    }

                });
    }

    public MutableLiveData<List<Post>> getSearchData() {
        return searchData;
    }
    private final MutableLiveData<List<Post>> postLiveData = new MutableLiveData<>();

    public MutableLiveData<List<Post>> getPostLiveData() {
        return postLiveData;
    }

}
