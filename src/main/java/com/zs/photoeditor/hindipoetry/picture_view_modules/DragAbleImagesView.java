/*
 * A movable, resizable, rotatable image sticker. The constructor inflates the clipart layout,
 * loads an image from a URI string through Glide into a fading image view, and attaches touch
 * handlers to the body and to three handles. Dragging the body or the scale handle rewrites one
 * RelativeLayout.LayoutParams object, and the rotate handle sets the view's rotation. These
 * handlers share the basex and basey scratch fields, each resetting them on ACTION_DOWN before
 * using them on ACTION_MOVE. The freeze flag blocks all input, while disableAll and enableAll only
 * hide or show the handles and border.
 */
package com.zs.photoeditor.hindipoetry.picture_view_modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

public class DragAbleImagesView extends RelativeLayout {
    int fade;
    int alpha;
    Context cntx;
    RelativeLayout layBg;
    ImagesFadingView image;
    float startDegree;
    int i;
    public LayoutInflater mInflater;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * basex and basey mean different things per handler: the drag handler stores the finger offset
     * from the margins, the scale handler the raw touch point, and the rotate handler the touch
     * vector from the pivot.
     */
    int h , basex, basey, basew, baseh, margl, margt, pivx, pivy;
    /**
     * When true, every handler ignores input, but each touch listener still returns true and so
     * still consumes the event.
     */
    boolean freeze = false;
    float opacity = 1.0f;
    ImageButton btndel, btnrot, btnscl;
    RelativeLayout mainView;
    int iv;
    RelativeLayout clip, layGroup;
    String imageUri;
    String v[];
    int pos;

    Bitmap originalBitmap;
    Bitmap shadowBitmap;
    boolean isShadow;

    public DragAbleImagesView(final Context context, String uri) {
        super(context);
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clipart, this, true); // our xml layout
        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        mainView = findViewById(R.id.mainView);
        // Starts the sticker at 400 by 400 pixels, matching the size Glide is asked to decode to
        // below.
        layoutParams = new RelativeLayout.LayoutParams(400, 400);
        layGroup.setLayoutParams(layoutParams);
        image = findViewById(R.id.clipart);
            // Glide loads asynchronously, so the picture can appear after the constructor returns.
            Glide.with(context).load(uri).apply(new RequestOptions()
                    .override(400, 400))
                    .into(image);
        // Enables edge fading on all four sides of the image view.
        image.setFadeTop(true);
        image.setFadeBottom(true);
        image.setFadeLeft(true);
        image.setFadeRight(true);

        // drag the whole sticker inside its parent
        setOnTouchListener(new OnTouchListener() {
            // Only ACTION_DOWN events are passed to this detector, and its double-tap callback
            // returns false.
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });


