/*
 * Creates ViewModels by handing the requested class straight to NewInstanceFactory, which builds
 * it through its no-argument constructor.
 */
package com.zenvotor.mesaail.ui.questions.questionsList;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PostViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return super.create(modelClass);
    }

}
