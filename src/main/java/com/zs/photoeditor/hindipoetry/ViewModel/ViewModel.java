/*
 * Gives the UI the category lists held by the shared PoetryMainRepository. The getters ignore
 * their Application argument and use the repository fetched in the constructor.
 */
package com.zs.photoeditor.hindipoetry.ViewModel;

import android.app.Application;

import java.util.ArrayList;

public class ViewModel extends androidx.lifecycle.ViewModel {
   private PoetryMainRepository repository;
    public ViewModel(Application app) {
        repository=  PoetryMainRepository.getInstance(app);

    }
    public ArrayList<Object> getPoetriesData(Application app){
       return repository.getPoetryCategories();
    }
    public ArrayList<Object> getIslamicData(Application app){
       return repository.getIslamicCategories();
    }



}
