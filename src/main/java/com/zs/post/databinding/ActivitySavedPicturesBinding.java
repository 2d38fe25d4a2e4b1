/*
 * Holds typed references to eleven views of activity_saved_pictures, found in one pass over the
 * view tree. sViewsWithIds maps each view id to a slot index. mapBindings fills an eleven-slot
 * array from it, and the private constructor casts each slot to its field. The rebinding hooks do
 * nothing and report no pending work.
 */
package com.zs.post.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.post.R;

/**
 * Stands where the data binding compiler's output for layout activity_saved_pictures would be.
 * The layout binds no variables, so this only holds its views.
 */
public class ActivitySavedPicturesBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 0 to 10 and must agree with the count 11 given to mapBindings and with
        // the indices read in the private constructor; a new view needs all three changed
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actiondelete, 0);
        sViewsWithIds.put(R.id.actionrename, 1);
        sViewsWithIds.put(R.id.actionselectAll, 2);
        sViewsWithIds.put(R.id.actionshare, 3);
        sViewsWithIds.put(R.id.bottomoptionbar, 4);
        sViewsWithIds.put(R.id.btnselect, 5);
        sViewsWithIds.put(R.id.layout_banner, 6);
        sViewsWithIds.put(R.id.layout_native_banner, 7);
        sViewsWithIds.put(R.id.main_background_layout, 8);
        sViewsWithIds.put(R.id.recyclerview_mycreation, 9);
        sViewsWithIds.put(R.id.tf_status, 10);
    }

    @NonNull
    public final TextView actiondelete;
    @NonNull
    public final TextView actionrename;
    @NonNull
    public final TextView actionselectAll;
    @NonNull
    public final TextView actionshare;
    @NonNull
    public final LinearLayout bottomoptionbar;
    @NonNull
    public final TextView btnselect;
    @NonNull
    public final FrameLayout layoutBanner;
    @NonNull
    public final LinearLayout layoutNativeBanner;
    @NonNull
    public final LinearLayout mainBackgroundLayout;
    @NonNull
    public final RecyclerView recyclerviewMycreation;
    @NonNull
    public final TextView tfStatus;

    public ActivitySavedPicturesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array. The private constructor takes
        // that array so every final field can be set in a single constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivitySavedPicturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observable fields to track, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Each cast must match that view's class in the layout, or creating the binding throws
        // ClassCastException; an id absent from the layout leaves its slot null.
        this.actiondelete = (TextView) bindings[0];
        this.actionrename = (TextView) bindings[1];
        this.actionselectAll = (TextView) bindings[2];
        this.actionshare = (TextView) bindings[3];
        this.bottomoptionbar = (LinearLayout) bindings[4];
        this.btnselect = (TextView) bindings[5];
        this.layoutBanner = (FrameLayout) bindings[6];
        this.layoutNativeBanner = (LinearLayout) bindings[7];
        this.mainBackgroundLayout = (LinearLayout) bindings[8];
        this.recyclerviewMycreation = (RecyclerView) bindings[9];
        this.tfStatus = (TextView) bindings[10];
        // Tags root with this binding, so DataBindingUtil.getBinding(root) later returns it
        // instead of mapping the views again.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables nothing ever waits to be bound, so executePendingBindings finds no
        // work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that the variable id is not part of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
