// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, not served by
// any registry here): a plain ImageView that the layout inflates and Glide loads into. The
// library's pinch-zoom is not reproduced, since the app calls none of its own members.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
