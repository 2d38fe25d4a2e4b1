// Stand-in for CropImageView of the Android Image Cropper library (com.theartofdev.edmodo), which
// no registry serves here. Only the members the app calls: it shows the picture, rotates and flips
// it, and getCroppedImage returns the whole picture as rotated and flipped (there is no crop
// window to drag). The picture is decoded on the calling thread, not in the background.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    Bitmap bitmap;
    int degreesRotated;
    boolean flipHorizontally;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        degreesRotated = 0;
        flipHorizontally = false;
        setImageBitmap(bitmap);
    }

    /** Turns the picture to the given clockwise angle, whatever it was turned to before. */
    public void setRotatedDegrees(int degrees) {
        if (bitmap != null) {
            degreesRotated = (degrees % 360 + 360) % 360;
            setImageBitmap(getCroppedImage());
        }
    }

    public void flipImageHorizontally() {
        if (bitmap != null) {
            flipHorizontally = !flipHorizontally;
            setImageBitmap(getCroppedImage());
        }
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated);
        if (flipHorizontally) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
