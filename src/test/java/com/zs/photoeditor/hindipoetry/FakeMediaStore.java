/*
 * Serves the media content provider's authority from an in-memory SQLite table, so app code that
 * inserts, queries, opens and deletes images can run under Robolectric. register() mounts external
 * storage and installs the provider. insert() fixes each row's _data path and bucket name, and
 * openFile() and delete() reach the real file through that path. query() and delete() answer a URI
 * with more than three path segments by _id and a shorter one by the caller's selection.
 */
package com.zs.photoeditor.hindipoetry;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Test stand-in for the device's media provider (authority "media"), which Robolectric lacks.
 * Rows live in SQLite; each row's file is a real file under external storage at
 * RELATIVE_PATH/DISPLAY_NAME, as MediaStore lays them out.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Created in onCreate and kept only in memory, so it goes away with the provider instance.
     */
    private SQLiteDatabase db;
    /**
     * Seconds since the epoch, like DATE_ADDED. insert pre-increments it for rows that carry no
     * date, so each such row gets a later date than the one before (for example 1001, then 1002).
     */
    private long clock = System.currentTimeMillis() / 1000;

    public static FakeMediaStore register() {
        // The app's own paths (getExternalStoragePublicDirectory) and the rows' files share one
        // root, mounted as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reports storage as mounted, so code that calls Environment.getExternalStorageState sees
        // MEDIA_MOUNTED, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creates the provider and attaches it under MediaStore.AUTHORITY, so resolver calls for
        // media URIs reach this instance; it is returned so tests can call add().
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, and each provider instance starts with an empty
        // table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT, bucket_display_name TEXT,"
                + " datetaken INTEGER, date_added INTEGER, date_modified INTEGER, _size INTEGER,"
                + " width INTEGER, height INTEGER)");
        return true;
    }

    /** Lists a file that is already on disk, as the media scanner would. */
    public Uri add(File file, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Because DATA is set, insert uses this path instead of building one, and the bucket
        // becomes the name of the file's folder.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateAdded);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // Rows added this way bring their own DATE_ADDED, so insert leaves the clock alone.
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so the _data, bucket and date values added below do not change the
        // ContentValues the caller holds.
        ContentValues row = new ContentValues(values);
        String data = row.getAsString(MediaStore.MediaColumns.DATA);
        File file;
        // Rows from app code give RELATIVE_PATH and DISPLAY_NAME instead of a path. For example,
        // Pictures/Crop and a.png become <external root>/Pictures/Crop/a.png, and that folder is
        // created so a later openFile for writing can create the file.
        if (data == null) {
            file = new File(new File(Environment.getExternalStorageDirectory(),
                    row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        } else {
            file = new File(data);
        }
        // The bucket is the name of the file's folder, for example Crop for
        // .../Pictures/Crop/a.png.
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // Only when no date was given: DATE_ADDED and DATE_MODIFIED both take the next clock tick.
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, ++clock);
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, clock);
        }
        // db.insert returns the new _id, or -1 if the insert fails. The id is appended to the
        // images URI so that query, update, delete and openFile can find the row by the URI's last
        // segment.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("files", null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().size() > 3) {
            return db.query("files", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() > 3) {
            selection = "_id = ?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        // Each matching file is deleted before its row, using the same selection, so the disk
        // follows the table. The result of File.delete is not checked.
        try (Cursor cursor = db.query("files", new String[]{"_data"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        // Returns the number of rows removed.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Matches only the row whose _id is the URI's last segment, whatever selection is passed.
        return db.update("files", values, "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Finds the row through query, so an item URI picks exactly its own row. A mode string
        // such as "r" or "w" is turned into ParcelFileDescriptor flags.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                // If no row matches, there is no file to open.
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same wildcard image type.
        return "image/*";
    }
}
