/*
 * Tests ShareImageActivity against a real JPEG that setUp writes into the app's Hindi_Poetry
 * folder, launching the activity with the extra path set to the bare name poem_1. The share
 * targets are a RecyclerView clicked by adapter position, and the menu items are clicked through
 * the activity shadow. setUp must align the public Pictures folder and clear FileProvider's cached
 * roots before it writes the file and builds the activity; otherwise the content URI checked later
 * would not match.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    private ShareImageActivity activity;

    @Before
    public void setUp() throws Exception {
        // As on a device, Pictures lies under the external storage root that the FileProvider's
        // external-path covers (Robolectric keeps them in separate folders).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots for the whole JVM, while each test gets new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so reflection must open it before reading, and
        // get(null) reads the static value.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The file name is the extra plus .jpg, which is the name the full-screen and share
        // assertions expect.
        File file = new File(FileUtilities.getFolderName("Hindi_Poetry"), "poem_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed at quality 90 gives a small JPEG that the preview loader
            // can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("path", "poem_1")).setup().get();
        idle();
    }

    private static void idle() {
        // Advancing the looper clock by one second also runs tasks posted with delays up to that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void clickTarget(int position) {
        RecyclerView targets = activity.findViewById(R.id.shareRecyclerView);
        // Holders exist only for laid-out positions; the setup and idle in setUp lay out the list,
        // so positions 3 and 4 are bound.
        targets.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void previewShowsTheSavedImage() throws Exception {
        ImageView preview = activity.findViewById(R.id.output_image);
        // Glide decodes off the main thread and hands the result back through the main looper.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void whatsAppNotInstalledToasts() {
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, which is the path that shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickTarget(3);
        // The expected toast text includes the quote characters.
        assertEquals("\"Whatsapp have not been installed.\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreStartsAChooserWithTheFileProviderUri() {
        clickTarget(4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The authority, the external_files root and the Pictures path line up only because setUp
        // moved Pictures under the external storage root.
        assertEquals(Uri.parse("content://com.zs.photoeditor.hindipoetry.provider/external_files/"
                        + Environment.DIRECTORY_PICTURES + "/Hindi_Poetry/poem_1.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullScreenOpensTheFileAndHomeFinishesOk() {
        shadowOf(activity).clickMenuItem(R.id.action_full_screen);
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), fullScreen.getComponent().getClassName());
        // Building the started screen from its intent checks that the file name, extension
        // included, reached it as the title.
        ShowPictureActivity picture = Robolectric.buildActivity(ShowPictureActivity.class, fullScreen).setup().get();
        assertEquals("poem_1.jpg", ((TextView) picture.findViewById(R.id.txttitle)).getText().toString());

        // Home must finish with RESULT_OK, which is read from the result the shadow recorded.
        shadowOf(activity).clickMenuItem(R.id.action_home);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
