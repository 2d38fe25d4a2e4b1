/*
 * Lets the merged mapper turn an inflated layout id into its binding. The two listed layouts get
 * their binding classes, and any other id returns null. The multi-view, tag and BR lookups return
 * null or 0 for every input.
 */
package com.zs.post;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zs.post.databinding.ActivitySavedPicturesBinding;
import com.zs.post.databinding.ActivityWritePoetryBinding;

/**
 * Maps this app's data binding layouts to their binding classes, as the generated mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case wraps the already inflated root view; an unlisted layout id falls through to
        // the null below.
        switch (layoutId) {
            case R.layout.activity_write_poetry:
                return new ActivityWritePoetryBinding(component, view);
            case R.layout.activity_saved_pictures:
                return new ActivitySavedPicturesBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
