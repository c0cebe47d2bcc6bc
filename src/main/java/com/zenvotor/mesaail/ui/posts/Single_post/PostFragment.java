/*
 * Reads a post from its arguments, builds a view model for its id, and fills the post_row layout
 * each time that model publishes a post.
 */
package com.zenvotor.mesaail.ui.posts.Single_post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Post;
import com.zenvotor.mesaail.utiles.Types;

/**
 * Shows one post. It arrives as JSON under "postString"; only its id is used, and the whole post
 * is loaded again.
 */
public class PostFragment extends Fragment {
    PostViewModel postViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "postString"; without it Gson yields null and getId throws.
        Post post = new Gson().fromJson(getArguments().getString("postString"), Post.class);
        // Created in onCreate, so a rebuilt view observes the same model for as long as the
        // fragment lives.
        postViewModel = new PostViewModel(post.getId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.post_row, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtType = view.findViewById(R.id.txtType);
        TextView txtContent = view.findViewById(R.id.txtContent);
        TextView txtDate = view.findViewById(R.id.txtDate);
        // The share action of the reused row layout is hidden on this screen.
        view.findViewById(R.id.txtShare).setVisibility(View.GONE);
        // Observing with the view lifecycle owner stops updates when the view is destroyed, so the
        // captured TextViews are not touched afterwards.
        postViewModel.getPost().observe(getViewLifecycleOwner(), post -> {
            txtTitle.setText(post.getTitle());
            // The stored type is shifted down by one before lookup, so type 1 reads index 0.
            txtType.setText(Types.types(App.getInstance(), post.getType() - 1));
            txtContent.setText(post.getContent());
            txtDate.setText(App.getTimeAgo(post.getTimestamp()));
        });
    }
}
