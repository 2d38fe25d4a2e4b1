/*
 * Screen for picking a single gallery image. It loads image entries through ImagesManagerGallery,
 * shows albums in one fragment and the chosen album's pictures in another, and lists picked items
 * in a horizontal strip. Album clicks, image clicks and cancel clicks arrive through adapter
 * callbacks implemented here. Each callback updates imagesPicked and the count on the matching
 * ImagesModel, then refreshes the image fragment, the strip and the "selected" label. Done returns
 * the picked paths as an activity result, together with the type extra it was started with.
 */
package com.zs.photoeditor.hindipoetry.images_picker;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.images_picker.adapter.ImagesAdapter;
import com.zs.photoeditor.hindipoetry.images_picker.adapter.ImagesAlbumAdapter;
import com.zs.photoeditor.hindipoetry.images_picker.adapter.PickedImagesAdapter;
import com.zs.photoeditor.hindipoetry.images_picker.fragment.ImagesAlbumsFragments;
import com.zs.photoeditor.hindipoetry.images_picker.fragment.ImagesFragment;
import com.zs.photoeditor.hindipoetry.images_picker.model.ImagesModel;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import java.util.ArrayList;

public class ImagesPickerActivity extends AppCompatActivity implements ImagesAlbumAdapter.OnClickAlbum, View.OnClickListener, ImagesAdapter.OnClickImage, PickedImagesAdapter.OnClickCancel {
    private ImagesAlbumsFragments albumFragment;
    private ImagesFragment imageFragment;
    /**
     * All image entries loaded from the gallery. The clear and cancel handlers look up picked
     * items here to change their counts. It stays null unless type is "type_image".
     */
    private ArrayList<ImagesModel> arrImagesAlbum;
    private String type;
    private PickedImagesAdapter pickedImagesAdapter;
    private RecyclerView rvPickedImage;
    /**
     * Backing list of pickedImagesAdapter, so changing it and calling notifyDataSetChanged updates
     * the strip.
     */
    private ArrayList<ImagesModel> imagesPicked;
    private TextView tvSelected;
    /**
     * Pictures of the album last clicked, passed to notifiData. It stays null until onClickAlbum
     * runs.
     */
    private ArrayList<ImagesModel> imagesAlBum;

