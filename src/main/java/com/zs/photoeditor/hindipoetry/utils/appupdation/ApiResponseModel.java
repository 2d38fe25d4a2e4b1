package com.zs.photoeditor.hindipoetry.utils.appupdation;

/**
 * The version server's answer: the lowest app version that may still run, and the title and
 * message of the update dialog shown below it.
 */
public class ApiResponseModel {
    private final int minversion;
    private final String title;
    private final String message;

    public ApiResponseModel(int minversion, String title, String message) {
        this.minversion = minversion;
        this.title = title;
        this.message = message;
    }

    public int getMinversion() {
        return minversion;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
