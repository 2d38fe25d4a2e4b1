package com.zs.photoeditor.hindipoetry.activities.my_creations;

import android.net.Uri;

/**
 * One saved image in the creations grid: its MediaStore id (unset before API 29), when it was
 * added, its file name and the uri it is loaded, shared and deleted through.
 */
public class MyCreationImage {
    private int id;
    private String dateAdded;
    private String displayName;
    private Uri imageUri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