            public boolean onTouch(View v, MotionEvent event) {

                if (!freeze) {
                    int eid = event.getAction();
                    switch (eid) {
                        case MotionEvent.ACTION_MOVE:

                            // Raw screen coordinates minus the offset saved on ACTION_DOWN give
                            // the new margin, so the point first touched stays under the finger.
                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();
                            // The parent is cast to RelativeLayout, so this sticker must be placed
                            // in one.
                            layBg = (RelativeLayout) getParent();
                            // Keeps more than a third of the sticker inside the parent
                            // horizontally. With a 300 px sticker in a 1000 px parent, a new left
                            // margin must lie above -200 and below 900, or that axis stays where
                            // it was.
                            if (x - basex > -(layGroup.getWidth() * 2 / 3) && x - basex < layBg.getWidth() - layGroup.getWidth() / 3) {
                                layoutParams.leftMargin = x - basex;
                            }
                            if (y - basey > -(layGroup.getHeight() * 2 / 3) && y - basey < layBg.getHeight() - layGroup.getHeight() / 3) {
                                layoutParams.topMargin = y - basey;
                            }
                            // Large negative right and bottom margins keep the layout from
                            // shrinking the sticker when a left or top margin pushes it toward the
                            // parent's far edge.
                            layoutParams.rightMargin = -1000;
                            layoutParams.bottomMargin = -1000;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                        case MotionEvent.ACTION_DOWN:

                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            performClick();
                            // Saves the finger's offset from the current margins. With leftMargin
                            // 100 and raw x 250, basex is 150, and a move to raw x 300 gives
                            // leftMargin 150.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);

                            break;
                    }
                }
                return true;
            }
        });
        // scale handle
        btnscl.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Re-reads the live layout params so the scale works from whatever margins the
                    // drag handler last set.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            layGroup.invalidate();
                            // Records the start touch point, size and margins; every ACTION_MOVE
                            // measures against these, not against the previous move.
                            basex = x;
                            basey = y;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;

                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Direction of the finger's movement in screen degrees, folded into 0
                            // to 360.
                            float degrees = (float) Math.toDegrees(Math.atan2(y - basey, x - basex));
                            if (degrees < 0) degrees += 360.0f;
                            int dx = x - basex;
                            int dy = y - basey;
                            double dist = Math.sqrt(dx * dx + dy * dy);

                            // Subtracting the sticker's rotation projects the movement onto the
                            // sticker's own width and height axes, so dragging along a rotated
                            // edge still grows that edge.
                            int xi = (int) (dist * Math.cos(Math.toRadians(degrees - layGroup.getRotation())));
                            int yi = (int) (dist * Math.sin(Math.toRadians(degrees - layGroup.getRotation())));
                            // Size grows by twice the displacement while the margin moves back by
                            // once, which keeps the centre fixed. With basew 400, rotation 0 and a
                            // 50 px drag right, width becomes 500, leftMargin becomes margl - 50,
                            // and the centre stays at margl + 200.
                            int newx = basew + (xi * 2);
                            int newy = baseh + (yi * 2);
                            // A side must come out above 150 px to be applied; otherwise that side
                            // keeps its previous size and margin.
                            if (newx > 150) {
                                layoutParams.width = newx;
                                layoutParams.leftMargin = margl - xi;
                            }
                            if (newy > 150) {
                                layoutParams.height = newy;
                                layoutParams.topMargin = margt - yi;
                            }

                            layGroup.setLayoutParams(layoutParams);
                            // Fires a long click on the sticker on every move of the scale handle.
                            layGroup.performLongClick();
                            break;

                    }
                    return true;
                }
                return (freeze);
            }
        });

        // rotate handle
        btnrot.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] location = new int[2];
                    // Converts raw touches into the parent's coordinates, the same space the
                    // margins use, so the pivot and the touch can be compared directly.
                    layBg.getLocationOnScreen(location);
                    int x = (int) event.getRawX() - location[0];
                    int y = (int) event.getRawY() - location[1];

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the sticker's centre from its margins plus half its
                            // size, which matches the default centre pivot that setRotation turns
                            // about.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x - pivx;
                            // The y difference is flipped to grow upward, so atan2 gives ordinary
                            // counter-clockwise angles.
                            basey = pivy - y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            double startRadians = Math.atan2(basey, basex);
                            double currentRadians = Math.atan2(pivy - y, x - pivx);
                            // Angle between the start touch and the current touch, clockwise
                            // positive. Start right of centre, now directly below: the start angle
                            // is 0, the current one -90 degrees, deg is 90.
                            int deg = (int) (Math.toDegrees(startRadians) - Math.toDegrees(currentRadians));
                            if (deg < 0) deg += 360;
                            // Adds the gesture's angle to the rotation saved on ACTION_DOWN: a
                            // start of 30 and a deg of 90 give 120, and the modulo keeps the
                            // result below 360.
                            layGroup.setRotation((startDegree + deg) % 360);

                            break;

                    }
                    return true;
                }
                return (freeze);
            }
        });


        // Does nothing when the sticker has no parent. Otherwise it clicks the parent, removes the
        // sticker, and shows an interstitial, which needs the constructor's context to be an
        // AppCompatActivity or the cast throws.
        btndel.setOnClickListener(v -> {
            if (!freeze) {
                layBg = (RelativeLayout) getParent();
                if (layBg == null) {
                    return;
                } else {
                    layBg.performClick();
                    layBg.removeView(layGroup);
                    MyApplication.showInterstitial((AppCompatActivity) cntx);
                }
            }

        });


    }

    /**
     * Hides only the handles and the dashed border; freeze is left unchanged, so the body can
     * still be dragged.
     */
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        mainView.setBackground(null);
    }

    /**
     * Shows the handles again and restores the dashed border on the inner view.
     */
    public void enableAll() {
        btndel.setVisibility(VISIBLE);
        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        mainView.setBackground(getResources().getDrawable(R.drawable.dashed_border));
    }

    /**
     * Returns the inner fading view that the Glide image was loaded into.
     */
    public ImagesFadingView getImageView() {
        return this.image;
    }


}
