/*
 * Fetches pages of tags from TagsRepository and spreads each reply across LiveData that the tags
 * screen observes: tag lists, page numbers, a loading flag, an empty flag, a no-data message and
 * errors. Construction loads page 1 with an empty query and no categories. init serves that first
 * load and later pages, publishing to tagsLiveData, while search publishes to searchData, so the
 * screen can append the one and replace with the other. Both write with setValue, so the
 * repository must call back on the main thread.
 */
package com.zenvotor.mesaail.ui.tags;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Tag;
import com.zenvotor.mesaail.repositories.TagsRepository;

import java.util.List;

public class TagsViewModel extends ViewModel {
    private final MutableLiveData<List<Tag>> tagsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Tag>> searchData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    private final MutableLiveData<String> errorData = new MutableLiveData<>();

    /**
     * Holds "no Tags with search key:" followed by the query of a fetch that returned no list.
     */
    private final MutableLiveData<String> noData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    private final MutableLiveData<MultiResponseStructure> responseData = new MutableLiveData<>();

    public MutableLiveData<List<Tag>> getSearchData() {
        return searchData;
    }

    public MutableLiveData<String> getNoData() {
        return noData;
    }

    public MutableLiveData<MultiResponseStructure> getResponseData() {
        return responseData;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }

    public MutableLiveData<String> getError() {
        return errorData;
    }

    public MutableLiveData<List<Tag>> getTagsLiveData() {
        return tagsLiveData;
    }

    public MutableLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public TagsViewModel() {

        init("", 1, null, false);
    }

    /**
     * isScroll true skips raising the loading flag, so a scroll fetch keeps the list on screen;
     * onComplete lowers the flag either way.
     */
    private void init(String q, int page, List<Integer> categoriesIds, boolean isScroll) {
        if (!isScroll)
            loadingData.setValue(true);

        new TagsRepository().Search(q, page, categoriesIds, new OnCompleteListener<MultiResponseStructure, List<Tag>>() {
            @Override
            public void onComplete(MultiResponseStructure results) {
                responseData.setValue(results);
                loadingData.setValue(false);
            }

            @Override
            public void onDataUnwrapping(List<Tag> results) {
                // Only a null list counts as empty; an empty but non-null list is published as a
                // page.
                if (results != null) {
                    empty.setValue(false);
                    tagsLiveData.setValue(results);
                } else {
                    empty.setValue(true);
                    noData.setValue("no Tags with search key:" + q);
                }
            }

            @Override
            public void onError(String message) {

                errorData.setValue(message);
            }
        });
    }


    /**
     * Same as init; the public entry for the fragment's page and reload requests.
     */
    public void fetchMoreData(String q, int page, List<Integer> categoriesIds, boolean isScroll) {
        init(q, page, categoriesIds, isScroll);
    }

    public void search(String q, int page, List<Integer> categoriesIds) {
        // Unlike init, a search always raises the loading flag, hiding the list until onComplete.
        loadingData.setValue(true);
        new TagsRepository().Search(q, page, categoriesIds, new OnCompleteListener<MultiResponseStructure, List<Tag>>() {
            @Override
            public void onComplete(MultiResponseStructure results) {
                responseData.setValue(results);
                loadingData.setValue(false);
            }

            @Override
            public void onDataUnwrapping(List<Tag> results) {
                if (results != null) {
                    searchData.setValue(results);
                    empty.setValue(false);
                } else {
                    empty.setValue(true);
                    noData.setValue("no Tags with search key:" + q);
                }
            }

            @Override
            public void onError(String message) {

                errorData.setValue(message);
            }
        });
    }


}
