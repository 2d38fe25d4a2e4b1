/*
 * Covers the poem editor, where poems are text stickers on a background image. The tests cover the
 * first poem sticker and background tint, the colour tab and the sheet's colour picker, the scale
 * handle on a turned sticker, the text sheet's font and colour, background tiles, PNG and JPEG
 * saves through the save sheet, a failed save, and a second poem coming back from the poetry list.
 * setUp opens the screen from the home page with one poem and keeps the ActivityController, so
 * tests can recreate the activity as on rotation. Image loads and saves are posted back to the
 * main looper, so the helpers idle it and, where needed, poll in real time.
 * assertRotatedStickerScalesWithTheFinger is also used by the picture editor's test.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.helper_dialog.BottomSheetTextEditorView;
import com.zs.photoeditor.hindipoetry.helper_dialog.SavedImageBottomSheetDialog;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// Real pixels, so that the saved files and backgrounds can be compared with the canvas.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoetryEditorScreenActivityTest {

    /**
     * Kept so tests can recreate the activity; after a recreate, activity has to be read again
     * from it.
     */
    private ActivityController<PoetryEditorScreenActivity> controller;
    /**
     * The screen under test; tests that rebuild or recreate the screen replace it.
     */
    private PoetryEditorScreenActivity activity;

    @Before
    public void setUp() {
        // Granted permissions let Dexter answer at once instead of opening its own activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoetryEditorScreenActivity.class)
                .putExtra("fromHomePage", true).putExtra("poetry", "पहली कविता");
        controller = Robolectric.buildActivity(PoetryEditorScreenActivity.class, intent).setup();
        activity = controller.get();
        // Runs work posted during setup, such as adding the poem sticker.
        idle();
    }

    @Test
    public void poemIsAStickerOnTheDefaultBackground_colourTabColoursTheSelectedOne() {
        // The intent's poem becomes the only sticker, and its parent is customStickerView, the
        // view that saving draws.
        DragAbleTextView sticker = activity.stickerManager.getDataList().get(0);
        assertEquals(1, activity.stickerManager.getDataList().size());
        assertEquals("पहली कविता", sticker.getTextView().getText().toString());
        assertSame(activity.customStickerView, sticker.getParent());
        // bg2, tinted white.
        waitFor(() -> activity.bg_image.getDrawable() != null);
        // A white SRC_ATOP tint paints every opaque pixel of the background white.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), activity.bg_image.getColorFilter());

        // The Colour tab's picker answers with black, for the sticker selected (the first by default).
        sticker.getTextView().setTextColor(Color.RED);
        pickColourFromColourTab();
        assertEquals(Color.BLACK, sticker.getTextView().getCurrentTextColor());

        // The sheet's background picker answers for the selected sticker, whose sheet was never
        // opened: the colour is taken at the sticker's background opacity (0).
        activity.onColorSelected(1, Color.BLUE);
        // setAlphaComponent with 0 keeps blue's RGB but sets alpha to 0, so the background stays
        // fully transparent.
        assertEquals(ColorUtils.setAlphaComponent(Color.BLUE, 0), ((ColorDrawable) sticker.getTextView().getBackground()).getColor());

        // With nothing selected, a picked colour changes nothing.
        sticker.getTextView().setTextColor(Color.RED);
        // Clicking the canvas itself deselects the sticker.
        activity.customStickerView.performClick();
        pickColourFromColourTab();
        assertEquals(Color.RED, sticker.getTextView().getCurrentTextColor());
    }

    @Test
    public void openedOnAPictureWithNoPoem_aColourTabPickChangesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoetryEditorScreenActivity.class)
                .putExtra("fromHomePage", false).putExtra("path", "picture.jpg");
        // There is no poetry extra and fromHomePage is false, so the screen starts with no sticker
        // and the colour pick has nothing to change.
        activity = Robolectric.buildActivity(PoetryEditorScreenActivity.class, intent).setup().get();
        pickColourFromColourTab();
        assertEquals(0, activity.stickerManager.getDataList().size());
    }

    @Test
    public void scaleHandleOnARotatedStickerFollowsTheFingerOnBothAxes() {
        assertRotatedStickerScalesWithTheFinger(activity.stickerManager.getDataList().get(0));
    }

    /** Drags the scale handle of a sticker turned 45 degrees straight down by 100 px. */
    static void assertRotatedStickerScalesWithTheFinger(View sticker) {
        // Only the view's rotation changes, while the layout params stay axis-aligned, so the
        // handle has to turn the drag into the sticker's own frame.
        sticker.setRotation(45);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int width = sticker.getWidth(), height = sticker.getHeight(), left = params.leftMargin, top = params.topMargin;
        View scale = sticker.findViewById(R.id.sacle);
        // The events go straight to the handle, so raw coordinates from 0,0 to 0,100 make a 100 px
        // drag downward.
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        scale.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // Straight down is 45 degrees off both of the sticker's axes: 70 px along each.
        assertEquals(width + 140, params.width);
        assertEquals(left - 70, params.leftMargin);
        assertEquals(height + 140, params.height);
        assertEquals(top - 70, params.topMargin);
    }

    @Test
    public void textSheetAppliesFontAndColourToTheSelectedSticker() {
        DragAbleTextView sticker = activity.stickerManager.getDataList().get(0);
        sticker.performClick();
        // edit is the sticker's own control that opens the text sheet tagged example Sheet.
        sticker.findViewById(R.id.edit).performClick();
        idle();
        BottomSheetTextEditorView sheet = (BottomSheetTextEditorView)
                activity.getSupportFragmentManager().findFragmentByTag("example Sheet");
        View sheetView = sheet.getView();

        sheetView.findViewById(R.id.font_btn).performClick();
        // Idles so the font list's rows are laid out; itemOf fails on a row without a view holder.
        idle();
        // Fourth font of the list: urdufont14.
        itemOf(sheetView.findViewById(R.id.fontRecyclerView), 3).findViewById(R.id.textView).performClick();
        assertSame(ResourcesCompat.getFont(activity, R.font.urdufont14), sticker.getTextView().getTypeface());

        sheetView.findViewById(R.id.edit_btn).performClick();
        // Idles so the colour list is laid out; each swatch row's click target has the id
        // mainLayout.
        idle();
        // Third swatch: #b21f35, at the sticker's full text opacity.
        itemOf(sheetView.findViewById(R.id.recyclerviewTfColor), 2).findViewById(R.id.mainLayout).performClick();
        assertEquals(Color.parseColor("#b21f35"), sticker.getTextView().getCurrentTextColor());

        // Opened again, the sheet lists each colour once.
        sheetView.findViewById(R.id.apply_btn).performClick();
        idle();
        sticker.findViewById(R.id.edit).performClick();
        idle();
        sheet = (BottomSheetTextEditorView) activity.getSupportFragmentManager().findFragmentByTag("example Sheet");
        // 29 is the length of the colour list when each colour appears once, so reopening the
        // sheet must not add the colours again.
        assertEquals(29, ((RecyclerView) sheet.getView().findViewById(R.id.recyclerviewTfColor)).getAdapter().getItemCount());

        // Recreated (turned), the screen comes back without the sheet, whose sticker went with it.
        controller.recreate();
        // Idles after recreate so any fragment restore has run before the check.
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("example Sheet"));
    }

    @Test
    public void backgroundTileChangesTheBackground() {
        DragAbleTextView sticker = activity.stickerManager.getDataList().get(0);
        // Tab index 2 shows the panel of background tiles.
        mainTab(2).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainBackgroundLayout).getVisibility());

        // Second tile: black_bg ("BG 15"), which also turns the text white.
        Drawable before = activity.bg_image.getDrawable();
        itemOf(activity.findViewById(R.id.recyclerView_bg), 1).findViewById(R.id.bg_thumbnail).performClick();
        // The new drawable arrives asynchronously, so the test waits for one that is not null and
        // differs from the one before.
        waitFor(() -> activity.bg_image.getDrawable() != before && activity.bg_image.getDrawable() != null);
        // centrePixel draws the drawable at 8x8 and reads the middle, which is enough for a
        // plain-colour tile.
        assertEquals(Color.BLACK, centrePixel(activity.bg_image.getDrawable()));
        // A transparent SRC_ATOP tint paints nothing over the tile, leaving its own colours.
        assertEquals(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP), activity.bg_image.getColorFilter());
        assertEquals(Color.WHITE, sticker.getTextView().getCurrentTextColor());

        // applyBackground closes the panel and brings back the tab bar.
        activity.applyBackground.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maintablayout).getVisibility());
    }

    @Test
    public void savesPngAndJpgOfTheCanvasAndOpensTheShareScreen() throws IOException {
        FakeMediaStore.register();
        // Runs the save task inline, so the file exists and the share screen has been started
        // before idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        waitFor(() -> activity.bg_image.getDrawable() != null);
        // The same folder as the app's public Pictures/Hindi_Poetry, because register() points the
        // public directories at the external root.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Hindi_Poetry");

        save("poem_png", false);
        // Both saves are named with .jpg whatever the format, so the format is checked by the
        // file's first byte instead.
        assertShareScreenOpened("poem_png.jpg");
        File png = new File(folder, "poem_png.jpg");
        // A PNG file starts with the byte 0x89 and a JPEG with 0xFF, as the two formats define.
        assertEquals(0x89, header(png));
        // A lossless PNG must decode to exactly the canvas bitmap; the lossy JPEG is checked only
        // for its size.
        assertTrue(BitmapFactory.decodeFile(png.getPath()).sameAs(activity.getBitmapFromView(activity.customStickerView)));

        save("poem_jpg", true);
        assertShareScreenOpened("poem_jpg.jpg");
        File jpg = new File(folder, "poem_jpg.jpg");
        assertEquals(0xFF, header(jpg));
        Bitmap decoded = BitmapFactory.decodeFile(jpg.getPath());
        assertEquals(activity.customStickerView.getWidth(), decoded.getWidth());
        assertEquals(activity.customStickerView.getHeight(), decoded.getHeight());

        // The save sheet, open when the screen is recreated, comes back with its name and saves.
        activity.findViewById(R.id.savePhotoStickers).performClick();
        idle();
        // The fragment manager recreates the open sheet with the activity, and the sheet must keep
        // a generated name starting Img-.
        controller.recreate();
        activity = controller.get();
        idle();
        // Searched for again, because after recreate the sheet is a new instance.
        SavedImageBottomSheetDialog sheet = saveSheet();
        assertTrue(((EditText) sheet.getView().findViewById(R.id.ed_filename)).getText().toString().startsWith("Img-"));
        ((EditText) sheet.getView().findViewById(R.id.ed_filename)).setText("after_turn");
        sheet.getView().findViewById(R.id.button8).performClick();
        idle();
        assertShareScreenOpened("after_turn.jpg");
    }

    @Test
    public void aFailedSaveHidesTheLoadingOverlay() throws IOException {
        FakeMediaStore.register();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A file where the folder should be: nothing can be written into it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Hindi_Poetry");
        folder.getParentFile().mkdirs();
        // createNewFile puts a plain file at the folder's path, so the folder cannot be made and
        // nothing can be written into it.
        assertTrue(folder.createNewFile());

        save("poem", false);
        // The failure shows as a toast, the overlay is hidden, and no share screen is started.
        assertEquals("the file is null", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgressLL).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void poemReturnedFromPoetryListAddsASecondSticker() {
        mainTab(1).performClick();
        // Tab 1 opens the poetry list for a result, with request code 300.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PoetryCategoryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(300, started.requestCode);

        // The returned poem is added as a second sticker on the same canvas.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("poetry", "दूसरी कविता"));
        assertEquals(2, activity.stickerManager.getDataList().size());
        DragAbleTextView second = activity.stickerManager.getDataList().get(1);
        assertEquals("दूसरी कविता", second.getTextView().getText().toString());
        assertSame(activity.customStickerView, second.getParent());
    }

    private void pickColourFromColourTab() {
        mainTab(4).performClick();
        // Idles so the picker dialog is showing; its positive button then applies the colour the
        // picker starts with.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the last added SavedImageBottomSheetDialog, or null if there is none. After a
     * recreate the fragment list can hold more than one, so only added fragments count.
     */
    private SavedImageBottomSheetDialog saveSheet() {
        SavedImageBottomSheetDialog sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SavedImageBottomSheetDialog && fragment.isAdded()) {
                sheet = (SavedImageBottomSheetDialog) fragment;
            }
        }
        return sheet;
    }

    /**
     * Opens the save sheet and sets the file name. When jpg is true it switches to JPEG before
     * button8 saves; otherwise the sheet's default format is used.
     */
    private void save(String name, boolean jpg) {
        activity.findViewById(R.id.savePhotoStickers).performClick();
        idle();
        View view = saveSheet().getView();
        ((EditText) view.findViewById(R.id.ed_filename)).setText(name);
        if (jpg) {
            view.findViewById(R.id.btn_jpg).performClick();
        }
        view.findViewById(R.id.button8).performClick();
        idle();
    }

    private void assertShareScreenOpened(String name) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(name, started.intent.getStringExtra("path"));
        // 101 is the request code the editor uses when it starts the share screen.
        assertEquals(101, started.requestCode);
    }

    private static int header(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // Returns the first byte as 0 to 255, or -1 if the file is empty.
            return in.read();
        }
    }

    /**
     * Tab indexes used here: 1 is the poetry list, 2 the backgrounds and 4 the colour picker.
     */
    private View mainTab(int index) {
        return ((ViewGroup) activity.findViewById(R.id.maintablayout)).getChildAt(index);
    }

    private static View itemOf(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A null holder means that position was never laid out.
        assertNotNull("item " + position + " not laid out", holder);
        return holder.itemView;
    }

    /**
     * Draws at a fixed 8x8, so any drawable, whatever its own size, gives one colour sample at
     * (4,4).
     */
    private static int centrePixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 8, 8);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Glide decodes on its own threads and posts the result to the main looper.
    private static void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds of idle plus a 50 ms sleep, about 5 s in all; then the assertion fails
        // if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Rethrows the interrupt unchecked, because BooleanSupplier-based polling cannot
                // declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
