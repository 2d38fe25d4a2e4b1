/*
 * Shows a list in which each HindiPoem becomes a text row and every other entry becomes an ad
 * banner row. The stored "isDarkTheme" preference, which defaults to true, picks the dark or light
 * layout when a holder is created and picks white or black text on each bind. Sample poems store
 * line breaks as hyphens, which are turned back into newlines for display. Tapping a poem hands
 * its position to the hosting PoetryCategoryActivity, which opens the editor.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PoetryCategoryActivity;
import com.zs.photoeditor.hindipoetry.models.HindiPoem;
import com.zs.photoeditor.hindipoetry.utils.CustomPoetryTextView;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

public class PoetryAdapter extends RecyclerView.Adapter {

    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    Context context;
    Boolean isDarkTheme;
    ArrayList<Object> dataSet;


    /**
     * The list is kept by reference, so the adapter reads whatever the caller puts in it later,
     * provided the caller sends a notify call.
     */
    public PoetryAdapter(Context context, ArrayList<Object> dataModelArrayList, Boolean isDarkTheme) {
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.dataSet = dataModelArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View v1;
            // The preference is read each time a holder is made, so holders created before a theme
            // change keep their old layout until they are recreated.
            if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
                v1 = LayoutInflater.from(context).inflate(R.layout.row_poetry, parent, false);
            } else {
                v1 = LayoutInflater.from(context).inflate(R.layout.row_poetry_light, parent, false);
            }
            return new ViewHolder(v1);
        } else {
            View v2;
            if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
                v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view, parent, false);
            } else {
                v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view_light, parent, false);
            }
            return new CategoriesPoetryAdapter.FbNativeBanerAdViewHolder(v2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a HindiPoem, including null, becomes an ad row.
        if (dataSet.get(position) instanceof HindiPoem) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows are not bound here and show only what their layout inflates.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            PoetryAdapter.ViewHolder myHolder = (PoetryAdapter.ViewHolder) holder;
            HindiPoem hindiPoem = (HindiPoem) dataSet.get(position);

            if (hindiPoem.getFromSample()) {
                // Every hyphen is replaced, including hyphens inside words, so "line one-line two"
                // shows as two lines.
                String sample_poem = hindiPoem.getPoem().replace("-", "\n");
                myHolder.poem.setText(sample_poem);
            } else
                myHolder.poem.setText(hindiPoem.getPoem());

            // The text colour is set on every bind, so a recycled holder never keeps the colour
            // from an earlier theme.
            if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
                myHolder.poem.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                myHolder.poem.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            myHolder.poem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to be built with a PoetryCategoryActivity as
                    // its context. Any other context throws ClassCastException when a row is
                    // tapped.
                    PoetryCategoryActivity activity = (PoetryCategoryActivity) context;
                    // The position captured at bind time is passed on, so it refers to the index
                    // in dataSet, ad rows included.
                    activity.goTOEditor(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView poem;
        CustomPoetryTextView poem_number;

        public ViewHolder(View itemView) {
            super(itemView);
            poem = itemView.findViewById(R.id.poem);
        }
    }

    public static class FbNativeBanerAdViewHolder extends RecyclerView.ViewHolder {
        TemplateView mNativeAdContainer;
        FbNativeBanerAdViewHolder(View itemView) {
            super(itemView);
            mNativeAdContainer = itemView.findViewById(R.id.maincontainer);
        }
    }
}
