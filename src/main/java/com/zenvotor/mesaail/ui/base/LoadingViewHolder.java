/*
 * RecyclerView holder for a row that shows only a progress bar, such as while more items load.
 */
package com.zenvotor.mesaail.ui.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Field initializers run after super(itemView) returns, so itemView is already set when this
     * lookup runs.
     */
    ProgressBar progressBar = itemView.findViewById(R.id.progressBar);

    public LoadingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
