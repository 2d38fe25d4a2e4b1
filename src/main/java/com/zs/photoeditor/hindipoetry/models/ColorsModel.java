/*
 * Holds one color swatch's state: an int color code plus selected and shouldShow flags, all
 * readable and replaceable through accessors.
 */
package com.zs.photoeditor.hindipoetry.models;

public class ColorsModel {
    Boolean selected;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public Boolean getShouldShow() {
        return shouldShow;
    }

    public void setShouldShow(Boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    int colorCode;
    Boolean shouldShow;

    /**
     * Sets only shouldShow, so selected stays null and colorCode stays 0 until the setters are
     * called.
     */
    public ColorsModel(Boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public ColorsModel(Boolean selected, int colorCode, Boolean shouldShow) {
        this.selected = selected;
        this.colorCode = colorCode;
        this.shouldShow = shouldShow;
    }


}
