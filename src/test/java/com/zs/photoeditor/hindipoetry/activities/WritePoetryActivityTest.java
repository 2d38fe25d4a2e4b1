/*
 * Drives the poem-writing screen under Robolectric through its on-screen keyboard, apply menu and
 * back handling. Each test starts a fresh activity with start(), types by handing key codes
 * straight to the keyboard's action listener through press(), and reads the result from the bound
 * text field with text(). Keys are found by their visible label, so a press only works while the
 * keyboard carrying that label is the one showing.
 */
package com.zs.photoeditor.hindipoetry.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.zs.photoeditor.hindipoetry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WritePoetryActivityTest {

    private static WritePoetryActivity start() {
        // setup() runs create, start and resume, so the binding and its keyboard exist before the
        // first press.
        return Robolectric.buildActivity(WritePoetryActivity.class).setup().get();
    }

    /** Sends the key of the showing keyboard that has this label, as KeyboardView does on a tap. */
    private static void press(WritePoetryActivity activity, String label) throws Exception {
        KeyboardView kv = activity.binding.kv;
        // The listener getter is not public, so it is reached by reflection; keys are then
        // delivered without laying out or touching the KeyboardView.
        Method getListener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        getListener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener listener = (KeyboardView.OnKeyboardActionListener) getListener.invoke(kv);
        for (Keyboard.Key key : kv.getKeyboard().getKeys()) {
            // Keys with no label, such as icon-only keys, are skipped; the first key whose label
            // matches wins, and its first code is sent in the onPress, onKey, onRelease order a
            // tap produces.
            if (key.label != null && label.equals(key.label.toString())) {
                listener.onPress(key.codes[0]);
                listener.onKey(key.codes[0], key.codes);
                listener.onRelease(key.codes[0]);
                return;
            }
        }
        // Failing here keeps a mistyped label from passing as a key that typed nothing.
        throw new AssertionError("no key " + label);
    }

    private static String text(WritePoetryActivity activity) {
        return activity.binding.customtxt.getText().toString();
    }

    @Test
    public void keysTypeLettersConjunctsAndDelete() throws Exception {
        WritePoetryActivity activity = start();
        press(activity, "क");
        press(activity, "ा");
        // on the Hindi keyboard "क्ष" opens the conjuncts; there it types code 1
        press(activity, "क्ष");
        press(activity, "त्र");
        press(activity, "क्ष");
        press(activity, "कखग");
        press(activity, "IME"); // the input method picker types nothing
        assertEquals("कात्रक्ष", text(activity));
        // Del removes a single character, not the whole cluster: "क्ष" is three characters and
        // only its last one goes.
        press(activity, "Del");
        assertEquals("कात्रक्", text(activity));
    }

    @Test
    public void languagePopupLoadsEnglishKeyboard() throws Exception {
        WritePoetryActivity activity = start();
        // Lang opens the languages popup instead of typing; picking English closes it and swaps
        // both the keyboard and the hint.
        press(activity, "Lang");
        assertTrue(activity.languages.isShowing());
        activity.languages.getContentView().findViewById(R.id.englishlng).performClick();
        assertFalse(activity.languages.isShowing());
        assertEquals("q", activity.binding.kv.getKeyboard().getKeys().get(0).label.toString());
        assertEquals("Write your own poem", activity.binding.customtxt.getHint().toString());
        press(activity, "e");
        // After Shift the keys carry capital labels, which is why the next press looks for "E".
        press(activity, "Shift");
        press(activity, "E");
        assertEquals("eE", text(activity));
    }

    @Test
    public void applyOpensEditorWithTextAndRefusesEmptyText() throws Exception {
        WritePoetryActivity activity = start();
        // With an empty field, apply only toasts and starts nothing; once a letter is typed it
        // opens the editor with the text under the "poetry" extra.
        shadowOf(activity).clickMenuItem(R.id.action_apply);
        assertEquals("Please add some text to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        press(activity, "क");
        shadowOf(activity).clickMenuItem(R.id.action_apply);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoetryEditorScreenActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("क", editor.getStringExtra("poetry"));
    }

    @Test
    public void backAsksFirst() {
        WritePoetryActivity activity = start();
        // Back shows a confirmation dialog instead of finishing; only its accept button ends the
        // activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.acceptButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
