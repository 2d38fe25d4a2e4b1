/*
 * Loads each picked picture's file into a row thumbnail with Glide and forwards cancel taps to the
 * OnClickCancel given at construction. The adapter shares the caller's list rather than copying
 * it. After the receiver removes an item it must notify the adapter so the rows match the list
 * again. Item ids are simply positions.
 */
package com.zs.photoeditor.hindipoetry.images_picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Strip of the picked pictures. The cancel button of a row reports its position through
 * OnClickCancel, and the receiver removes that picture from the list given here.
 */
public class PickedImagesAdapter extends RecyclerView.Adapter<PickedImagesAdapter.ItemPicked> {
    private ArrayList<ImagesModel> imagesModelList;
    private Context mContext;
    private OnClickCancel onClickCancel;

    public PickedImagesAdapter(ArrayList<ImagesModel> imagesModelList, Context mContext, OnClickCancel onClickCancel) {
        this.imagesModelList = imagesModelList;
        this.mContext = mContext;
        this.onClickCancel = onClickCancel;
    }

    @Override
    public ItemPicked onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picked_image, parent, false);
        return new ItemPicked(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemPicked holder, final int position) {
        // The file is read from the stored path; Glide.with(mContext) ties the load to that
        // context's lifecycle.
        Glide.with(mContext).load(new File(imagesModelList.get(position).getPath())).into(holder.thumbnail);

        // Reports the position bound at this moment; after a removal, rows that are not rebound
        // keep reporting their old, shifted positions.
        holder.btnCancel.setOnClickListener(view -> onClickCancel.onClickCancel(position));
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, an id passes to the next picture when an earlier one is
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return imagesModelList.size();
    }

    public static class ItemPicked extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView btnCancel;

        public ItemPicked(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * Implemented by the screen that owns the list; pos indexes that list as it was when the row
     * was bound.
     */
    public interface OnClickCancel {
        void onClickCancel(int pos);
    }
}
