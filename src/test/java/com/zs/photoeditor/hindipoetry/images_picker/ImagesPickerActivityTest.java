/*
 * Exercises the image picker screen against a fake media store holding three real PNGs in two
 * folders, Alpha and Beta, added at dates 100, 200 and 300. setUp launches the picker for
 * "type_image"; tests tap grid thumbnails with clickImage(), read each thumbnail's picked marker
 * with badge(), and check the picked strip, the album list and the result the done button returns.
 * Images are listed newest first, so grid position 0 is b2 and position 1 is b1.
 */
package com.zs.photoeditor.hindipoetry.images_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;
import com.zs.photoeditor.hindipoetry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesPickerActivityTest {
    private File a1, b1, b2;
    private ImagesPickerActivity activity;

    @Before
    public void setUp() throws Exception {
        FakeMediaStore store = FakeMediaStore.register();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The two Beta files make one album of two pictures and Alpha one of one.
        a1 = picture(new File(pictures, "Alpha/a1.png"));
        b1 = picture(new File(pictures, "Beta/b1.png"));
        b2 = picture(new File(pictures, "Beta/b2.png"));
        store.add(a1, 100);
        store.add(b1, 200);
        store.add(b2, 300);
        // The "type" extra chooses images; the result intent carries it back unchanged.
        activity = Robolectric.buildActivity(ImagesPickerActivity.class,
                new Intent().putExtra("type", "type_image")).setup().get();
        idle();
    }

    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 PNG rather than raw bytes, so the file is a real image to anything that
            // decodes it.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next second, delayed ones included, not just those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecyclerView recycler(int id) {
        return activity.findViewById(id);
    }

    private void clickImage(int position) {
        // Like every holder lookup here, this only works for rows already laid out.
        recycler(R.id.image_recycle).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
        idle();
    }

    private int badge(int position) {
        // tv_count marks a picked thumbnail: VISIBLE once picked, GONE after it is unpicked or
        // cleared.
        return recycler(R.id.image_recycle).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_count).getVisibility();
    }

    @Test
    public void albumsListAllAndEachFolder_andOpeningOneShowsItsPictures() {
        RecyclerView albums = recycler(R.id.album_recycle);
        assertEquals(3, albums.getAdapter().getItemCount());
        String[] titles = new String[3];
        String[] counts = new String[3];
        for (int i = 0; i < 3; i++) {
            // Scrolling before each read makes sure that album's holder is bound.
            albums.scrollToPosition(i);
            idle();
            titles[i] = ((TextView) albums.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString();
            counts[i] = ((TextView) albums.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.count)).getText().toString();
        }
        // Newest first, so Beta is seen before Alpha.
        assertEquals(Arrays.asList("All", "Beta", "Alpha"), Arrays.asList(titles));
        // "All" counts all three pictures; each folder counts only its own.
        assertEquals(Arrays.asList("3", "2", "1"), Arrays.asList(counts));
        assertEquals(3, recycler(R.id.image_recycle).getAdapter().getItemCount());

        // Position 2 is Alpha, whose only picture is a1, so picking it and pressing done returns
        // a1's path.
        albums.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail).performClick();
        idle();
        assertEquals(1, recycler(R.id.image_recycle).getAdapter().getItemCount());
        clickImage(0);
        activity.findViewById(R.id.tvdone).performClick();
        assertEquals(new ArrayList<>(Arrays.asList(a1.getAbsolutePath())),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("IMAGE"));
    }

    @Test
    public void pickingASecondPictureIsRefused_andDoneReturnsThePickedPath() {
        clickImage(0);
        // Only one picture may be picked: the second tap toasts and the count stays at 1.
        clickImage(1);
        assertEquals("only select one photo", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected 1 image(s)", ((TextView) activity.findViewById(R.id.tv_count_selected_img)).getText().toString());

        activity.findViewById(R.id.tvdone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Position 0 is b2, the newest, so its absolute path is the only entry under "IMAGE".
        assertEquals(new ArrayList<>(Arrays.asList(b2.getAbsolutePath())), result.getStringArrayListExtra("IMAGE"));
        assertEquals("type_image", result.getStringExtra("type"));
    }

    @Test
    public void doneWithNothingPickedToastsAndStays() {
        // With nothing picked, done toasts and the activity keeps running.
        activity.findViewById(R.id.tvdone).performClick();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void cancelAndClearEmptyThePickedList() {
        RecyclerView picked = recycler(R.id.rv_picked_image);
        clickImage(0);
        assertEquals(1, picked.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, badge(0));
        // Cancel on a picked-strip item unpicks it, which also hides that thumbnail's marker in
        // the grid.
        picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals(View.GONE, badge(0));

        clickImage(1);
        assertEquals(View.VISIBLE, badge(1));
        // Clear asks first; only the dialog's yes empties the list, resets the count text and
        // closes the dialog.
        activity.findViewById(R.id.btn_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yesbutton_clear).performClick();
        idle();
        assertEquals(0, picked.getAdapter().getItemCount());
        assertEquals("Selected 0 image(s)", ((TextView) activity.findViewById(R.id.tv_count_selected_img)).getText().toString());
        assertTrue(!dialog.isShowing());
        assertEquals(View.GONE, badge(1));
    }
}
