/*
 * Shows a mixed list of poetry categories and ad slots in a RecyclerView, choosing each row's
 * layout from the runtime type of its dataset entry. getItemViewType marks PoetryCategoriesModel
 * entries as category rows and every other entry as an ad row. onCreateViewHolder inflates the
 * matching layout, picking the dark or light ad layout from the "isDarkTheme" preference, and
 * onBindViewHolder fills only category rows. Tapping a category passes its adapter position back
 * to the hosting PoetryCategoryActivity, so the context must be that activity.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PoetryCategoryActivity;
import com.zs.photoeditor.hindipoetry.models.PoetryCategoriesModel;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;

public class CategoriesPoetryAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Holds both category models and other objects that become ad rows; the list passed to the
     * constructor is kept by reference, so changes to it need a notify call to show.
     */
    ArrayList<Object> dataset;
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; any type other than 0 is treated as an ad.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    /**
     * Holder for ad rows; onBindViewHolder never binds it, so these views show only what their
     * layout provides.
     */
    public static class FbNativeBanerAdViewHolder extends RecyclerView.ViewHolder {
        TemplateView mNativeAdContainer;
        LinearLayout cardcontainer;

        FbNativeBanerAdViewHolder(View view) {
            super(view);
            mNativeAdContainer = view.findViewById(R.id.maincontainer);
            cardcontainer = view.findViewById(R.id.cardcontainer);
        }
    }


    public CategoriesPoetryAdapter(Context context, ArrayList<Object> dataset) {
        this.context = context;
        this.dataset = dataset;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != MENU_ITEM_VIEW_TYPE) {
            // The preference defaults to true when unset, so the dark ad layout is used until a
            // light theme is saved.
            View nativeBannerLayoutView = Prefs.with(context).readBoolean("isDarkTheme", true) ? LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_native_banner_view_light, parent, false);
            return new FbNativeBanerAdViewHolder(nativeBannerLayoutView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.row_category_poetry,parent,false);
            return new ViewHolder(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // For example, a dataset of [category, ad object, category] yields view types 0, 1, 0.
        if (dataset.get(position) instanceof PoetryCategoriesModel) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Rows of any other type get no binding here.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ViewHolder holder =  (ViewHolder) viewHolder;
            final PoetryCategoriesModel model = (PoetryCategoriesModel)dataset.get(position);
            holder.category_name.setText(model.getCategoryName());
            // The second text view shows the model's getCategoryUrdu value.
            holder.category_size.setText(model.getCategoryUrdu());


            // Text colours are set on every bind because holders are recycled between rows; the
            // same true default as above applies.
            if (Prefs.with(context).readBoolean("isDarkTheme", true)) {
                holder.category_name.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.category_size.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.category_name.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.category_size.setTextColor(ContextCompat.getColor(context, R.color.black));
            }


            // The listener is replaced on each bind and captures the position from that bind.
            holder.category_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PoetryCategoryActivity) context).selectCategoryPoetry(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Holds the two text views and the clickable container of a category row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name, category_size;
        ConstraintLayout category_ll;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.category_name);
            category_size = itemView.findViewById(R.id.category_size);
            category_ll = itemView.findViewById(R.id.category_ll);

        }
    }
}
