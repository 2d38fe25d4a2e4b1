/*
 * Pairs a placed text view with its text and background colors and opacities. Two pairs of alias
 * accessors share storage: fade maps to textOpacity and opacity to bgOpacity. Two setters write
 * the view reference.
 */
package com.zs.photoeditor.hindipoetry.models;

import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleTextView;

public class StickerTextModel {
    int textOpacity;
    int bgOpacity;
    int textColor;
    int bgColor;
    DragAbleTextView dragAbleTextView;

    public StickerTextModel(int textOpacity, int bgOpacity, int textColor, int bgColor, DragAbleTextView dragAbleTextView) {
        this.textOpacity = textOpacity;
        this.bgOpacity = bgOpacity;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.dragAbleTextView = dragAbleTextView;
    }

    public int getTextOpacity() {
        return textOpacity;
    }

    public void setTextOpacity(int textOpacity) {
        this.textOpacity = textOpacity;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setDragAbleTextView(DragAbleTextView dragAbleTextView) {
        this.dragAbleTextView = dragAbleTextView;
    }

    /**
     * Reads textOpacity, so after setFade(50), getTextOpacity() also returns 50.
     */
    public int getFade() {
        return textOpacity;
    }

    /**
     * Writes textOpacity, the same field as setTextOpacity.
     */
    public void setFade(int fade) {
        this.textOpacity = fade;
    }

    /**
     * Reads bgOpacity, so getOpacity and getBgOpacity always agree.
     */
    public int getOpacity() {
        return bgOpacity;
    }

    /**
     * Writes bgOpacity, the same field as setBgOpacity.
     */
    public void setOpacity(int opacity) {
        this.bgOpacity = opacity;
    }

    public DragAbleTextView getDragAbleTextView() {
        return dragAbleTextView;
    }

    /**
     * Writes the same dragAbleTextView field as setDragAbleTextView, whatever its parameter name.
     */
    public void setClipArtImageView(DragAbleTextView clipArtImageView) {
        this.dragAbleTextView = clipArtImageView;
    }
}
