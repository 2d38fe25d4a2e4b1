/*
 * Loads the device's images or videos from MediaStore into lists of ImagesModel, with the kind
 * picked once by the constructor. Each query sorts rows by modification date, newest first, and
 * reads bucket name, date taken, file path, width, height and size. It keeps only rows whose file
 * still exists on disk. Image entries carry the fixed string "1" as their last ImagesModel
 * argument, while video entries carry their size in KB. Callers read the results through the
 * getters after construction, which return the lists held by this object.
 */
package com.zs.photoeditor.hindipoetry.images_picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ImagesManagerGallery {
    private static final String TAG = "ManagerGalary";
    /**
     * Paths of the kept images, added in the same order as the entries of imagesarraylist.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<ImagesModel> imagesarraylist = new ArrayList<ImagesModel>();
    private ArrayList<ImagesModel> videosarraylist = new ArrayList<ImagesModel>();
    /**
     * Incremented for each row read past the size check, whether or not its file exists.
     */
    private int count = 0;
    private Context mContext;

    public ArrayList<ImagesModel> getVideosarraylist() {
        return videosarraylist;
    }

    public void setVideosarraylist(ArrayList<ImagesModel> videosarraylist) {
        this.videosarraylist = videosarraylist;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public ArrayList<ImagesModel> getImagesarraylist() {
        return imagesarraylist;
    }

    public void setImagesarraylist(ArrayList<ImagesModel> imagesarraylist) {
        this.imagesarraylist = imagesarraylist;
    }

    /**
     * The query runs synchronously on the calling thread, so the lists are filled when
     * construction returns. Any name other than "type_image" selects videos, and a null name
     * throws NullPointerException.
     */
    public ImagesManagerGallery(Context context, String name) {
        mContext = context;
        if (name.equals("type_image")) {
            queryGalaryImages();
        } else {
            queryGalaryVideo();
        }


    }

    /**
     * Walks the image cursor row by row and appends an ImagesModel for each row whose DATA path is
     * an existing file, so rows for deleted files are dropped.
     */
    public void queryGalaryImages() {
        Cursor cursor = null;
        try {
            // Only the path list is cleared here, and new models are appended to whatever
            // imagesarraylist already holds.
            imagePaths.clear();
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.HEIGHT,};
            String order = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
            cursor = mContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    order
            );
            // An empty result returns at once, leaving the lists empty. The finally block still
            // closes the cursor.
            if (!cursor.moveToFirst()) {
                return;
            }
            // getColumnIndex gives -1 for a column missing from the cursor. Every column read
            // below is in the projection.
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int timeColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int sizecolum = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int widthcolum = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int heightcolum = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

            do {
                String bucket = cursor.getString(bucketColumn);
                String time = cursor.getString(timeColumn);
                String width = cursor.getString(widthcolum);
                String height = cursor.getString(heightcolum);
                String path = cursor.getString(pathColumn);
                String file_size = cursor.getString(sizecolum);
                // A row with no size ends the whole scan, not just that row. Entries added before
                // it stay in the lists.
                if (file_size == null) return;
                // Shows the date taken as dd/MM/yyyy, or null when the column is empty.
                String timeX = convertDate(time);
                count++;
                File file = new File(path);
                if (file.exists()) {
                    imagePaths.add(path);
                    imagesarraylist.add(new ImagesModel(timeX, bucket, path, width, height, "1"));
                }


            } while (cursor.moveToNext());
            Log.e(TAG, "size image : " + imagesarraylist.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the string as epoch milliseconds and formats it in the device time zone. For example,
     * "86400000" gives 02/01/1970 on a device set to UTC. A null or non-numeric string makes
     * parseLong throw, which is caught, so null is returned.
     */
    private String convertDate(String myDate) {
        String dateString = null;
        try {
            long timestamp = Long.parseLong(myDate);
            Date date = new Date(timestamp);
            dateString = DateFormat
                    .format("dd/MM/yyyy", date).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Same flow as queryGalaryImages, but it fills videoPaths and videosarraylist and keeps each
     * video's size in KB.
     */
    public void queryGalaryVideo() {
        Cursor cursor = null;
        try {
            imagePaths.clear();
            String[] projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.HEIGHT,
            };
            String order = MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC";
            cursor = mContext.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    order
            );
            if (!cursor.moveToFirst()) {
                return;
            }
            int bucketColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int timeColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int sizecolum = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int widthcolum = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int heightcolum = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);

            do {
                String bucket = cursor.getString(bucketColumn);
                String time = cursor.getString(timeColumn);
                String width = cursor.getString(widthcolum);
                String height = cursor.getString(heightcolum);
                String path = cursor.getString(pathColumn);
                String file_size = cursor.getString(sizecolum);

                if (file_size == null) return;
                // Integer division converts bytes to KB, e.g. 5000000 bytes gives 4882. A long
                // holds sizes above 2 GB too.
                long size = Long.parseLong(file_size) / 1024;//kb
                String timeX = convertDate(time);
                count++;
                File file = new File(path);
                if (file.exists()) {
                    videoPaths.add(path);
                    // The size goes in as text, e.g. "4882".
                    videosarraylist.add(new ImagesModel(timeX, bucket, path, width, height, "" + size));
                }

            } while (cursor.moveToNext());
            Log.e(TAG, "size image : " + videosarraylist.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
