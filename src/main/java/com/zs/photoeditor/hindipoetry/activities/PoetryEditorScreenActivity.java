/*
 * Builds a poetry image from a background held in bg_image and draggable text stickers placed in
 * customStickerView. The text stickers are tracked by stickerManager, whose selectedIndex picks
 * the sticker that colour, opacity and font changes act on. onCreate binds the views and then
 * loads a starting poetry sticker or a cropped image from the launching intent. It then builds the
 * background list and finally the font and colour adapters, in that order. Results from the
 * picker, crop, poetry and share screens return through onActivityResult and either change
 * bg_image or add a sticker. Saving opens SavedImageBottomSheetDialog, and onSavedClick then runs
 * AsynSaveFile, which renders customStickerView to a file and opens the share screen.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.adapters.FontsAdapter;
import com.zs.photoeditor.hindipoetry.adapters.ImagesForBackgroundAdapter;
import com.zs.photoeditor.hindipoetry.adapters.MultipleColorPickerAdapter;
import com.zs.photoeditor.hindipoetry.helper_dialog.BottomSheetTextEditorView;
import com.zs.photoeditor.hindipoetry.helper_dialog.HelperDialogView;
import com.zs.photoeditor.hindipoetry.helper_dialog.SavedImageBottomSheetDialog;
import com.zs.photoeditor.hindipoetry.images_picker.ImagesPickerActivity;
import com.zs.photoeditor.hindipoetry.models.ColorsModel;
import com.zs.photoeditor.hindipoetry.models.EditTextViewModel;
import com.zs.photoeditor.hindipoetry.models.ImagesBackgrounds;
import com.zs.photoeditor.hindipoetry.models.SaveImageModel;
import com.zs.photoeditor.hindipoetry.models.StickerTextModel;
import com.zs.photoeditor.hindipoetry.models.TextFontsModel;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleTextView;
import com.zs.photoeditor.hindipoetry.picture_view_modules.StickersManagerTextView;
import com.zs.photoeditor.hindipoetry.utils.ColorsUtilities;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the listener for three sources: colour picker dialogs (onColorSelected, told apart by
 * dialog id), the text editor sheet (openTextColorPicker, openBackgroundColorPicker) and the save
 * sheet (onSavedClick, onCancelClick).
 */
