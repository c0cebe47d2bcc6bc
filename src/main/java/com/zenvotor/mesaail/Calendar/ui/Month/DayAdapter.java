/*
 * Shows a list of Day cells in a RecyclerView, one centred TextView per cell built in code with no
 * layout file. The caller supplies the list through setDays, and binding reads each Day by
 * position and picks its text by whether its number is positive.
 */
package com.zenvotor.mesaail.Calendar.ui.Month;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotor.mesaail.Calendar.domain.models.Day;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell a Day: a weekday label or a blank shows its date text, a day its number over its date.
 */
public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> {
    List<Day> days = new ArrayList<>();

    public void setDays(List<Day> days) {
        // Only swaps the list reference; the new cells appear once the adapter is notified.
        this.days = days;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DayViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        Day day = days.get(position);
        // E.g. number 5 gives "5", a line break, then the date text; number 0 gives the date text
        // alone.
        holder.txtDay.setText(day.getNumber() > 0 ? day.getNumber() + "\n" + day.getDate() : day.getDate());
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        TextView txtDay;

        DayViewHolder(TextView itemView) {
            super(itemView);
            txtDay = itemView;
        }
    }
}
