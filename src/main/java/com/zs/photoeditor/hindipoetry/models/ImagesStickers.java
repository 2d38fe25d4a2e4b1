/*
 * Pairs a placed image sticker view with its fade and opacity values. The setters change only the
 * stored ints and reference, and nothing here applies them to the view.
 */
package com.zs.photoeditor.hindipoetry.models;

import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleImagesView;

public class ImagesStickers {
    DragAbleImagesView clipArtImage;
    int fade, opacity;

    /**
     * Keeps the given view reference itself, so getClipArtImage returns that same on-screen
     * object.
     */
    public ImagesStickers(int fade, int opacity, DragAbleImagesView clipArtImage) {
        this.fade = fade;
        this.opacity = opacity;
        this.clipArtImage = clipArtImage;
    }

    public int getFade() {
        return fade;
    }

    public void setFade(int fade) {
        this.fade = fade;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public DragAbleImagesView getClipArtImage() {
        return clipArtImage;
    }

    public void setClipArtImage(DragAbleImagesView clipArtImage) {
        this.clipArtImage = clipArtImage;
    }

}
