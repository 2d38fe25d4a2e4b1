/*
 * Shows a poem in a themed dialog with three image actions (copy, edit, WhatsApp) and a native ad
 * slot. It also offers a helper that tints a bitmap's drawn pixels with a vertical two-colour
 * gradient. showDialog inflates the layout, wires the caller's three listeners to the icons,
 * applies dark or light colours and then shows the dialog. setGradientBackground stands apart and
 * reads no dialog state.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

public class PoetryShareDialogView extends Dialog implements DialogInterface.OnDismissListener {
    Context context;
    public PoetryShareDialogView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate inside the first show(), so the self dismiss listener is registered
        // only then.
        setOnDismissListener(this);
    }

    /**
     * positivebutton goes to the edit icon and negativebutton to the WhatsApp icon, not to accept
     * and decline buttons. No listener here dismisses the dialog; that is left to the caller's
     * listeners. A null isDarkTheme throws when it is unboxed.
     */
    public void showDialog(String message, View.OnClickListener positivebutton, View.OnClickListener negativebutton, View.OnClickListener copyClick, Boolean isDarkTheme) {
        setContentView(R.layout.m_dialog_poetryshare);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView   poetryTextView=findViewById(R.id.poetrytext);
        View lineView=findViewById(R.id.line);
        ImageView copyImage=findViewById(R.id.img_copy);
        ImageView editImage=findViewById(R.id.img_edit);
        ImageView whatsappImage=findViewById(R.id.img_whatsapp);
        LinearLayout nativeHolder=findViewById(R.id.native_placeholder);
        MyApplication.showNativeBanner(nativeHolder);

        copyImage.setOnClickListener(copyClick);
        editImage.setOnClickListener(positivebutton);
        whatsappImage.setOnClickListener(negativebutton);
        CardView layout_main = findViewById(R.id.layout_main);

        if(isDarkTheme){
            poetryTextView.setTextColor( context.getResources().getColor(R.color.white));
            layout_main.setBackgroundColor( context.getResources().getColor(R.color.black));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            poetryTextView.setTextColor( context.getResources().getColor(R.color.black));
            layout_main.setBackgroundColor( context.getResources().getColor(R.color.dialogBgWhite));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        poetryTextView.setText(message);
        // An exception from show() is printed and swallowed, so the caller is not told the dialog
        // did not appear.
        try {
            show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Paints a vertical gradient over the opaque pixels of the bitmap
    public Bitmap setGradientBackground(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The input is drawn unchanged into a fresh ARGB_8888 bitmap of the same size. The source
        // bitmap is not modified, and the caller gets a separate result.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        Paint paint = new Paint();
        // The gradient runs from y=0 to y=h with CLAMP, so the first colour sits on the top row
        // and the second on the bottom. For h=100, a pixel at y=50 gets about an even mix of the
        // two.
        paint.setShader(
                new LinearGradient(
                        0f,
                        0f,
                        0f,
                        h,
                        0xfff0d252,
                        0xfff07305,
                        Shader.TileMode.CLAMP));

        // SRC_IN keeps the alpha already in output and takes colour from the gradient. Transparent
        // pixels stay transparent, a half-alpha pixel gets the gradient colour at half alpha, and
        // the original RGB of drawn pixels is replaced.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0f, 0f, w, h, paint);

        return output;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
