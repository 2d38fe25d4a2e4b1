package com.zs.photoeditor.hindipoetry.utils.appupdation;

/**
 * The version server's answer: the lowest app version that may still run, and the title and
 * message of the update dialog shown below it.
 */
public class ApiResponseModel {
    private final int minversion;
    private final String title;
    private final String mesasge;

    public ApiResponseModel(int minversion, String title, String mesasge) {
        this.minversion = minversion;
        this.title = title;
        this.mesasge = mesasge;
    }

    public int getMinversion() {
        return minversion;
    }

    public String getTitle() {
        return title;
    }

    public String getMesasge() {
        return mesasge;
    }
}
