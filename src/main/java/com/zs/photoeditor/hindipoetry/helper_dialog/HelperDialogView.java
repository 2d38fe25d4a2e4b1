/*
 * Builds and shows a two-button message dialog whose title, body, divider and card colours follow
 * a dark or light flag. Callers construct it with a context and call showDialog. showDialog
 * inflates the layout, fills the views, hands the placeholder to MyApplication.showNativeBanner,
 * wires the caller's click listeners to the buttons and then shows the dialog. The dialog
 * registers itself as its own dismiss listener, whose handler does nothing.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

public class HelperDialogView extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Kept for the resource lookups that colour the views by theme.
     */
    Context context;
    public HelperDialogView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate during the first show(), so this registration happens after
        // showDialog has already inflated and filled the layout.
        setOnDismissListener(this);
    }

    /**
     * Every view lookup follows setContentView, so each call re-inflates the layout. The listeners
     * receive the clicked button's View, not the dialog, and nothing here dismisses it, so a
     * listener must call dismiss() itself if the dialog should close. A null isDarkTheme throws
     * when it is unboxed.
     */
    public void showDialog(String title, String message, View.OnClickListener positivebutton, View.OnClickListener negativebutton, Boolean isDarkTheme) {
        setContentView(R.layout.help_dialog_view);
        TextView tf1TextView=findViewById(R.id.tf1);
        TextView tf2TextView=findViewById(R.id.tf2);
        LinearLayout nativeHolder=findViewById(R.id.native_placeholder);
        CardView mainCardView=findViewById(R.id.mainBackgroundLayout);
        setTitle(title);
        tf1TextView.setText(title);
        tf2TextView.setText(message);
        // A transparent window background leaves only the inflated layout visible as the dialog's
        // surface.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MyApplication.showNativeBanner(nativeHolder);

        View lineView=findViewById(R.id.line);
        if(isDarkTheme){
            lineView.setBackgroundColor(context.getResources().getColor(R.color.white));
            tf1TextView.setTextColor(context.getResources().getColor(R.color.white));
            tf2TextView.setTextColor(context.getResources().getColor(R.color.white));
            mainCardView.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
        }else{
            lineView.setBackgroundColor(context.getResources().getColor(R.color.black));
            tf1TextView.setTextColor(context.getResources().getColor(R.color.black));
            tf2TextView.setTextColor(context.getResources().getColor(R.color.black));
            mainCardView.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
        }

        Button decline=findViewById(R.id.declineButton);
        decline.setOnClickListener(negativebutton);

        Button accept=findViewById(R.id.acceptButton);
        accept.setOnClickListener(positivebutton);
        // An exception from show() is printed and swallowed, so the dialog stays unshown and the
        // caller is not told.
        try {
            show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
