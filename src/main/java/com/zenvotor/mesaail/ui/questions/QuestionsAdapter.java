/*
 * A RecyclerView adapter for a list of Question rows, in which a null entry stands for a loading
 * row. The list is created lazily by addData or getItemCount. addData appends to it and redraws
 * every row. getItemViewType returns VIEW_TYPE_LOADING for a null entry and otherwise the type
 * given to the constructor. onCreateViewHolder inflates question_row only when that type equals
 * VIEW_TYPE_ITEM and item_loading for any other. Taps on a row's card and on its share text go to
 * the caller's OnClickListener.
 */
package com.zenvotor.mesaail.ui.questions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.domain.models.Question;
import com.zenvotor.mesaail.ui.base.LoadingViewHolder;
import com.zenvotor.mesaail.utiles.Types;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are what getItemViewType returns and what onCreateViewHolder compares
     * against; they are mutable statics, so changing one affects every adapter.
     */
    public static int VIEW_TYPE_LOADING = 0;
    public static int VIEW_TYPE_ITEM = 1;
    List<Question> questions;
    public OnClickListener onClickListener;
    /**
     * Returned for every non-null position; constructing with VIEW_TYPE_LOADING (0) would make
     * every row, even a real question, inflate item_loading.
     */
    int viewType;

    /**
     * Appending to the existing list keeps earlier pages and any null loading entries;
     * notifyDataSetChanged then rebinds all rows.
     */
    public void addData(List<Question> addedQuestions) {
        if (getQuestions() == null)
            questions = new ArrayList<>();

        getQuestions().addAll(addedQuestions);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public QuestionsAdapter(int viewType) {
        this.viewType = viewType;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Replaces the list reference without notifying, so the RecyclerView keeps showing the old
     * rows until some notify call.
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_row, parent, false);
            return new QuestionsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading holders have nothing to bind.
        if (holder instanceof QuestionsViewHolder) {
            bindQuestions((QuestionsViewHolder) holder, position);
        }

    }

    private void bindQuestions(QuestionsViewHolder holder, int position) {
        // Question types are 1-based while Types.types is indexed from 0: type 1 shows entry 0.
        // SubmitQuestionFragment stores spinner position + 1, so the two match.
        holder.txtType.setText(Types.types(App.getInstance(), getQuestions().get(position).getType() - 1));
        holder.txtLikes.setText(String.valueOf(getQuestions().get(position).getNoOfLikes()));
        holder.txtDate.setText(App.getTimeAgo(getQuestions().get(position).getTimestamp()));
        holder.txtUserName.setText(getQuestions().get(position).getUser());
        holder.txtAnswer.setText(getQuestions().get(position).getAnswer());
        holder.txtContent.setText(questions.get(position).getContent());
        // Each listener captures the position at bind time, and onClickListener must be set before
        // a row is tapped, since it is called without a null check.
        holder.question_cv.setOnClickListener(view -> {
            onClickListener.onMoreClicked(getQuestions().get(position));
        });
        holder.txtShare.setOnClickListener(view -> onClickListener.onShareClicked(getQuestions().get(position)));
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how a caller inserts the loading row, e.g. at the end of the list while
        // the next page loads.
        if (getQuestions().get(position) == null)
            return VIEW_TYPE_LOADING;
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Creating an empty list here lets the RecyclerView ask for the count before any data is
        // added and get 0.
        if (getQuestions() == null)
            questions = new ArrayList<>();
        return getQuestions().size();
    }

    class QuestionsViewHolder extends RecyclerView.ViewHolder {
        TextView txtLikes, txtDate, txtType, txtContent, txtAnswer, txtShare, txtUserName;
        View question_cv;

        public QuestionsViewHolder(View itemView) {
            super(itemView);
            txtLikes = itemView.findViewById(R.id.txtLikes);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtType);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            // The user name is shown in the view with id txtTitle.
            txtUserName = itemView.findViewById(R.id.txtTitle);
            txtContent = itemView.findViewById(R.id.txtContent);
            // post_cv is the whole card; a tap on it reports the question through onMoreClicked.
            question_cv = itemView.findViewById(R.id.post_cv);
            txtShare = itemView.findViewById(R.id.txtShare);
        }
    }


    /**
     * Each method receives the Question at the tapped row's position.
     */
    public interface OnClickListener {
        void onShareClicked(Question question);

        void onMoreClicked(Question question);
    }
}
