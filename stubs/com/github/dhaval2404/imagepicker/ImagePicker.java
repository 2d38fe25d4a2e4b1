// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (the ImagePicker library, not served
// by any registry here), camera only: start() creates a file in the app's external Pictures
// folder and asks a camera app (MediaStore.ACTION_IMAGE_CAPTURE) to write the photo into it, with
// REQUEST_CODE; getFilePath() gives that file's path back for the result.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final String EXTRA_FILE_PATH = "extra.file_path";

    // A camera app returns no path, so the file handed to the last capture is kept here.
    private static File captureFile;

    public static class Companion {

        public static Builder with(Activity activity) {
            return new Builder(activity);
        }

        public static String getFilePath(Intent data) {
            if (data != null && data.hasExtra(EXTRA_FILE_PATH)) {
                return data.getStringExtra(EXTRA_FILE_PATH);
            }
            return captureFile == null ? null : captureFile.getAbsolutePath();
        }
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            return this;
        }

        public void start() {
            captureFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", captureFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
