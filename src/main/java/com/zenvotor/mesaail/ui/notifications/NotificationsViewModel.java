/*
 * Loads notification pages from NotificationsRepository and publishes the outcome through
 * BaseViewModel's LiveData. onPreLoad carries progress, listResponseParams and responseMessage
 * carry paging data, onDataLoaded or noData carry the items, and onError with onNetworkFail carry
 * failures. Page 1 is requested in the constructor, so it is fetched once per view model, not once
 * per fragment view.
 */
package com.zenvotor.mesaail.ui.notifications;

import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Notification;
import com.zenvotor.mesaail.repositories.NotificationsRepository;
import com.zenvotor.mesaail.ui.base.BaseViewModel;

import java.util.List;

public class NotificationsViewModel extends BaseViewModel<Notification> {


    public NotificationsViewModel() {
        fetch(1);

    }

    public void fetch(int currentPage) {
        onPreLoad.setValue(true);

        // A fresh repository is built for each page request.
        NotificationsRepository repository = new NotificationsRepository();
        repository.get(currentPage, new OnCompleteListener<MultiResponseStructure, List<Notification>>() {

            @Override
            public void onComplete(MultiResponseStructure result) {
                onPreLoad.setValue(false);
                if (result != null) {
                    responseMessage.setValue(result.message);
                    listResponseParams.setValue(result);
                }
            }

            @Override
            public void onDataUnwrapping(List<Notification> result) {

                // An empty page is reported as noData, like a null list, so the fragment shows its
                // empty layout.
                if (result == null || result.isEmpty()) {
                    noData.setValue("no notifications found");
                } else {
                    onDataLoaded.setValue(result);

                }
            }

            @Override
            public void onError(String errorMsg) {
                onError.setValue(errorMsg);
                // The same message goes to both LiveData; the fragment observes onNetworkFail.
                onNetworkFail.setValue(errorMsg);
            }
        });

    }


}
