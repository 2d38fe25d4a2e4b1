/*
 * Holds an image background entry: an int path, a title, an int thumb path and an is-image flag,
 * with the thumb path writable afterwards.
 */
package com.zs.photoeditor.hindipoetry.models;

public class ImagesBackgrounds {
    int path;
    String Title;

    public int getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(int thumb_path) {
        this.thumb_path = thumb_path;
    }

    int thumb_path;
    Boolean isImage;

    public Boolean getImage() {
        return isImage;
    }

    public ImagesBackgrounds(int path, String title, Boolean isImage, int thumb_path) {
        this.path = path;
        this.Title = title;
        this.isImage = isImage;
        this.thumb_path = thumb_path;
    }

    /**
     * Sets only path and title, so thumb_path stays 0 and isImage stays null until setThumb_path
     * is called.
     */
    public ImagesBackgrounds(int path, String title) {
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
