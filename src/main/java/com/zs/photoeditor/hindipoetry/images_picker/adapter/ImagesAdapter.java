/*
 * Shows a list of image files as thumbnails in a RecyclerView, loading each file with Glide and
 * passing the tapped model back through OnClickImage. The adapter keeps the list it was handed and
 * reads it on every bind, so the owner of that list must call a notify method after changing it.
 */
package com.zs.photoeditor.hindipoetry.images_picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ItemImage> {
    /**
     * Held by reference, so its size sets the row count and each bind reads its row from it.
     */
    private ArrayList<ImagesModel> imagesModelList;
    private Context mContext;
    private OnClickImage onClickImage;

    public ImagesAdapter(ArrayList<ImagesModel> imagesModelList, Context mContext, OnClickImage onClickImage) {
        this.imagesModelList = imagesModelList;
        this.mContext = mContext;
        this.onClickImage = onClickImage;
    }

    @Override
    public ItemImage onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_card, parent, false);
        return new ItemImage(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemImage holder, final int position) {
        // The Glide load is tied to mContext and reads the file straight from the model's path.
        Glide.with(mContext).load(new File(imagesModelList.get(position).getPath())).into(holder.thumbnail);

        // Hands the whole model of this row to the callback, so onClickImage must be set before a
        // thumbnail is tapped.
        holder.thumbnail.setOnClickListener(view -> onClickImage.onClickImage(imagesModelList.get(position)));

        // Recycled holders keep their old visibility, so both branches set it: a count of 2 shows
        // the label and a count of 0 hides it.
        if (imagesModelList.get(position).getCount() > 0)
            holder.tvCount.setVisibility(View.VISIBLE);
        else
            holder.tvCount.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return imagesModelList.size();
    }

    /**
     * Looks up its two views once, so each bind can reach them without another search.
     */
    public static class ItemImage extends RecyclerView.ViewHolder {
        AppCompatImageView thumbnail;
        TextView tvCount;

        public ItemImage(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }

    public interface OnClickImage {

        void onClickImage(ImagesModel imagesModel);
    }
}
