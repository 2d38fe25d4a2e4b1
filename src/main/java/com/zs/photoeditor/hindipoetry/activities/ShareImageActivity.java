/*
 * Shows a saved poetry image and lets the user send it to other apps. onCreate reads the "path"
 * extra and appends .jpg when it lacks an image extension. It loads that file from the app's
 * poetry folder with Glide and turns the same path into a FileProvider content URI held in imgUri.
 * openShare maps a list position to one of the share methods, each of which attaches imgUri with a
 * read grant. The toolbar back button and the up and home items clear the Pictures/Crop folder
 * before leaving, and the full-screen menu item passes the file name on to ShowPictureActivity.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.adapters.SharingImageOptionsAdapter;
import com.zs.photoeditor.hindipoetry.models.ImagesShareModel;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;

public class ShareImageActivity extends AppCompatActivity {
    ArrayList<ImagesShareModel> data = new ArrayList<>();
    SharingImageOptionsAdapter sharingImageOptionsAdapter;
    RecyclerView shareRecyclerView;
    /**
     * Content URI for the image, set in onCreate only when the path extra is present; every share
     * method attaches it, so it stays null when the extra was missing.
     */
    Uri imgUri;
    /**
     * File name relative to the poetry folder, normalised to end in .jpg or .png; it is also
     * forwarded to ShowPictureActivity, which repeats the same normalisation.
     */
    String fileName;
    String shareMessage = "";

    String[] mimeTypes = {"image/jpeg", "image/png"};
    Toolbar toolbar;
    ImageView btnback;
    TextView txttitle;
    LinearLayout nativeAds;
    ImageView output_image;
    ConstraintLayout mainBackgroundLayout;
    TextView savedToGalleryTf;
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        // Fixed caption sent as EXTRA_TEXT by the four app-specific share methods; shareIntentMore
        // sends only the image.
        shareMessage = "अधिक कविता के लिए स्थापित करें\nhttps://play.google.com/store/apps/details?id=com.zs.photoeditor.hindipoetry\n";
        shareRecyclerView = findViewById(R.id.shareRecyclerView);
        Intent mainIntent = getIntent();

        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        savedToGalleryTf = findViewById(R.id.savedToGalleryTf);

        // Hides the saved-to-gallery notice when opened from the creation screen; any other
        // caller, or a missing extra, keeps it visible.
        if (mainIntent.getBooleanExtra("fromCreationScreen", false)) {
            savedToGalleryTf.setVisibility(View.GONE);
        }


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        // The Pictures/Crop folder under external storage is cleared before going back; the system
        // back key calls onBackPressed directly and so skips this clean-up.
        btnback.setOnClickListener(view -> {
            FileUtilities.deletecropfolder(Environment.getExternalStorageDirectory() + "/Pictures/Crop");
            onBackPressed();
        });
        txttitle.setText("Preview");


        nativeAds = findViewById(R.id.native_placeholder);
        output_image = findViewById(R.id.output_image);


        // Order matters: openShare switches on these indices 0 to 4, so reordering these adds
        // means reordering its cases too.
        data.add(new ImagesShareModel(R.drawable.instaicon, "Instagram"));
        data.add(new ImagesShareModel(R.drawable.fbicon, "Facebook"));
        data.add(new ImagesShareModel(R.drawable.twittericon, "Twitter"));
        data.add(new ImagesShareModel(R.drawable.whatsapicon, "WhatsApp"));
        data.add(new ImagesShareModel(R.drawable.moreoptions, "More"));


        // The theme flag is read from Prefs and defaults to dark when unset;
        // updateStyleLayoutAndroid reads the same key.
        sharingImageOptionsAdapter = new SharingImageOptionsAdapter(ShareImageActivity.this, data, Prefs.with(this).readBoolean("isDarkTheme", true));
        shareRecyclerView.setAdapter(sharingImageOptionsAdapter);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(ShareImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        sharingImageOptionsAdapter.notifyDataSetChanged();


        fileName = mainIntent.getStringExtra("path");
        if (fileName != null) {
            // Example: "poem_12" becomes "poem_12.jpg", while "poem_12.png" is kept; the check is
            // case-sensitive, so "poem_12.JPG" becomes "poem_12.JPG.jpg".
            if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png"))
                fileName += ".jpg";

            String pathName = FileUtilities.getFolderName(FileUtilities.HINDI_POETRY) + File.separator + fileName;

            Log.i("jdoe", pathName);

            Glide.with(this).load(pathName).into(output_image);

        }
        if (fileName != null) {
            String pathName = FileUtilities.getFolderName(FileUtilities.HINDI_POETRY) + File.separator + fileName;
            // The authority must name a declared FileProvider whose configured paths cover the
            // poetry folder, otherwise getUriForFile throws.
            imgUri = FileProvider.getUriForFile(ShareImageActivity.this, "com.zs.photoeditor.hindipoetry.provider", new File(pathName));
        } else {
            Toast.makeText(this, "something went wrong, please try again", Toast.LENGTH_SHORT).show();
            // finish() only requests the close, so the rest of onCreate still runs and imgUri
            // stays null.
            finish();
        }

        output_image.setOnClickListener(v -> {

        });

        updateStyleLayoutAndroid();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up and home both clear the crop folder and return RESULT_OK to the caller; home also
        // shows an interstitial after finish() has been requested.
        if (item.getItemId() == android.R.id.home) {
            FileUtilities.deletecropfolder(Environment.getExternalStorageDirectory() + "/Pictures/Crop");
            setResult(Activity.RESULT_OK);
            finish();
        } else if (item.getItemId() == R.id.action_home) {
            FileUtilities.deletecropfolder(Environment.getExternalStorageDirectory() + "/Pictures/Crop");
            setResult(Activity.RESULT_OK);
            finish();
            MyApplication.showInterstitial(ShareImageActivity.this);

        } else if (item.getItemId() == R.id.action_full_screen) {
            OpenIntent();
        }
        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_view_menu, menu);
        return true;
    }


    /**
     * Maps an adapter position to a share target in the order data was filled; positions outside 0
     * to 4 do nothing.
     */
    public void openShare(int postion) {

        switch (postion) {

            case 0:
                shareIntentInstagram();

                break;
            case 1:
                shareIntentFb();

                break;
            case 2:
                shareIntentTwitter();

                break;
            case 3:
                shareIntentWhatsApp();

                break;
            case 4:
                shareIntentMore();

                break;
        }

    }

    public void OpenIntent() {
        Intent fullScreen = new Intent(this, ShowPictureActivity.class);
        // Passes the normalised file name, not the full path; ShowPictureActivity resolves it
        // against the same folder.
        fullScreen.putExtra("path", fileName);
        startActivity(fullScreen);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the toolbar back button reach this, so an interstitial
        // follows either kind of back navigation.
        MyApplication.showInterstitial(ShareImageActivity.this);
    }


    void shareIntentWhatsApp() {
        // The intent is restricted to one package, so startActivity throws
        // ActivityNotFoundException when that app is absent, and the catch turns this into a
        // toast.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, imgUri);
        share.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // The grant lets the receiving app open the FileProvider URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "\"Whatsapp have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as shareIntentWhatsApp; only the target package and the toast text differ.
     */
    void shareIntentTwitter() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.twitter.android");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, imgUri);
        share.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "\"Twitter have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as shareIntentWhatsApp; only the target package and the toast text differ.
     */
    void shareIntentFb() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.facebook.katana");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, imgUri);
        share.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "\"Facebook have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as shareIntentWhatsApp; only the target package and the toast text differ.
     */
    void shareIntentInstagram() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.instagram.android");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, imgUri);
        share.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "\"Instagram have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the system chooser instead of a fixed package, so every app that accepts an image send
     * can be picked; only the image is attached, without the caption.
     */
    void shareIntentMore() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    private void updateStyleLayoutAndroid() {
        // Both branches call loadAds; only the background colour depends on the dark-theme flag,
        // which defaults to true.
        if (Prefs.with(this).readBoolean("isDarkTheme", true)) {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            loadAds();
        } else {
            loadAds();
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void loadAds() {
        // Fills the native_placeholder layout with a native banner through MyApplication.
        MyApplication.showNativeBanner(nativeAds);
    }
}
