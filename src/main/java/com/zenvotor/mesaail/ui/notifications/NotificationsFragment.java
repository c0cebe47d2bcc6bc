/*
 * Shows notifications in a paged list. NotificationsViewModel fetches page 1 when it is created
 * and later pages on demand. This fragment observes its LiveData to fill NotificationsAdapter and
 * to switch between the list, loading, empty and network-error layouts. The paging fields are
 * shared by the scroll listener, loadMore and the observers: the listener asks for the next page,
 * loadMore appends a null loading row and calls fetch, and the observers update the counters and
 * put data in place of that row.
 */
package com.zenvotor.mesaail.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.domain.models.Notification;
import com.zenvotor.mesaail.utiles.PaginationScrollListener;

import java.util.List;

public class NotificationsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    NotificationsViewModel notificationsViewModel;
    NotificationsAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout layoutNoData, loadingIndicator, layoutError404, layoutNetworkError;
    private String mParam1;
    private String mParam2;
    /**
     * 1-based page number; listResponseParams replaces it with the server's current page.
     */
    private int currentPage = 1;
    private boolean isLastPage;
    private int TOTAL_PAGES;
    /**
     * Set when a page request starts and cleared when data or a network error arrives, so
     * scrolling does not request the same page twice.
     */
    private boolean isLoading;

    public NotificationsFragment() {
    }

    public static NotificationsFragment newInstance(String param1, String param2) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        // Created in onCreate rather than onCreateView, so the loaded list outlives view
        // recreation along with the view model.
        adapter = new NotificationsAdapter();


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setOnClickListener(notification -> {

            Bundle bundle = new Bundle();
            // The id is turned into a string so both values travel as string arguments under
            // "content" and "action".
            bundle.putString("content", String.valueOf(notification.getAction_id()));
            bundle.putString("action", notification.getAction_name());
            Navigation.findNavController(view).navigate(R.id.action_fragment_notifications_to_resultActivity, bundle);


        });

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        layoutNoData = view.findViewById(R.id.layoutNoData);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        layoutError404 = view.findViewById(R.id.layout404);
        layoutNetworkError = view.findViewById(R.id.layoutNetworkError);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();


        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // you have to call loadmore items to get more data

                if (!isLoading) {

                    // Loads only when the last fully visible row is the adapter's last item; with
                    // 20 items, position 19 must be completely on screen.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition()
                            == adapter.getItemCount() - 1) {
                        // The page is advanced before the request; listResponseParams later
                        // overwrites it with the server's value.
                        currentPage += 1;

                        loadMore("", currentPage);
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

        observedData();
        layoutNetworkError.setOnClickListener(v -> {

            // The network-error layout acts as a retry button and restarts from page 1.
            loadMore("", 1);

        });

    }

    /**
     * The placeholder and the scroll are posted so they run later on the UI thread, outside the
     * scroll callback that may have triggered this; the fetch starts at once.
     */
    private void loadMore(String query, int currentPage) {

        recyclerView.post(() -> {
            // A null entry is the loading row that notifications() removes; with 10 items it goes
            // to index 10 and the list scrolls there. An empty list gets no placeholder.
            if (adapter.getItemCount() > 0)
                adapter.getNotifications().add(null);

            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        });


        notificationsViewModel.fetch(currentPage);
    }


    private void observedData() {

        // Bound to the view lifecycle so observers end with the view; on a recreated view,
        // LiveData redelivers the latest values and restores the list.
        notificationsViewModel.onPreLoad.observe(getViewLifecycleOwner(), this::onFirstLoad);
        notificationsViewModel.onDataLoaded.observe(getViewLifecycleOwner(), this::notifications);
        notificationsViewModel.noData.observe(getViewLifecycleOwner(), this::noData);
        notificationsViewModel.onNetworkFail.observe(getViewLifecycleOwner(), this::networkError);
        notificationsViewModel.responseMessage.observe(getViewLifecycleOwner(), this::responseMessage);
        notificationsViewModel.listResponseParams.observe(getViewLifecycleOwner(), this::listResponseParams);

    }

    private void listResponseParams(MultiResponseStructure<Notification> notificationMultiResponseStructure) {

        currentPage = notificationMultiResponseStructure.getCurrentPage();

        TOTAL_PAGES = notificationMultiResponseStructure.getTotalPages();
        // A response for page 3 of 3 sets isLastPage to true; page 2 of 3 leaves it false, so the
        // scroll listener can ask for more.
        isLastPage = TOTAL_PAGES - currentPage == 0;

        recyclerView.setVisibility(View.VISIBLE);


    }

    private void responseMessage(String message) {

    }

    private void networkError(String networkErrorMessage) {
        // Clearing isLoading lets a later scroll or the retry layout send a request again.
        isLoading = false;
        isLastPage = TOTAL_PAGES - currentPage == 0;
        recyclerView.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.GONE);
        layoutNetworkError.setVisibility(View.VISIBLE);
    }


    private void noData(String noDataMessage) {
        recyclerView.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.VISIBLE);

    }


    private void onError(String errorMessage) {

        recyclerView.setVisibility(View.GONE);
        layoutError404.setVisibility(View.VISIBLE);


    }

    private void notifications(List<Notification> notifications) {

        recyclerView.setVisibility(View.VISIBLE);
        if (notifications != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // A later page replaces the loading row at the end; page 1 replaces the list.
            if (currentPage > 1) {
                // remove(Object) drops the first null, which is the single loading row that
                // loadMore added.
                adapter.getNotifications().remove(null);
                adapter.getNotifications().addAll(notifications);
            } else
                adapter.setNotifications(notifications);
            isLoading = false;
            adapter.notifyDataSetChanged();
        } else {

            // A null list shows the empty layout, the same result as the view model's noData
            // signal.
            recyclerView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);


        }

    }


    private void onFirstLoad(Boolean aBoolean) {
        // Starting a load hides any earlier network-error layout, so on a retry the spinner takes
        // its place.
        if (aBoolean) {
            layoutNetworkError.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }

    }
}
