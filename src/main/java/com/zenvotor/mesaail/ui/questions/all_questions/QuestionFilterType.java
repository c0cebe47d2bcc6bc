/*
 * Bottom-sheet dialog that lists question type labels from Types.getTypes and passes the tapped
 * row's position to the SelectedType callback, then dismisses itself. The host must call
 * setSelectedType before a row is tapped, because the click handler calls the callback directly.
 * TypesAdapter binds each label into a category_row view through viewHolder and forwards clicks
 * through its own OnClickListener.
 */
package com.zenvotor.mesaail.ui.questions.all_questions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvotor.mesaail.App;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.utiles.Types;

import java.util.List;

public class QuestionFilterType extends BottomSheetDialogFragment {

    RecyclerView recyclerView;
    public SelectedType selectedType;

    public void setSelectedType(SelectedType selectedType){
        this.selectedType = selectedType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL,R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_filter_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance(),RecyclerView.VERTICAL,false));
        TypesAdapter typesAdapter = new TypesAdapter();
        // The value passed on is the list index, so the receiver gets a position counted from 0 in
        // Types.getTypes.
        typesAdapter.setOnClickListener(position -> {
            selectedType.current(position);
            dismiss();
        });
        recyclerView.setAdapter(typesAdapter);

    }

    public interface SelectedType {
        /**
         * Returns Void, so a lambda implementing it has to end with return null.
         */
        Void current(int type);
    }

    class TypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Labels are loaded once, when the adapter is created, using the application instance as
         * context.
         */
        List<String> types = Types.getTypes(App.getInstance());

        public OnClickListener onClickListener;

        public void setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new viewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((viewHolder) holder).txtCategory.setText(types.get(position));
            // Each row reports the position it was bound at, which the sheet forwards unchanged as
            // the selected type.
            holder.itemView.setOnClickListener(v -> onClickListener.onClicked(position));
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }

    class viewHolder extends RecyclerView.ViewHolder {

        TextView txtCategory;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            txtCategory = itemView.findViewById(R.id.txtCategory);
        }
    }

    interface OnClickListener{
        void onClicked(int position);
    }

}
