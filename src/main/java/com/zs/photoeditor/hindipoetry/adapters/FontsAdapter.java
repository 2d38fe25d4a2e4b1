/*
 * Lists font previews, each row showing its model's demo text drawn in the font resource the model
 * names and coloured white or black by the theme flag given at construction. Tapping a preview
 * passes its position to the host PoetryEditorScreenActivity's ApplyFont, so the context must be
 * that activity.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PoetryEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.models.TextFontsModel;

import java.util.ArrayList;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {

    Context context;
    ArrayList<TextFontsModel> textFontsModels;
    Typeface face;
    /**
     * Read on every bind; being a Boolean, a null value would throw NullPointerException when
     * unboxed.
     */
    Boolean isDarkTheme;

    public FontsAdapter(Context context, ArrayList<TextFontsModel> textFontsModels,Boolean isDarkTheme) {
        this.context = context;
        this.textFontsModels = textFontsModels;
        this.isDarkTheme = isDarkTheme;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_font_text,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getFontName supplies a font resource id; the shared face field is overwritten on each
        // bind and only used right away.
        face = ResourcesCompat.getFont(context,textFontsModels.get(position).getFontName());
        holder.demoTf.setText(textFontsModels.get(position).getDemoText());
        holder.demoTf.setTypeface(face);

        // Colour is set in both branches because recycled holders keep the previous row's colour.
        if(isDarkTheme) {
            holder.demoTf.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.demoTf.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The lambda captures the position from this bind, and each bind replaces it.
        holder.demoTf.setOnClickListener(view -> {
            ((PoetryEditorScreenActivity)context).ApplyFont(position);
        });
    }

    @Override
    public int getItemCount() {
        return textFontsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView demoTf;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            demoTf = itemView.findViewById(R.id.textView);
        }
    }
}
