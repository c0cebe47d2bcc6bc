package com.zenvotor.mesaail.Calendar.ui.Calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.Calendar.domain.models.Month;
import com.zenvotor.mesaail.R;

import java.util.List;

/**
 * Binds each domain Month to a month_card view showing its name and icon, and passes taps to a
 * single listener. setMonths must be called before the RecyclerView asks for the item count,
 * because getItemCount reads months.size() directly.
 */
public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    List<Month> months;

    public List<Month> getMonths() {
        return months;
    }

    /**
     * Only stores the reference and does not notify observers, so it must be called before
     * setAdapter for the first layout to show the list.
     */
    public void setMonths(List<Month> months) {
        this.months = months;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.month_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MonthViewHolder.
        MonthViewHolder holder1 = (MonthViewHolder) holder;

        holder1.txtTitle.setText(getMonths().get(position).getName());
        holder1.idImg.setImageDrawable(getMonths().get(position).getIcon());
        // The lambda captures this position and reads onClickListener only when tapped, so the
        // listener may be set after binding.
        holder.itemView.setOnClickListener(view->onClickListener.onClicked(getMonths().get(position)));


    }

    @Override
    public int getItemCount() {
        return months.size();
    }
    class MonthViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        ImageView idImg;
        public MonthViewHolder(View itemView) {
            super(itemView);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            idImg=itemView.findViewById(R.id.idImg);
        }
    }
    /**
     * A single listener shared by every row, replaced by each call to setOnClickListener.
     */
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    interface OnClickListener{
        public void onClicked(Month month);
    }
}
