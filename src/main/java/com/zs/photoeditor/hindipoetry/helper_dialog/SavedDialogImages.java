/*
 * Shows a themed confirm dialog with a title view, a text view, a divider, a native ad slot and
 * accept and decline buttons. showDialog is the single entry point. It inflates the layout,
 * recolours the views for dark or light, wires the caller's listeners and then shows the dialog.
 * The dismiss handler it registers on itself does nothing.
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

public class SavedDialogImages extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public SavedDialogImages(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside the first show(), so the listener is registered only once the dialog is
        // actually displayed.
        setOnDismissListener(this);
    }

    /**
     * Each call re-inflates the layout before any lookup. The title reaches the window only
     * through setTitle. Dismissing is left to the caller's listeners, and a null isDarkTheme
     * throws on unboxing.
     */
    public void showDialog(String title, String message, View.OnClickListener positivebutton, View.OnClickListener negativebutton, Boolean isDarkTheme) {
        setContentView(R.layout.m_dialog_poetry);
        setTitle(title);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView   textView=findViewById(R.id.title);
        TextView   textDialogView=findViewById(R.id.textDialog);
        CardView layout_main = findViewById(R.id.layout_main);
        View lineView=findViewById(R.id.line);
        LinearLayout nativeHolder=findViewById(R.id.native_placeholder);
        MyApplication.showNativeBanner(nativeHolder);
        // The divider takes its own colour resources in each theme, separate from the text
        // colours.
        if(isDarkTheme){
            textDialogView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.white50PercentColor));
        }else{
            textDialogView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setTextColor(context.getResources().getColor(R.color.black));
            layout_main.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.black50PercentColor));
        }
        Button declineButton=findViewById(R.id.declineButton);
        Button acceptButton=findViewById(R.id.acceptButton);
        declineButton.setOnClickListener(negativebutton);
        acceptButton.setOnClickListener(positivebutton);
        // An exception from show() is printed and swallowed, so the caller is not told the dialog
        // failed to appear.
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
