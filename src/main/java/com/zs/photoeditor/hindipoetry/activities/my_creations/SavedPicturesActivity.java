/*
 * Shows the user's saved pictures in a two-column grid and lets them open, share, rename and
 * delete them. Single items are handled from a per-item popup; several at once from a selection
 * action mode and a bottom option bar. A MyCreationViewModel query fills myCreationList through a
 * LiveData observer, and the adapter, the selection and every delete and rename path all address
 * that one list by position. Bulk deletes on API 30+ wait for a system confirmation with the items
 * held in pendingDeletes. A single delete on API 29+ may raise a RecoverableSecurityException
 * instead, and both return through onActivityResult under one request code. The showinter flag
 * flips after each single delete attempt and each finished bulk delete, so an interstitial shows
 * on alternate rounds.
 */
package com.zs.photoeditor.hindipoetry.activities.my_creations;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.ShareImageActivity;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;
import com.zs.post.databinding.ActivitySavedPicturesBinding;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedPicturesActivity  extends AppCompatActivity implements MyCreateionAdapter.GalleryAdapterCallback {
    ActivitySavedPicturesBinding activityMyCreationBinding;
    /**
     * Built in setUpRecyclerView once the query returns items; it holds the selection as positions
     * into myCreationList.
     */
    MyCreateionAdapter adapterGallery ;
    /**
     * The adapter is given this same list, so a removal here followed by notifyDataSetChanged
     * updates the grid.
     */
    List<MyCreationImage> myCreationList;
    ActionModeCallback actionModeCallback;
    /**
     * Null while no selection mode is running; enableActionMode starts one only in that case.
     */
    ActionMode actionMode;
    /**
     * The rename entry of the action-mode menu, looked up in onCreateActionMode so the click
     * handlers can show or hide it.
     */
    private MenuItem itemToShow;
    /**
     * True means the next select-all press selects every item; false means it clears the selection
     * and ends the mode.
     */
    private boolean indicator = true;

    /**
     * Shared by the batch delete request and the recoverable-permission prompt; onActivityResult
     * tells them apart by whether pendingDeletes is set.
     */
    private static final int DELETE_PERMISSION_REQUEST = 10001;

    /**
     * Position of a single delete waiting on the user's permission, or -1 when none is waiting.
     */
    private int pendingDeletePosition = -1;

    /**
     * Items sent in the current system delete request. Set only from createDeleteRequest until
     * that request's result is handled.
     */
    private List<MyCreationImage> pendingDeletes;
    /**
     * Flipped on each delete round; when it is already true the round shows an interstitial and
     * resets it.
     */
    private boolean showinter = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMyCreationBinding = DataBindingUtil.setContentView(this, R.layout.activity_saved_pictures);
        MyCreationViewModel myCreationViewModel=new ViewModelProvider(this).get(MyCreationViewModel.class);
        actionModeCallback = new ActionModeCallback();
        MyApplication.showFbBanner(activityMyCreationBinding.layoutBanner);
        MyApplication.showNativeBanner(activityMyCreationBinding.layoutNativeBanner);

        myCreationList=new ArrayList<>();

        myCreationViewModel.queryImages();

        myCreationViewModel.images.observe(this, imageModels -> {

            // Results are appended, which is why renamefolder clears the list before querying
            // again; otherwise every item would appear twice.
            myCreationList.addAll(imageModels);
            if (myCreationList.size()>0)
            {
                // A new adapter is built each time the observer delivers items, for example after
                // a rename refresh.
                setUpRecyclerView();

                activityMyCreationBinding.tfStatus.setVisibility(View.GONE);
                activityMyCreationBinding.recyclerviewMycreation.setVisibility(View.VISIBLE);
            }

            else {

                activityMyCreationBinding.tfStatus.setVisibility(View.VISIBLE);
                activityMyCreationBinding.recyclerviewMycreation.setVisibility(View.INVISIBLE);

            }

            // The colours follow the isDarkTheme preference, which counts as dark when unset, and
            // are applied again on every delivery.
            if (Prefs.with(this).readBoolean("isDarkTheme", true)) {

                activityMyCreationBinding.tfStatus.setTextColor(getResources().getColor(R.color.white));
                activityMyCreationBinding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                activityMyCreationBinding.tfStatus.setTextColor(getResources().getColor(R.color.black));
                activityMyCreationBinding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }

        });



        // Starts selection mode with the first picture already selected and opens the bottom bar;
        // with no pictures only a toast shows.
        activityMyCreationBinding.btnselect.setOnClickListener(view -> {
            if (myCreationList.size()>0) {
                enableActionMode(0);
                activityMyCreationBinding.bottomoptionbar.setVisibility(View.VISIBLE);

                // Rename is offered only when exactly one picture is selected.
                if (adapterGallery.getSelectedItemCount() == 1) {
                    itemToShow.setVisible(true);

                }
            }
            else
            {
                Toast.makeText(this, "No media file found", Toast.LENGTH_SHORT).show();
            }



        });

        bottomOptionOnClick();
    }

    private void setUpRecyclerView() {
        adapterGallery = new MyCreateionAdapter(this,myCreationList);
        adapterGallery.hSetupListeners(this);
        activityMyCreationBinding.recyclerviewMycreation.setAdapter(adapterGallery);
        activityMyCreationBinding.recyclerviewMycreation.setLayoutManager(new GridLayoutManager(this, 2));
        adapterGallery.notifyDataSetChanged();

    }

    public void backpressed(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view, int position, MyCreationImage myCreationImage) {
        int id = view.getId();
        // The option button opens the per-item popup. A tap on the picture toggles its selection
        // while selection mode is active and otherwise opens the picture.
        switch (id) {
            case R.id.optionbtn:
                showPopupMenu(view, position);
                break;
            case R.id.image_preview:
                // A position of -1 is ignored.
                if (position != -1) {
                    if (adapterGallery.getSelectedItemCount() > 0) {
                        enableActionMode(position);

                        // After the toggle, rename stays hidden with one or two items selected.
                        if (adapterGallery.getSelectedItemCount() == 1) {
                            itemToShow.setVisible(false);

                        }
                        if (adapterGallery.getSelectedItemCount() == 2) {
                            itemToShow.setVisible(false);

                        }
                    } else {
                        showImage(myCreationImage.getDisplayName());
                    }
                }

                break;

        }


    }

    @Override
    public void onLongClick(View view, int position, MyCreationImage myCreationImage) {

        // A long press starts selection mode, or extends it, and reveals the bottom bar.
        enableActionMode(position);
        if (adapterGallery.getSelectedItemCount() == 1) {
            itemToShow.setVisible(false);

        }
        activityMyCreationBinding.bottomoptionbar.setVisibility(View.VISIBLE);


    }

    /**
     * Callbacks for the support action mode that carries the selection count in its title and the
     * rename action.
     */
    class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.creation_selection_menu, menu);
            itemToShow = menu.findItem(R.id.action_renamefolder);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu was not changed in this pass.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.action_renamefolder) {
                // Rename works on the first selected position.
                renameFolder(adapterGallery.getSelectedItems().get(0));

            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs both when the user closes the mode and when code calls finish; it hides the bar
            // and drops the selection.
            activityMyCreationBinding.bottomoptionbar.setVisibility(View.GONE);
            adapterGallery.clearSelections();
            // Resetting to null lets the next enableActionMode start a fresh action mode, whose
            // first select-all press selects all.
            actionMode = null;
            indicator = true;

        }
    }

    /**
     * Starts the action mode on first use, then toggles the given position; callers pass adapter
     * positions.
     */
    public void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);

    }

    /**
     * When the last selected item is toggled off, the count becomes 0 and finishing the mode
     * triggers onDestroyActionMode. Otherwise the title shows the count, for example "3 items
     * selected".
     */
    private void toggleSelection(int position) {
        adapterGallery.toggleSelection(position);
        int count = adapterGallery.getSelectedItemCount();

        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(count + " items selected");
            actionMode.invalidate();
        }

    }

    /**
     * Asks for a new name, shown without the extension, and renames the saved picture through
     * renamefolder, keeping its extension.
     */
    private void renameFolder(int position) {
        String name = myCreationList.get(position).getDisplayName();
        // For "poem.jpg" the extension is ".jpg" and the field shows "poem"; typing "verse"
        // renames the file to "verse.jpg". A name with no dot makes lastIndexOf return -1, and
        // substring then throws.
        String extension = name.substring(name.lastIndexOf('.'));
        EditText input = new EditText(this);
        input.setText(name.substring(0, name.lastIndexOf('.')));
        new AlertDialog.Builder(this)
                .setTitle(R.string.my_creations_rename)
                .setView(input)
                .setPositiveButton(R.string.my_creations_rename, (dialog, which) -> renamefolder(name,
                        input.getText().toString() + extension, new File(FileUtilities.getFolderName(FileUtilities.HINDI_POETRY)), position))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Wires the bottom bar's delete, rename, select-all and share buttons to the current adapter
     * selection.
     */
    private void bottomOptionOnClick() {
        activityMyCreationBinding.actiondelete.setOnClickListener(view -> {

            List<Integer> selectedItemPositions = adapterGallery.getSelectedItems();

            // On API 30+ no in-app dialog is shown because the system asks the user to confirm.
            // deleteMultipleImages reads the positions before finish clears the selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                deleteMultipleImages(selectedItemPositions);
                if (actionMode != null)
                {
                    actionMode.finish();
                }
            } else {

                String message;
                // The wording is plural when more than one picture is selected.
                if (selectedItemPositions.size() > 1) {
                    message = "Are you sure you want to delete these images?";
                } else
                {
                    message = "Are you sure you want to delete this image?";
                }
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton("Yes", (dialog, which) -> {

                            deleteMultipleImages(selectedItemPositions);
                            if (actionMode != null)
                            {
                                actionMode.finish();
                            }
                            dialog.dismiss();

                        }).setNegativeButton("No", (dialog, which) -> {
                    // Declining also leaves selection mode.
                    if (actionMode != null)
                    {
                        actionMode.finish();
                    }
                    dialog.dismiss();
                    dialog.cancel();
                }).create().show();
            }
        });

        // Rename from the bar uses the first selected position, like the action-mode entry.
        activityMyCreationBinding.actionrename.setOnClickListener(view -> renameFolder(adapterGallery.getSelectedItems().get(0)));

        activityMyCreationBinding.actionselectAll.setOnClickListener(view -> {
            // The selection is cleared first so each toggle turns its item on. With 5 pictures the
            // loop ends with all 5 selected and the title reading "5 items selected".
            if (indicator) {
                adapterGallery.clearSelections();
                for (int i = 0; i < myCreationList.size(); i++) {
                    enableActionMode(i);
                }
                adapterGallery.notifyDataSetChanged();
                indicator = false;
            } else {
                // The second press shows an interstitial, clears the selection and ends the mode.
                MyApplication.showInterstitial(SavedPicturesActivity.this);
                indicator = true;
                adapterGallery.clearSelections();

                if (actionMode != null) {
                    actionMode.finish();
                }
                adapterGallery.notifyDataSetChanged();

            }
        });

        activityMyCreationBinding.actionshare.setOnClickListener(view -> sharemultiplemedia());

    }

    /**
     * Builds a popup styled by popupMenuStyle and anchored to the end of the tapped item's option
     * button, with delete, rename and share for that position.
     */
    public void showPopupMenu(View view, int position) {

        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.popupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, view, Gravity.END);
        Menu popupMenu = popup.getMenu();
        popup.getMenuInflater()
                .inflate(R.menu.option_menu, popupMenu);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {

                case R.id.action_delete:

                    // On API 29+ delete runs at once, because the system may ask for permission
                    // itself through a RecoverableSecurityException. Below that the user confirms
                    // here first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deleteSingleImage(position);
                    } else {
                        new AlertDialog.Builder(this)
                                .setMessage("Are you sure want to delete this Image?")
                                .setPositiveButton("Yes", (dialog, which) -> deleteSingleImage(position))
                                .setNegativeButton("No", (dialog, which) -> {
                                    dialog.dismiss();
                                    dialog.cancel();
                                }).create().show();
                    }
                    return true;

                case R.id.action_rename:

                    renameFolder(position);
                    return true;


                case R.id.action_share:

                    // One picture is shared through the same multi-item path as a one-element
                    // list.
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(myCreationList.get(position).getImageUri());

                    shareImage(uriList);
                    return true;

                default:
                    return false;
            }

        });
        popup.show();
    }

    /**
     * Opens ShareImageActivity with the display name as the "path" extra and a flag saying it came
     * from this screen.
     */
    public void showImage(String imagepath) {
        Intent intent = new Intent(SavedPicturesActivity.this, ShareImageActivity.class);
        intent.putExtra("path", imagepath);
        intent.putExtra("fromCreationScreen", true);
        startActivity(intent);
    }

    private void deleteMultipleImages(List<Integer> selectedItemPositions) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                List<Uri> collection = new ArrayList<>();
                pendingDeletes = new ArrayList<>();
                // Walking from the last selected position backwards keeps earlier positions valid
                // while items are removed, provided the positions are ascending. With [1, 3], item
                // 3 goes first and position 1 still names the same picture.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {

                    collection.add(myCreationList.get(selectedItemPositions.get(i)).getImageUri());
                    pendingDeletes.add(myCreationList.get(selectedItemPositions.get(i)));
                }
                // The system asks the user to confirm; the batch is deleted in onActivityResult
                PendingIntent intentPendingIntent = MediaStore.createDeleteRequest(getContentResolver(), collection);
                // The result returns to onActivityResult with DELETE_PERMISSION_REQUEST.
                startIntentSenderForResult(intentPendingIntent.getIntentSender(), DELETE_PERMISSION_REQUEST, null, 0, 0, 0);

            } else {
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {

                    // deleteSingle is used here instead of deleteSingleImage so the interstitial
                    // toggle runs once for the whole batch.
                    deleteSingle(selectedItemPositions.get(i));
                }

                // Once every picture is gone, the empty-state text is shown again.
                if (myCreationList.size()==0)
                {
                    activityMyCreationBinding.tfStatus.setVisibility(View.VISIBLE);

                }


                if (showinter)
                {
                    MyApplication.showInterstitial(SavedPicturesActivity.this);
                    showinter=false;
                }
                else
                {
                    showinter=true;
                }

                adapterGallery.notifyDataSetChanged();

            }
        } catch (Exception e) {
            // Any failure in either path is only logged.
            Log.e("exception", e.getMessage());
        }
    }

    public void deleteSingleImage(int position) {
        // On API 29+ the MediaStore row is deleted through the content resolver; below that the
        // file is deleted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();

            final Uri uri = myCreationList.get(position).getImageUri();
            int row = 0;
            try {
                row = resolver.delete(uri, null, null);
            } catch (SecurityException securityException) {
                if (securityException instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableException = (RecoverableSecurityException) securityException;

                    // The position is kept so that onActivityResult can call this method again
                    // once the user grants access.
                    pendingDeletePosition = position;
                    IntentSender intentSender = recoverableException.getUserAction().getActionIntent().getIntentSender();
                    try {
                        startIntentSenderForResult(intentSender, DELETE_PERMISSION_REQUEST, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Security failures that cannot be recovered are rethrown unchecked.
                    throw new RuntimeException(securityException.getMessage(), securityException);
                }
            }
            // row stays 0 when the delete threw, so the list changes only after a delete that
            // succeeds.
            if (row > 0) {
                pendingDeletePosition = -1;
                myCreationList.remove(position);
                adapterGallery.notifyDataSetChanged();
            }
        } else {
            // Below API 29 the URI's path is used as a file path. A file already missing is simply
            // dropped from the list.
            File fileToDelete = new File(myCreationList.get(position).getImageUri().getPath());
            if (fileToDelete.exists()) {
                if (fileToDelete.delete()) {
                    myCreationList.remove(position);
                    adapterGallery.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Image Not Deleted Successfully! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                myCreationList.remove(position);
                adapterGallery.notifyDataSetChanged();
            }
        }



        // The toggle runs whatever the outcome, including when the delete is waiting on the
        // permission prompt.
        if (showinter)
        {
            MyApplication.showInterstitial(SavedPicturesActivity.this);
            showinter=false;
        }
        else
        {
            showinter=true;
        }


    }

    /**
     * Same delete logic as deleteSingleImage but without the interstitial toggle; used per item by
     * the pre-API-30 bulk delete.
     */
    public void deleteSingle(int deleteFilePos) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();

            final Uri uri = myCreationList.get(deleteFilePos).getImageUri();
            int row = 0;
            try {
                row = resolver.delete(uri, null, null);
            } catch (SecurityException securityException) {
                if (securityException instanceof RecoverableSecurityException) {
                    RecoverableSecurityException recoverableException = (RecoverableSecurityException) securityException;

                    pendingDeletePosition = deleteFilePos;
                    IntentSender intentSender = recoverableException.getUserAction().getActionIntent().getIntentSender();
                    try {
                        startIntentSenderForResult(intentSender, DELETE_PERMISSION_REQUEST, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else {
                    throw new RuntimeException(securityException.getMessage(), securityException);
                }
            }
            if (row > 0) {
                pendingDeletePosition = -1;
                myCreationList.remove(deleteFilePos);
                adapterGallery.notifyDataSetChanged();
            }
        } else {
            File fileToDelete = new File(myCreationList.get(deleteFilePos).getImageUri().getPath());
            if (fileToDelete.exists()) {
                Log.d("deleteImage: ", fileToDelete.getAbsolutePath());
                if (fileToDelete.delete()) {
                    myCreationList.remove(deleteFilePos);
                    adapterGallery.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Image Not Deleted Successfully! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                myCreationList.remove(deleteFilePos);
                adapterGallery.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs after the user approves the system delete request. It issues one MediaStore delete per
     * pending item, matched by _ID, as a single batch.
     */
    private void deleteImageBatch() {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (int i = 0; i < pendingDeletes.size(); i++) {
            operations.add(ContentProviderOperation
                    .newDelete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .withSelection(MediaStore.MediaColumns._ID + " =? ", new String[]{String.valueOf(pendingDeletes.get(i).getId())})
                    .build());
        }


        try {
            getContentResolver().applyBatch(MediaStore.AUTHORITY, operations);
            // Each deleted item is removed from the list by id; the break stops at the first match
            // so each pending item removes at most one entry.
            for (int i = 0; i < pendingDeletes.size(); i++) {
                for (int j = 0; j < myCreationList.size(); j++) {

                    if (pendingDeletes.get(i).getId() == myCreationList.get(j).getId()) {
                        myCreationList.remove(j);
                        break;
                    }
                }
            }

            // Clearing pendingDeletes makes the next DELETE_PERMISSION_REQUEST result count as a
            // single-item prompt.
            pendingDeletes = null;
            adapterGallery.notifyDataSetChanged();
            if (showinter)
            {
                MyApplication.showInterstitial(SavedPicturesActivity.this);
                showinter=false;
            }
            else
            {
                showinter=true;
            }


        } catch (Exception e) {

            // On failure the list and grid are left unchanged and the error text is shown.
            Log.d("urdushayari", e.getMessage());
            Toast.makeText(this, "Failed to delete" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Collects the URIs of the selected pictures, last selected position first, and passes them to
     * shareImage.
     */
    private void sharemultiplemedia() {

        ArrayList<Uri> uriList = new ArrayList<>();

        List<Integer> selectedItems = adapterGallery.getSelectedItems();
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            uriList.add(myCreationList.get(selectedItems.get(i)).getImageUri());
        }

        shareImage(uriList);

    }

    private void shareImage(ArrayList<Uri> imagePath) {
        // ACTION_SEND_MULTIPLE is used even for one picture, so every share path goes through the
        // same intent.
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.setType("image/*");
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePath);
        // Request code 106 is not checked in onActivityResult, so the chooser's result is ignored.
        startActivityForResult(Intent.createChooser(share, "Share Image Using"), 106);
    }

    /**
     * Renames the file on disk, mirrors the change in MediaStore on API 29+, then reloads the
     * list. The position must still refer to the renamed item.
     */
    private void renamefolder(String ex_folder_name, String new_folder_name,
                              File parent_directory, int position) {

        File folder = new File(parent_directory, ex_folder_name);
        File new_folder = new File(parent_directory, new_folder_name);
        boolean success = folder.renameTo(new_folder);
        if (success) {
            // On API 29+ the grid is read from MediaStore, so the row takes the new name too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, new_folder_name);
                // The DATA column gets the new absolute path so the row points at the renamed
                // file.
                values.put(MediaStore.MediaColumns.DATA, new_folder.getAbsolutePath());
                getContentResolver().update(myCreationList.get(position).getImageUri(), values, null, null);
            }
            // The list is read again; the observer refills it and rebuilds the grid.
            myCreationList.clear();
            // ViewModelProvider returns the same ViewModel instance created in onCreate, so this
            // query refreshes the LiveData the observer already watches.
            new ViewModelProvider(this).get(MyCreationViewModel.class).queryImages();
            if (actionMode != null) {
                // Leaves selection mode when the rename started from it.
                actionMode.finish();
            }

            Toast.makeText(this, "Folder name successfully changed!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Folder name not changed successfully ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles answers to both the batch delete request and the single-item permission prompt.
        if (requestCode == DELETE_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {

                // A non-null pendingDeletes means the answer belongs to the batch request;
                // otherwise it is a single-item prompt.
                if (pendingDeletes != null) {
                    deleteImageBatch();

                } else {
                    if (pendingDeletePosition > -1) {
                        // Runs the single delete again now that access is granted; -1 means no
                        // single delete is waiting.
                        deleteSingleImage(pendingDeletePosition);
                    }
                }
            } else {
                // A declined batch is dropped, so a later grant cannot delete it.
                pendingDeletes = null;
                Toast.makeText(this, "Unable to delete without permission", Toast.LENGTH_LONG).show();
            }
        }

    }
}
