/*
 * Feeds a RecyclerView of posts that mixes post rows with a loading row. Any null entry in the
 * list is shown with the loading layout, and every other entry uses the view type given to the
 * constructor. The owning screen fills the list through setPosts or addPosts, and may also add or
 * remove the null footer directly on the list returned by getPosts. Taps on a row, or on its share
 * text, are passed to the OnClickListener with the post at that position, so the listener must be
 * set before rows are bound.
 */
package com.zenvotor.mesaail.ui.posts.PostsList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.ui.base.LoadingViewHolder;
import com.zenvotor.mesaail.utiles.Types;

import java.util.ArrayList;
import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int VIEW_TYPE_ITEM=1;
    public static int VIEW_TYPE_LOADING =0;
    int viewType;
    public PostsAdapter(int viewType ){
        this.viewType=viewType;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public OnClickListener onClickListener;

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    List<Post> posts;
    interface OnClickListener{
        void onMoreClicked(Post post);
        void onShareClicked(Post post);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only VIEW_TYPE_ITEM gets a post row; every other value, including VIEW_TYPE_LOADING,
        // falls through to the loading layout.
        if(viewType==PostsAdapter.VIEW_TYPE_ITEM){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.post_row, parent, false);
                return new PostsViewHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading,parent,false);
            return new LoadingViewHolder(view);
        }

         }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Loading holders have nothing to bind, so only post rows are filled.
        if (holder instanceof PostsViewHolder) {
            bindPosts((PostsViewHolder) holder,position);
        }
    }

    private void bindPosts(PostsViewHolder holder,int position) {
        holder.txtTitle.setText(posts.get(position).getTitle());
        holder.post_cv.setOnClickListener(v-> onClickListener.onMoreClicked(posts.get(position)));

        // The post's type is shifted down by one before the lookup, so type 1 reads entry 0 of
        // Types.types.
        holder.txtType.setText (Types.types(App.getInstance(),posts.get(position).getType() - 1));
        holder.txtContent.setText(posts.get(position).getContent());
        holder.txtDate.setText(App.getTimeAgo(posts.get(position).getTimestamp()));
        holder.txtShare.setOnClickListener(v -> onClickListener.onShareClicked(posts.get(position)));


    }

    class PostsViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtType, txtContent, txtDate, txtShare;
        View post_cv;

        PostsViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtType = itemView.findViewById(R.id.txtType);
            txtContent = itemView.findViewById(R.id.txtContent);
            txtDate = itemView.findViewById(R.id.txtDate);
            post_cv = itemView.findViewById(R.id.post_cv);
            txtShare = itemView.findViewById(R.id.txtShare);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are the loading footer
        if (posts.get(position) == null)
            return VIEW_TYPE_LOADING;
        else
            return viewType;
    }

    @Override
    public int getItemCount() {
        // The list is created on the first count, so getPosts is non-null afterwards and callers
        // can add to it or clear it without a null check.
        if(getPosts()==null){
            posts= new ArrayList<Post>();
        }
        return getPosts().size();
    }
    public void addPosts(List<Post> posts) {
        // Creates the list when none has been set yet, then appends the page and redraws every
        // row.
        if (this.posts == null)
        {
            this.posts = new ArrayList<>();
        }
            this.posts.addAll(posts);
            notifyDataSetChanged();
    }

}
