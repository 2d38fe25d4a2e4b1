/*
 * Shows a picture list as a three-column grid of thumbnails through ImagesAdapter and forwards
 * taps to the callback set with setOnClickImage. The pictures and the callback must be set before
 * the view is created, because initView passes both to the adapter once. notifiData replaces the
 * list field and asks the adapter to redraw, so it may run only after the view exists.
 */
package com.zs.photoeditor.hindipoetry.images_picker.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.images_picker.adapter.ImagesAdapter;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;

import java.util.ArrayList;

public class ImagesFragment extends Fragment {

    private Context mContext;
    private RecyclerView recycleView;
    private ImagesAdapter imagesAdapter;
    private ArrayList<ImagesModel> arrPictures  = new ArrayList<>();
    private ImagesAdapter.OnClickImage onClickImage;

    public void setOnClickImage(ImagesAdapter.OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is dereferenced here, so the fragment must be attached; the context then
        // serves the grid's layout manager and the Glide loads.
        mContext = getActivity().getBaseContext();
    }

    public void setImagesAlbum(ArrayList<ImagesModel> arrPictures) {
        this.arrPictures = arrPictures;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.images_fragments, container, false);

        initView(view);
        return view;
    }

    private void initView(View rootView) {
        try {
            recycleView = rootView.findViewById(R.id.image_recycle);
            // The layout animation plays when the grid first lays out its items.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation);
            recycleView.setLayoutAnimation(animation);
            recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            imagesAdapter = new ImagesAdapter(arrPictures, mContext, onClickImage);
            recycleView.setAdapter(imagesAdapter);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void notifiData(ArrayList<ImagesModel> arrPictures) {
        this.arrPictures = arrPictures;

        // imagesAdapter is assigned only in initView, so calling this before onCreateView fails on
        // a null adapter.
        imagesAdapter.notifyDataSetChanged();
    }
}
