/*
 * Shows a themed two-button confirmation dialog. showDialog sets the layout, title, message and
 * the caller's accept and decline listeners, loads a native banner into its placeholder, shows the
 * dialog and then colours it from the "isDarkTheme" preference. The buttons do nothing but run the
 * given listeners, so the dialog stays open unless a listener dismisses it.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

public class DeleteDialogPicture extends Dialog implements DialogInterface.OnDismissListener {


    Context context;

    public DeleteDialogPicture(Context context) {
        super(context);
        this.context = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog registers itself as its own dismiss listener, and since onDismiss is empty,
        // dismissing has no extra effect.
        setOnDismissListener(this);
    }

    /**
     * setContentView must run before any findViewById. Because theming happens after show(), the
     * colours apply even when show() throws, since that exception is caught and printed.
     */
    public void showDialog(String title, String text, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        setContentView(R.layout.custom_dialog_delete);
        setTitle(title);

        // A transparent window background leaves the layout's card as the only visible background.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textDialog = findViewById(R.id.textDialog);
        MyApplication.showNativeBanner(findViewById(R.id.native_placeholder));
        TextView mTitle = findViewById(R.id.title);
        View line = findViewById(R.id.line);
        CardView mainBackgroundLayout = findViewById(R.id.mainBackgroundLayout);
        mTitle.setText(title);
        textDialog.setText(text);
        Button declineButton = findViewById(R.id.declineButton);
        declineButton.setOnClickListener(negativeListener);
        Button acceptButton = findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(positiveListener);
        try {
            show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // With the default of true, the dialog uses the dark colours until the preference is
        // written as false.
        Boolean isDarkTheme= Prefs.with(this.getContext()).readBoolean("isDarkTheme",true);
        if(isDarkTheme){
            mTitle.setTextColor(context.getResources().getColor(R.color.white));
            textDialog.setTextColor(context.getResources().getColor(R.color.white));
            line.setBackgroundColor(context.getResources().getColor(R.color.white));
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
        }else {
            mTitle.setTextColor(context.getResources().getColor(R.color.black));
            textDialog.setTextColor(context.getResources().getColor(R.color.black));
            line.setBackgroundColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setCardBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));

        }
    }





    @Override
    public void onDismiss(DialogInterface dialogInterface) {


    }
}
