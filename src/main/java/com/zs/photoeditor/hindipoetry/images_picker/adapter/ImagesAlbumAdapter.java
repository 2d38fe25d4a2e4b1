/*
 * Lists albums vertically, each row showing the album name, how many pictures it holds and its
 * first picture as a thumbnail. A tap reports only the row index through OnClickAlbum, so the
 * listener must look the album up in the same list, which ImagesAlbumsFragments exposes through
 * getArrAlbums.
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
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesAlbumsModel;

import java.io.File;
import java.util.ArrayList;

public class ImagesAlbumAdapter extends RecyclerView.Adapter<ImagesAlbumAdapter.ItemAlbum> {

    private Context mContext;
    private ArrayList<ImagesAlbumsModel> imagesAlbumsModelList;
    private OnClickAlbum onClickAlbum;

    public ImagesAlbumAdapter(Context mContext, ArrayList<ImagesAlbumsModel> imagesAlbumsModelList, OnClickAlbum onClickAlbum) {
        this.mContext = mContext;
        this.imagesAlbumsModelList = imagesAlbumsModelList;
        this.onClickAlbum = onClickAlbum;
    }

    @Override
    public ItemAlbum onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_card, parent, false);
        return new ItemAlbum(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemAlbum holder, final int position) {
        holder.title.setText(imagesAlbumsModelList.get(position).getBucket());
        // The count is the size of the album's picture list, turned into text.
        holder.size.setText(String.valueOf(imagesAlbumsModelList.get(position).getArrPictures().size()));

        // The first picture is the cover, so each album needs at least one picture; every album
        // ImagesAlbumsFragments builds has one, since each bucket comes from a picture.
        Glide.with(mContext).load(new
                File(imagesAlbumsModelList.get(position).getArrPictures().get(0).getPath())).into(holder.thumbnail);

        // The position captured at bind time indexes imagesAlbumsModelList.
        holder.thumbnail.setOnClickListener(view -> onClickAlbum.onClickAlbum(position));
    }

    @Override
    public int getItemCount() {
        return imagesAlbumsModelList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ItemAlbum extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title, size;

        public ItemAlbum(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            size = itemView.findViewById(R.id.count);
        }
    }

    /**
     * Receives the row index of the tapped album.
     */
    public interface OnClickAlbum {
        void onClickAlbum(int position);
    }
}
