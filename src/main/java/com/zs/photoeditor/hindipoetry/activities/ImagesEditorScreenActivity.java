/*
 * Runs a photo editing screen where a chosen background image sits behind draggable photo stickers
 * inside parentLayout, and the finished picture is saved as an image file. Three bottom panels
 * (tabs, backgrounds and sticker editing) are switched by the show* methods, and only one of them
 * is visible at a time. Photos arrive from the camera or the gallery picker and pass through
 * CropImageActivity before they come back as stickers. stickersManagerImageView holds the stickers
 * and the current selection; the two seekbars, the edit panel and the save flow all read and
 * change it. Saving draws parentLayout into a bitmap on the UI thread and writes it in
 * AsynSaveFile, which then opens either the poetry editor or the share screen. A RESULT_OK from
 * either of those screens finishes this activity.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.adapters.ImagesForBackgroundAdapter;
import com.zs.photoeditor.hindipoetry.helper_dialog.HelperDialogView;
import com.zs.photoeditor.hindipoetry.helper_dialog.SavedDialogImages;
import com.zs.photoeditor.hindipoetry.helper_dialog.SavedImageBottomSheetDialog;
import com.zs.photoeditor.hindipoetry.images_picker.ImagesPickerActivity;
import com.zs.photoeditor.hindipoetry.models.ImagesBackgrounds;
import com.zs.photoeditor.hindipoetry.models.ImagesStickers;
import com.zs.photoeditor.hindipoetry.models.SaveImageModel;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleImagesView;
import com.zs.photoeditor.hindipoetry.picture_view_modules.StickersManagerImageView;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Receives colour picker results through onColorSelected and onDialogDismissed, and save choices
 * from the bottom sheet through onSavedClick.
 */
public class ImagesEditorScreenActivity extends AppCompatActivity implements ColorPickerDialogListener, SavedImageBottomSheetDialog.BottomSheetListener {
    /**
     * Request code for ImagesPickerActivity; onActivityResult checks it after the crop flag and
     * before the camera fallback.
     */
    private static final int GALLERY_REQUEST_CODE = 5522;
    /**
     * Only one of these panels is visible at a time; showTabLayout, showmainBackgroundLayout and
     * showmainEditLayout each switch all three together.
     */
    LinearLayout mainlayout, mainBackgroundLayout,mainEditLayout;
    RelativeLayout parentLayout;
    LinearLayout loadingProgressLL;
    RecyclerView recyclerView_bg;
    /**
     * Shared sticker state: the seekbar listeners, showEditLayout and both save paths read or
     * change the current sticker through this object.
     */
    StickersManagerImageView stickersManagerImageView = new StickersManagerImageView(this);
    ImageView bg_image;
    SeekBar seekbarFade;
    SeekBar seekBarOpacity;
    HelperDialogView helperDialogView;
    Toolbar toolbar;
    ImageView applyBtn;
    ImageView btnback;
    TextView txttitle;
    /**
     * Set true by openCameraStorageIntent and false by showmainBackgroundLayout. In
     * onActivityResult it decides whether a gallery pick becomes a new sticker through cropping or
     * replaces the background.
     */
    Boolean isCameraStorageOpened=false;
    /**
     * When true, HandleImageFromStorage loads the path straight into the background and resets
     * this flag, instead of sending the image to crop.
     */
    Boolean bgImageFromGallery=false;
    int adCount=1;
    /**
     * Chooses the output folder in doInBackground and the next screen in onPostExecute, so it must
     * be set before the task is executed and left unchanged until the task finishes.
     */
    Boolean addPoetry=false;
    /**
     * Lets the second call to onBackPressed, made from the confirm button, go through to the
     * normal back handling instead of showing the dialog again.
     */
    boolean isBackConfirm=false;
    LinearLayout savePhotoStickers;

    /**
     * Crop-folder path of the sticker passed in from the home screen, or null when the screen was
     * not opened that way; the back confirmation passes it to FileUtilities.deletecropfolder.
     */
    String path;

