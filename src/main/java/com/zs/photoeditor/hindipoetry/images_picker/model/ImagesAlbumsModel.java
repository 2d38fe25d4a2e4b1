/*
 * Groups pictures under one bucket name. The list passed in is kept and grown in place, so the
 * caller's list and getArrPictures hold the same entries.
 */
package com.zs.photoeditor.hindipoetry.images_picker.model;

import java.util.ArrayList;

/**
 * An album: its bucket name, a cover path and the pictures it holds.
 */
public class ImagesAlbumsModel {
    private String bucket;
    private String path;
    private ArrayList<ImagesModel> arrPictures;

    public ImagesAlbumsModel(String bucket, String path, ArrayList<ImagesModel> arrPictures) {
        this.bucket = bucket;
        this.path = path;
        this.arrPictures = arrPictures;
    }

    public String getBucket() {
        return bucket;
    }

    public ArrayList<ImagesModel> getArrPictures() {
        return arrPictures;
    }

    /**
     * Appends to the held list, which must not be null; adding the same picture twice keeps both
     * entries.
     */
    public void addImage(ImagesModel imagesModel) {
        arrPictures.add(imagesModel);
    }
}