    /**
     * The "type" extra must be present, because initcomponents calls equals on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_images);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        initcomponents();
        MyApplication.showFbBanner(findViewById(R.id.ad_view_container));
        MyApplication.showNativeBanner(findViewById(R.id.layout_native_ad));
    }

    /**
     * Each resume swaps in a new ImagesFragment showing the first album's pictures. This relies on
     * the album fragment having built its album list. Any exception is printed and the current
     * fragment stays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (albumFragment.getArrAlbums().size() > 0) {
                imageFragment = new ImagesFragment();
                imageFragment.setImagesAlbum(albumFragment.getArrAlbums().get(0).getArrPictures());
                imageFragment.setOnClickImage(this);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.mimage_fragment, imageFragment);
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {

        // Back returns from the image grid to the album view, or leaves the screen. Done sends the
        // picks back, and clear asks for confirmation first.
        switch (v.getId()) {
            case R.id.btn_clear:
                showdialogbox();
                break;
            case R.id.tvback:
                try {
                    if (imageFragment.isVisible() && imageFragment != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_image_picker, albumFragment);
                        transaction.commit();
                    } else finish();
                } catch (Exception e) {
                    // If anything in the back handling throws, the screen is closed anyway.
                    finish();
                    e.printStackTrace();
                }

                break;
            case R.id.tvdone: {
                try {
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImagesModel i : imagesPicked) {
                        paths.add(i.getPath());
                    }
                    // With nothing picked, the screen stays open and shows a toast. Otherwise
                    // RESULT_OK carries the paths as an ArrayList<String> under
                    // FileUtilities.IMAGE.
                    if (paths.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(FileUtilities.IMAGE, paths);
                        intent.putExtra("type", type);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else Toast.makeText(this, "No Image Selected", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;

        }
    }


    /**
     * The strip's adapter is bound to imagesPicked here, before any callback can add to that list.
     */
    private void initcomponents() {
        tvSelected = findViewById(R.id.tv_count_selected_img);
        TextView tvchoose = findViewById(R.id.tvdone);
        TextView titleHeader = findViewById(R.id.tvback);
        tvchoose.setOnClickListener(this);
        titleHeader.setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        rvPickedImage = findViewById(R.id.rv_picked_image);
        rvPickedImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imagesPicked = new ArrayList<>();
        pickedImagesAdapter = new PickedImagesAdapter(imagesPicked, this, this);
        pickedImagesAdapter.setHasStableIds(true);
        rvPickedImage.setAdapter(pickedImagesAdapter);


        // Gallery images are loaded only for "type_image". For any other type, arrImagesAlbum
        // stays null and the album fragment receives null.
        if (type.equals("type_image")) {
            ImagesManagerGallery manager = new ImagesManagerGallery(this, "type_image");
            arrImagesAlbum = manager.getImagesarraylist();
            manager.getImagePaths();
            titleHeader.setText("Pick Images");

        }


        // Both fragments are added in one transaction. commit runs later on the main thread, so
        // the listeners and album data set just after it are in place before the fragments build
        // their views.
        albumFragment = new ImagesAlbumsFragments();
        imageFragment = new ImagesFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.malbum_fragment, albumFragment);
        transaction.add(R.id.mimage_fragment, imageFragment);
        transaction.commit();
        albumFragment.setOnClickAlbum(this);
        imageFragment.setOnClickImage(this);
        albumFragment.setImagesAlbum(arrImagesAlbum);


    }

    /**
     * Confirms before dropping every pick.
     */
    public void showdialogbox() {
        View view = LayoutInflater.from(ImagesPickerActivity.this).inflate(R.layout.clear_list_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(ImagesPickerActivity.this).create();
        Button yesbutton = view.findViewById(R.id.yesbutton_clear);
        Button nobutton = view.findViewById(R.id.nobutton_clear);

        // Yes shows an interstitial, resets the count of each picked entry to 0, empties the list
        // and resets the label. If a picked item is not found, indexOf returns -1 and get throws,
        // so the rest of the steps are skipped, but the dialog still closes.
        yesbutton.setOnClickListener(view12 -> {
            MyApplication.showInterstitial(ImagesPickerActivity.this);
            try {
                for (int i = 0; i < imagesPicked.size(); i++) {
                    arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(i))).setCount(0);
                }
                imageFragment.notifiData(imagesAlBum);
                imagesPicked.clear();
                pickedImagesAdapter.notifyDataSetChanged();
                tvSelected.setText(getString(R.string.selected_0_image_s));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });

        nobutton.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.setView(view);
        dialog.show();

    }

    /**
     * Only the first pick is accepted. Later clicks show a toast and leave the list unchanged,
     * though the views and label are still refreshed.
     */
    @Override
    public void onClickImage(ImagesModel imagesModel) {
        try {
            if (imagesPicked.size()<1){
                imagesPicked.add(imagesModel);
                // The count is raised on the clicked model itself, which the grid adapter reads
                // when it redraws.
                imagesModel.setCount(imagesModel.getCount() + 1);
            }else {
                Toast.makeText(this, "only select one photo", Toast.LENGTH_SHORT).show();
            }

            imageFragment.notifiData(imagesAlBum);
            pickedImagesAdapter.notifyDataSetChanged();
            // Builds the label from the selected and imagesModel string resources with the current
            // size, e.g. "<selected> 1 <imagesModel>".
            tvSelected.setText(getString(R.string.selected) + " " + imagesPicked.size() + " " + getString(R.string.imagesModel));
            // The list is never empty at this point, so the scroll position is at least 0.
            rvPickedImage.smoothScrollToPosition(imagesPicked.size() - 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * albums is a position in the album fragment's list. The clicked album's pictures are kept in
     * imagesAlBum for later refreshes and shown in a new fragment that replaces the old one.
     */
    @Override
    public void onClickAlbum(int albums) {
        try {
            imagesAlBum = albumFragment.getArrAlbums().get(albums).getArrPictures();
            imageFragment = new ImagesFragment();
            imageFragment.setImagesAlbum(imagesAlBum);
            imageFragment.setOnClickImage(this);
            Log.e("ádas", "onClick" + albums);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.mimage_fragment, imageFragment);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is the strip position of the cancelled pick. The matching entry in arrImagesAlbum has
     * its count lowered by one, for example from 1 to 0, before the item leaves imagesPicked.
     */
    @Override
    public void onClickCancel(int pos) {
        try {
            int count = arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(pos))).getCount() - 1;
            arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(pos))).setCount(count);
            imageFragment.notifiData(imagesAlBum);
            // remove(Object) drops the first element equal to this item, which is the one at pos
            // unless an earlier element is equal to it.
            imagesPicked.remove(imagesPicked.get(pos));
            pickedImagesAdapter.notifyDataSetChanged();
            tvSelected.setText(getString(R.string.selected) + " " + imagesPicked.size() + " " + getString(R.string.imagesModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
