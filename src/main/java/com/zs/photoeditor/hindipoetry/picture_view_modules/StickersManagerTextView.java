package com.zs.photoeditor.hindipoetry.picture_view_modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zs.photoeditor.hindipoetry.models.StickerTextModel;

import java.util.ArrayList;

public class StickersManagerTextView {
    ArrayList<DragAbleTextView> dataList = new ArrayList<>();
    ArrayList<StickerTextModel> modelList = new ArrayList<>();
    Context context;
    FragmentManager fragmentManager;
    public  int selectedIndex;

    public StickersManagerTextView(Context context, FragmentManager fragmentManager) {
        this.context=context;
        this.fragmentManager=fragmentManager;
    }

    public ArrayList<DragAbleTextView> getDataList() {
        return dataList;
    }

    public ArrayList<StickerTextModel> getDataListModel() {
        return modelList;
    }

    public void setDataList(ArrayList<DragAbleTextView> dataList) {
        this.dataList = dataList;
    }

    public void addView(DragAbleTextView stickerView)
    {
        dataList.add(stickerView);
    }

    public void addView(StickerTextModel stickerTextModel)
    {
        dataList.add(stickerTextModel.getDragAbleTextView());
        modelList.add(stickerTextModel);
    }

    public void setListener(DragAbleTextView stickerView)
    {
        stickerView.setOnClickListener(view -> {
            setCurrentSelectedIndex((DragAbleTextView) view);
        });
    }


    public void removeView(DragAbleTextView stickerView)
    {
        int index = dataList.indexOf(stickerView);
        modelList.remove(index);
        dataList.remove(stickerView);
        // The selection keeps to its sticker; removing the selected one leaves none selected.
        if (selectedIndex == index) {
            selectedIndex = -1;
        } else if (selectedIndex > index) {
            selectedIndex--;
        }
    }


    public void setCurrentSelectedIndex(DragAbleTextView stickerView)
    {
        selectedIndex=dataList.indexOf(stickerView);
        updateSelectedSticker();
    }
    public void setNoneSelectedIndex() {
        selectedIndex=-1;
        updateSelectedSticker();
    }

    private void updateSelectedSticker()
    {
        for(int i=0;i<dataList.size();i++)
        {
            if(selectedIndex==i)
            {
                dataList.get(i).showAll();
            }
            else
            {
                dataList.get(i).disableAll();
            }
        }

    }


    private Bitmap generateBitMap(View view)
    {
        setNoneSelectedIndex();
        return  getBitmapFromView(view);
    }








    public static Bitmap getBitmapFromView(View view) {

        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    public StickerTextModel getCurrentStickerModel() {
        // Null with nothing selected, or before any sticker is added.
        if(modelList.size()>0 && selectedIndex!=-1)
            return modelList.get(selectedIndex);
        else
            return null;
    }
}
