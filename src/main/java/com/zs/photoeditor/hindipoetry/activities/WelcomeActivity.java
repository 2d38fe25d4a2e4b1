/*
 * The home screen links each button to a feature screen and keeps the theme switch in step with
 * the stored "isDarkTheme" value, which defaults to true. The category and writing screens open
 * with "fromHomePage" set. The photo editor route opens ImagesPickerActivity for a result, and
 * onActivityResult sends the first picked path to CropImageActivity. My creations and premium open
 * directly; premium also receives "flag" true.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.my_creations.SavedPicturesActivity;
import com.zs.photoeditor.hindipoetry.images_picker.ImagesPickerActivity;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import java.util.ArrayList;

import es.dmoral.prefs.Prefs;

/**
 * Home screen. It opens each feature and holds the dark/light switch that the other screens read
 * from Prefs "isDarkTheme".
 */
public class WelcomeActivity extends AppCompatActivity {
    /**
     * Tags the picker request so onActivityResult can tell its result apart; the value only has to
     * match between the launch and the check below.
     */
    private static final int GALLERY_REQUEST_CODE = 5522;

    Button btnPoetryCategories;
    Button btnWritePoetry;
    Button btnPhotoEditor;
    Button btnMyCreations;
    Button btnPremium;
    SwitchCompat switchTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        btnPoetryCategories = findViewById(R.id.btnPoetryCategories);
        btnWritePoetry = findViewById(R.id.btnWritePoetry);
        btnPhotoEditor = findViewById(R.id.btnPhotoEditor);
        btnMyCreations = findViewById(R.id.btnMyCreations);
        btnPremium = findViewById(R.id.btnPremium);
        switchTheme = findViewById(R.id.switchTheme);

        // Set before the listener, so showing the stored theme writes nothing.
        switchTheme.setChecked(Prefs.with(this).readBoolean("isDarkTheme", true));
        // Each toggle by the user stores the new value and passes it to MyApplication right away,
        // so ad colours change with the theme.
        switchTheme.setOnCheckedChangeListener((compoundButton, checked) -> {
            Prefs.with(WelcomeActivity.this).writeBoolean("isDarkTheme", checked);
            MyApplication.changeAdsColorAccordingToTheme(checked);
        });

        btnPoetryCategories.setOnClickListener(view -> {
            Intent intent = new Intent(WelcomeActivity.this, PoetryCategoryActivity.class);
            intent.putExtra("fromHomePage", true);
            startActivity(intent);
        });
        btnWritePoetry.setOnClickListener(view -> {
            Intent intent = new Intent(WelcomeActivity.this, WritePoetryActivity.class);
            intent.putExtra("fromHomePage", true);
            startActivity(intent);
        });
        // The picked picture comes back in onActivityResult and goes on to cropping.
        btnPhotoEditor.setOnClickListener(view -> startActivityForResult(new Intent(WelcomeActivity.this, ImagesPickerActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE));
        btnMyCreations.setOnClickListener(view -> startActivity(new Intent(WelcomeActivity.this, SavedPicturesActivity.class)));
        btnPremium.setOnClickListener(view -> startActivity(new Intent(WelcomeActivity.this, PremiumActivity.class).putExtra("flag", true)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled pick, a result without data or any other request
        // code leaves the home screen unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == GALLERY_REQUEST_CODE) {
            // Only the first returned path is used; CropImageActivity goes on to the photo editor
            // when fromHome is true.
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra(FileUtilities.IMAGE);
            // A missing extra gives null, and that or an empty list stops here without opening the
            // cropper.
            if (images != null && images.size() > 0) {
                Intent intent = new Intent(WelcomeActivity.this, CropImageActivity.class);
                intent.putExtra("path", images.get(0));
                // Tells CropImageActivity that the flow began on the home screen.
                intent.putExtra("fromHome", true);
                startActivity(intent);
            }
        }
    }
}
