/*
 * Feeds a RecyclerView from a list of tags, drawing each tag in the layout chosen at construction
 * (the rounded chip or the row) and drawing any null entry as a loading row. The list is the very
 * one handed to setTags. The screens change it through getTags and then call a notify method
 * themselves, while addData appends and notifies in one step. Taps go to the installed
 * TagClickListener.
 */
package com.zenvotor.mesaail.ui.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Tag;
import com.zenvotor.mesaail.ui.base.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEWTYPE_ROUNDED = 1;
    public static final int VIEWTYPE_ROW = 2;
    TagClickListener tagClickListener;
    private final int VIEWTYPE_LOADING = 0;
    List<Tag> tags;
    /**
     * The view type of every non-null item; null items use VIEWTYPE_LOADING.
     */
    int viewType;

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface TagClickListener {
        void onTagClicked(Tag tag);
    }

    public TagsAdapter(int viewType) {
        this.viewType = viewType;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEWTYPE_ROUNDED)
            return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag, parent, false));

        else if (viewType == VIEWTYPE_ROW)
            return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_row, parent, false));

        else if (viewType == VIEWTYPE_LOADING)
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));

        return null;
    }

    /**
     * Creates the list on first use, so appending to an adapter with no data works.
     */
    void addData(List<Tag> newData) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        getTags().addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            tagViewHolder.txtTag.setText(getTags().get(position).getName());
            // The position is captured at bind time and the tag is looked up again when tapped;
            // the listener is called without a null check, so it must be set before the first tap.
            tagViewHolder.itemView.setOnClickListener(view -> {
                tagClickListener.onTagClicked(getTags().get(position));
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry marks the loading placeholder row
        return getTags().get(position) == null ? VIEWTYPE_LOADING : viewType;
    }

    @Override
    public int getItemCount() {
        // Creates an empty list when none is set, so the count is 0 before data arrives and
        // getTags is non-null after the first count.
        if (getTags() == null)
            tags = new ArrayList<>();
        return getTags().size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView txtTag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTag = itemView.findViewById(R.id.txtTag);
        }
    }
}
