package com.zs.photoeditor.hindipoetry.models;

/**
 * One share target: its icon drawable and its name.
 */
public class ImagesShareModel {
    int icon;
    String name;

    public ImagesShareModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
