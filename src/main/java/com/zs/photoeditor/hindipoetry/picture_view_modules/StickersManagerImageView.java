/*
 * Keeps image stickers and their views in two parallel lists in the same order and tracks the
 * selected one by index, with -1 meaning none. Changing the selection enables the selected
 * sticker's controls and disables every other, and selecting one also sends its fade and opacity
 * to an ImagesEditorScreenActivity, which the context must be. getBitmapFromView draws a view over
 * its background, or over white when it has none.
 */
package com.zs.photoeditor.hindipoetry.picture_view_modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zs.photoeditor.hindipoetry.activities.ImagesEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.models.ImagesStickers;

import java.util.ArrayList;

public class StickersManagerImageView {
    Context context;
    /**
     * Both lists must stay index-aligned. setDataList replaces only this one.
     */
    ArrayList<ImagesStickers> dataList = new ArrayList<>();
    ArrayList<DragAbleImagesView> viewList = new ArrayList<>();
    /**
     * Defaults to 0 before any selection is made.
     */
    int selectedIndex;
    public StickersManagerImageView(Context context) {
        this.context = context;
    }
    public ArrayList<ImagesStickers> getDataList() {
        return dataList;
    }
    public void setDataList(ArrayList<ImagesStickers> dataList) {
        this.dataList = dataList;
    }
    public void addView(ImagesStickers sticker) {
        viewList.add(sticker.getClipArtImage());
        dataList.add(sticker);
    }
    public void setListener(DragAbleImagesView stickerView) {
        // Tapping a sticker makes it the current selection.
        stickerView.setOnClickListener(view -> setCurrentSelectedIndex((DragAbleImagesView) view));
    }
    public void removeView(DragAbleImagesView stickerView) {
        // The index is read before the view leaves the view list. An unknown view gives -1, and
        // remove(-1) throws.
        int index = viewList.indexOf(stickerView);
        dataList.remove(index);
        viewList.remove(stickerView);
        // The selection keeps to its sticker; removing the selected one leaves none selected.
        if (selectedIndex == index) {
            selectedIndex = -1;
        } else if (selectedIndex > index) {
            selectedIndex--;
        }
    }
    public void setCurrentSelectedIndex(DragAbleImagesView selectedView) {
        // A view not in the list gives -1, and the get calls then throw.
        selectedIndex = viewList.indexOf(selectedView);
        ((ImagesEditorScreenActivity) context).updateSeekbarValues(dataList.get(selectedIndex).getFade(),dataList.get(selectedIndex).getOpacity());
        updateSelectedSticker();
    }
    public void setNoneSelectedIndex() {
        selectedIndex = -1;
        updateSelectedSticker();
    }
    private void updateSelectedSticker() {
        // Walks dataList and reaches each view through its sticker, not through viewList.
        for (int i = 0; i < dataList.size(); i++) {
            if (selectedIndex == i) {
                dataList.get(i).getClipArtImage().enableAll();
            } else {
                dataList.get(i).getClipArtImage().disableAll();
            }
        }
    }
    private Bitmap generateBitMap(View view) {
        // Deselecting first keeps the handles out of the captured image.
        this.setNoneSelectedIndex();
        return getBitmapFromView(view);
    }
    public static Bitmap getBitmapFromView(View view) {
        // A view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    public ImagesStickers getCurrentSticker() {
        if (dataList.size() > 0 && selectedIndex != -1) {
            return dataList.get(selectedIndex);
        }
        return null;
    }
    public void updateSticker(ImagesStickers sticker) {
        // With nothing selected, the index is -1 and set throws.
        dataList.set(selectedIndex, sticker);
    }
}
