/*
 * Carries the settings of one piece of editable text: size, content, typeface, alignment, text and
 * background colors with their opacities, a background-on value and an optional sticker drawable.
 * Two constructors fill different subsets of these fields, and the rest keep Java defaults.
 */
package com.zs.photoeditor.hindipoetry.models;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class EditTextViewModel implements Serializable {
    float txtSize;
    String text;
    Drawable mainSticker;

    public void setTxtSize(float txtSize) {
        this.txtSize = txtSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    Typeface typeface;
    int textAlignment;
    /**
     * The background-on value is an int, not a boolean; the shown code never decides what values
     * it may take.
     */
    int txtColor,txtOpacity,backgroundChecked,bgColor,bgOpacity;

    public Drawable getMainSticker() {
        return mainSticker;
    }

    public void setMainSticker(Drawable mainSticker) {
        this.mainSticker = mainSticker;
    }

    public int getTxtOpacity() {
        return txtOpacity;
    }

    public void setTxtOpacity(int txtOpacity) {
        this.txtOpacity = txtOpacity;
    }

    public int getBackgroundChecked() {
        return backgroundChecked;
    }

    public int getBgOpacity() {
        return bgOpacity;
    }

    public void setBgOpacity(int bgOpacity) {
        this.bgOpacity = bgOpacity;
    }

   /**
    * Fills no typeface, alignment or opacities, so typeface is null and txtOpacity, bgOpacity and
    * textAlignment are 0.
    */
   public EditTextViewModel(float txtSize, String text, Drawable mainSticker,int txtColor,int backgroundChecked,int bgColor) {
        this.txtSize = txtSize;
        this.text = text;
        this.txtColor=txtColor;
        this.backgroundChecked=backgroundChecked;
        this.bgColor=bgColor;
        this.mainSticker = mainSticker;
    }

   /**
    * Leaves mainSticker null, so both sticker getters return null for models built this way.
    */
   public EditTextViewModel(float txtSize, String text, Typeface typeface,int txtColor,int txtOpacity,int backgroundChecked,int bgColor,int bgOpacity,int textAlignment) {
        this.txtSize = txtSize;
        this.text = text;
        this.typeface=typeface;
        this.txtColor=txtColor;
        this.txtOpacity=txtOpacity;
        this.backgroundChecked=backgroundChecked;
        this.bgColor=bgColor;
        this.bgOpacity=bgOpacity;
        this.textAlignment=textAlignment;

    }

    /**
     * Writes the same mainSticker field as setMainSticker; the two setters are interchangeable.
     */
    public void setMainStickerDrawable(Drawable mainSticker) {
        this.mainSticker = mainSticker;

    }

    public float getTxtSize() {
        return txtSize;
    }

    /**
     * An int overload beside setTxtSize(float): a call such as setTxtSize(12) picks this one, and
     * the value is widened to 12.0f.
     */
    public void setTxtSize(int txtSize) {
        this.txtSize = txtSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads the same field as getMainSticker.
     */
    public Drawable getMainStickerDrawable() {
        return mainSticker;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * Returns the same int as getBackgroundChecked.
     */
    public int isBackgroundChecked() {
        return backgroundChecked;
    }

    public void setBackgroundChecked(int backgroundChecked) {
        this.backgroundChecked = backgroundChecked;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
