/*
 * Shows the image file named by the "path" extra so the user can crop, flip or rotate it from the
 * options menu. It then saves the cropped bitmap on a background task. The "fromHome" extra
 * chooses what happens next. From home, the screen opens ImagesEditorScreenActivity for request
 * 101, and finishes with RESULT_OK once that editor returns OK. Otherwise it returns RESULT_OK to
 * its caller at once, with the saved file's path under the crop folder. A stored theme preference
 * picks black or white backgrounds for the page and the loading overlay.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CropImageActivity extends AppCompatActivity {
    CropImageView cropImageView;
    LinearLayout loadingProgressLL;
    ConstraintLayout mainBackgroundLayout;
    Boolean isFromHome;
    Toolbar toolbar;
    ImageView btnback;
    TextView txttitle;
    int adCount =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_imagess);
        cropImageView = findViewById(R.id.cropImageView);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        btnback.setOnClickListener(view -> finish());
        txttitle.setText("Picture Crop");
        Intent intent = getIntent();
        // The caller must supply "path" as a file-system path. The image loads into the crop view
        // asynchronously, so the view can be empty for a short time after onCreate.
        String path= intent.getStringExtra("path");
        cropImageView.setImageUriAsync(Uri.fromFile(new File(path)));
        isFromHome = intent.getBooleanExtra("fromHome", false);
        // When the preference has never been written, the default is true, so the dark background
        // is used.
        boolean isDarkTheme=Prefs.with(CropImageActivity.this).readBoolean("isDarkTheme", true);
        if (isDarkTheme) {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.black));
        }else {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Cycles 1, 2, 3, 4, 0 and shows 90 times the counter: 90, 180, 270, 360, then 0.
     */
    int rotate = 0;
    /**
     * Each case sets an absolute angle instead of adding to the current one, so 360 and 0 both
     * mean upright. Starting from 0, five calls run through 90, 180, 270 and 360 and end back at
     * 0.
     */
    public void applyRotate() {
        rotate++;
        if (rotate >= 5) {
            rotate = 0;
        }
        switch (rotate) {
            case 0:
                {
                    cropImageView.setRotatedDegrees(0);
                }
                break;
            case 1:
                {
                    cropImageView.setRotatedDegrees(90);
                }
                break;
            case 2:
                {
                    cropImageView.setRotatedDegrees(180);
                }
                break;
            case 3:
                {
                    cropImageView.setRotatedDegrees(270);
                }
                break;
            case 4:
                {
                    cropImageView.setRotatedDegrees(360);
                }
                break;

        }
    }
    /**
     * Runs on the background thread from doInBackground. The string it returns is what
     * onPostExecute checks and forwards, and a null or empty result is treated as a failed save.
     */
    public String storeImage(Bitmap image,String imagename) {

         File file = FileUtilities.getNewFile(this, FileUtilities.CROP_FOLDER,imagename);

        return  FileUtilities.saveImageToGallery(this, file , image, 100, true, true);
    }
    /**
     * An inner class, so it can reach the activity's views and fields. It touches views only in
     * onPreExecute and onPostExecute, which run on the main thread.
     */
    public class AsynSaveFile extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingProgressLL.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(Bitmap... params) {
            // A null bitmap skips saving and returns "". onPostExecute then only hides the loading
            // overlay.
            if (params[0] != null) {
                // Underscores stand in for colons in the time part. The name has one-second
                // resolution, and the month abbreviation and am/pm marker follow the device's
                // default locale.
                String pattern = "dd-MMM-yyyy HH_mm_ss aaa";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                String date = sdf.format(new Date());
                String filename="Img-" + date;
                return storeImage(params[0],filename);
            }
            return "";
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingProgressLL.setVisibility(View.GONE);
            // Nothing is started or returned when saving failed or the activity is already
            // finishing, so a late result cannot open a screen after the user has left.
            if (s != null && !s.equals("") && !isFinishing()) {
                if(isFromHome) {
                    Intent intent = new Intent(CropImageActivity.this, ImagesEditorScreenActivity.class);
                    intent.putExtra("path", s);
                    intent.putExtra("fromHome", isFromHome);
                    intent.putExtra("isFromCropActivity", false);
                    // The code 101 must match the request code that onActivityResult checks in
                    // order to close this screen after editing.
                    CropImageActivity.this.startActivityForResult(intent, 101);
                    MyApplication.showInterstitial(CropImageActivity.this);
                }else {
                    Intent intent = new Intent();
                    // The caller receives the crop folder name joined to the returned string, not
                    // the bare string that the home branch passes on.
                    intent.putExtra("path", FileUtilities.getFolderName(FileUtilities.CROP_FOLDER) + File.separator + s);
                    intent.putExtra("isFromCropActivity", true);
                    CropImageActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_crop_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 101 closes this screen, and the result it passes up
        // carries no data. A cancel from the editor leaves the user in the crop screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                setResult(RESULT_OK);
               finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
       if(id==android.R.id.home){
            finish();
        }
          else if (id == R.id.action_flip) {
                cropImageView.flipImageHorizontally();
            } else if (id == R.id.action_rotate) {
                applyRotate();
            } else if (id == R.id.action_crop) {
                // The crop runs on the main thread, and only the file write moves to AsynSaveFile.
                Bitmap bitImage=cropImageView.getCroppedImage();
                new AsynSaveFile().execute(bitImage);
            }
        // Returns true for every item, including ids not handled above, so every menu selection is
        // reported as handled.
        return true;
    }
}
