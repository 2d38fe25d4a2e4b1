/*
 * Looks up seven views of one layout by id once, when the binding is built, and exposes them as
 * public final fields. The static table gives each view id an array slot, mapBindings fills an
 * array in that order, and the private constructor casts each slot to its field. After that,
 * nothing is observed or bound again.
 */
package com.zs.post.databinding;

import android.inputmethodservice.KeyboardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zs.post.R;

/**
 * Binding for layout activity_write_poetry, in the shape the data binding compiler gives it. The
 * layout has no variables, so there is nothing to execute.
 */
public class ActivityWritePoetryBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the array slot that mapBindings fills for that id. These slot numbers must
        // match the indexes the private constructor reads, or a field gets the wrong view or a
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainBackgroundLayout, 0);
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnback, 2);
        sViewsWithIds.put(R.id.txttitle, 3);
        sViewsWithIds.put(R.id.nativeAdView, 4);
        sViewsWithIds.put(R.id.customtxt, 5);
        sViewsWithIds.put(R.id.kv, 6);
    }

    @NonNull
    public final LinearLayout mainBackgroundLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView btnback;
    @NonNull
    public final TextView txttitle;
    @NonNull
    public final LinearLayout nativeAdView;
    @NonNull
    public final EditText customtxt;
    @NonNull
    public final KeyboardView kv;

    public ActivityWritePoetryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one slot per entry in sViewsWithIds, so it has to
        // grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityWritePoetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, is the count of observable local fields; there are none, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mainBackgroundLayout = (LinearLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        this.btnback = (ImageView) bindings[2];
        this.txttitle = (TextView) bindings[3];
        this.nativeAdView = (LinearLayout) bindings[4];
        this.customtxt = (EditText) bindings[5];
        this.kv = (KeyboardView) bindings[6];
        // Stores this binding as the root's tag, so data binding can find the existing binding for
        // this view instead of making another.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that no variable with that id exists in
        // this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
