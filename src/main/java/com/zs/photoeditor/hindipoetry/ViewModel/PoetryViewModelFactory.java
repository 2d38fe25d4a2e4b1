/*
 * Hands ViewModelProvider a ViewModel built from the Application that this factory stores at
 * construction.
 */
package com.zs.photoeditor.hindipoetry.ViewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the project's ViewModel, which needs the Application for its repository.
 */
public class PoetryViewModelFactory implements ViewModelProvider.Factory {
    private Application application;

    public PoetryViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never checked: every call builds a new ViewModel and casts it to T without
        // a check.
        return (T) new ViewModel(application);
    }
}
