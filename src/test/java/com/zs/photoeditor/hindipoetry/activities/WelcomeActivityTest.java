/*
 * Tests WelcomeActivity's navigation and theme switch. Each entry is clicked, and the next started
 * intent is popped from the shadow and checked for its target class and then for extras. The photo
 * editor entry is a two-step flow: the picker is started for a result, and the first path in that
 * result is passed on to cropping. The theme test writes the preference through the switch, then
 * builds the next screen from the captured intent to check for a light background.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.SwitchCompat;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.my_creations.SavedPicturesActivity;
import com.zs.photoeditor.hindipoetry.images_picker.ImagesPickerActivity;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import es.dmoral.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Pops the started intent, so a second call sees only the next click's start.
     */
    private static Intent next(WelcomeActivity home, int entry, Class<?> screen) {
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachEntryStartsItsScreen() {
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(next(home, R.id.btnPoetryCategories, PoetryCategoryActivity.class).getBooleanExtra("fromHomePage", false));
        assertTrue(next(home, R.id.btnWritePoetry, WritePoetryActivity.class).getBooleanExtra("fromHomePage", false));
        next(home, R.id.btnMyCreations, SavedPicturesActivity.class);
        assertTrue(next(home, R.id.btnPremium, PremiumActivity.class).getBooleanExtra("flag", false));

        // photo editor: picker, then the first picked path to cropping on its way to the editor
        home.findViewById(R.id.btnPhotoEditor).performClick();
        // Starts for a result are queued apart from plain starts, so the picker is read from that
        // queue.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImagesPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("type_image", picker.intent.getStringExtra("type"));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        // Two paths come back, and only the first, a.jpg, must reach CropImageActivity.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(FileUtilities.IMAGE, paths));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", crop.getStringExtra("path"));
        assertTrue(crop.getBooleanExtra("fromHome", false));
    }

    @Test
    public void switchTurnedOffMakesTheNextScreenLight() {
        WelcomeActivity home = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SwitchCompat theme = home.findViewById(R.id.switchTheme);
        // Dark theme is on at start.
        assertTrue(theme.isChecked());
        theme.performClick();
        // The read defaults to true, so false here proves that the switch stored false.
        assertFalse(Prefs.with(home).readBoolean("isDarkTheme", true));

        Intent intent = next(home, R.id.btnWritePoetry, WritePoetryActivity.class);
        WritePoetryActivity writer = Robolectric.buildActivity(WritePoetryActivity.class, intent).setup().get();
        // The writer is built after the preference changed, and its main background must then be a
        // plain white ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) writer.findViewById(R.id.mainBackgroundLayout).getBackground()).getColor());
    }
}
