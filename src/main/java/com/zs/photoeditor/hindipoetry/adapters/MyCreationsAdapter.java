/*
 * Shows a mixed list in which each File entry becomes a row with a Glide preview and the file's
 * name without its extension, and every other entry becomes an ad banner row. Taps on a row's
 * option button or preview, and long presses on the preview, go to the GalleryAdapterCallback
 * registered through hSetupListeners. Selection state is kept by adapter position: toggleSelection
 * flips one position and redraws that row, and each bind reads the state back to draw the
 * highlight. Because selection is keyed by position and not by file, it stays on the same index if
 * the list is reordered.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zs.photoeditor.hindipoetry.R;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MyCreationsAdapter extends RecyclerView.Adapter {

    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};
    /**
     * Must be set through hSetupListeners before any row is tapped, because the click lambdas call
     * it without checking it first.
     */
    private GalleryAdapterCallback hGalleryAdapterCallback;

    /**
     * getItemViewType produces these values and onCreateViewHolder branches on them, so both
     * places must use the same numbers.
     */
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    Context context;
    ArrayList<Object> dataSet;
    /**
     * Holds only true values, because toggleSelection deletes a key instead of storing false, so
     * size() is the number of selected rows.
     */
    private SparseBooleanArray selected_items;


    /**
     * The caller's list is kept by reference, so later changes to it show up only after the caller
     * sends a notify call.
     */
    public MyCreationsAdapter(Context context, ArrayList<Object> dataModelArrayList) {
        this.context = context;
        this.dataSet = dataModelArrayList;
        selected_items = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // File rows use one layout. Ad rows pick a dark or light layout from the stored
        // "isDarkTheme" preference, which defaults to true and is read each time a holder is made.
        if (viewType == MENU_ITEM_VIEW_TYPE) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.row_my_creations, parent, false);
            return new ViewHolder(v1);
        }  else {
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
        // Any entry that is not a File, including null, is treated as an ad row.
        if (dataSet.get(position) instanceof File) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad rows get no binding here, so their holders show only what their layout inflates.
        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ViewHolder myHolder = (ViewHolder) holder;
            // This runs before the existence check, so a selected row stays highlighted even when
            // its file is missing.
            toggleCheckedIcon(myHolder, position);
            File filePathUrl = (File) dataSet.get(position);
            if (filePathUrl.exists()) {
                Glide.with(context).load(filePathUrl.getAbsoluteFile()).into(myHolder.prev_img);
                // The extension is everything from the last dot and includes the dot, so
                // "/x/card.png" gives ".png". The path must contain a dot.
                String extension = filePathUrl.getAbsolutePath().substring(filePathUrl.getAbsolutePath().lastIndexOf("."));
                // split takes a regex, so the extension is quoted to match only itself. For
                // example, "card.png" gives ["card"].
                String[] fileName = filePathUrl.getName().split(Pattern.quote(extension));
                // The first piece is the text before the first match of the extension, so
                // "a.png-copy.png" shows "a".
                myHolder.file_name.setText(fileName[0]);
                // Each lambda captures the position and file at bind time, so the callback gets
                // the index this row had when it was last bound.
                myHolder.optionbtn.setOnClickListener(v -> {
                    hGalleryAdapterCallback.onClick(v, position, filePathUrl);
                });
                myHolder.prev_img.setOnClickListener(v -> {
                    hGalleryAdapterCallback.onClick(v, position, filePathUrl);
                });
                // Returning true consumes the long press, so no click is also sent for it.
                myHolder.prev_img.setOnLongClickListener(v -> {
                    hGalleryAdapterCallback.onLongClick(v, position, filePathUrl);
                    return true;
                });
            } else {
                // A file that is gone leaves the row empty, not showing a recycled holder's row.
                Glide.with(context).clear(myHolder.prev_img);
                myHolder.file_name.setText(null);
                myHolder.optionbtn.setOnClickListener(null);
                myHolder.prev_img.setOnClickListener(null);
                myHolder.prev_img.setOnLongClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * onClick covers taps on both the option button and the preview, and onLongClick covers long
     * presses on the preview. Both receive the row's position and File.
     */
    public interface GalleryAdapterCallback {
        void onLongClick(View v, int position, File filePathUrl);

        void onClick(View v, int position, File filePathUrl);
    }

    public void hSetupListeners(GalleryAdapterCallback galleryAdapterCallback) {
        hGalleryAdapterCallback = galleryAdapterCallback;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView prev_img, indictaor, optionbtn;
        TextView file_name;
        ConstraintLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            prev_img = itemView.findViewById(R.id.image_preview);
            file_name = itemView.findViewById(R.id.file_name);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            indictaor = itemView.findViewById(R.id.indictaor);
            optionbtn = itemView.findViewById(R.id.optionbtn);

        }
    }

    public static class FbNativeBanerAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cardcontainer;
        TemplateView mNativeAdContainer;

        FbNativeBanerAdViewHolder(View itemView) {
            super(itemView);
            mNativeAdContainer = itemView.findViewById(R.id.maincontainer);
            cardcontainer = itemView.findViewById(R.id.cardcontainer);
        }
    }

    /**
     * A selected row gets a tint and the indicator, and its option button is hidden. An unselected
     * row gets transparency and the reverse. Both branches set every property because a recycled
     * holder may still carry the previous row's state.
     */
    private void toggleCheckedIcon(ViewHolder holder, int pos) {
        if (selected_items.get(pos, false)) {


            // View.setForeground is available from API 23 (M), so older devices fall back to a
            // coloured background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_white_color)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
            }


            holder.indictaor.setVisibility(View.VISIBLE);
            holder.optionbtn.setVisibility(View.GONE);

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.linearLayout.setForeground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            } else {
                holder.linearLayout.setBackground(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            }

            holder.indictaor.setVisibility(View.GONE);
            holder.optionbtn.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Calling it twice on the same position restores the original state. notifyItemChanged rebinds
     * only that row, and the bind calls toggleCheckedIcon to redraw it.
     */
    public void toggleSelection(int pos) {

        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
        }

        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selected_items.clear();
        // Any row may have been highlighted, so every row is rebound.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order. For
     * example, toggling 5 and then 2 gives [2, 5].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selected_items.size());

        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));

        }
        return items;
    }
}
