/*
 * Groups a picture list into albums and shows them through ImagesAlbumAdapter. Callers pass the
 * pictures with setImagesAlbum and the tap callback with setOnClickAlbum before the view is
 * created, because initView reads both once when it builds the adapter. initView first gathers the
 * distinct bucket names, then builds an "All" album with every picture, followed by one album per
 * bucket in the order the buckets first appear. getArrAlbums returns that live list, and its
 * indices match the positions reported to the callback.
 */
package com.zs.photoeditor.hindipoetry.images_picker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.images_picker.adapter.ImagesAlbumAdapter;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesAlbumsModel;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;

import java.util.ArrayList;
import java.util.List;

public class ImagesAlbumsFragments extends Fragment {
    private Context mContext;
    private RecyclerView recycleView;
    private ArrayList<ImagesAlbumsModel> arrAlbums = new ArrayList<>();
    private ArrayList<ImagesModel> arrPictures = new ArrayList<>();
    /**
     * Distinct bucket names in order of first appearance, filled by getBucket.
     */
    private ArrayList<String> arrBucketAlbum = new ArrayList<>();
    private ImagesAlbumAdapter imagesAlbumAdapter;
    private ImagesAlbumAdapter.OnClickAlbum onClickAlbum;

    public void setOnClickAlbum(ImagesAlbumAdapter.OnClickAlbum onClickAlbum) {
        this.onClickAlbum = onClickAlbum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used for the layout manager and the adapter's Glide loads; getActivity() is
        // dereferenced, so the fragment must already be attached here.
        mContext = getActivity().getBaseContext();
    }

    public void setImagesAlbum(ArrayList<ImagesModel> arrPictures) {
        this.arrPictures = arrPictures;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.images_album_fragment, container, false);

        initView(view);
        return view;
    }

    private void initView(View rootView) {
        try {
            // A view made again for this fragment builds its albums afresh, not on top of the last.
            arrAlbums.clear();
            arrBucketAlbum.clear();
            // Example: buckets Camera, null, Camera, Download give [Camera, Download], so the
            // albums are All (4), Camera (2) and Download (1), and the null-bucket picture is only
            // in All.
            for (int i = 0; i < arrPictures.size(); i++) {
                getBucket(arrPictures.get(i).getBucket(), arrBucketAlbum);
            }

            // First album holds every picture, followed by one album per bucket
            ImagesAlbumsModel allAlbum = new ImagesAlbumsModel("All",
                    arrPictures.get(0).getPath(), new ArrayList<>());
            for (int x = 0; x < arrPictures.size(); x++) {
                allAlbum.addImage(arrPictures.get(x));
            }
            arrAlbums.add(allAlbum);
            for (int i = 0; i < arrBucketAlbum.size(); i++) {
                // Each bucket album gets the path of the first overall picture as its second
                // argument, while the adapter draws its thumbnail from the album's own first
                // picture.
                ImagesAlbumsModel imagesAlbumsModel = new ImagesAlbumsModel(arrBucketAlbum.get(i),
                        arrPictures.get(0).getPath(), new ArrayList<>());

                // Scans every picture once per bucket, so pictures keep their original order
                // inside each album.
                for (int j = 0; j < arrPictures.size(); j++) {
                    if (arrBucketAlbum.get(i).equals(arrPictures.get(j).getBucket())) {
                        imagesAlbumsModel.addImage(arrPictures.get(j));
                    }
                }
                arrAlbums.add(imagesAlbumsModel);
            }

            recycleView = rootView.findViewById(R.id.album_recycle);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // arrAlbums itself is passed, so the index the callback receives matches
            // getArrAlbums().
            imagesAlbumAdapter = new ImagesAlbumAdapter(mContext, arrAlbums, onClickAlbum);
            recycleView.setAdapter(imagesAlbumAdapter);
        } catch (Exception e) {
            // Reached, for one, when arrPictures is empty and get(0) throws; the list then gets no
            // adapter and arrAlbums stays empty.
            e.printStackTrace();
        }
    }

    // Adds the bucket name to arrBucketAlbum unless it is already listed in ar_bucket
    public void getBucket(String str, List<String> ar_bucket) {
        // A null bucket name is skipped, so pictures without a bucket get no album of their own.
        if (str != null) {
            boolean check = false;
            for (int j = 0; j < ar_bucket.size(); j++) {
                if (str.equals(ar_bucket.get(j))) {
                    check = true;
                }
            }
            if (!check) {
                arrBucketAlbum.add(str);
            }
        }
    }

    /**
     * Returns the live list, which initView clears and rebuilds each time the view is created.
     */
    public List<ImagesAlbumsModel> getArrAlbums() {
        return arrAlbums;
    }
}
