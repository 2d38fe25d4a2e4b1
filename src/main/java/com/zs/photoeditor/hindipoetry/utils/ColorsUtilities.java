/*
 * Builds the palette of 29 color entries offered for picking: the first two come from the app's
 * white and black color resources, and the other 27 are parsed from fixed hex strings in a fixed
 * order that callers see as list positions. Every call rebuilds the same static list and hands
 * back that one instance.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.content.Context;
import android.graphics.Color;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.models.ColorsModel;

import java.util.ArrayList;

public class ColorsUtilities {

    /**
     * Shared by every caller, because getColors returns this very list: anyone holding an earlier
     * result sees it cleared and refilled on the next call, and any flags changed on its entries
     * are reset.
     */
    public static ArrayList<ColorsModel> arrayListColor = new ArrayList<>();

    /**
     * Needs a Context only to resolve the two color resources; each entry is built with false, the
     * color and true as its arguments, so all 29 start alike.
     */
    public static ArrayList<ColorsModel> getColors(Context context) {

        // The list is shared and refilled on every call, so it is emptied first.
        arrayListColor.clear();
        arrayListColor.add(new ColorsModel(false, context.getResources().getColor(R.color.white), true));
        arrayListColor.add(new ColorsModel(false, context.getResources().getColor(R.color.black), true));
        // Color.parseColor reads six-digit "#RRGGBB" strings as fully opaque colors and throws
        // IllegalArgumentException on a malformed string, so any entry added here must keep that
        // form.
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#b21f35"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#d82735"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ff7435"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ffa135"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ffcb35"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#00753a"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#009e47"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#16dd36"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#0052a5"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#0079e7"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#06a9fc"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#681e7e"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#7d3cb5"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#bd7af6"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#0047bd"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#0288d9"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#009543"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#00ab38"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#9af000"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ffb300"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ffce00"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ffe63b"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#fd4703"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#ff822a"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#8200ac"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#b610bf"), true));
        arrayListColor.add(new ColorsModel(false, Color.parseColor("#cc72f5"), true));

        return arrayListColor;
    }
}
