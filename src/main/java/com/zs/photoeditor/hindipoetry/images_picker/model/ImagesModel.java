package com.zs.photoeditor.hindipoetry.images_picker.model;

/**
 * One picture (or video) row from MediaStore. count is how many times it is picked; the grid
 * shows a badge while it is above 0.
 */
public class ImagesModel {
    private String time;
    private String bucket;
    private String path;
    private String width;
    private String height;
    private String size;
    private int count = 0;

    public ImagesModel(String time, String bucket, String path, String width, String height, String size) {
        this.time = time;
        this.bucket = bucket;
        this.path = path;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
