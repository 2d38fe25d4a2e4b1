/*
 * Drives the crop screen through both of its entry paths and checks the saved bitmap pixel by
 * pixel. From the home screen, a picked picture goes through crop into the editor as a sticker.
 * From the editor, crop returns its file to the caller. Each test starts from a 60x40 PNG, red on
 * the left and blue on the right, so the direction of a rotation shows in where the red lands.
 * Media rows come from the in-memory provider, and AsyncTasks run inline.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleImagesView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Native graphics mode gives real pixels, PNG compression and decoding, which the size and colour
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {
    /**
     * Written again by setUp before each test in the app's cache folder; its path is what the
     * picker result and the crop intent carry.
     */
    File picture;

    @Before
    public void setUp() throws IOException {
        FakeMediaStore.register();
        // Runs each AsyncTask on the calling thread, so the background save finishes inside the
        // menu click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 60x40: red left half, blue right half.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        picture = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Computed on each call, after register() has set the root of the public directories.
     */
    static File cropFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Crop");
    }

    @Test
    public void fromHome_rotateThenCrop_savesToCropFolderAndOpensEditorWithSticker() throws Exception {
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        home.findViewById(R.id.btnPhotoEditor).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        // Answers the picker the way the gallery picker does: an IMAGE extra holding a one-element
        // list of paths.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("IMAGE", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Intent cropIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        shadowOf(crop).clickMenuItem(R.id.action_rotate);
        shadowOf(crop).clickMenuItem(R.id.action_crop);
        // Runs the main-thread work posted after the save, such as hiding the overlay and starting
        // the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Saved: the loading overlay is gone, for when the editor comes back to this screen.
        assertEquals(View.GONE, crop.findViewById(R.id.loadingProgressLL).getVisibility());

        File[] saved = cropFolder().listFiles();
        // Exactly one file, so one crop click saves once.
        assertEquals(1, saved.length);
        // Turned a quarter clockwise: 40x60 with the red half on top.
        Bitmap cropped = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
        // x 20 is the middle of the 40-pixel width, and y 10 and y 50 fall in the top and bottom
        // 30-row halves of the 60-pixel height.
        assertEquals(Color.RED, cropped.getPixel(20, 10));
        assertEquals(Color.BLUE, cropped.getPixel(20, 50));

        Intent editorIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImagesEditorScreenActivity.class.getName(), editorIntent.getComponent().getClassName());
        ImagesEditorScreenActivity editor = Robolectric.buildActivity(ImagesEditorScreenActivity.class, editorIntent).setup().get();
        RelativeLayout canvas = editor.findViewById(R.id.mainLayout);
        // Index 1 of mainLayout is where the test expects the cropped picture's sticker.
        DragAbleImagesView sticker = (DragAbleImagesView) canvas.getChildAt(1);
        // The image loads asynchronously and is posted back, so each round sleeps in real time and
        // then idles the looper, for up to 100 rounds (about 2 s) before the check.
        for (int i = 0; i < 100 && sticker.getImageView().getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sticker.getImageView().getDrawable());
    }

    @Test
    public void fromEditor_twoRotatesThenCropReturnsHalfTurnToCaller() {
        // With fromHome false, crop ends by finishing with a result instead of opening the editor.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CropImageActivity.class)
                .putExtra("path", picture.getPath()).putExtra("fromHome", false);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        shadowOf(crop).clickMenuItem(R.id.action_rotate);
        shadowOf(crop).clickMenuItem(R.id.action_rotate);
        shadowOf(crop).clickMenuItem(R.id.action_crop);
        shadowOf(Looper.getMainLooper()).idle();

        // From the editor, crop finishes this screen and returns the saved file in the result.
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertTrue(result.getBooleanExtra("isFromCropActivity", false));
        // listFiles()[0] relies on this save being the only file in the folder.
        assertEquals(cropFolder().listFiles()[0].getPath(), result.getStringExtra("path"));
        // Turned half round: 60x40 with the red half on the right.
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("path"));
        assertEquals(60, cropped.getWidth());
        // After two quarter turns, x 45 is in the right 30-column half and x 15 in the left; y 20
        // is the middle of the 40-pixel height.
        assertEquals(Color.RED, cropped.getPixel(45, 20));
        assertEquals(Color.BLUE, cropped.getPixel(15, 20));
    }
}
