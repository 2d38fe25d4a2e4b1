/*
 * Shows a list of poetry categories and, after one is tapped, the poems of that category, both in
 * one RecyclerView whose adapter is swapped between the two lists. The intent extra "isIslamic"
 * picks which of the two category lists loaded from the ViewModel is used, and isCategorySelected
 * records which list is on screen so that a back press first returns from poems to categories.
 * selectCategoryPoetry and goTOEditor are public entry points that move to the poem list and act
 * on a picked poem. When the extra "fromHomePage" is false, a picked poem is returned to the
 * caller as the result extra "poetry"; otherwise a share dialog offers opening the editor, sharing
 * as text or copying.
 */
package com.zs.photoeditor.hindipoetry.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.ViewModel.PoetryViewModelFactory;
import com.zs.photoeditor.hindipoetry.ViewModel.ViewModel;
import com.zs.photoeditor.hindipoetry.adapters.CategoriesPoetryAdapter;
import com.zs.photoeditor.hindipoetry.adapters.PoetryAdapter;
import com.zs.photoeditor.hindipoetry.helper_dialog.PoetryShareDialogView;
import com.zs.photoeditor.hindipoetry.models.HindiPoem;
import com.zs.photoeditor.hindipoetry.models.PoetryCategoriesModel;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class PoetryCategoryActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView btnback;
    TextView txttitle;
    RecyclerView recyclerView;
    /**
     * Read from the intent in onCreate: fromHomePage defaults to true when the extra is absent,
     * isIslamic to false.
     */
    Boolean fromHomePage;
    Boolean isIslamic;
    /**
     * True while the poem list is shown; onBackPressed and setUpRecyclerViewCategories depend on
     * it to switch lists instead of leaving.
     */
    Boolean isCategorySelected = false;
    /**
     * Index into whichever category list isIslamic selects, set by selectCategoryPoetry and read
     * later by goTOEditor.
     */
    int selected_Category = 0;
    /**
     * Text of the last picked poem; the dialog lambdas and the permission listener read this field
     * when clicked, not a value captured at dialog creation.
     */
    String currentPoetry = "";
    FrameLayout framelayout_adaptive_placement;
    LinearLayout framelayout_native_placement;
    /**
     * Trimmed text last put on the clipboard; starting empty means the first copy of non-blank
     * text always goes through.
     */
    private String txtTobeCopied = "";
    CategoriesPoetryAdapter adapterCategory;
    PoetryAdapter adapterPoetry;
    ViewModel viewModel;
    ArrayList<Object> categoriesIslamic;
    ArrayList<Object> categoriesPoetry;
    ConstraintLayout mainBackgroundLayout;
    /**
     * Flipped on every category pick so that the interstitial shows on every second pick only.
     */
    private boolean showinter = false;
    LinearLayout loadingProgressLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_poetry);
        recyclerView = findViewById(R.id.recyclerView);
        framelayout_adaptive_placement = findViewById(R.id.framelayout_adaptive_placement);
        framelayout_native_placement = findViewById(R.id.framelayout_native_placement);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnback = findViewById(R.id.btnback);
        txttitle = findViewById(R.id.txttitle);
        btnback.setOnClickListener(view -> {
            onBackPressed();
        });
        txttitle.setText(getResources().getString(R.string.category));

        MyApplication.showNativeBanner(framelayout_native_placement);
        MyApplication.showFbBanner(framelayout_adaptive_placement);
        mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        // Both category lists are fetched once here, so switching between category and poem lists
        // never reloads data.
        viewModel = (new ViewModelProvider(PoetryCategoryActivity.this, new PoetryViewModelFactory(getApplication()))).get(ViewModel.class);
        categoriesIslamic = viewModel.getIslamicData(getApplication());
        categoriesPoetry = viewModel.getPoetriesData(getApplication());
        fromHomePage = getIntent().getBooleanExtra("fromHomePage", true);
        isIslamic = getIntent().getBooleanExtra("isIslamic", false);
        loadingProgressLL = findViewById(R.id.loadingProgressLL);
        // Must run after mainBackgroundLayout is looked up, since it sets that view's background.
        updateStyleLayoutAndroid();
        setUpRecyclerViewCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Rebuilds the category adapter from the list chosen by isIslamic and clears
     * isCategorySelected, so it serves both first display and returning from the poem list.
     */
    private void setUpRecyclerViewCategories() {
        isCategorySelected = false;
        if (!isIslamic) {
            adapterCategory = new CategoriesPoetryAdapter(PoetryCategoryActivity.this, categoriesPoetry);
        } else {
            adapterCategory = new CategoriesPoetryAdapter(PoetryCategoryActivity.this, categoriesIslamic);
        }
        recyclerView.setAdapter(adapterCategory);
        txttitle.setText(getResources().getString(R.string.category));
        recyclerView.setLayoutManager(new LinearLayoutManager(PoetryCategoryActivity.this));
        adapterCategory.notifyDataSetChanged();
    }

    /**
     * Example of the ad toggle: showinter starts false, so pick 1 only sets it true, pick 2 shows
     * an interstitial and resets it, pick 3 sets it again, and so on.
     */
    public void selectCategoryPoetry(int postion) {
        if (showinter) {
            MyApplication.showInterstitial(PoetryCategoryActivity.this);
            showinter = false;
        } else {
            showinter = true;
        }

        isCategorySelected = true;
        selected_Category = postion;
        PoetryCategoriesModel data;
        // The position indexes the same list the category adapter was built from, so both must use
        // the same isIslamic choice.
        if (!isIslamic) {
            data = ((PoetryCategoriesModel) categoriesPoetry.get(postion));
        } else {
            data = ((PoetryCategoriesModel) categoriesIslamic.get(postion));
        }
        txttitle.setText(data.getCategoryName());
        // The dark theme preference defaults to true when never stored and is passed on to the
        // poem adapter.
        adapterPoetry = new PoetryAdapter(PoetryCategoryActivity.this, data.getPoetries(), Prefs.with(PoetryCategoryActivity.this).readBoolean("isDarkTheme", true));
        recyclerView.setAdapter(adapterPoetry);
        recyclerView.setLayoutManager(new LinearLayoutManager(PoetryCategoryActivity.this));
        adapterPoetry.notifyDataSetChanged();
    }

    /**
     * Looks up the poem at position in the selected category and stores its text in currentPoetry;
     * sample poems use "-" as a line break, so "a-b" becomes "a" and "b" on two lines. If a bounds
     * check fails, currentPoetry keeps its previous value.
     */
    public void goTOEditor(int position) {
        if (!isIslamic) {
            if (selected_Category <= categoriesPoetry.size()) {
                if (position <= ((PoetryCategoriesModel) categoriesPoetry.get(selected_Category)).getPoetries().size()) {
                    HindiPoem hindiPoem = (HindiPoem) ((PoetryCategoriesModel) categoriesPoetry.get(selected_Category)).getPoetries().get(position);
                    if (hindiPoem.getFromSample()) {
                        currentPoetry = hindiPoem.getPoem().replace("-", "\n");
                    } else {
                        currentPoetry = hindiPoem.getPoem();
                    }

                }
            }
        } else {
            if (selected_Category <= categoriesIslamic.size()) {
                if (position <= ((PoetryCategoriesModel) categoriesIslamic.get(selected_Category)).getPoetries().size()) {
                    HindiPoem hindiPoem = (HindiPoem) ((PoetryCategoriesModel) categoriesIslamic.get(selected_Category)).getPoetries().get(position);
                    if (hindiPoem.getFromSample()) {
                        currentPoetry = hindiPoem.getPoem().replace("-", "\n");
                    } else {
                        currentPoetry = hindiPoem.getPoem();
                    }

                }
            }
        }

        // With fromHomePage false the poem goes straight back to the caller; only the true case
        // shows the share dialog.
        if (fromHomePage) {
            PoetryShareDialogView shareDialog = new PoetryShareDialogView(PoetryCategoryActivity.this);
            // showDialog takes the poem, three click handlers in order (open editor, share, copy)
            // and the dark theme flag.
            shareDialog.showDialog(currentPoetry, view -> {
                if (fromHomePage) {
                    // The editor opens only when storage read, storage write and camera are all
                    // granted.
                    Dexter.withContext(PoetryCategoryActivity.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        shareDialog.cancel();
                                        Intent intent = new Intent(PoetryCategoryActivity.this, PoetryEditorScreenActivity.class);
                                        intent.putExtra("fromHomePage", true);
                                        intent.putExtra("poetry", currentPoetry);
                                        // Request code 101 is matched in onActivityResult to reset
                                        // this screen after the editor returns.
                                        startActivityForResult(intent, 101);
                                        MyApplication.showInterstitial(PoetryCategoryActivity.this);

                                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                                        new AlertDialog.Builder(PoetryCategoryActivity.this).setTitle("Permissions Required").setMessage("You have forcefully denied some of the required permissions " + "for this action. Please open settings, go to permissions and allow them.").setPositiveButton("Settings", (dialog, which) -> {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }).setNegativeButton("Cancel", (dialog, which) -> {
                                        }).setCancelable(false).create().show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // Continues straight to the system prompt without showing a
                                    // custom rationale.
                                    permissionToken.continuePermissionRequest();
                                }
                            }).onSameThread().check();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("poetry", currentPoetry);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, view -> {
                // Shares as plain text with the poem wrapped in newlines and a trailing
                // promotional line; if no app handles ACTION_SEND, the exception is caught and a
                // toast is shown.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "\n" + currentPoetry + "\n\nمزید شیعاری کے لیے انسٹال کریں\n" + "https://play.google.com/store/apps/details?id=com.zs.photoeditor.hindipoetry" + "\n");
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(PoetryCategoryActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }, view -> copyTextToClipboard(currentPoetry), Prefs.with(PoetryCategoryActivity.this).readBoolean("isDarkTheme", true));
            // Sizes the dialog window to fill the screen after showDialog has run.
            shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            Intent intent = new Intent();
            intent.putExtra("poetry", currentPoetry);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Compares the trimmed text with the last copied text: a match only shows a toast, blank text
     * shows "Text not found", and anything else shows an interstitial, copies and remembers it.
     * txtTobeCopied changes only when the clipboard service was obtained.
     */
    private void copyTextToClipboard(String text) {
        if (txtTobeCopied != null) {
            if (txtTobeCopied.equals(text.trim())) {
                Toast.makeText(PoetryCategoryActivity.this, "Text already copied", Toast.LENGTH_SHORT).show();
            } else {
                if (!text.trim().isEmpty()) {
                    MyApplication.showInterstitial(PoetryCategoryActivity.this);
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text copied", text.trim());
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clipData);
                        txtTobeCopied = text.trim();
                        Toast.makeText(PoetryCategoryActivity.this, "Text copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PoetryCategoryActivity.this, "Text not found", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // From the poem list, back returns to categories instead of closing the activity.
        if (isCategorySelected) {
            setUpRecyclerViewCategories();
        } else {
            super.onBackPressed();
        }
    }

    private void updateStyleLayoutAndroid() {
        // Missing preference counts as dark, matching the default used for the adapter.
        boolean check = Prefs.with(this).readBoolean("isDarkTheme", true);
        if (check) {
            mainBackgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_category));
        } else {
            mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a successful return from the editor resets to the category
        // list and clears showinter, so the next category pick shows no interstitial.
        if (resultCode == RESULT_OK & requestCode == 101) {
            setUpRecyclerViewCategories();
            showinter = false;
        }
    }
}
