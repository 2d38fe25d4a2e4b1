/*
 * Binds a list of ImagesShareModel entries to item_share_option rows, each showing an icon and a
 * name. The name colour comes from the isDarkTheme flag fixed at construction. A tap goes straight
 * back to the hosting activity with the row's position. The adapter keeps the caller's list, so
 * later changes appear only after the caller notifies the adapter.
 */
package com.zs.photoeditor.hindipoetry.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.ShareImageActivity;
import com.zs.photoeditor.hindipoetry.models.ImagesShareModel;

import java.util.ArrayList;

/**
 * Row of share targets, icon and name. A tap hands the position to ShareImageActivity.openShare,
 * so the context must be that activity.
 */
public class SharingImageOptionsAdapter extends RecyclerView.Adapter<SharingImageOptionsAdapter.ViewHolder> {

    Context context;
    ArrayList<ImagesShareModel> arrayList;
    /**
     * This value is unboxed in onBindViewHolder, so it must not be null.
     */
    Boolean isDarkTheme;

    public SharingImageOptionsAdapter(Context context, ArrayList<ImagesShareModel> arrayList, Boolean isDarkTheme) {
        this.context = context;
        this.arrayList = arrayList;
        this.isDarkTheme = isDarkTheme;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_share_option, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.icon.setImageResource(arrayList.get(position).getIcon());
        holder.name.setText(arrayList.get(position).getName());

        // The name is drawn white on the dark background and black on the light one.
        if (isDarkTheme) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // position is captured when the row is bound; if the list changes without a rebind, a tap
        // reports the old index. The cast fails unless the context is a ShareImageActivity.
        holder.itemView.setOnClickListener(view -> ((ShareImageActivity) context).openShare(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so rebinding skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
