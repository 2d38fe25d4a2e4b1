/*
 * Loads the images saved in the app's folder and publishes them through the images LiveData for
 * the creations screen. From Android 10 it queries MediaStore for images whose path contains the
 * folder name, newest first, and builds content URIs from their ids. Older versions list the
 * folder directly and use file URIs. Any file in the folder is listed, including non-images, and
 * the adapter's extension check decides what is shown.
 */
package com.zs.photoeditor.hindipoetry.activities.my_creations;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zs.photoeditor.hindipoetry.utils.FileUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreationViewModel extends AndroidViewModel {
    /**
     * Holds the list from the latest queryImages call. Observers receive it once setValue runs.
     */
    public final MutableLiveData<List<MyCreationImage>> images = new MutableLiveData<>();

    public MyCreationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads on the calling thread, and LiveData's setValue requires the main thread, so the whole
     * query runs there.
     */
    public void queryImages() {
        images.setValue(loadImages());
    }


    private List<MyCreationImage> loadImages() {
        List<MyCreationImage> imageList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: query MediaStore for images saved under the app folder
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
            };

            // The pattern has % on both sides, so the folder name may appear anywhere in the
            // stored file path.
            String selection = MediaStore.Images.Media.DATA + " like ? ";
            String[] selectionArgs = new String[]{
                    "%" + FileUtilities.HINDI_POETRY + "%"
            };

            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            Cursor cursor = getApplication().getContentResolver().query(collection,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            );
            // getColumnIndexOrThrow throws if a projected column is absent rather than returning
            // -1.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

            while (cursor.moveToNext()) {
                MyCreationImage image = new MyCreationImage();
                image.setId(cursor.getInt(idColumn));
                image.setDateAdded(cursor.getString(dateColumn));
                image.setDisplayName(cursor.getString(displayNameColumn));
                // Appending _ID to the images collection URI gives a per-image content URI that
                // Glide can load.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getInt(idColumn));
                image.setImageUri(contentUri);
                imageList.add(image);
            }
            cursor.close();
        } else {
            // On this branch no id is set. The date comes from lastModified in milliseconds,
            // whereas MediaStore's DATE_ADDED is in seconds.
            File targetDirectory = new File(FileUtilities.getFolderName(FileUtilities.HINDI_POETRY));
            File[] files = targetDirectory.listFiles();
            // listFiles returns null when the folder does not exist or is not a directory, which
            // leaves the list empty. The file order is not sorted.
            if (files != null) {
                for (File file : files) {
                    MyCreationImage image = new MyCreationImage();
                    image.setDateAdded(file.lastModified()+"");
                    image.setDisplayName(file.getName());
                    image.setImageUri(Uri.fromFile(file));
                    imageList.add(image);
                }
            }
        }
        return imageList;

    }
}
