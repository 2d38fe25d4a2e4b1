/*
 * Text view that swaps in one bundled font resource when it is inflated from XML with attributes;
 * a view built from code with only a Context keeps the default typeface.
 */
package com.zs.photoeditor.hindipoetry.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zs.post.R;

public class CustomPoetryTextView extends TextView {
    public CustomPoetryTextView(Context context) {
        super(context);
    }

    public CustomPoetryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomPoetryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // getIndex yields positions within the CustomTextView styleable, so case 0 fires when the
        // first attribute of that styleable is set in the XML; its value is never read, and only
        // its presence matters.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        int count = arr.getIndexCount();
        for (int i = 0; i < count; i++) {

            int attr = arr.getIndex(i);
            switch (attr) {
                case 0:

                    // a missing font resource yields null or throws
                    try {
                        Typeface font = ResourcesCompat.getFont(context, com.zs.photoeditor.hindipoetry.R.font.urdu_font2);
                        if (font == null) {
                            // Inside the switch, continue moves the for loop on to its next
                            // attribute, skipping both setTypeface and the break.
                            continue;
                        }
                        setTypeface(font);
                    } catch (RuntimeException e) {
                        // font could not be loaded; keep the default typeface
                    }

                    break;
            }
        }
        arr.recycle();
    }

}
