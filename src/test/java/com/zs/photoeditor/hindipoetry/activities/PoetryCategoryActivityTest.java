/*
 * Checks the poetry category screen, which shows categories and poems read from the app's assets
 * in one RecyclerView. It covers listing the categories, opening a category's poems and going
 * back, the poem dialog's copy button, and, when the screen is not opened from the home page,
 * returning a tapped poem to the caller. Only text and adapter state are compared, so the default
 * graphics mode is enough.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.adapters.CategoriesPoetryAdapter;
import com.zs.photoeditor.hindipoetry.adapters.PoetryAdapter;
import com.zs.photoeditor.hindipoetry.models.PoetryCategoriesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PoetryCategoryActivityTest {

    /**
     * fromHomePage decides what tapping a poem does: true shows a dialog, and false ends the
     * screen with the poem as its result.
     */
    private static PoetryCategoryActivity start(boolean fromHomePage) {
        Intent intent = new Intent().putExtra("fromHomePage", fromHomePage).putExtra("isIslamic", false);
        return Robolectric.buildActivity(PoetryCategoryActivity.class, intent).setup().get();
    }

    /** Lays out the list and returns the row at position. */
    private static View row(PoetryCategoryActivity activity, int position) {
        // Lets posted work finish so the adapter's rows are bound before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A fixed 1080x1920 size lays out rows up to the positions the tests read.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and then
        // .itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSixCategoriesFromAssetsThenPoemsAndBack() {
        PoetryCategoryActivity activity = start(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String[] names = {"Trending", "Romantic", "Attitude", "Motivational", "Sad", "Good Night"};
        // Five categories hold 3 poems each and the last holds 2, as read from the assets.
        int[] poems = {3, 3, 3, 3, 3, 2};
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            PoetryCategoriesModel category = (PoetryCategoriesModel) activity.categoriesPoetry.get(i);
            assertEquals(names[i], category.getCategoryName());
            assertEquals(poems[i], category.getPoetries().size());
        }
        assertEquals("Trending", text(row(activity, 0), R.id.category_name));
        // The view with id category_size holds the category's Hindi title here.
        assertEquals("रुझान", text(row(activity, 0), R.id.category_size));

        // Clicking a category swaps the same RecyclerView to a PoetryAdapter for that category's
        // poems and changes the toolbar title.
        row(activity, 1).findViewById(R.id.category_ll).performClick();
        assertTrue(list.getAdapter() instanceof PoetryAdapter);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Romantic", text(activity, R.id.txttitle));
        // Poems in this category keep their \r\n line breaks from the asset text.
        assertEquals("तेरी बातों में कुछ ऐसा जादू है\r\nहर शाम तेरे नाम से रोशन है", text(row(activity, 0), R.id.poem));

        // Back from the poem list restores the categories adapter and title instead of finishing
        // the screen.
        activity.onBackPressed();
        assertTrue(list.getAdapter() instanceof CategoriesPoetryAdapter);
        assertEquals("Categories", text(activity, R.id.txttitle));
        assertFalse(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void copyPutsTrimmedPoemOnClipboardOnce() {
        PoetryCategoryActivity activity = start(true);
        row(activity, 0).findViewById(R.id.category_ll).performClick();
        // a trending poem is "from sample": its "-" becomes a line break
        row(activity, 0).findViewById(R.id.poem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected text has a lone \n, unlike the \r\n that other categories' poems keep.
        String poem = "सपनों की राह पर चलते रहो\nथकान को मुस्कान से बदलते रहो";
        assertEquals(poem, ((TextView) dialog.findViewById(R.id.poetrytext)).getText().toString());

        dialog.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(poem, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
        // The second click on the same text shows a different toast, so the dialog remembers the
        // first copy.
        dialog.findViewById(R.id.img_copy).performClick();
        assertEquals("Text already copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notFromHomePageReturnsTappedPoem() {
        PoetryCategoryActivity activity = start(false);
        // Category 4 is Sad; tapping its second poem returns that poem in the poetry extra and
        // finishes the screen.
        row(activity, 4).findViewById(R.id.category_ll).performClick();
        row(activity, 1).findViewById(R.id.poem).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("जो कल तक अपना था आज पराया है\r\nवक्त ने ये कैसा खेल रचाया है", shadowOf(activity).getResultIntent().getStringExtra("poetry"));
    }
}
