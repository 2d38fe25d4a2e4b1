/*
 * Shows a grid of background choices, image thumbnails for ImagesBackgrounds entries and flat
 * colours for all other entries, and forwards a tap to whichever editor activity hosts it. Image
 * taps call changeBG and colour taps call changeBGColor on PoetryEditorScreenActivity or
 * ImagesEditorScreenActivity; in the poetry editor some titles also switch the draggable text to
 * white or black. The entry titled "BG camera" opens a dialog that, once runtime permissions are
 * granted, either launches the camera writing to a temp file or starts ImagesPickerActivity.
 * Results reach the hosting activity's onActivityResult with code 1213 for the camera or
 * GALLERY_REQUEST_CODE for the picker.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.ImagesEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.activities.PoetryEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.images_picker.ImagesPickerActivity;
import com.zs.photoeditor.hindipoetry.models.ColorsBackground;
import com.zs.photoeditor.hindipoetry.models.ImagesBackgrounds;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleTextView;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagesForBackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Can be null; every use is guarded, so without it only the text recolouring is skipped.
     */
    DragAbleTextView dragAbleTextView;
    SharedPrefs prefs;
    Context context;
    ArrayList<Object> dataset;
    /**
     * Static so it outlives the adapter; createImageFile sets it before the camera starts, so the
     * activity receiving the camera result can locate the photo.
     */
    public static String globalimageFilePath="";
    private final int IMAGE_ITEM_VIEW_TYPE=0;
    private final int COLOR_ITEM_VIEW_TYPE=1;
    private final int GALLERY_REQUEST_CODE=5522;
    private final int CAMERA_REQUEST_CODE=1122;

    public ImagesForBackgroundAdapter(Context context, ArrayList<Object> dataset,DragAbleTextView dragAbleTextView) {
        this.context = context;
        this.dataset = dataset;
        this.dragAbleTextView=dragAbleTextView;
        prefs = new SharedPrefs(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share this layout and holder; only binding differs.
        View itemView = LayoutInflater.from(context).inflate(R.layout.image_for_bg,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not ImagesBackgrounds is later cast to ColorsBackground, so other
        // types would throw ClassCastException on bind.
        if (dataset.get(position) instanceof ImagesBackgrounds) {
            return IMAGE_ITEM_VIEW_TYPE;
        } else {
            return COLOR_ITEM_VIEW_TYPE;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == IMAGE_ITEM_VIEW_TYPE) {
            ViewHolder holder =  (ViewHolder) viewHolder;
            final ImagesBackgrounds backgrounds = (ImagesBackgrounds) dataset.get(position);

            // The thumb path is a string holding a drawable resource id; Integer.valueOf throws
            // NumberFormatException if it is not numeric.
            Glide.with(context).load(Integer.valueOf(backgrounds.getThumb_path())).into(holder.bg_thumb);
            holder.bg_thumb.setOnClickListener(view -> {
                // Exact, case-sensitive title match decides between the picker dialog and a plain
                // background change.
                if (backgrounds.getTitle().equals("BG camera")){
                    selectDialog();
                }else {
                    if (context instanceof PoetryEditorScreenActivity) {
                        ((PoetryEditorScreenActivity) context).changeBG(backgrounds.getPath(), position, backgrounds.getImage());

                        // Only "BG 15" (white) and "BG 16" (black) change the text colour; other
                        // titles leave it as it was.
                        if (dragAbleTextView != null && backgrounds.getTitle().equals("BG 15")) {
                            dragAbleTextView.getTextView().setTextColor(context.getResources().getColor(R.color.white));
                        } else if (dragAbleTextView != null && backgrounds.getTitle().equals("BG 16")) {
                            dragAbleTextView.getTextView().setTextColor(context.getResources().getColor(R.color.black));
                        }
                    }
                    else if (context instanceof ImagesEditorScreenActivity) {
                        ((ImagesEditorScreenActivity) context).changeBG(backgrounds.getPath(), position, backgrounds.getImage());
                    }


                }
            });
        }else {
            ViewHolder holder =  (ViewHolder) viewHolder;
            final ColorsBackground backgrounds = (ColorsBackground) dataset.get(position);

            // getPath is used as a colour int, tinting the shared thumbnail view with that colour.
            holder.bg_thumb.setColorFilter(backgrounds.getPath());
            holder.bg_thumb.setOnClickListener(view -> {
                if(context instanceof PoetryEditorScreenActivity) {
                    // In the colour list "BG 14" gives white text and "BG 15" black, unlike the
                    // image list where "BG 15" gives white.
                    if (dragAbleTextView != null && backgrounds.getTitle().equals("BG 14")) {
                        dragAbleTextView.getTextView().setTextColor(context.getResources().getColor(R.color.white));
                    }else if (dragAbleTextView != null && backgrounds.getTitle().equals("BG 15")) {
                        dragAbleTextView.getTextView().setTextColor(context.getResources().getColor(R.color.black));
                    }
                    ((PoetryEditorScreenActivity) context).changeBGColor(backgrounds.getPath());
                }
                else if(context instanceof ImagesEditorScreenActivity){
                    ((ImagesEditorScreenActivity) context).changeBGColor(backgrounds.getPath());}
            });
        }
    }

    /**
     * Builds and shows the camera or gallery choice dialog; context must be an AppCompatActivity
     * for the inflater and result calls.
     */
    private void selectDialog() {

       LayoutInflater inflater = ((AppCompatActivity)context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.m_dialog_imagepicker, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // A view inflated with a null root has no parent; this check only matters if the view were
        // reused.
        if (dialogView.getParent() != null)
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);

        dialogBuilder.setView(dialogView);

        TextView text_camera = dialogView.findViewById(R.id.tv_camera);
        TextView text_gallery = dialogView.findViewById(R.id.tv_gallery);
        final AlertDialog dialog = dialogBuilder.create();
        if (dialog.getWindow() != null) {
            // A transparent window lets the layout's own background and shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // TedPermission asks for any missing permissions and calls back asynchronously; the dialog
        // is dismissed right after check(), so the dismiss inside the callback has nothing left to
        // close.
        text_camera.setOnClickListener(v -> {
            TedPermission.with(context)
                    .setPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            try {


                                // Any exception from starting the camera is printed and the dialog
                                // is still dismissed.
                                cameraIntent();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    })
                    .check();
            dialog.dismiss();
            dialog.cancel();

        });

        text_gallery.setOnClickListener(v -> {
            TedPermission.with(context)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {


                            ((AppCompatActivity)context).startActivityForResult(
                                    new Intent(context, ImagesPickerActivity.class).putExtra("type", "type_image"), GALLERY_REQUEST_CODE);
                            dialog.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    })
                    .check();
            dialog.dismiss();
            dialog.cancel();
        });

        // Touches outside do not close it; choosing camera or gallery does.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

    }


    /**
     * Uses the fixed name temp.jpg in the app's external Pictures folder, so each capture
     * overwrites the previous one.
     */
    private File createImageFile() throws IOException {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photofile = new File(storageDir + "/" + "temp.jpg");
        if (!photofile.exists()) {
            photofile.createNewFile();
        }
        globalimageFilePath = photofile.getAbsolutePath();
        return photofile;
    }

    /**
     * Does nothing when no app can handle ACTION_IMAGE_CAPTURE, and returns early if the temp file
     * cannot be created.
     */
    final void cameraIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            Uri photoURI = null;
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // The authority packageName + ".provider" must match a FileProvider declared for the
            // app, or getUriForFile throws IllegalArgumentException.
            photoURI = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".provider",
                            photoFile);
            // With EXTRA_OUTPUT the camera writes the full image to the temp file instead of
            // returning a small thumbnail in the result.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            ((AppCompatActivity)context).startActivityForResult(takePictureIntent, 1213);
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Ids equal positions, so an item's id changes if entries are inserted or moved.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bg_thumb;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            bg_thumb = itemView.findViewById(R.id.bg_thumbnail);

        }
    }
}
