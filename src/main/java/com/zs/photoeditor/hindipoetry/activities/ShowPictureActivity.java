/*
 * Shows one saved poetry image full screen in a zoomable PhotoView. onCreate takes the "path"
 * extra and adds .jpg when it does not already end in .jpg or .png. It then resolves the name
 * inside the poetry folder and loads it with Glide. The load happens only when the file exists and
 * FileUtilities accepts it as an image, and in that case the file name becomes the title.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;

import java.io.File;

public class ShowPictureActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView btnback;
    TextView txttitle;
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);


        PhotoView photoView = findViewById(R.id.photo_view);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        btnback.setOnClickListener(view -> finish());

        Intent intent = getIntent();

        // A missing extra, a missing file or a non-image leaves the view empty and the title
        // unset, with no message shown.
        fileName = intent.getStringExtra("path");
        if (fileName != null) {
            if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
                fileName += ".jpg";
            }
            String pathName = FileUtilities.getFolderName(FileUtilities.HINDI_POETRY) + File.separator + fileName;
            File myFile = new File(pathName);
            if (myFile.exists()) {
                if (FileUtilities.checkFileIfImage(myFile)) {
                    txttitle.setText(myFile.getName());

                    Glide.with(this)
                            .load(myFile)
                            .into(photoView);

                }
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any other menu item is also reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


}
