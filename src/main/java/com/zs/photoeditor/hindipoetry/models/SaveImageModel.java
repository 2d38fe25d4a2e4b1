/*
 * Holds the options for saving an image: a file name, an int quality, and a flag telling whether
 * PNG was selected.
 */
package com.zs.photoeditor.hindipoetry.models;

public class SaveImageModel {
    String file_name;
    int quality;
    Boolean isPngSelect;

    /**
     * Keeps the values exactly as given; no range check is applied to quality and no check is
     * applied to the name.
     */
    public SaveImageModel(String file_name, int quality, Boolean isPngSelect) {
        this.file_name = file_name;
        this.quality = quality;
        this.isPngSelect = isPngSelect;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public Boolean getPngSelect() {
        return isPngSelect;
    }

    public void setPngSelect(Boolean pngSelect) {
        isPngSelect = pngSelect;
    }
}
