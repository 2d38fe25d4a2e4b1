/*
 * Shows a themed dialog that offers two actions handled by the caller and a built-in button that
 * opens PremiumActivity. showDialog inflates the layout, sets the message, wires the listeners,
 * recolours for dark or light and then shows the dialog. The dialog is its own dismiss listener,
 * with an empty handler.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PremiumActivity;

public class RewardedAdsDialogView extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public RewardedAdsDialogView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered during the first show(), since that is when Dialog runs onCreate.
        setOnDismissListener(this);
    }

    /**
     * The title goes only to setTitle, and the message goes to the textMessage view.
     * positivebutton is attached to btn_preimun and negativebutton to btn_watch_ad. Neither button
     * dismisses the dialog, so the listeners must do that. A null isDarkTheme throws on unboxing.
     */
    public void showDialog(String title, String message, View.OnClickListener positivebutton, View.OnClickListener negativebutton, Boolean isDarkTheme) {
        setContentView(R.layout.m_dialog_rewardeddialog);
        setTitle(title);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView message_tv=findViewById(R.id.textMessage);
        message_tv.setText(message);
        FrameLayout nativeHolder=findViewById(R.id.native_placeholder);
        LinearLayout mainBackgroundLayout=findViewById(R.id.mainBackgroundLayout);
        Button preimunButton=findViewById(R.id.btn_preimun);
        Button adsButton=findViewById(R.id.btn_watch_ad);
        Button premiumButton=findViewById(R.id.btn_buypremium);

        preimunButton.setOnClickListener(positivebutton);
        adsButton.setOnClickListener(negativebutton);

        // Starts PremiumActivity through the constructor's context, with the boolean extra "flag"
        // set to true. The dialog stays open behind it because this listener does not dismiss it.
        premiumButton.setOnClickListener(view -> {
            context.startActivity(new Intent(context, PremiumActivity.class).putExtra("flag", true));
        });


        // Only the two caller-wired buttons and the message are recoloured. btn_buypremium keeps
        // its layout colours in both themes.
        if(isDarkTheme){
            adsButton.setTextColor(context.getResources().getColor(R.color.white));
            preimunButton.setTextColor(context.getResources().getColor(R.color.white));
            message_tv.setTextColor(context.getResources().getColor(R.color.white));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColorNEw));
        }else{
            adsButton.setTextColor(context.getResources().getColor(R.color.black));
            preimunButton.setTextColor(context.getResources().getColor(R.color.black));
            message_tv.setTextColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
        }

        // An exception from show() is printed and swallowed, leaving the dialog hidden without
        // notice to the caller.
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
