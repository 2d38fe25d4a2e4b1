/*
 * Checks the video scan of ImagesManagerGallery for "type_video" against two providers: one that
 * returns no cursor, then a fake store holding one large video file.
 */
package com.zs.photoeditor.hindipoetry.images_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagesManagerGalleryTest {

    /** A media provider that answers no cursor, as an unavailable one does. */
    public static class NoCursorMediaStore extends FakeMediaStore {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }
    }

    @Test
    public void videoScan_survivesNoCursor_andListsVideosOver2Gb() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(NoCursorMediaStore.class, MediaStore.AUTHORITY);
        // A null cursor from the provider must leave an empty list rather than an exception.
        assertTrue(new ImagesManagerGallery(context, "type_video").getVideosarraylist().isEmpty());

        // A fresh fake store, with a real empty file in the public Movies folder as its one video.
        FakeMediaStore store = FakeMediaStore.register();
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "long.mp4");
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, video.getAbsolutePath());
        // 3,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), so a size read as an int would
        // wrap negative; the video must still be listed with its path.
        values.put(MediaStore.MediaColumns.SIZE, 3_000_000_000L);
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        ImagesManagerGallery gallery = new ImagesManagerGallery(context, "type_video");
        assertEquals(1, gallery.getVideosarraylist().size());
        assertEquals(video.getAbsolutePath(), gallery.getVideosarraylist().get(0).getPath());
    }
}