    ImagesForBackgroundAdapter imagesForBackgroundAdapter;
    FrameLayout nativeAds;
    boolean flag;
    /**
     * Counts colour selections so that an interstitial is shown on the first, third, fifth and
     * later odd-numbered picks (counts 0, 2, 4 and so on).
     */
    int adCountColor=0;
    /**
     * Binds the views and listeners, shows bg1 as the default background, fills the background
     * list and opens on the tab panel. When launched from home it adds the passed image as the
     * first sticker. Finally it colours the loading overlay to match the theme.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor_screen);

        recyclerView_bg = findViewById(R.id.recyclerView_bg);
        savePhotoStickers = findViewById(R.id.savePhotoStickers);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        mainlayout = findViewById(R.id.maintablayout);
        nativeAds = findViewById(R.id.adaptive_placement);
        bg_image = findViewById(R.id.bg_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        MyApplication.showNativeBanner(findViewById(R.id.nativeAdView));
        btnback.setOnClickListener(view -> onBackPressed());
        txttitle.setText("Editor");
        savePhotoStickers.setOnClickListener(view -> {
            SaveImageToStorage();
        });

        mainEditLayout = findViewById(R.id.mainEditLayout);
        //*********BACKGROUND***************
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        applyBtn = findViewById(R.id.applyBtn);
        applyBtn.setOnClickListener(view -> showTabLayout());
        parentLayout = findViewById(R.id.mainLayout);
        seekBarOpacity = findViewById(R.id.seekbar_opacity);
        seekbarFade = findViewById(R.id.seekbar_fade);
        recyclerView_bg = findViewById(R.id.recyclerView_bg);

        // Default background, shown until the user picks a tile, a colour or a gallery image.
        Glide.with(this).load(R.drawable.bg1).into(bg_image);
        initRecyclerView();
        // Tapping the canvas outside a sticker returns to the tab panel and clears the selection,
        // so the seekbars stop acting on any sticker.
        parentLayout.setOnClickListener(view -> {
            showTabLayout();
            stickersManagerImageView.setNoneSelectedIndex();
        });

        // Fade: the progress value is stored on the sticker and also used as the image's edge
        // length. invalidate() redraws it, and updateSticker writes the changed sticker back to
        // the manager.
        seekbarFade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ImagesStickers stickers = stickersManagerImageView.getCurrentSticker();
                DragAbleImagesView dragAbleImagesView = stickers.getClipArtImage();
                if (dragAbleImagesView != null) {
                    if (stickers != null) {
                        stickers.setFade(i);
                        dragAbleImagesView.getImageView().setEdgeLength(i);
                        dragAbleImagesView.getImageView().invalidate();

                        stickersManagerImageView.updateSticker(stickers);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opacity: progress 0 to 100 is stored as is, but the view takes alpha 0 to 255, so it is
        // converted first. For example, 80 becomes 0 + 80 × 2.55 = 204.0, which the int cast keeps
        // as 204, and 50 becomes 127.5, which truncates to 127.
        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                ImagesStickers stickers = stickersManagerImageView.getCurrentSticker();
                DragAbleImagesView asset_img = stickers.getClipArtImage();
                if (asset_img != null) {
                    int alpha = (int) ConvertRange(0, 100, 0, 255, i);
                    stickers.setOpacity(i);
                    asset_img.getImageView().setAlpha(alpha);
                    stickersManagerImageView.updateSticker(stickers);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Start on the tab panel with the background and edit panels hidden.
        showTabLayout();

        // From home the extra holds a bare file name. For example, "poem1" has no .jpg or .png
        // ending, so it becomes "poem1.jpg" and is then prefixed with the crop folder and the path
        // separator. The sticker starts at fade 20 and opacity 80, the same edge length and alpha
        // (204) that are applied to its view.
        if (getIntent().getBooleanExtra("fromHome",false)){
            path=getIntent().getStringExtra("path");
            if (path!=null){
                if (!path.endsWith(".jpg")&&!path.endsWith(".png")){
                    path=path+".jpg";
                }
                path= FileUtilities.getFolderName(FileUtilities.CROP_FOLDER)+File.separator+path;
                DragAbleImagesView asset_img = new DragAbleImagesView(ImagesEditorScreenActivity.this, path);
                asset_img.getImageView().setAlpha((int) ConvertRange(0, 100, 0, 255, 80));
                asset_img.getImageView().setEdgeLength(20);
                parentLayout.addView(asset_img);
                stickersManagerImageView.addView(new ImagesStickers(20, 80, asset_img));
                stickersManagerImageView.setListener(asset_img);
            }
        }

        // The theme preference defaults to dark when it has never been written, so the overlay is
        // black in that case.
        if (Prefs.with(this).readBoolean("isDarkTheme", true)) {
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            loadingProgressLL.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }
    /**
     * Adds no menu items, so the toolbar shows no overflow actions.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }


    /**
     * The home item finishes directly and skips the back confirmation in onBackPressed. Returning
     * true marks every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

        } else if (item.getItemId() == R.id.action_save) {
            SaveImageToStorage();
        }
        return true;
    }

    /**
     * Clearing isCameraStorageOpened here routes the next gallery result to the background, not to
     * a new sticker.
     */
    private void showmainBackgroundLayout() {
        isCameraStorageOpened = false;
        mainlayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.VISIBLE);
        mainEditLayout.setVisibility(View.GONE);
        applyBtn.setVisibility(View.VISIBLE);
        stickersManagerImageView.setNoneSelectedIndex();
    }

    private void showTabLayout() {
        mainlayout.setVisibility(View.VISIBLE);
        mainBackgroundLayout.setVisibility(View.GONE);
        mainEditLayout.setVisibility(View.GONE);
        applyBtn.setVisibility(View.GONE);
    }
    /**
     * Reached only through showEditLayout, which first checks that a sticker is selected and syncs
     * the seekbars.
     */
    private void showmainEditLayout() {
        mainlayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.GONE);
        mainEditLayout.setVisibility(View.VISIBLE);
        applyBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set before the picker opens, because onActivityResult reads it to treat the
     * result as a sticker.
     */
    private void openCameraStorageIntent() {
        isCameraStorageOpened = true;
        stickersManagerImageView.setNoneSelectedIndex();
        showImagePickerDialog(ImagesEditorScreenActivity.this);
    }

    //******************************BACKGROUND*************************
    private void initRecyclerView() {
        // The first four tiles are camera, black, white and the colour picker. The colour picker
        // is the only entry that passes false as its third argument, matching the isImage test in
        // changeBG that opens the colour dialog.
        ArrayList<Object> cardItems = new ArrayList<>();
        cardItems.add(new ImagesBackgrounds(R.drawable.ic_camera_main, "BG camera", true, R.drawable.ic_camera_main));
        cardItems.add(new ImagesBackgrounds(R.drawable.black_bg, "BG 15", true, R.drawable.black_bg));
        cardItems.add(new ImagesBackgrounds(R.drawable.white_bg, "BG 16", true, R.drawable.white_bg));
        cardItems.add(new ImagesBackgrounds(R.drawable.colorpickericon, "BG 14", false, R.drawable.colorpickericon));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg1, "BG 1", true, R.drawable.bg1_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg2, "BG 2", true, R.drawable.bg2_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg3, "BG 3", true, R.drawable.bg3_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg5, "BG 5", true, R.drawable.bg5_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg6, "BG 6", true, R.drawable.bg6_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.bg7, "BG 7", true, R.drawable.bg7_thumb));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg2, "BG 9", true, R.drawable.thumb_bg2));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg3, "BG 10", true, R.drawable.thumb_bg3));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg4, "BG 11", true, R.drawable.thumb_bg4));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg6, "BG 12", true, R.drawable.thumb_bg6));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg7, "BG 13", true, R.drawable.thumb_bg7));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg8, "BG 14", true, R.drawable.thumb_bg8));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg9, "BG 15", true, R.drawable.thumb_bg9));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg10, "BG 16", true, R.drawable.thumb_bg10));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg12, "BG 17", true, R.drawable.thumb_bg12));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg13, "BG 18", true, R.drawable.thumb_bg13));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg15, "BG 19", true, R.drawable.thumb_bg15));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg16, "BG 20", true, R.drawable.thumb_bg16));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg17, "BG 21", true, R.drawable.thumb_bg17));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg18, "BG 22", true, R.drawable.thumb_bg18));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg19, "BG 23", true, R.drawable.thumb_bg19));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg20, "BG 24", true, R.drawable.thumb_bg20));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg21, "BG 25", true, R.drawable.thumb_bg21));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg22, "BG 26", true, R.drawable.thumb_bg22));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg23, "BG 27", true, R.drawable.thumb_bg23));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg24, "BG 28", true, R.drawable.thumb_bg24));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg25, "BG 29", true, R.drawable.thumb_bg25));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg26, "BG 30", true, R.drawable.thumb_bg26));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg27, "BG 31", true, R.drawable.thumb_bg27));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg28, "BG 32", true, R.drawable.thumb_bg28));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg29, "BG 33", true, R.drawable.thumb_bg29));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg30, "BG 34", true, R.drawable.thumb_bg30));
        cardItems.add(new ImagesBackgrounds(R.drawable.sbg31, "BG 35", true, R.drawable.thumb_bg31));

        // The adapter receives this activity and the full list; tiles scroll horizontally.
        imagesForBackgroundAdapter = new ImagesForBackgroundAdapter(this, cardItems,null);
        recyclerView_bg.setAdapter(imagesForBackgroundAdapter);
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imagesForBackgroundAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a picked file either straight to the background or to CropImageActivity. The crop
     * result comes back marked with isFromCropActivity and is turned into a sticker in
     * onActivityResult.
     */
    private void HandleImageFromStorage(String imagePath) {
        if (bgImageFromGallery) {
            Glide.with(this).load(imagePath).into(bg_image);
            bgImageFromGallery = false;
        } else {
            Intent intent = new Intent(ImagesEditorScreenActivity.this, CropImageActivity.class);
            intent.putExtra("path", imagePath);
            intent.putExtra("fromHome", false);
            startActivityForResult(intent, 111);
        }
    }

    /**
     * For image tiles, applying the transparent colour as a filter first removes any tint left by
     * an earlier colour choice, and then the drawable is loaded. Other tiles open a custom colour
     * dialog with id 2 that starts at black and has an alpha slider; the chosen colour arrives in
     * onColorSelected.
     */
    public void changeBG(int res, int index, Boolean isImage) {
        if (isImage) {
            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
            Glide.with(this).load(res).into(bg_image);
        } else {
            ColorPickerDialog.newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                    .setAllowPresets(false)
                    .setDialogId(2)
                    .setColor(Color.BLACK)
                    .setShowAlphaSlider(true)
                    .show(this);
        }
    }

    //******************************Save File CODE*************************
    public void SaveImageToStorage() {
        // The name is built from the current time as day, short month, year and a 24-hour time
        // with underscores in place of colons, followed by the AM/PM marker. It is computed once
        // and shared by both dialog buttons.
        String file_name = "Img-" + new SimpleDateFormat("dd-MMM-yyyy HH_mm_ss aaa", Locale.getDefault()).format(new Date());
        showTabLayout();
        // Deselects before the layout is captured, so the bitmap drawn in onPreExecute has no
        // selected sticker.
        stickersManagerImageView.setNoneSelectedIndex();
        SavedDialogImages savedDialog = new SavedDialogImages(this);
        savedDialog.showDialog("", getString(R.string.alert_back_pressed),
                view -> {
                    // A plain save through onSavedClick sets addPoetry back to false.
                    addPoetry=true;
                    new AsynSaveFile().execute(new SaveImageModel(file_name, 100, true));
                    savedDialog.dismiss();
                },
                view -> {
                    // The second button lets the user choose a name, quality and format in a
                    // bottom sheet, which reports back through onSavedClick; the generated name is
                    // passed in as its starting value.
                    SavedImageBottomSheetDialog bottom_sheet = new SavedImageBottomSheetDialog(getApplicationContext(), file_name, Prefs.with(this).readBoolean("isDarkTheme", true));
                    bottom_sheet.show(getSupportFragmentManager(), "Saved Sheet");
                    savedDialog.dismiss();
                }, Prefs.with(this).readBoolean("isDarkTheme", true));

        // Stretches the dialog window to fill the screen; this runs after showDialog, so the
        // window already exists.
        savedDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * The first press asks for confirmation. Confirming deletes the crop files for path and sets
     * isBackConfirm before calling onBackPressed again, so that call takes the super branch;
     * setting the flag after the call would reopen the dialog.
     */
    @Override
    public void onBackPressed() {
        if(isBackConfirm){
            super.onBackPressed();
        }else {
            helperDialogView = new HelperDialogView(this);
            helperDialogView.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        FileUtilities.deletecropfolder(path);
                        helperDialogView.dismiss();
                        isBackConfirm=true;
                        onBackPressed();
                    }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helperDialogView.dismiss();
                }
            },  Prefs.with(this).readBoolean("isDarkTheme", true));
            helperDialogView.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Bottom sheet callback. addPoetry is cleared so the task writes to the HINDI_POETRY folder
     * and then opens the share screen.
     */
    @Override
    public void onSavedClick(String name, int quality, Boolean pngSelect) {
        addPoetry=false;
        loadingProgressLL.setVisibility(View.VISIBLE);
        stickersManagerImageView.setNoneSelectedIndex();
        new AsynSaveFile().execute(new SaveImageModel(name, quality, pngSelect));

    }
    /**
     * Saves the canvas in three steps: draw on the UI thread, write in the background, then
     * navigate on the UI thread. It reads the outer addPoetry in both doInBackground and
     * onPostExecute.
     */
    public class AsynSaveFile extends AsyncTask<SaveImageModel, Void, String> {
        /**
         * Captured in onPreExecute and read in doInBackground; each task instance owns its own
         * bitmap.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingProgressLL.setVisibility(View.VISIBLE);
            // The layout is drawn here, on the UI thread; only the file write runs in the background.
            bitmap = getBitmapFromView(parentLayout);
        }

        /**
         * Only the first model is used. The poetry path writes to CROP_FOLDER with true as the
         * last argument, and a plain save writes to HINDI_POETRY with false. A null model returns
         * null, which leads to the toast in onPostExecute.
         */
        @Override
        protected String doInBackground(SaveImageModel... mModel) {
            if (mModel[0] != null) {
                if (addPoetry){
                    File file = FileUtilities.getNewFile(ImagesEditorScreenActivity.this, FileUtilities.CROP_FOLDER, mModel[0].getFile_name());
                    return FileUtilities.saveImageToGallery(ImagesEditorScreenActivity.this, file, bitmap, mModel[0].getQuality(), mModel[0].getPngSelect(),true);
                }else {
                    File file = FileUtilities.getNewFile(ImagesEditorScreenActivity.this, FileUtilities.HINDI_POETRY, mModel[0].getFile_name());
                    return FileUtilities.saveImageToGallery(ImagesEditorScreenActivity.this, file, bitmap, mModel[0].getQuality(), mModel[0].getPngSelect(),false);
                }
            }
            return null;
        }

        /**
         * Both screens are started with request code 101, and a RESULT_OK from them finishes this
         * activity in onActivityResult. The poetry path also shows an interstitial after starting
         * the editor.
         */
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // The loading overlay is hidden either way. A null path or a finishing activity only
            // shows the toast.
            loadingProgressLL.setVisibility(View.GONE);
            if (path == null || ImagesEditorScreenActivity.this.isFinishing()) {
                Toast.makeText(ImagesEditorScreenActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
            } else {
              if (addPoetry){
                  Intent i = new Intent(ImagesEditorScreenActivity.this, PoetryEditorScreenActivity.class);
                  i.putExtra("fromHomePage",false);
                  i.putExtra("path", path);
                  startActivityForResult(i, 101);
                  MyApplication.showInterstitial(ImagesEditorScreenActivity.this);
              }else {
                  Intent i = new Intent(ImagesEditorScreenActivity.this, ShareImageActivity.class);
                  i.putExtra("path", path);
                  startActivityForResult(i, 101);
              }
            }
        }
    }
    /**
     * Draws the view's current contents into a new ARGB_8888 bitmap of the same size, which keeps
     * transparency. It needs a laid-out view, because Bitmap.createBitmap rejects a width or
     * height of zero.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    //*****************HandleClickButtons*************************
    public void showGalleryIntent(View view) {
        // Opens the camera or gallery choice for adding a sticker; the View argument is ignored.
        openCameraStorageIntent();
    }

    public void showBackgroundLayout(View view) {
        showmainBackgroundLayout();
    }

    /**
     * Opens the edit panel only when a sticker is selected. setProgress fires the seekbar
     * listeners when the value changes, and they write the same values back to the sticker.
     */
    public void showEditLayout(View view) {
        if (stickersManagerImageView.getCurrentSticker() != null) {
            showmainEditLayout();
            seekbarFade.setProgress(stickersManagerImageView.getCurrentSticker().getFade());
            seekBarOpacity.setProgress(stickersManagerImageView.getCurrentSticker().getOpacity());
        } else {
            Toast.makeText(this, "No Sticker is currently selected!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Moves both seekbars to the given values; each change goes through the same listeners, so the
     * current sticker is updated as well.
     */
    public void updateSeekbarValues(int fade, int opacity) {
        seekbarFade.setProgress(fade);
        seekBarOpacity.setProgress(opacity);
    }

    /**
     * The ad check runs before the counter is incremented, so the first pick (count 0) shows an ad
     * and the second does not. The colour is applied as a filter over the background image, and
     * dialogId is not checked.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (adCountColor%2==0){
            MyApplication.showInterstitial(ImagesEditorScreenActivity.this);
        }
        adCountColor++;
        bg_image.setColorFilter(color);
    }

    /**
     * Tints the background without any ad counting, unlike onColorSelected.
     */
    public void changeBGColor(int color) {
        bg_image.setColorFilter(color);
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * The camera button starts the image picker library in camera-only mode. Its result carries
     * neither the crop flag nor GALLERY_REQUEST_CODE, so it reaches the final fallback branch of
     * onActivityResult. The gallery button opens ImagesPickerActivity for images.
     */
    void showImagePickerDialog(Context context) {
        View view = getLayoutInflater().inflate(R.layout.m_dialog_imagepicker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ImagesEditorScreenActivity.this);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        builder.setView(view);

        TextView btn_camera = view.findViewById(R.id.tv_camera);
        final AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        btn_camera.setOnClickListener(view1 -> {
            ImagePicker.Companion.with(ImagesEditorScreenActivity.this).cameraOnly().start();
            dialog.dismiss();
            dialog.cancel();
        });
        TextView btn_gallery = view.findViewById(R.id.tv_gallery);
        btn_gallery.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, ImagesPickerActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE);
            dialog.dismiss();
            dialog.cancel();
        });
        // Outside taps don't close the dialog, so it ends only through one of its two buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    private static final int RESPONSE_CODE_CAMERA=100;

    /**
     * The checks run in order: crop flag, then gallery request code, then any other OK result with
     * data is treated as a camera pick. The 101 branch runs only when data is null, because any OK
     * result that carries data takes the first branch. Request 1213 is handled whatever the result
     * code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            Boolean fromCrop = data.getBooleanExtra("isFromCropActivity", false);
            if (fromCrop) {
                String imagePath = data.getStringExtra("path");
                // A cropped image becomes a new sticker with the same starting fade 20 and opacity
                // 80 as the one added from home.
                DragAbleImagesView asset_img = new DragAbleImagesView(ImagesEditorScreenActivity.this, imagePath);
                asset_img.getImageView().setAlpha((int) ConvertRange(0, 100, 0, 255, 80));
                asset_img.getImageView().setEdgeLength(20);
                parentLayout.addView(asset_img);
                stickersManagerImageView.addView(new ImagesStickers(20, 80, asset_img));
                stickersManagerImageView.setListener(asset_img);

            } else if (requestCode == GALLERY_REQUEST_CODE) {
                ArrayList<String> images = (ArrayList) data.getSerializableExtra(FileUtilities.IMAGE);

                if (images != null && images.size() > 0) {
                    // Only the first returned path is used. A null or empty list leaves the
                    // background unchanged. The Photo tab's pick goes through crop and comes back
                    // as a new sticker; the background tile's pick becomes the background.
                    if (isCameraStorageOpened) {
                        HandleImageFromStorage(images.get(0));
                    } else {
                        bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                        Glide.with(this).load(images.get(0)).into(bg_image);
                    }
                }
            } else {
                // Camera result: the picker's file path is sent to HandleImageFromStorage, which
                // usually forwards it to crop.
                HandleImageFromStorage(ImagePicker.Companion.getFilePath(data));
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode ==101) {
            // Passes success back to the caller and closes, so the editor is not left in the back
            // stack after a save has been completed.
            setResult(Activity.RESULT_OK);
            finish();
        }else if(requestCode == 1213){
            // Reads the path that the background adapter keeps in a static field; a null value
            // leaves the background unchanged.
            if (ImagesForBackgroundAdapter.globalimageFilePath != null) {
                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                Glide.with(this).load(ImagesForBackgroundAdapter.globalimageFilePath).into(bg_image);
            }
        }
    }


    /**
     * Linear map from one range to another, with the division done in float. For example, (0, 100,
     * 0, 255, 80) gives 80 × 2.55 = 204.0. Equal OldMin and OldMax give an infinite or NaN result
     * rather than an exception.
     */
    public static float ConvertRange(int OldMin, int OldMax, int NewMin, int NewMax, int OldValue) {
        return NewMin + (OldValue - OldMin) * ((float) (NewMax - NewMin) / (OldMax - OldMin));
    }
}
