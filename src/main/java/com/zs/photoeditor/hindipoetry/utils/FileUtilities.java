/*
 * Resolves where edited images go and writes them there. getNewFile builds a .jpg path under a
 * named folder in the public Pictures directory, or in app-private storage when external storage
 * is not mounted. saveImageToGallery compresses a Bitmap into that file, or from Android Q (API
 * 29) on into a MediaStore entry, where the File supplies only its name.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class FileUtilities {

    public static final String HINDI_POETRY = "Hindi_Poetry";
    public static final String IMAGE = "IMAGE";
    public static final String CROP_FOLDER = "Crop";

    /**
     * Creates the folder if it is absent and returns its absolute path; returns an empty string
     * only when mkdirs fails, while an existing folder is returned as is.
     */
    public static String getFolderName(String folderName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);

        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }

        if (!success) {
            return "";
        } else {
            return folder.getAbsolutePath();
        }
    }

    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static File getNewFile(Context context, String folderName, String fileName) {

        String path;
        if (isSDAvailable()) {
            // For example, folderName HINDI_POETRY and fileName "poem1" give
            // <Pictures>/Hindi_Poetry/poem1.jpg; the extension is always appended, so fileName
            // must not carry one.
            path = getFolderName(folderName) + File.separator + fileName + ".jpg";
        } else {
            path = context.getFilesDir().getPath() + File.separator + fileName + ".jpg";
        }

        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            return new File(path);
        }
    }

    private static final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};

    public static boolean checkFileIfImage(File file) {
        for (String extension : okFileExtensions) {
            // Matching is case-insensitive on the end of the name, so "card.JPEG" lowercases to
            // "card.jpeg" and passes on "jpeg".
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * attempt is the quality handed to Bitmap.compress, 0 to 100, which the PNG format ignores;
     * the method returns the file name on success and null after an IOException.
     */
    public static String saveImageToGallery(Context context, File file, Bitmap bmp, int attempt, boolean isPng, boolean isCrop) {

        FileOutputStream fOut = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                if (isCrop) {
                    // The relative path picks the gallery subfolder: Pictures/Crop for crops,
                    // Pictures/Hindi_Poetry otherwise.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + CROP_FOLDER);
                } else {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + HINDI_POETRY);
                }

                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri or stream raises NullPointerException here, which the IOException
                // handler does not catch, so it reaches the caller instead of producing a null
                // return.
                Objects.requireNonNull(uri);
                fOut = (FileOutputStream) contentResolver.openOutputStream(uri);
                Objects.requireNonNull(fOut);
            } else {
                fOut = new FileOutputStream(file);
            }
            if (isPng) {
                bmp.compress(Bitmap.CompressFormat.PNG, attempt, fOut);
            } else {
                bmp.compress(Bitmap.CompressFormat.JPEG, attempt, fOut);
            }
            fOut.flush();

            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // A failed compress or flush still releases the stream; a second close does nothing.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getName();
    }

    public static void deletecropfolder(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            String[] children = file.list();
            // Deletes only the direct children; the folder itself stays, and a child folder that
            // still holds files is left in place because File.delete removes only empty folders.
            for (String s : children) {
                new File(file, s).delete();
            }
        }
    }
}
