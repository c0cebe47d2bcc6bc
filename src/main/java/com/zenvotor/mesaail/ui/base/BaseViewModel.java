/*
 * Generic base view model that exposes a fixed set of LiveData channels for one result type T.
 * These cover full list and single-object responses, the loaded list or object itself, a loading
 * flag, and error, network-failure, no-data and plain message strings. Subclasses push values into
 * these channels and screens observe them. Each getter returns the same live instance as its
 * public field, so observing through either reaches the same stream.
 */
package com.zenvotor.mesaail.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.SingleResponseStructure;

import java.util.List;

public abstract class BaseViewModel<T> extends ViewModel {

    /**
     * Carries the whole multi-item response structure, while onDataLoaded carries only the list of
     * items.
     */
    public MutableLiveData<MultiResponseStructure<T>> listResponseParams = new MutableLiveData<>();
    public MutableLiveData<String> onError = new MutableLiveData<>();
    public MutableLiveData<String> responseMessage = new MutableLiveData<>();
    public MutableLiveData<String> onNetworkFail = new MutableLiveData<>();
    public MutableLiveData<String> noData = new MutableLiveData<>();
    public MutableLiveData<List<T>> onDataLoaded = new MutableLiveData<>();
    public MutableLiveData<T> onObjectLoaded = new MutableLiveData<>();
    /**
     * The single-object counterpart of listResponseParams, paired with onObjectLoaded.
     */
    public MutableLiveData<SingleResponseStructure<T>> objectResponseParams = new MutableLiveData<>();
    /**
     * Loading-state flag for showing or hiding progress around a request.
     */
    public MutableLiveData<Boolean> onPreLoad = new MutableLiveData<>();



    public MutableLiveData<MultiResponseStructure<T>> getListResponseParams() {
        return listResponseParams;
    }

    public MutableLiveData<T> getOnObjectLoaded() {
        return onObjectLoaded;
    }

    public MutableLiveData<SingleResponseStructure<T>> getObjectResponseParams() {
        return objectResponseParams;
    }

    public MutableLiveData<Boolean> getOnPreLoad() {
        return onPreLoad;
    }

    public MutableLiveData<String> getOnError() {
        return onError;
    }

    public MutableLiveData<String> getResponseMessage() {
        return responseMessage;
    }

    public MutableLiveData<String> getOnNetworkFail() {
        return onNetworkFail;
    }

    public MutableLiveData<String> getNoData() {
        return noData;
    }

    public MutableLiveData<List<T>> getOnDataLoaded() {
        return onDataLoaded;
    }


}
