// Stand-in for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar library, not served by any
// registry here): a SeekBar (range from android:max) that reports through OnSeekChangeListener
// and draws its progress as a tick text under the thumb, in the colour given to tickTextsColor.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private final Paint tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickTextPaint.setColor(Color.GRAY);
        tickTextPaint.setTextAlign(Paint.Align.CENTER);
        tickTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void tickTextsColor(int color) {
        tickTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() != null) {
            canvas.drawText(String.valueOf(getProgress()), getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX(),
                    getHeight() - tickTextPaint.descent(), tickTextPaint);
        }
    }
}
