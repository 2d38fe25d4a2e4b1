/*
 * Exercises the picture editor opened on a cropped picture. It covers the fade and opacity
 * seekbars against both the sticker's drawing and its model, the scale handle on a turned sticker,
 * adding a gallery picture through the crop screen, and the save dialog's routes to the poetry
 * editor and the share screen. setUp writes a 100x100 red PNG into Pictures/Crop, passes only its
 * file name, and waits for the sticker's image, so every test starts with one picture sticker.
 * Storage and media rows come from the in-memory provider, and AsyncTasks run inline.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.helper_dialog.SavedDialogImages;
import com.zs.photoeditor.hindipoetry.models.ImagesStickers;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleImagesView;
import com.zs.photoeditor.hindipoetry.picture_view_modules.ImagesFadingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesEditorScreenActivityTest {
    /**
     * Built again in setUp for each test.
     */
    ImagesEditorScreenActivity editor;
    /**
     * The public Pictures folder, under the external root that FakeMediaStore.register sets.
     */
    File pictures;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore.register();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A cropped picture, as CropImageActivity leaves it in Pictures/Crop and names it to the editor.
        File crop = new File(pictures, "Crop");
        crop.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(crop, "cropped.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path extra is a bare file name. setUp's image check only passes if the editor finds
        // that name in Pictures/Crop, where the file was written.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImagesEditorScreenActivity.class)
                .putExtra("path", "cropped.png").putExtra("fromHome", true);
        editor = Robolectric.buildActivity(ImagesEditorScreenActivity.class, intent).setup().get();
        ImagesFadingView image = sticker().getImageView();
        // The image is decoded off the main thread and posted back, so each round sleeps in real
        // time and then idles, for up to 100 rounds (about 2 s).
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    /**
     * Index 1 of mainLayout is the first picture sticker; the gallery test expects a second one at
     * index 2.
     */
    DragAbleImagesView sticker() {
        return (DragAbleImagesView) ((RelativeLayout) editor.findViewById(R.id.mainLayout)).getChildAt(1);
    }

    /**
     * Draws the whole view into a bitmap of its own size and reads one pixel's alpha, so it sees
     * the fade as painted and not only the image alpha setting. The view must be laid out, because
     * a zero size makes createBitmap throw.
     */
    static int alphaAt(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void fadeAndOpacitySeekbars_changeStickerAndItsModel() {
        ((ViewGroup) editor.findViewById(R.id.maintablayout)).getChildAt(2).performClick();
        // Tab index 2 opens the edit panel for the selected sticker.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mainEditLayout).getVisibility());
        SeekBar fade = editor.findViewById(R.id.seekbar_fade);
        SeekBar opacity = editor.findViewById(R.id.seekbar_opacity);
        assertEquals(20, fade.getProgress());
        assertEquals(80, opacity.getProgress());
        ImagesFadingView image = sticker().getImageView();
        // Image alpha is opacity as a share of 255: 80% of 255 is 204, and the 40% set below gives
        // 102.
        assertEquals(204, image.getImageAlpha());

        opacity.setProgress(40);
        fade.setProgress(50);
        ImagesStickers model = editor.stickersManagerImageView.getCurrentSticker();
        assertEquals(40, model.getOpacity());
        assertEquals(50, model.getFade());
        assertEquals(102, image.getImageAlpha());
        int middle = image.getWidth() / 2;
        // At fade 50, the point 25 px from the top is more transparent than the centre. At fade 10
        // the two points match, so a low fade does not reach that point.
        assertTrue(alphaAt(image, middle, 25) < alphaAt(image, middle, middle));

        fade.setProgress(10);
        assertEquals(10, model.getFade());
        assertEquals(alphaAt(image, middle, middle), alphaAt(image, middle, 25));

        // Save deselects the sticker, so its panel closes and no seekbar can be moved: cancelled,
        // the tab bar is back.
        editor.findViewById(R.id.savePhotoStickers).performClick();
        // Cancelling the save dialog is enough to check the state left after save deselects the
        // sticker.
        ShadowDialog.getLatestDialog().cancel();
        assertFalse(fade.isShown() || opacity.isShown());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.maintablayout).getVisibility());
    }

    @Test
    public void scaleHandleOnARotatedStickerFollowsTheFingerOnBothAxes() {
        PoetryEditorScreenActivityTest.assertRotatedStickerScalesWithTheFinger(sticker());
    }

    @Test
    public void photoTabGalleryPick_goesThroughCropAndBecomesASticker() {
        ((ViewGroup) editor.findViewById(R.id.maintablayout)).getChildAt(0).performClick();
        // Chooses the gallery option in the dialog that the photo tab opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        String picked = new File(pictures, "Crop/cropped.png").getPath();
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("IMAGE", new ArrayList<>(Collections.singletonList(picked))));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The picked picture goes to the crop screen first, by its path, and not straight onto the
        // canvas.
        assertEquals(picked, crop.getStringExtra("path"));

        RelativeLayout canvas = editor.findViewById(R.id.mainLayout);
        // A result flagged isFromCropActivity adds the picture as a new sticker, so the canvas
        // goes from 2 children to 3.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("isFromCropActivity", true).putExtra("path", picked));
        assertEquals(3, canvas.getChildCount());
        assertTrue(canvas.getChildAt(2) instanceof DragAbleImagesView);
    }

    @Test
    public void saveDialog_addPoetryOpensPoetryEditor_thenSaveSheetLeadsToShare() {
        editor.findViewById(R.id.savePhotoStickers).performClick();
        // acceptButton is the add-poetry route: the canvas is saved into Pictures/Crop and the
        // file's name is sent to the poetry editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent poetry = shadowOf(editor).getNextStartedActivity();
        assertEquals(PoetryEditorScreenActivity.class.getName(), poetry.getComponent().getClassName());
        assertTrue(new File(pictures, "Crop/" + poetry.getStringExtra("path")).exists());

        // A plain save after that is still a plain save.
        editor.findViewById(R.id.savePhotoStickers).performClick();
        // declineButton is the plain save. It closes the dialog and shows the sheet tagged Saved
        // Sheet, whose button8 saves into Pictures/Hindi_Poetry and opens the share screen.
        SavedDialogImages dialog = (SavedDialogImages) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.declineButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Saved Sheet");
        sheet.getView().findViewById(R.id.button8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(pictures, "Hindi_Poetry/" + share.getStringExtra("path")).exists());

        // The same name again is taken: the sheet refuses it with its toast.
        editor.findViewById(R.id.savePhotoStickers).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Saved Sheet");
        ((EditText) sheet.getView().findViewById(R.id.ed_filename)).setText(share.getStringExtra("path").replace(".jpg", ""));
        sheet.getView().findViewById(R.id.button8).performClick();
        assertEquals("File name already exist please chose another name", ShadowToast.getTextOfLatestToast());
        // The refused name starts no share screen; only the toast follows.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
