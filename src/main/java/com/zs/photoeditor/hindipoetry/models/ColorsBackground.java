/*
 * Holds a background entry: an int path, a title and, when the three-argument constructor is used,
 * a flag telling whether it is an image.
 */
package com.zs.photoeditor.hindipoetry.models;

public class ColorsBackground {
    int path;
    String Title;

    Boolean isImage;

    public Boolean getImage() {
        return isImage;
    }

    public ColorsBackground(int path, String title, Boolean isImage) {
        this.path = path;
        this.Title = title;
        this.isImage = isImage;
    }

    /**
     * Leaves isImage null, so getImage returns null for entries built this way.
     */
    public ColorsBackground(int path, String title) {
        this.path = path;
        this.Title = title;
    }
    public int getPath() {
        return path;
    }

    public String getTitle() {
        return Title;
    }
}
