/*
 * Builds a multiple-choice list dialog, fills it from a category request and, on OK, collects the
 * checked rows. The categories field and the adapter rows grow together in the same order, so row
 * i matches categories.get(i), and the OK handler relies on that. The list is empty until the
 * reply arrives, and the earlier choice is checked row by row as rows are added.
 */
package com.zenvotor.mesaail.ui.advance_search.search;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvotor.mesaail.R;
import com.zenvotor.mesaail.data.network.API.MultiResponseStructure;
import com.zenvotor.mesaail.data.network.API.OnCompleteListener;
import com.zenvotor.mesaail.domain.models.Category;
import com.zenvotor.mesaail.repositories.CategoryRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories to choose several. The current choice arrives as JSON under
 * "CategoriesString"; OK hands the new one back as the fragment result "categories" with the
 * same key, or null when none is chosen.
 */
public class AdvanceSearchCategoryFilter extends DialogFragment {
    /**
     * Kept in the same order as the adapter rows, so a checked position maps straight to its
     * category.
     */
    private final List<Category> categories = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing key gives null from Gson, which the loop below treats as no earlier choice.
        List<Category> chosen = new Gson().fromJson(requireArguments().getString("CategoriesString"), new TypeToken<List<Category>>() {
        }.getType());
        ListView listView = new ListView(requireContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        new CategoryRepository().get(new OnCompleteListener<MultiResponseStructure, List<Category>>() {
            @Override
            public void onComplete(MultiResponseStructure result) {
            }

            @Override
            public void onDataUnwrapping(List<Category> data) {
                // With no data the list stays empty, so OK finds nothing checked.
                if (data == null)
                    return;
                categories.addAll(data);
                for (int i = 0; i < data.size(); i++) {
                    adapter.add(data.get(i).getName());
                    // Compares ids, not objects, because the earlier choice was rebuilt from JSON;
                    // e.g. a chosen id 3 checks the row whose category id is 3.
                    for (Category category : chosen == null ? new ArrayList<Category>() : chosen)
                        if (category.getId() == data.get(i).getId())
                            listView.setItemChecked(i, true);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.filter)
                .setView(listView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<Category> choice = new ArrayList<>();
                    // Walks categories, not the adapter, so only rows backed by a received
                    // category are read.
                    for (int i = 0; i < categories.size(); i++)
                        if (listView.isItemChecked(i))
                            choice.add(categories.get(i));
                    Bundle bundle = new Bundle();
                    // An empty choice is written as the JSON text null, which Gson parses back to
                    // null, the same as no earlier choice in onCreateDialog.
                    bundle.putString("CategoriesString", new Gson().toJson(choice.isEmpty() ? null : choice));
                    // The parent fragment manager delivers this bundle under the request key
                    // "categories" to a listener registered there.
                    getParentFragmentManager().setFragmentResult("categories", bundle);
                })
                .create();
    }
}
