/*
 * Checks the saved-pictures screen against a fake media provider registered afresh for each test.
 * save() writes a real file into the app's poetry folder and registers it in that provider with a
 * date added; open() then launches the screen, and the tests drive its grid rows, per-row popup
 * and multi-select bar. Deletes that need the user's approval are checked by reading the
 * intent-sender request the activity makes and replaying the answer through onActivityResult with
 * request code 10001.
 */
package com.zs.photoeditor.hindipoetry.activities.my_creations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.FakeMediaStore;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.ShareImageActivity;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesActivityTest {

    /**
     * The media provider also answers the system's delete request, as a device's does, and can
     * ask for the user's consent before one delete, as a device does for media the app lacks.
     */
    public static class MediaStoreWithRequests extends FakeMediaStore {
        /**
         * One-shot switch read by delete below; tests set it just before the delete that should
         * ask.
         */
        boolean askBeforeDelete;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every call, whatever its method or arguments, gets the same bundle: an immutable
            // PendingIntent with an empty intent under "result".
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (askBeforeDelete) {
                // Cleared before throwing, so exactly one delete asks for consent and any later
                // delete reaches the fake store's own delete.
                askBeforeDelete = false;
                PendingIntent consent = PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException(), "consent",
                        new RemoteAction(Icon.createWithData(new byte[0], 0, 0), "Allow", "Allow", consent));
            }
            return super.delete(uri, selection, selectionArgs);
        }
    }

    /**
     * Kept so tests can add rows and flip askBeforeDelete on the same provider the activity
     * queries.
     */
    private MediaStoreWithRequests media;
    /**
     * Paths only; neither file exists until save() writes it.
     */
    private File older, newer;

    @Before
    public void setUp() {
        media = Robolectric.setupContentProvider(MediaStoreWithRequests.class, MediaStore.AUTHORITY);
        // Both files sit in the folder FileUtilities names for HINDI_POETRY.
        File folder = new File(FileUtilities.getFolderName(FileUtilities.HINDI_POETRY));
        older = new File(folder, "older.png");
        newer = new File(folder, "newer.jpg");
    }

    private Uri save(File file, long dateAdded) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three known bytes let the rename test prove the content moved with the file.
            out.write(new byte[]{1, 2, 3});
        }
        // The returned Uri is what the share test expects back in the stream list.
        return media.add(file, dateAdded);
    }

    private SavedPicturesActivity open() {
        SavedPicturesActivity activity = Robolectric.buildActivity(SavedPicturesActivity.class).setup().get();
        // Idling the main looper lets work the activity posts while loading finish before any
        // assertion reads the grid.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerview_mycreation);
    }

    private static View row(Activity activity, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this only
        // reaches rows already on screen.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view itself before its children; returns the first match in child
        // order, or null when there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsSavedImagesNewestFirstOrShowsStatus() throws Exception {
        SavedPicturesActivity empty = open();
        // With no saved pictures the status text shows; once two exist it is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tf_status).getVisibility());

        save(older, 100);
        save(newer, 200);
        SavedPicturesActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.tf_status).getVisibility());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        // newer.jpg was added at 200 and older.png at 100, so the later date comes first.
        assertEquals("newer.jpg", ((TextView) row(activity, 0, R.id.file_name)).getText().toString());
        assertEquals("older.png", ((TextView) row(activity, 1, R.id.file_name)).getText().toString());
    }

    /** Opens the first picture's popup (Delete, Rename, Share) and picks an item. */
    private static void popupItem(SavedPicturesActivity activity, int item) {
        row(activity, 0, R.id.optionbtn).performClick();
        idle();
        // The popup is a window of its own; the last view the shadow window manager holds is the
        // one just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // item serves as both the clicked position and its id.
        find(windows.get(windows.size() - 1), ListView.class).performItemClick(null, item, item);
        idle();
    }

    @Test
    public void popupDeleteRemovesImageAndRow() throws Exception {
        save(older, 100);
        save(newer, 200);
        SavedPicturesActivity activity = open();

        // Item 0 on the first row deletes newer.jpg straight away, since the provider asks no
        // consent in this test.
        popupItem(activity, 0);

        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals("older.png", ((TextView) row(activity, 0, R.id.file_name)).getText().toString());
    }

    @Test
    public void popupRenameRenamesFileAndRow() throws Exception {
        save(newer, 200);
        SavedPicturesActivity activity = open();

        popupItem(activity, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = find(dialog.getWindow().getDecorView(), EditText.class);
        // The name field is prefilled without the extension, and the extension survives the
        // rename: "renamed" becomes renamed.jpg.
        assertEquals("newer", name.getText().toString());
        name.setText("renamed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        File renamed = new File(newer.getParentFile(), "renamed.jpg");
        assertFalse(newer.exists());
        // The same three bytes, so the file was moved rather than recreated empty.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(renamed.toPath()));
        assertEquals("renamed.jpg", ((TextView) row(activity, 0, R.id.file_name)).getText().toString());
        row(activity, 0, R.id.image_preview).performClick();
        // The preview tap passes the new name as "path", so the row's data was updated and not
        // only its label.
        assertEquals("renamed.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void selectAllSharesThenDeletesBoth() throws Exception {
        Uri olderUri = save(older, 100);
        Uri newerUri = save(newer, 200);
        SavedPicturesActivity activity = open();

        // Select mode shows the bottom bar; select all and then share builds one chooser around a
        // multi-item send.
        activity.findViewById(R.id.btnselect).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomoptionbar).getVisibility());
        activity.findViewById(R.id.actionselectAll).performClick();
        activity.findViewById(R.id.actionshare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The stream lists olderUri before newerUri, the reverse of the grid's newest-first order.
        assertEquals(Arrays.asList(olderUri, newerUri), uris);

        // API 30+: the system asks the user; the activity deletes once it answers OK.
        activity.findViewById(R.id.actiondelete).performClick();
        idle();
        // The bar hides as soon as delete is pressed, yet no file goes until the system request is
        // answered.
        assertEquals(View.GONE, activity.findViewById(R.id.bottomoptionbar).getVisibility());
        assertTrue(newer.exists());
        // The activity's request code, 10001, is the one replayed on the next line.
        assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(10001, Activity.RESULT_OK, null);
        idle();

        // After the OK both files are gone and the grid is empty.
        assertFalse(older.exists() || newer.exists());
        assertEquals(0, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void declinedBatchDelete_isNotDeletedByALaterSingleDeleteConsent() throws Exception {
        save(older, 100);
        save(newer, 200);
        SavedPicturesActivity activity = open();
        activity.findViewById(R.id.btnselect).performClick();
        activity.findViewById(R.id.actionselectAll).performClick();
        activity.findViewById(R.id.actiondelete).performClick();
        idle();
        // A cancelled batch request deletes nothing.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertTrue(older.exists() && newer.exists());

        // The newer one's delete needs the user's consent first; once given, only it goes.
        media.askBeforeDelete = true;
        // Row 0 is newer.jpg; its delete throws once, so the activity asks for consent, answered
        // below under the same code 10001.
        popupItem(activity, 0);
        assertTrue(newer.exists());
        activity.onActivityResult(10001, Activity.RESULT_OK, null);
        idle();
        assertFalse(newer.exists());
        // Only the file of the latest request goes; older.png, part of the declined batch, stays.
        assertTrue(older.exists());
        assertEquals("older.png", ((TextView) row(activity, 0, R.id.file_name)).getText().toString());
    }

    @Test
    public void rowOfAFileWithAnUnlistedExtension_showsNoOtherRowsName() throws Exception {
        // odd.bmp, added at 100, sits below newer.jpg at 200.
        File odd = new File(older.getParentFile(), "odd.bmp");
        save(odd, 100);
        save(newer, 200);
        SavedPicturesActivity activity = open();

        popupItem(activity, 0);
        assertFalse(newer.exists());
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        // After newer.jpg is deleted the remaining row, bound to odd.bmp, shows an empty name
        // rather than keeping the deleted row's text, and tapping it starts no activity.
        assertEquals("", ((TextView) row(activity, 0, R.id.file_name)).getText().toString());
        row(activity, 0, R.id.image_preview).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOpensShareScreenWithDisplayName() throws Exception {
        save(newer, 200);
        SavedPicturesActivity activity = open();

        // The share screen gets the display name, not a full path, under "path", plus
        // fromCreationScreen set to true.
        row(activity, 0, R.id.image_preview).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("newer.jpg", intent.getStringExtra("path"));
        assertTrue(intent.getBooleanExtra("fromCreationScreen", false));
    }
}
