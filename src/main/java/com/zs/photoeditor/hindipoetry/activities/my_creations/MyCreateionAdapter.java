/*
 * Shows saved creation images as RecyclerView rows and keeps a set of selected rows keyed by
 * adapter position. On each bind, toggleCheckedIcon first draws the row's selected or unselected
 * look, then the image, name and click listeners are filled in only if the display name ends in an
 * accepted extension. Taps and long presses go to the callback given to hSetupListeners.
 * toggleSelection and clearSelections change the selection set and ask the list to rebind, so the
 * new state is redrawn by the same bind path. showImage opens the share screen for a path and then
 * shows an interstitial.
 */
package com.zs.photoeditor.hindipoetry.activities.my_creations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.ShareImageActivity;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MyCreateionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared against the lower-cased display name. No entry is a suffix of another, so at most
     * one can match a given name.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};
    /**
     * Keys are adapter positions, not image ids. Only true values are stored, because deselecting
     * deletes the key, so size() is the number of selected rows.
     */
    private final SparseBooleanArray selected_items;
    /**
     * Stays null until hSetupListeners is called; every row's click listeners forward to it.
     */
    private GalleryAdapterCallback hGalleryAdapterCallback;
    Context context;
    List<MyCreationImage> dataSet;

    public MyCreateionAdapter(Context context, List<MyCreationImage> myDataset) {
        this.context = context;
        this.dataSet = myDataset;
        this.selected_items = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_creations, viewGroup, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder hViewHolder = (ViewHolder) holder;

        // Runs for every row, including rows that get no image, so a recycled holder never keeps
        // another row's highlight.
        toggleCheckedIcon(hViewHolder, position);
        MyCreationImage model = dataSet.get(position);
        // A row whose name ends in none of the extensions is left empty rather than keeping the
        // recycled holder's picture, name and listeners.
        Glide.with(context).clear(hViewHolder.prev_img);
        hViewHolder.file_name.setText(null);
        hViewHolder.optionbtn.setOnClickListener(null);
        hViewHolder.prev_img.setOnClickListener(null);
        hViewHolder.prev_img.setOnLongClickListener(null);
        // "Photo.JPEG" lower-cases to "photo.jpeg" and matches only "jpeg", so this body runs at
        // most once per row.
        for (String extension : this.okFileExtensions) {
            if (model.getDisplayName().toLowerCase().endsWith(extension)) {
                Glide.with(context).load(model.getImageUri()).into(hViewHolder.prev_img);
                hViewHolder.file_name.setText(model.getDisplayName());
                // The listeners capture the position and model from this bind, and
                // toggleSelection's rebind replaces them.
                hViewHolder.optionbtn.setOnClickListener(v -> hGalleryAdapterCallback.onClick(v, position, model));
                hViewHolder.prev_img.setOnClickListener(v -> hGalleryAdapterCallback.onClick(v, position, model));
                hViewHolder.prev_img.setOnLongClickListener(v -> {
                    hGalleryAdapterCallback.onLongClick(v, position, model);
                    return true;
                });

            }
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout linearLayout;
        TextView file_name;
        ImageView prev_img, indictaor, optionbtn;


        public ViewHolder(View v) {
            super(v);
            prev_img = v.findViewById(R.id.image_preview);
            file_name = v.findViewById(R.id.file_name);
            linearLayout = v.findViewById(R.id.linearLayout);
            indictaor = v.findViewById(R.id.indictaor);
            optionbtn = v.findViewById(R.id.optionbtn);
        }
    }

    public void showImage(String path) {
        Intent shareintent = new Intent(context, ShareImageActivity.class);
        shareintent.putExtra("path", path);
        shareintent.putExtra("fromCreationScreen", true);
        context.startActivity(shareintent);
        // The cast needs the adapter's context to be an Activity. The share screen is started
        // before the interstitial is shown.
        MyApplication.showInterstitial((Activity) context);
    }


    public void hSetupListeners(GalleryAdapterCallback galleryAdapterCallback) {
        this.hGalleryAdapterCallback = galleryAdapterCallback;
    }

    public interface GalleryAdapterCallback {
        void onClick(View view, int position, MyCreationImage File);

        void onLongClick(View view, int position, MyCreationImage File);
    }

    /**
     * From API 23 the highlight is drawn as a foreground overlay on top of the row. Older versions
     * tint the background instead. Unselected rows reset both the colour and the visibility of the
     * indicator and option button.
     */
    private void toggleCheckedIcon(ViewHolder holder, int pos) {
        if (selected_items.get(pos, false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_white_color)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
            }
            holder.indictaor.setVisibility(View.VISIBLE);
            holder.optionbtn.setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            }
            holder.indictaor.setVisibility(View.GONE);
            holder.optionbtn.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Flips membership and rebinds only that row. For example, calling it twice on position 3
     * leaves the set as it was.
     */
    public void toggleSelection(int pos) {
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selected_items.clear();
        // Every row is rebound because any position may have been selected.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * The list is built from keyAt, so positions come out in ascending order, for example [1, 4,
     * 7].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }
}
