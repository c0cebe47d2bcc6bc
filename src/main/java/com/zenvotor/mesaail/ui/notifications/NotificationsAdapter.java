/*
 * Turns a list of notifications into rows, choosing a loading view or a message row by whether the
 * entry is null. getItemViewType decides the type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only message rows and attaches the click. The caller owns the
 * list: it reads it back through getNotifications, can add or remove the null loading entry, and
 * must set a click listener before any row is tapped.
 */
package com.zenvotor.mesaail.ui.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Notification;
import com.zenvotor.mesaail.ui.base.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists notifications; a null entry is the loading row at the end of the list.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    List<Notification> notifications = new ArrayList<>();
    OnClickListener onClickListener;

    /**
     * Returns the live list, so changes a caller makes show up once the adapter is notified.
     */
    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<Notification> notifications) {
        // Replaces the reference only; no notify call is made here.
        this.notifications = notifications;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING)
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
        // Message rows reuse the category_row layout, whose txtCategory view shows the text.
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            Notification notification = notifications.get(position);
            ((NotificationViewHolder) holder).txtMessage.setText(notification.getMessage());
            // The lambda captures the notification bound here, so a tap reports that item until
            // the row is bound again.
            holder.itemView.setOnClickListener(v -> onClickListener.onClicked(notification));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // E.g. a list [n1, n2, null] gives item, item, loading.
        return notifications.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView txtMessage;

        NotificationViewHolder(View itemView) {
            super(itemView);
            txtMessage = itemView.findViewById(R.id.txtCategory);
        }
    }

    public interface OnClickListener {
        void onClicked(Notification notification);
    }
}
