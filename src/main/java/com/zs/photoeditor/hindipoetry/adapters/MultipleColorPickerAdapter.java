/*
 * Shows a row of colour swatches and keeps one selected index, marked by a selector overlay.
 * Tapping a swatch reports its index to PoetryEditorScreenActivity, as a text colour when option
 * is 1 or a background colour when option is 2, then rebinds every row so only the tapped swatch
 * shows the overlay. updateSelectedPosition clears the mark, and ConvertRange is a standalone
 * linear mapping between integer ranges.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PoetryEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.models.ColorsModel;

import java.util.ArrayList;

public class MultipleColorPickerAdapter extends RecyclerView.Adapter<MultipleColorPickerAdapter.ViewHolder> {

    Context context;
    ArrayList<ColorsModel> arrayList;
    Boolean isDarkTheme;
    int opacity;
    int option;
    /**
     * -1 means no swatch is marked, since no position matches it.
     */
    int selectedPosition=-1;
    private int old_selectedItem = -1;
    public MultipleColorPickerAdapter(Context context, ArrayList<ColorsModel> arrayList,int option,Boolean isDarkTheme) {
        this.isDarkTheme = isDarkTheme;
        this.context = context;
        this.arrayList = arrayList;
        this.option = option;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_color_picker,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // getColorCode is used as an ARGB colour int for the card.
        holder.mainColor.setCardBackgroundColor(arrayList.get(position).getColorCode());

        // MULTIPLY tinting draws the overlay black in the dark theme and white in the light one.
        if(isDarkTheme) {
            holder.selector.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        }else {
            holder.selector.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }


        // Both branches are needed because recycled holders keep the previous row's visibility.
        if (selectedPosition == position) {
            holder.selector.setVisibility(View.VISIBLE);
        } else {
            holder.selector.setVisibility(View.INVISIBLE);
        }

        holder.mainColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is told first; selectedPosition is set before RecyclerView's next
                // layout pass, so the rebind hides the old mark and shows the new one.
                setSelecteditem(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selector;
        CardView mainColor;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            selector = itemView.findViewById(R.id.selector);
            mainColor = itemView.findViewById(R.id.mainLayout);

        }
    }

    public void updateOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * Option 1 reports a text colour, 2 a background colour; any other value reports nothing but
     * still refreshes the list. Context must be a PoetryEditorScreenActivity for options 1 and 2.
     */
    public void setSelecteditem(int selecteditem) {
        if(option == 1){
            ((PoetryEditorScreenActivity) context).changeTextColor(selecteditem);
        }else if(option == 2){
            ((PoetryEditorScreenActivity) context).changeBgColor(selecteditem);
        }
        notifyDataSetChanged();
    }

    /**
     * selectedPosition is reset to -1 after the refresh requests; rows rebind on the next layout
     * pass, so every overlay ends up hidden.
     */
    public void updateSelectedPosition(int position) {
        ColorsModel colorsModel = new ColorsModel(true, 11, true);
        arrayList.add(colorsModel);
        arrayList.remove(colorsModel);
        notifyDataSetChanged();
        notifyItemChanged(position);
        selectedPosition= -1;
    }

    /**
     * Maps value linearly from one range to another, e.g. ConvertRange(0, 255, 0, 100, 51): scale
     * = 100 / 255 ≈ 0.392, result = 0 + 51 × 0.392 = 20.0.
     */
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd, // desired range
            int value ) // value to convert
    {
        // The cast makes this float division; equal original bounds give an infinite or NaN scale
        // instead of an exception.
        float scale = (float)(newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ( (value - originalStart) * scale );
    }

}
