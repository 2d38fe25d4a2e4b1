package com.zs.photoeditor.hindipoetry.picture_view_modules;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that draws its picture with the enabled edges faded to transparent over edgeLength
 * pixels, measured inward from the picture's own edges.
 */
public class ImagesFadingView extends AppCompatImageView {
    boolean fadeTop, fadeBottom, fadeLeft, fadeRight;
    int edgeLength;
    Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagesFadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque parts of the gradient erase the picture, transparent parts keep it.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setFadeTop(boolean fadeTop) {
        this.fadeTop = fadeTop;
    }

    public void setFadeBottom(boolean fadeBottom) {
        this.fadeBottom = fadeBottom;
    }

    public void setFadeLeft(boolean fadeLeft) {
        this.fadeLeft = fadeLeft;
    }

    public void setFadeRight(boolean fadeRight) {
        this.fadeRight = fadeRight;
    }

    public void setEdgeLength(int edgeLength) {
        this.edgeLength = edgeLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || edgeLength <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The picture's rectangle on the view, placed as ImageView draws it.
        RectF pic = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(pic);
        pic.offset(getPaddingLeft(), getPaddingTop());

        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        if (fadeTop) {
            fadeEdge(canvas, pic.left, pic.top, pic.right, pic.top + edgeLength, pic.left, pic.top, pic.left, pic.top + edgeLength);
        }
        if (fadeBottom) {
            fadeEdge(canvas, pic.left, pic.bottom - edgeLength, pic.right, pic.bottom, pic.left, pic.bottom, pic.left, pic.bottom - edgeLength);
        }
        if (fadeLeft) {
            fadeEdge(canvas, pic.left, pic.top, pic.left + edgeLength, pic.bottom, pic.left, pic.top, pic.left + edgeLength, pic.top);
        }
        if (fadeRight) {
            fadeEdge(canvas, pic.right - edgeLength, pic.top, pic.right, pic.bottom, pic.right, pic.top, pic.right - edgeLength, pic.top);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * Erases the band left..bottom with a gradient that is fully erasing at (x0, y0), on the
     * picture's edge, and erases nothing from (x1, y1) inward.
     */
    private void fadeEdge(Canvas canvas, float left, float top, float right, float bottom, float x0, float y0, float x1, float y1) {
        fadePaint.setShader(new LinearGradient(x0, y0, x1, y1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(left, top, right, bottom, fadePaint);
    }
}
