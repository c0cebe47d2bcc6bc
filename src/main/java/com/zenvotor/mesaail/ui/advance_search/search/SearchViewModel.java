/*
 * Holds the latest search parameters and a cancel flag as LiveData. The activity-scoped instance
 * shared through AdvanceSearchFragment lets its result pages observe both.
 */
package com.zenvotor.mesaail.ui.advance_search.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.DTOs.SearchDTO;

public class SearchViewModel extends ViewModel {
    private final MutableLiveData<SearchDTO> searchDTOMutableLiveData=new MutableLiveData<>() ;
    private final MutableLiveData<Boolean> cancel =new MutableLiveData<>();

    public MutableLiveData<Boolean> getCancel() {
        return cancel;
    }

    public MutableLiveData<SearchDTO> getSearchDTOMutableLiveData() {
        return searchDTOMutableLiveData;
    }
    /**
     * LiveData.setValue must run on the main thread; the search fragment calls it from UI
     * listeners.
     */
    public void setSearchDTO(SearchDTO query){
        searchDTOMutableLiveData.setValue(query);
    }

    public void isCanceled(boolean cancel){
        this.cancel.setValue(cancel);
    }
}