public class PoetryEditorScreenActivity extends AppCompatActivity implements
        ColorPickerDialogListener, BottomSheetTextEditorView.BottomSheetListener, SavedImageBottomSheetDialog.BottomSheetListener {

    /**
     * Kept as a field so the confirm button's click handler can dismiss the same dialog it belongs
     * to.
     */
    HelperDialogView helperDialogView;

    /**
     * Request code for ImagesPickerActivity; its result carries a list of paths under
     * FileUtilities.IMAGE, and only the first path is loaded.
     */
    private static final int GALLERY_REQUEST_CODE = 5522;
    Boolean isGalleryOpened = false;

    /**
     * A result with this request code is handed to HandleImageFromStorage, which sends the file on
     * to cropping.
     */
    private static final int RESPONSE_CODE_CAMERA = 100;
    /**
     * Shared by the category screen and the write-your-own screen, so both results go through
     * handlePoetry in the same way.
     */
    private static final int RESPONSE_CODE_POETRY = 300;

    /**
     * Parent of every sticker view and the exact view rendered to a bitmap on save, so anything
     * placed in it ends up in the saved image.
     */
    RelativeLayout customStickerView;
    /**
     * Holds the most recently added sticker. When fromHomePage is true, handlePoetry has already
     * filled it before initRecyclerView passes it to the background adapter; otherwise it is still
     * null at that point.
     */
    DragAbleTextView dragAbleTextView;
    /**
     * Read from the launching intent before initRecyclerView runs, because that method uses it to
     * decide whether to apply the default background.
     */
    boolean fromHomePage;

    //Shayari activity components
    RelativeLayout mainLayout;
    LinearLayout savePhotoStickers;

    ImageView applyBackground;
    Toolbar toolbar;
    TextView txttitle;
    ImageView btnback;
    ImageView bg_image;
    /**
     * Refers to the shared ColorsUtilities.arrayListColor list, so setSelected calls made here
     * change that shared list; adapter positions are indexes into it.
     */
    ArrayList<ColorsModel> arrayListColor;


    RecyclerView recyclerViewfont;
    RecyclerView recyclerViewBG;
    /**
     * Font entries created empty in setUpColorRecyclerView and filled by AddFonts; ApplyFont uses
     * the same positions to look up a font resource.
     */
    ArrayList<TextFontsModel> data;

    FontsAdapter adapter;

    /**
     * Text-colour palette; after a custom text colour is picked it is cleared with
     * updateSelectedPosition(-1), so no preset stays highlighted.
     */
    MultipleColorPickerAdapter colortfAdapter;
    /**
     * Background-colour palette; it is refreshed after a custom background colour is picked.
     */
    MultipleColorPickerAdapter multipleColorPickerAdapterBg;

    RecyclerView recyclerView_bg;
    ImagesForBackgroundAdapter imagesForBackgroundAdapter;

    FrameLayout bottomnative;
    ConstraintLayout loadingProgressLL;
    int adCount = 1;
    /**
     * Count of colour picks, used in onColorSelected to space out interstitial ads.
     */
    int adCountColor = 0;
    int previouspos = 0;
    LinearLayout textEditingLayout;

    /**
     * Owns the list of sticker views and their models, plus selectedIndex. Every colour, opacity
     * and font method below reads selectedIndex to find the sticker it acts on.
     */
    public StickersManagerTextView stickerManager = new StickersManagerTextView(this, getSupportFragmentManager());

    FrameLayout nativeAds;
    LinearLayout mainTabLayout;
    LinearLayout mainBackgroundLayout;


    /**
     * Call order matters here: setContentView and initViews must come before any listener is
     * attached, and fromHomePage must be read before initRecyclerView checks it. Only
     * Resources.NotFoundException is caught, and it is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_editor_poetry_screen);

            initViews();

            // Leaving background mode also clears the sticker selection so no sticker shows its
            // selection state.
            applyBackground.setOnClickListener(v->{
                stickerManager.setNoneSelectedIndex();
                showMainTablayout();
            });
            // A tap on an empty part of the canvas clears the selection.
            customStickerView.setOnClickListener(v -> stickerManager.setNoneSelectedIndex());

            //receiving intent data
            fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);

            // The loading overlay stays hidden until onSavedClick shows it for a save.
            loadingProgressLL.setVisibility(View.GONE);
            String path = getIntent().getStringExtra("path");

            if (fromHomePage) {
                handlePoetry(getIntent());
            } else if (path != null) {

                path = getIntent().getStringExtra("path");
                if (path != null) {

                    // A bare name gets a .jpg extension and is then placed under the crop folder.
                    // For example "pic" becomes "pic.jpg", while "pic.png" is left unchanged.
                    if (!path.endsWith(".jpg") && !path.endsWith(".png")) {
                        path += ".jpg";
                    }
                    path = FileUtilities.getFolderName(FileUtilities.CROP_FOLDER) + File.separator + path;

                    // Colour backgrounds are applied as a colour filter on this same ImageView, so
                    // the filter is reset to R.color.transparentcolor before an image is loaded,
                    // as each image load in this class does.
                    bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                    Glide.with(PoetryEditorScreenActivity.this).load(new File(path)).into(bg_image);
                }

            }

            // Must run after handlePoetry so that the adapter receives the sticker created from
            // the home page poetry.
            initRecyclerView();
            requestStoragePermission();
            // Creates the font list and colour adapters, then fills the font list.
            InitTextLayout();


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();


        }


    }



    /**
     * Returns true without inflating a menu; the save action is also reachable from the
     * savePhotoStickers button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * The home button finishes the activity directly, without going through the back confirmation
     * dialog in onBackPressed.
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
     * Asks Dexter for camera and storage permissions when the screen opens; neither listener
     * callback changes any state in this activity.
     */
    private void requestStoragePermission() {

        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {

                    }
                }).check();
    }

    /**
     * The order of entries matters: index 5 is used below as the default background. Entries take
     * a full drawable and a thumbnail, and several entries reuse the full drawable as their own
     * thumbnail.
     */
    private void initRecyclerView() {
        ArrayList<Object> imageArrayList = new ArrayList<>();

        imageArrayList.add(new ImagesBackgrounds(R.drawable.ic_camera_main, "BG camera", true, R.drawable.ic_camera_main));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.black_bg, "BG 15", true, R.drawable.black_bg));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.white_bg, "BG 16", true, R.drawable.white_bg));

        // The colour-picker entry is the only one built with false as its third argument, which
        // matches the isImage=false path in changeBG that opens a colour dialog instead of loading
        // an image.
        imageArrayList.add(new ImagesBackgrounds(R.drawable.colorpickericon, "BG 14", false, R.drawable.colorpickericon));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg1, "BG 1", true, R.drawable.bg1_thumb));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg2, "BG 2", true, R.drawable.bg2_thumb));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg3, "BG 3", true, R.drawable.bg3_thumb));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg5, "BG 5", true, R.drawable.bg5_thumb));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg6, "BG 6", true, R.drawable.bg6_thumb));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.bg7, "BG 7", true, R.drawable.bg7_thumb));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg2, "BG 9", true, R.drawable.thumb_bg2));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg3, "BG 10", true, R.drawable.thumb_bg3));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg4, "BG 11", true, R.drawable.thumb_bg4));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg6, "BG 12", true, R.drawable.thumb_bg6));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg7, "BG 13", true, R.drawable.thumb_bg7));


        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg8, "BG 14", true, R.drawable.thumb_bg8));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg9, "BG 15", true, R.drawable.thumb_bg9));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg10, "BG 16", true, R.drawable.thumb_bg10));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg12, "BG 17", true, R.drawable.thumb_bg12));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg13, "BG 18", true, R.drawable.thumb_bg13));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg15, "BG 19", true, R.drawable.thumb_bg15));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg16, "BG 20", true, R.drawable.thumb_bg16));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg17, "BG 21", true, R.drawable.thumb_bg17));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg18, "BG 22", true, R.drawable.thumb_bg18));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg19, "BG 23", true, R.drawable.thumb_bg19));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg20, "BG 24", true, R.drawable.thumb_bg20));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg21, "BG 25", true, R.drawable.thumb_bg21));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg22, "BG 26", true, R.drawable.thumb_bg22));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg23, "BG 27", true, R.drawable.thumb_bg23));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg24, "BG 28", true, R.drawable.thumb_bg24));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg25, "BG 29", true, R.drawable.thumb_bg25));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg26, "BG 30", true, R.drawable.thumb_bg26));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg27, "BG 31", true, R.drawable.thumb_bg27));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg28, "BG 32", true, R.drawable.thumb_bg28));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg29, "BG 33", true, R.drawable.thumb_bg29));

        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg30, "BG 34", true, R.drawable.thumb_bg30));
        imageArrayList.add(new ImagesBackgrounds(R.drawable.sbg31, "BG 35", true, R.drawable.thumb_bg31));

        // The adapter is given whatever dragAbleTextView holds at this moment; a sticker added
        // later is not passed in again.
        imagesForBackgroundAdapter = new ImagesForBackgroundAdapter(this, imageArrayList, dragAbleTextView);
        recyclerView_bg.setAdapter(imagesForBackgroundAdapter);
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesForBackgroundAdapter.notifyDataSetChanged();

        // Index 5 counts camera(0), black(1), white(2), colour picker(3), bg1(4), so the default
        // background is the bg2 entry.
        ImagesBackgrounds currentBG = (ImagesBackgrounds) imageArrayList.get(5);

        if(fromHomePage) {
            // changeBG with true loads the drawable and resets the filter. The next line then
            // replaces that filter with white, so the order of these two lines decides which
            // filter remains.
            changeBG(currentBG.getPath(), 5, true);

            bg_image.setColorFilter(getResources().getColor(R.color.white));

        }

    }


    //displays main tablayout hides background layout data
    void showMainTablayout(){

        // The apply button is shown only while the background panel is open, which is why it is
        // hidden here.
        mainTabLayout.setVisibility(View.VISIBLE);
        mainBackgroundLayout.setVisibility(View.GONE);
        applyBackground.setVisibility(View.GONE);

    }

    //displays background layout data hides rest of tabLayout.
    void showBackgroundLayout(){

        mainTabLayout.setVisibility(View.GONE);
        mainBackgroundLayout.setVisibility(View.VISIBLE);
        applyBackground.setVisibility(View.VISIBLE);
    }




    /**
     * Adds a new text sticker from the "poetry" extra; when the extra is missing, nothing happens.
     * The numeric and colour arguments are EditTextViewModel's starting values, and the font is
     * urdu_font2.
     */
    private void handlePoetry(Intent data) {

        String poetry = data.getStringExtra("poetry");
        EditTextViewModel editTextViewModel;
        if (poetry != null) {
            editTextViewModel = new EditTextViewModel(22, poetry,
                    ResourcesCompat.getFont(this, R.font.urdu_font2),
                    getResources().getColor(R.color.black), 100, 1,
                    getResources().getColor(R.color.white), 100, 57);
            addSticker(editTextViewModel);
        }
    }

    /**
     * Sends the picked file to CropImageActivity with request 111. The crop result is recognised
     * in onActivityResult by its isFromCropActivity extra, not by this request code.
     */
    private void HandleImageFromStorage(Intent data) {

        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("path", ImagePicker.Companion.getFilePath(data));
        intent.putExtra("fromHome", false);
        startActivityForResult(intent, 111);
    }


    /**
     * path is a drawable resource id, not a file path. When isImage is true the drawable is loaded
     * into bg_image. When it is false, a colour dialog with id 2 opens, and its result tints
     * bg_image in onColorSelected. position is not read here.
     */
    public void changeBG(int path, int position, Boolean isImage) {

        if (isImage) {
            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
            Glide.with(this).load(path).into(bg_image);
        } else {

            ColorPickerDialog.newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                    .setAllowPresets(false)
                    .setDialogId(2)
                    .setColor(Color.BLACK)
                    .setShowAlphaSlider(true)
                    .show(PoetryEditorScreenActivity.this);
        }

    }

    /**
     * Set only by the dialog's confirm button, so that the repeated onBackPressed call goes to the
     * default back handling.
     */
    Boolean isBackConfirm = false;

    /**
     * The first back press only shows a confirm dialog. Confirming sets isBackConfirm and calls
     * onBackPressed again, which then reaches super.onBackPressed(). Cancelling only dismisses the
     * dialog, so the next press asks again. The dark theme preference defaults to true.
     */
    @Override
    public void onBackPressed() {
        if (!isBackConfirm) {

            helperDialogView = new HelperDialogView(PoetryEditorScreenActivity.this);
            helperDialogView.showDialog("Do you want to Back ?", getString(R.string.alert_back_pressed), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helperDialogView.dismiss();
                    isBackConfirm = true;
                    onBackPressed();
                }
            }, view -> helperDialogView.dismiss(), Prefs.with(PoetryEditorScreenActivity.this).readBoolean("isDarkTheme", true));
            // Set after showDialog so that the dialog's window fills the whole screen.
            helperDialogView.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Must run right after setContentView, because every findViewById here depends on the inflated
     * layout. The toolbar becomes the action bar, which is what routes the home item to
     * onOptionsItemSelected.
     */
    void initViews() {

    textEditingLayout = findViewById(R.id.textEditingLayout);

        bg_image = findViewById(R.id.bg_image);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        recyclerView_bg = findViewById(R.id.recyclerView_bg);
        customStickerView = findViewById(R.id.customStickerView);
        nativeAds = findViewById(R.id.adaptive_placement);

        mainTabLayout = findViewById(R.id.maintablayout);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        applyBackground = findViewById(R.id.applyBackground);



        recyclerViewfont = findViewById(R.id.fontRecyclerView);
        mainLayout = findViewById(R.id.mainLayout);
        recyclerViewBG = findViewById(R.id.recyclerviewTfBg);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        btnback.setOnClickListener(v -> {
            onBackPressed();
        });
        txttitle.setText("Editor");
        savePhotoStickers = findViewById(R.id.savePhotoStickers);
        // Opens the same save sheet as the toolbar's action_save item.
        savePhotoStickers.setOnClickListener(v -> {

            SaveImageToStorage();

        });

        //initialize banner
        LinearLayout adView = findViewById(R.id.nativeAdView);
        MyApplication.showNativeBanner(adView);

    }


    /**
     * Builds a DragAbleTextView from the model's text and gives it a fully transparent black
     * background: ConvertRange(0,100,0,255,0) yields alpha 0. It then registers the view with
     * stickerManager and attaches it to customStickerView so it is both shown and saved.
     */
    public void addSticker(EditTextViewModel editTextViewModel) {

        dragAbleTextView = new DragAbleTextView(this, editTextViewModel.getText(), getSupportFragmentManager());

        dragAbleTextView.setBackgroundColorVisibility(true);

        //******************Initial Background Settings*******************\\
        //Background Initial opacity = 0
        //Background initial Color.Black
        dragAbleTextView.getTextView().setBackgroundColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.black), (int) ConvertRange(0, 100, 0, 255, Math.round(0f))));

        //******************Initial Background Settings*******************\\


        //******************Initial Text Alignment Settings*******************\\
        switch (editTextViewModel.getTextAlignment()) {
            //Center
            case Gravity.CENTER: {
                // Only three gravities are mapped: CENTER gives centred text, and TOP|LEFT and
                // TOP|RIGHT give start and end. Any other value keeps the TextView's default
                // alignment.
                dragAbleTextView.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            }
            //LEFT
            case Gravity.TOP | Gravity.LEFT: {
                dragAbleTextView.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                break;
            }
            //RIGHT
            case Gravity.TOP | Gravity.RIGHT: {
                dragAbleTextView.getTextView().setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                break;
            }
        }

        //******************Initial Text Alignment Settings*******************\\

        int bgColor = getResources().getColor(R.color.transparentcolor);
        Drawable drawable = dragAbleTextView.getTextView().getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            bgColor = colorDrawable.getColor();

        }

        // Text colour starts as black, the same colour given to the StickerTextModel as both of
        // its colour arguments.
        dragAbleTextView.getTextView().setTextColor(getResources().getColor(R.color.black));
        StickerTextModel stickerTextModel = new StickerTextModel(100, 0,
                getResources().getColor(R.color.black), getResources().getColor(R.color.black), dragAbleTextView);

        // The sticker is added to the manager and set as its listener before it is attached to the
        // layout.
        stickerManager.addView(stickerTextModel);
        stickerManager.setListener(dragAbleTextView);
        //set the text Drag to custom layout
        customStickerView.addView(dragAbleTextView);

    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size, so transparent areas
     * stay transparent. It must be called after layout, because Bitmap.createBitmap throws for a
     * width or height of 0.
     */
    public Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }



    /**
     * setUpColorRecyclerView must run before AddFonts, because it creates the data list and the
     * adapter that AddFonts fills and refreshes.
     */
    private void InitTextLayout() {
        //getting list of Colors.
        arrayListColor = ColorsUtilities.arrayListColor;
        setUpColorRecyclerView();
        AddFonts();
    }

    /**
     * Each entry pairs a font resource with the same sample line. The position in this list is the
     * pos that ApplyFont later receives.
     */
    private void AddFonts() {
        data.add(new TextFontsModel(R.font.urdu_font1, "चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdu_font2, "चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdu_font3, "चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont14, "चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont15, "चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont16, " चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont6, " चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont7, " चाहे जितने जख्म मिले"));
        data.add(new TextFontsModel(R.font.urdufont11, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont12, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont8, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont17, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdu_font4, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdu_font5, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont9, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont10, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.urdufont13, "चाहे जितने जख्म मिले "));
        data.add(new TextFontsModel(R.font.font2, "चाहे जितने जख्म मिले "));
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the empty font list and the three adapters. The dark theme flag is read from Prefs
     * with a default of true, and the colour adapters receive 1 or 2 as their mode argument.
     */
    private void setUpColorRecyclerView() {

        data = new ArrayList<>();

        adapter = new FontsAdapter(this, data, Prefs.with(this).readBoolean("isDarkTheme", true));
        multipleColorPickerAdapterBg = new MultipleColorPickerAdapter(this, arrayListColor, 2, Prefs.with(this).readBoolean("isDarkTheme", true));
        colortfAdapter = new MultipleColorPickerAdapter(this, arrayListColor, 1, Prefs.with(this).readBoolean("isDarkTheme", true));

    }


    /**
     * A position of -1 means no colour is chosen and returns early. Otherwise a sticker must be
     * selected, because selectedIndex is used as a list index. The alpha comes from the sticker's
     * text opacity: 50 maps to 50 × 2.55 = 127.5, which is cast to 127 and then applied to the
     * palette colour.
     */
    public void changeTextColor(int position) {

        if (position == -1) {
            return;
        }
        //setting alpha of textColor to text opacity
        int alpha = (int) ConvertRange(0, 100, 0, 255,
                Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getTextOpacity()));

        //getting colors with alpha.
        int colorAlpha = ColorUtils.setAlphaComponent(arrayListColor.get(position).getColorCode(), alpha);

        //changing text color
        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setTextColor(colorAlpha);

        //if bottomSheetLayout != null
        //changing its text color.
        if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
            // The open editor sheet, if there is one, is given the same colour and has its
            // selector reset, so it matches the sticker.
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedTextColor(colorAlpha);
            //resetSelector Text.
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetSelectorText();
        }

    }

    //changes Text View Background Color
    public void changeBgColor(int position) {


        //setting Alpha for the text Background to bg opacity
        int alpha = (int) ConvertRange(0, 100, 0, 255,
                Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getBgOpacity()));

        //getting colors with alpha.
        int colorAlpha = ColorUtils.setAlphaComponent(arrayListColor.get(position).getColorCode(), alpha);

        //changing Text View Background Color.
        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setBackgroundColor(colorAlpha);


        //setting Selected True;
        arrayListColor.get(position).setSelected(true);

        //if bottomSheetLayout != null
        //changing its background color.
        if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedBGColor(colorAlpha);
            //resetting bg color.
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetSelectorBg();
        }

    }


    /**
     * Applies the font at list position pos to the selected sticker only. Both pos and
     * selectedIndex must be valid indexes.
     */
    public void ApplyFont(int pos) {

        Typeface tf = ResourcesCompat.getFont(this, data.get(pos).getFontName());

        stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setTypeface(tf);

    }


    /**
     * Uses the same request code as the write screen, so the chosen poetry arrives in handlePoetry
     * as a new sticker. The interstitial is requested after the category screen has been started.
     */
    private void openPoetryCategoryActivity() {
        Intent intent = new Intent(this, PoetryCategoryActivity.class);
        intent.putExtra("fromHomePage", false);
        intent.putExtra("isIslamic", false);
        startActivityForResult(intent, RESPONSE_CODE_POETRY);
        MyApplication.showInterstitial(PoetryEditorScreenActivity.this);
    }

    private void openPoetryCustomActivity() {
        Intent intent = new Intent(this, WritePoetryActivity.class);
        intent.putExtra("fromHomePage", false);
        startActivityForResult(intent, RESPONSE_CODE_POETRY);
    }

    /**
     * Clears the selection before showing the camera or gallery choice.
     */
    private void openCameraStorageIntent() {
        isGalleryOpened = false;
        stickerManager.setNoneSelectedIndex();
        showImagePickerDialog();
    }


    /**
     * The timestamp only builds the default name "Img-<date time>" offered in the sheet. The
     * bitmap is rendered and written later in onSavedClick, which receives the name, quality and
     * format.
     */
    public void SaveImageToStorage() {

        //*****Getting Current Date and Time************\\
        String dateTime = new SimpleDateFormat("dd-MMM-yyyy HH_mm_ss aaa", Locale.getDefault()).format(new Date());

        String filename = "Img-" + dateTime;

        //making background selector visibility gone
        stickerManager.setNoneSelectedIndex();

        // The sheet is built with the application context and the dark theme flag, which defaults
        // to true.
        SavedImageBottomSheetDialog imageBottomSheetDialog =
                new SavedImageBottomSheetDialog(getApplicationContext(), filename, Prefs.with(this).readBoolean("isDarkTheme", true));
        imageBottomSheetDialog.show(getSupportFragmentManager(), "");

    }

    //Shows Color picker
    public void chooseColorForText(View view) {

        // Dialog id 0 routes the picked colour to the text colour branch of onColorSelected.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(0)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(PoetryEditorScreenActivity.this);

    }


    /**
     * Renders customStickerView on the UI thread and writes it under Hindi_Poetry, using the name,
     * quality and format chosen in the save sheet. It returns the saved path, or null if no model
     * was given or the save failed.
     */
    public class AsynSaveFile extends AsyncTask<SaveImageModel, Void, String> {
        /**
         * Filled in onPreExecute on the main thread and read in doInBackground; AsyncTask runs
         * these two steps in that order.
         */
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            bitmap = getBitmapFromView(customStickerView);
        }

        @Override
        protected String doInBackground(SaveImageModel... data) {
            String fullPath = null;
            // Only the first model is used, and a null model leaves fullPath null.
            if (data[0] != null) {
                String file_name = data[0].getFile_name();
                int quality = data[0].getQuality();
                Boolean pngSelect = data[0].getPngSelect();

                // The file is created under the HINDI_POETRY folder and the bitmap is written to
                // it, as PNG or as compressed output at the given quality, depending on pngSelect.
                File newfile = FileUtilities.getNewFile(PoetryEditorScreenActivity.this, FileUtilities.HINDI_POETRY, file_name);

                fullPath = FileUtilities.saveImageToGallery(PoetryEditorScreenActivity.this, newfile, bitmap, quality, pngSelect, false);

            }

            return fullPath;
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);

            // The loading overlay is hidden either way. On success the share screen opens with
            // request 101. That result is handled in onActivityResult.
            loadingProgressLL.setVisibility(View.GONE);
            if (file != null) {

                Intent intent =
                        new Intent(PoetryEditorScreenActivity.this, ShareImageActivity.class);
                intent.putExtra("path", file);

                // Request 101 is matched in onActivityResult, where an OK result closes this
                // editor.
                startActivityForResult(intent, 101);

            } else {
                Toast.makeText(PoetryEditorScreenActivity.this, "the file is null", Toast.LENGTH_SHORT).show();
            }

        }
    }


    //On Color Selected
    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {

        // Counts colour picks to space out interstitials. With adCountColor starting at 0, the ad
        // shows on the 1st, 4th, 7th pick and so on.
        if (adCountColor % 3 == 0) {
            MyApplication.showInterstitial(this);
        }
        adCountColor++;


        //changing color from textColorPicker, when a sticker is selected
        if (dialogId == 0 && stickerManager.getCurrentStickerModel() != null) {
            //setting alpha of textColor to text opacity
            int alpha = (int) ConvertRange(0, 100, 0, 255,
                    Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getTextOpacity()));

            //getting colors with alpha.
            int colorAlpha = ColorUtils.setAlphaComponent(color, alpha);

            //changing text color.
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setTextColor(colorAlpha);

            //if bottom Sheet layout != null
            //changing its text color.
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedTextColor(colorAlpha);
            }

            //unselected the selected text.
            //clearing the list and setting selected = false;
            colortfAdapter.updateSelectedPosition(-1);
            // After a custom colour, the open sheet's text palette adapter is reset as well, so
            // that neither list shows a preset as chosen.
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetAdaptertf();
            }
        }
        //changing color from bgColorPicker
        else if (dialogId == 1) {
            //setting alpha of background color to bg opacity
            int alpha = (int) ConvertRange(0, 100, 0, 255,
                    Math.round(stickerManager.getDataListModel().get(stickerManager.selectedIndex).getBgOpacity()));

            //getting colors with alpha.
            int colorAlpha = ColorUtils.setAlphaComponent(color, alpha);

            //changing background color.
            stickerManager.getDataList().get(stickerManager.selectedIndex).getTextView().setBackgroundColor(colorAlpha);
            //if bottom Sheet layout != null
            //changing its background color.

            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().changeSelectedBGColor(colorAlpha);
            }

            //changing adapter.
            multipleColorPickerAdapterBg.notifyDataSetChanged();
            //resetting bg color.
            if (stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet() != null) {
                stickerManager.getDataList().get(stickerManager.selectedIndex).getTextEditorSheet().resetAdapterbg();
            }

        } else if (dialogId == 2) {


            // Dialog id 2 comes from the colour-picker background entry in changeBG and tints the
            // whole background image.
            bg_image.setColorFilter(color);
        }
    }


    /**
     * Dismissing a colour dialog leaves everything unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onCancelClick() {

    }

    /**
     * The overlay is shown and the selection cleared before the task starts, because
     * AsynSaveFile's onPreExecute captures customStickerView right away and would otherwise
     * include any selection state.
     */
    @Override
    public void onSavedClick(String file_name, int quality, Boolean pngSelect) {


        loadingProgressLL.setVisibility(View.VISIBLE);
        stickerManager.setNoneSelectedIndex();
        AsynSaveFile asynSaveFile = new AsynSaveFile();
        SaveImageModel saveImageModel = new SaveImageModel(file_name, quality, pngSelect);
        //asyn task execution start.
        asynSaveFile.execute(saveImageModel);

    }


    /**
     * Called from the text editor sheet; dialog id 1 routes the colour to the sticker background
     * branch.
     */
    @Override
    public void openBackgroundColorPicker() {
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(1)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(PoetryEditorScreenActivity.this);
    }

    /**
     * Called from the text editor sheet; dialog id 0 routes the colour to the sticker text colour
     * branch.
     */
    @Override
    public void openTextColorPicker() {
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(0)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(PoetryEditorScreenActivity.this);

    }

    public StickerTextModel getCurrentStickerModel() {
        return stickerManager.getCurrentStickerModel();
    }

    /**
     * Removal is handled entirely by stickerManager, which receives the same view instance that
     * addSticker created.
     */
    public void removeSticker(DragAbleTextView dragAbleTextView) {
        stickerManager.removeView(dragAbleTextView);
    }

    // convert from value in one range to value in another range.
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd,           // desired range
            int value)                        // value to convert
    {
        // Linear mapping with no clamping. ConvertRange(0,100,0,255,40) gives 40 × 2.55 = 102.0,
        // and a value of 120 gives 306.0. Equal original start and end make the float divide by
        // zero and return Infinity or NaN; this does not throw.
        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }

    /**
     * Takes a View so it can be used as a click handler; it only forwards to
     * openCameraStorageIntent.
     */
    public void showGalleryIntent(View view) {
        openCameraStorageIntent();
    }

    //will start PoetryCategoryActivity.
    public void startShayariOption(View view) {
        // Clears the selection and returns to the main tab before the category screen opens.
        stickerManager.setNoneSelectedIndex();
        showMainTablayout();
        openPoetryCategoryActivity();
    }

    /**
     * Overload with a View parameter that clears the selection and then switches to the background
     * panel.
     */
    public void showBackgroundLayout(View view) {
        stickerManager.setNoneSelectedIndex();
        showBackgroundLayout();
    }

    //will start WritePoetryActivity.
    public void startkeyBoardOption(View view) {
        stickerManager.setNoneSelectedIndex();
        showMainTablayout();
        openPoetryCustomActivity();
    }

    /**
     * Applies a solid tint through the colour filter, the same way dialog id 2 does.
     */
    public void changeBGColor(@ColorInt int color) {
        bg_image.setColorFilter(color);
    }

    //will display Dialog for image selection.
    void showImagePickerDialog() {

        //new dialog
        AlertDialog dialog;

        // A new dialog layout is inflated on every call, so each open gets fresh click listeners
        // bound to that dialog.
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.m_dialog_imagepicker, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (dialoglayout.getParent() != null) {
            ((ViewGroup) dialoglayout.getParent()).removeView(dialoglayout);
        }
        builder.setView(dialoglayout);
        TextView camera = dialoglayout.findViewById(R.id.tv_camera);


        dialog = builder.create();

        // Makes the window background transparent so that only the inflated layout's own
        // background is shown.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

        camera.setOnClickListener(v -> {

            // The camera result comes back through onActivityResult; any request code not matched
            // there falls to the default case and is sent to cropping.
            ImagePicker.Companion.with(PoetryEditorScreenActivity.this).cameraOnly().start();
            dialog.dismiss();
            dialog.cancel();
        });

        TextView gallery = dialoglayout.findViewById(R.id.tv_gallery);

        gallery.setOnClickListener(v -> {

            // The gallery result uses GALLERY_REQUEST_CODE and is loaded directly, without
            // cropping.
            startActivityForResult(new Intent(PoetryEditorScreenActivity.this, ImagesPickerActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE);
            dialog.dismiss();
            dialog.cancel();

            MyApplication.showFbFirstInterstial(this);

        });


        // Touching outside does not close the dialog, so it closes only through one of its two
        // choices or the back button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }


    /**
     * A crop result is recognised by its isFromCropActivity extra before the request code is
     * checked. The switch is reached only for OK results with data that did not come from
     * cropping.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("isFromCropActivity", false)) {
                String path = data.getStringExtra("path");

                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                //setting bitmap from path.
                Glide.with(this).load(path).into(bg_image);
                stickerManager.setNoneSelectedIndex();
            } else {
                switch (requestCode) {

                    case RESPONSE_CODE_CAMERA:

                        HandleImageFromStorage(data);
                        break;

                    case RESPONSE_CODE_POETRY:
                        handlePoetry(data);
                        break;

                    case GALLERY_REQUEST_CODE:

                        ArrayList<String> imageList = (ArrayList<String>) data.getSerializableExtra(FileUtilities.IMAGE);

                        if (imageList != null && imageList.size() > 0) {
                            //setting bitmap from path.
                            bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                            Glide.with(this).load(imageList.get(0)).into(bg_image);
                        }

                        break;
                    // Request 1213 with data loads the file from result_file_path.
                    case 1213:
                        String filepath = data.getStringExtra("result_file_path");
                        bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));

                        Glide.with(this).load(filepath).into(bg_image);
                        break;
                    default:

                        // Unmatched request codes, including one returned by the camera, are
                        // treated as a picked file and sent to cropping.
                        HandleImageFromStorage(data);
                        break;

                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 101) {

            setResult(RESULT_OK);
            finish();


        } else if (requestCode == 1213) {
            if (ImagesForBackgroundAdapter.globalimageFilePath != null) {
                bg_image.setColorFilter(getResources().getColor(R.color.transparentcolor));
                Glide.with(this).load(ImagesForBackgroundAdapter.globalimageFilePath).into(bg_image);
            }

        }
    }
}
