/*
 * Lets the user type poem text into an EditText using an in-app KeyboardView instead of the system
 * soft keyboard, and then passes that text on. onCreate connects the keyboard listener to the
 * field. The listener's onKey writes characters through an InputConnection taken from the
 * EditText, swaps layouts on special key codes and opens a layout popup. ApplyCustomText either
 * opens the editor screen for request 101 or returns the text to the caller, depending on the
 * fromHomePage extra. onActivityResult closes this screen when the editor reports success, and
 * back presses pass through a confirmation dialog tracked by isBackConfirm.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.helper_dialog.HelperDialogView;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;
import com.zs.post.databinding.ActivityWritePoetryBinding;

import es.dmoral.prefs.Prefs;

public class WritePoetryActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every other method reads it without a null check, so none of them may
     * run before onCreate.
     */
    ActivityWritePoetryBinding binding;

    private boolean caps = false;
    /**
     * keyboard holds whichever layout is currently shown; each layout switch replaces it with a
     * freshly inflated Keyboard.
     */
    private Keyboard keyboard, numbers;
    int offset = -1;
    PopupWindow languages;
    LinearLayout defaultKb, englishKb, hindiPhoneticKb;

    /**
     * isBackConfirm starts false so the first back press shows the dialog; fromHomePage is a boxed
     * Boolean that stays null until onCreate reads the extra.
     */
    Boolean isBackConfirm = false, fromHomePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_write_poetry);

        // A missing extra defaults to true, so an intent without it takes the editor branch in
        // ApplyCustomText.
        fromHomePage = getIntent().getBooleanExtra("fromHomePage",true);


        setSupportActionBar(binding.toolbar);
        MyApplication.showNativeBanner(binding.nativeAdView);
        binding.btnback.setOnClickListener(v -> {
            finish();
        });


        binding.txttitle.setText("Custom Poetry");
        keyboard = new Keyboard(this, R.xml.qwerty_new);
        numbers = new Keyboard(this, R.xml.numbers);

        binding.kv.setKeyboard(keyboard);
        binding.kv.setPreviewEnabled(true);
        binding.kv.setOnKeyboardActionListener(mOnKeyboardActionListener);

        // OR-ing the flag keeps the field's existing input type bits and only turns suggestions
        // off.
        binding.customtxt.setInputType(binding.customtxt.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // From API 21 the system keyboard is kept from opening on focus so only kv types; older
        // versions fall back to making the text selectable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.customtxt.setShowSoftInputOnFocus(false);
        } else {
            binding.customtxt.setTextIsSelectable(true);
        }

        // Runs last because it recolours views that the binding has just created.
        updateThemeAndroid();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_apply) {
            ApplyCustomText();
        }
        // Returns true for every item, so the menu event counts as handled even for ids not
        // matched above.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custome_text_menu, menu);
        return true;
    }

    /**
     * The empty check compares against "" only, so text of just spaces, e.g. "  ", still goes
     * through either branch.
     */
    public void ApplyCustomText() {
        if (fromHomePage) {
            // for editor
            if (!binding.customtxt.getText().toString().equals("")) {
                Intent intent = new Intent(this, PoetryEditorScreenActivity.class);
                intent.putExtra("fromHomePage", true);
                intent.putExtra("poetry", binding.customtxt.getText().toString());
                // Request code 101 must match the check in onActivityResult, which closes this
                // screen after the editor succeeds.
                startActivityForResult(intent,101);
            } else {
                Toast.makeText(this, "Please add some text to continue", Toast.LENGTH_SHORT).show();
            }
        }else {
            // for user poetry
            if (!binding.customtxt.getText().toString().equals("")) {
                // Caller flow: the text goes back under the "poetry" extra with RESULT_OK, and
                // this screen closes at once.
                Intent intent = new Intent();
                intent.putExtra("poetry", binding.customtxt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "Please add some text to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void selectLanguage() {
        final View menuView = getLayoutInflater().inflate(R.layout.languages_popup, null);
        // A new focusable PopupWindow is built on every call; the background drawable together
        // with setOutsideTouchable lets a touch outside the popup dismiss it.
        languages = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        languages.setOutsideTouchable(true);
        languages.setBackgroundDrawable(new BitmapDrawable());
        languages.showAtLocation(menuView, Gravity.BOTTOM | Gravity.LEFT, 25, 20);

        defaultKb = menuView.findViewById(R.id.defaultlng);
        englishKb = menuView.findViewById(R.id.englishlng);
        hindiPhoneticKb = menuView.findViewById(R.id.hindilng);

        // The default option only closes the popup and leaves the current layout and hint
        // unchanged.
        defaultKb.setOnClickListener(v -> {
            languages.dismiss();
        });

        // Swaps kv to the eng_qwerty layout and changes the hint to match before closing the
        // popup.
        englishKb.setOnClickListener(v -> {
            keyboard = new Keyboard(this, R.xml.eng_qwerty);
            binding.kv.setKeyboard(keyboard);
            binding.customtxt.setHint("Write your own poem");
            languages.dismiss();
        });

        // Restores the qwerty_new layout that onCreate starts with, along with its hint.
        hindiPhoneticKb.setOnClickListener(v -> {
            keyboard = new Keyboard(this, R.xml.qwerty_new);
            binding.kv.setKeyboard(keyboard);
            binding.customtxt.setHint("अपनी खुद की कविता लिखें");
            languages.dismiss();

        });

    }

    private final KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onPress(int i) {
            // Code -101 opens the system input method picker on press; onKey then ignores the same
            // code.
            if (i == -101) {
                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imeManager.showInputMethodPicker();
            }

            // Any key outside this list turns the key preview off, and it stays off because only
            // onCreate turns it back on.
            if (i != 500 && i != -101 && i != 32 && i != Keyboard.KEYCODE_DELETE && i != Keyboard.KEYCODE_DONE && i != 505 && i != 502) {
                binding.kv.setPreviewEnabled(false);
            }
        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // A fresh InputConnection is made for each key from the field with an empty
            // EditorInfo, so commits and deletes act directly on customtxt at its cursor.
            InputConnection ic = binding.customtxt.onCreateInputConnection(new EditorInfo());
            // The click sound plays before the switch runs, so layout-switch and popup keys make a
            // sound too.
            playClick(primaryCode);
            switch (primaryCode) {
                // Code -1 opens the layout popup rather than toggling caps.
                case -1:
                    selectLanguage();
                    break;
                // -101 is handled in onPress (input method picker) and commits nothing.
                case -101:
                    break;
                case Keyboard.KEYCODE_DONE:
                    // Only an ACTION_DOWN Enter event is sent; no matching key-up follows.
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_ENTER));
                    break;
                case Keyboard.KEYCODE_DELETE:
                    // Removes one character before the cursor and nothing after it.
                    ic.deleteSurroundingText(1, 0);
                    break;
                // Each layout switch inflates a new Keyboard and passes this same listener again,
                // so keys keep reaching onKey. Code 307 loads eng_qwerty.
                case 307:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.eng_qwerty);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case -123:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.numbers);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case -1234:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.english_number);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case -789:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.kshatra);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case -456:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.qwerty_new);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case -309:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.eng_qwertyc);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                case 1122:
                    keyboard = new Keyboard(WritePoetryActivity.this, R.xml.eng_sym_qwerty);
                    binding.kv.setKeyboard(keyboard);
                    binding.kv.setOnKeyboardActionListener(this);
                    break;
                // Codes 1 to 19 each commit a fixed two-consonant Devanagari conjunct string
                // instead of a single character, so code 10 here gives a conjunct and not a
                // newline.
                case 1:
                    ic.commitText("क्ष", 1);
                    break;
                case 2:
                    ic.commitText("त्र", 1);
                    break;
                case 3:
                    ic.commitText("ज्ञ", 1);
                    break;
                case 4:
                    ic.commitText("श्र", 1);
                    break;
                case 5:
                    ic.commitText("क्र", 1);
                    break;
                case 6:
                    ic.commitText("द्र", 1);
                    break;
                case 7:
                    ic.commitText("प्र", 1);
                    break;
                case 8:
                    ic.commitText("ट्र", 1);
                    break;
                case 9:
                    ic.commitText("क्त", 1);
                    break;
                case 10:
                    ic.commitText("स्थ", 1);
                    break;
                case 11:
                    ic.commitText("स्त", 1);
                    break;
                case 12:
                    ic.commitText("स्ट", 1);
                    break;
                case 13:
                    ic.commitText("स्व", 1);
                    break;
                case 14:
                    ic.commitText("व्य", 1);
                    break;
                case 15:
                    ic.commitText("ध्य", 1);
                    break;
                case 16:
                    ic.commitText("न्य", 1);
                    break;
                case 17:
                    ic.commitText("न्ह", 1);
                    break;
                case 18:
                    ic.commitText("र्म", 1);
                    break;
                case 19:
                    ic.commitText("र्य", 1);
                    break;
                default:
                    // Any other code is cast to a char and committed as a single character; for
                    // example 97 becomes "a". The cast keeps only the low 16 bits of the code.
                    ic.commitText(String.valueOf((char) primaryCode), 1);
            }
        }

        @Override
        public void onText(CharSequence charSequence) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

        // Every branch plays the same standard keypress effect, so the sound is identical for
        // space, delete, 10 and all other keys.
        public void playClick(int keyCode) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            switch (keyCode) {
                case 32:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
                case Keyboard.KEYCODE_DELETE:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
                case 10:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
                default:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            }
        }
    };

    void updateThemeAndroid() {
        // The "isDarkTheme" preference defaults to true, so the dark colours apply when it has
        // never been saved.
        if (Prefs.with(this).readBoolean("isDarkTheme", true)) {
            binding.customtxt.setHintTextColor(getResources().getColor(R.color.white50PercentColor));
            binding.customtxt.setTextColor(getResources().getColor(R.color.white));
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            binding.kv.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            binding.customtxt.setTextColor(getResources().getColor(R.color.black));
            binding.customtxt.setHintTextColor(getResources().getColor(R.color.black50PercentColor));
            binding.kv.setBackgroundColor(getResources().getColor(R.color.white));
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }

    }


    @Override
    public void onBackPressed() {
        // The first press shows the dialog. Confirming sets the flag and calls onBackPressed
        // again, which then takes the else branch to the normal back handling. Cancelling clears
        // the flag, so the next press asks again.
        if (!isBackConfirm) {
            HelperDialogView helperDialogView = new HelperDialogView(WritePoetryActivity.this);
            helperDialogView.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), v -> {
                isBackConfirm = true;
                onBackPressed();
                helperDialogView.dismiss();
            }, v -> {
                helperDialogView.dismiss();
                isBackConfirm = false;
            }, Prefs.with(WritePoetryActivity.this).readBoolean("isDarkTheme", true));

        } else {
            super.onBackPressed();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 counts. This screen then reports RESULT_OK to
        // its own caller without data and closes, so the editor and this screen close in sequence.
        if (resultCode==Activity.RESULT_OK && requestCode==101){
            setResult(RESULT_OK);
            finish();
        }

    }
}
