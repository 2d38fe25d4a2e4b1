/*
 * A text sticker that the user can move, resize, rotate, restyle or delete, built as a
 * RelativeLayout that inflates its own text view, four handle buttons and a text-size seek bar.
 * Dragging the body shifts the left and top margins. The scale handle grows width and height
 * evenly about the center, and the rotate handle turns the view by the finger's angle around its
 * center. All three touch handlers share basex, basey and layoutParams, and none of them acts
 * while freeze is set. Delete and edit cast the context to PoetryEditorScreenActivity, so the host
 * must be one.
 */
package com.zs.photoeditor.hindipoetry.picture_view_modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.activities.PoetryEditorScreenActivity;
import com.zs.photoeditor.hindipoetry.helper_dialog.BottomSheetTextEditorView;
import com.zs.photoeditor.hindipoetry.helper_dialog.DeleteDialogPicture;
import com.zs.photoeditor.hindipoetry.models.StickerTextModel;
import com.zs.photoeditor.hindipoetry.utils.MyApplication;

import es.dmoral.prefs.Prefs;

import me.grantland.widget.AutofitTextView;

public class DragAbleTextView extends RelativeLayout {


    private static final String TAG = "ClipArtTextView";
    /**
     * Size and margins at the start of a scale gesture; each move is measured from these, so steps
     * do not add up.
     */
    int baseh, basew, margl, margt;
    boolean freeze = false;
    float startDegree;
    /**
     * The meaning depends on the gesture. For a drag it is the finger's offset from the margins,
     * for a scale the raw finger position at touch-down, and for a rotate the finger's vector from
     * the pivot with y pointing up.
     */
    int basex;
    int basey;
    /**
     * Center of the sticker in parent coordinates, set when a rotate gesture starts.
     */
    int pivx;
    int pivy;
    ImageButton btndel, btnrot, btnscl, btnedit;
    RelativeLayout layGroup, clip;
    ImageView backgroundscale;
    RelativeLayout mainView;
    Context cntx;
    AutofitTextView textView;
    public LayoutInflater mInflater;
    String imageUri;
    Bitmap originalBitmap, shadowBitmap;
    SeekBar seekbar_textsize;
    TextView tfseekbar_size;
    /**
     * Shared by every handler. Scale and rotate reread it from the view on each event, while the
     * drag handler uses the field as it stands.
     */
    RelativeLayout.LayoutParams layoutParams;
    ViewGroup.LayoutParams layoutParamsTextView;
    int widthTF, heightTF;
    RelativeLayout layBg;
    FragmentManager fragmentManager;
    BottomSheetTextEditorView bottomSheetTextEditorView;
    int ivIndex;
    int h;
    int pos, index;
    String[] values;
    boolean isShadow;
    float opacity = 1.0f;
    /**
     * Decides whether changeBackgroundColor applies the given color or transparency.
     */
    Boolean isBackgroundEnabled = true;

    public DragAbleTextView(Context context, String textViewText, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clipart_textview, this, true);
        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        btnedit = findViewById(R.id.edit);
        tfseekbar_size = findViewById(R.id.tfseekbar_size);
        textView = findViewById(R.id.clipart_textview);
        mainView = findViewById(R.id.mainView);

        backgroundscale = findViewById(R.id.backgroundscale);
        backgroundscale.setVisibility(GONE);

        seekbar_textsize = findViewById(R.id.seekbar_textsize);
        seekbar_textsize.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sticken_icon_color), PorterDuff.Mode.SRC_IN);
        // The sticker starts at 800 by 500 pixels.
        layoutParams = new RelativeLayout.LayoutParams(800, 500);
        layGroup.setLayoutParams(layoutParams);

        textView.setText(textViewText);
        layoutParamsTextView = textView.getLayoutParams();
        widthTF = 600;
        heightTF = 400;

        // The size starts at 50 px, and the label is set to match.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
        tfseekbar_size.setText("50");
        seekbar_textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as a pixel size, so progress 72 sets 72 px
                // text.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, seekBar.getProgress());

                tfseekbar_size.setText("" + seekBar.getProgress());
                textView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Drag to move the sticker inside its parent
        setOnTouchListener(new View.OnTouchListener() {
            // Fed only ACTION_DOWN events, and its double-tap callback consumes nothing.
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            layGroup.performClick();
                            // Storing the finger's offset from the margin keeps the grab point
                            // under the finger. With a margin of 100 and the finger at 250, basex
                            // is 150, so moving the finger to 300 gives a margin of 150.
                            basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            basey = (int) (event.getRawY() - layoutParams.topMargin);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int x_cord = (int) event.getRawX();
                            int y_cord = (int) event.getRawY();
                            // The parent must be a RelativeLayout, or the cast throws.
                            layBg = (RelativeLayout) getParent();
                            // A new margin is accepted only if at least a third of the sticker
                            // stays inside the parent. For width 600 in a 1080 parent, the left
                            // margin must lie between -400 and 880. An out-of-range move leaves
                            // that axis unchanged instead of clamping it.
                            if (x_cord - basex > -((layGroup.getWidth() * 2) / 3) && x_cord - basex < (layBg.getWidth() - ((layGroup.getWidth()) / 3))) {
                                layoutParams.leftMargin = (x_cord - basex);
                            }
                            if (y_cord - basey > -((layGroup.getHeight() * 2) / 3) && y_cord - basey < (layBg.getHeight() - ((layGroup.getHeight()) / 3))) {
                                layoutParams.topMargin = (y_cord - basey);
                            }
                            // Large negative right and bottom margins stop the parent from
                            // shrinking the sticker when it is pushed past the parent's edge.
                            layoutParams.rightMargin = -1000;
                            layoutParams.bottomMargin = -1000;
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }

                return true;
            }
        });
        btnscl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {

                    int raw_x = (int) event.getRawX();
                    int raw_y = (int) event.getRawY();
                    // The params are reread so that this handler works on the object the view
                    // currently holds.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = raw_x;
                            basey = raw_y;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // The angle of the finger's travel in screen coordinates, brought into
                            // 0 to 360.
                            float angle = (float) Math.toDegrees(Math.atan2(raw_y - basey, raw_x - basex));
                            if (angle < 0) {
                                angle += 360;
                            }
                            int x = raw_x - basex;
                            int y = raw_y - basey;
                            int ySquared = y * y;
                            // The travel is projected onto the sticker's rotated x axis. At
                            // rotation 0, a move of 30 px to the right gives angle 0 and xr 30.
                            int xr = (int) (Math.sqrt(x * x + ySquared) * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            // The same travel, projected onto its rotated y axis, grows the height.
                            int yr = (int) (Math.sqrt(x * x + ySquared) * Math.sin(Math.toRadians(angle - layGroup.getRotation())));
                            // Doubling the projection and moving the margin back by one projection
                            // keeps the center fixed. With xr 30, the width grows by 60 and the
                            // left margin drops by 30.
                            int neww = basew + 2 * xr;
                            int newh = baseh + 2 * yr;
                            // Each axis changes only while its new size stays above 150 px, so the
                            // other axis can still resize at the minimum.
                            if (neww > 150) {
                                layoutParams.width = neww;
                                layoutParams.leftMargin = margl - xr;
                            }
                            if (newh > 150) {
                                layoutParams.height = newh;
                                layoutParams.topMargin = margt - yr;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            // Triggers the view's long-click handling on every resize step.
                            layGroup.performLongClick();
                            break;
                    }
                    return true;
                }
                // When frozen, this returns true, so the touch is consumed without effect.
                return freeze;

            }
        });
        btnrot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!freeze) {

                    int action = event.getAction();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();

                    layBg = (RelativeLayout) getParent();


                    int[] coords = new int[2];
                    // The parent's screen position puts the finger in the same coordinates as the
                    // margins.
                    layBg.getLocationOnScreen(coords);

                    final int absoluteLeft = (int) event.getRawX() - coords[0];
                    final int absoluteTop = (int) event.getRawY() - coords[1];


                    switch (action) {

                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();

                            // The pivot is the sticker's center, taken from the margins plus half
                            // its current size.
                            pivx = layoutParams.leftMargin + (getWidth() / 2);
                            pivy = layoutParams.topMargin + (getHeight() / 2);
                            basex = absoluteLeft - pivx;
                            // The y difference is flipped so that up is positive, as atan2
                            // expects.
                            basey = pivy - absoluteTop;

                            break;

                        case MotionEvent.ACTION_UP:
                            // Releasing the handle always hides the alignment guide.
                            backgroundscale.setVisibility(INVISIBLE);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // The current finger angle is subtracted from the start angle,
                            // giving a clockwise turn that matches the direction of View rotation.
                            // A finger starting straight up (90) and now to the right (0) gives
                            // 90, a quarter turn clockwise.
                            double startDegrees = Math.toDegrees(Math.atan2(basey, basex));
                            double currentDegrees = Math.toDegrees(Math.atan2(pivy - absoluteTop, absoluteLeft - pivx));
                            int angle = (int) (startDegrees - currentDegrees);
                            // A negative difference is wrapped, so -30 becomes 330.
                            if (angle < 0) {
                                angle += 360;
                            }


                            Log.e(TAG, "onTouch: ROTATION " + (startDegree + angle) % 360);
                            // The turn is added to the rotation held at touch-down, so each drag
                            // continues from where the sticker was, and the modulo keeps the value
                            // below 360.
                            layGroup.setRotation((startDegree + angle) % 360);

                            // The guide image is shown only when the whole-degree rotation equals
                            // one of the listed right angles, and hidden otherwise.
                            switch ((int) ((startDegree + angle) % 360)) {

                                case 360:
                                    backgroundscale.setVisibility(VISIBLE);

                                    break;

                                case 270:
                                    backgroundscale.setVisibility(VISIBLE);

                                    break;

                                case 90:
                                    backgroundscale.setVisibility(VISIBLE);

                                    break;

                                case 0:
                                    backgroundscale.setVisibility(VISIBLE);

                                    break;

                                default:
                                    backgroundscale.setVisibility(INVISIBLE);


                            }

                            break;
                    }
                    return true;
                }
                return freeze;
            }

        });
        btndel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks for confirmation first. Cancel only dismisses the dialog.
                final DeleteDialogPicture customDialog = new DeleteDialogPicture(context);
                customDialog.showDialog("Do you want to Delete this Sticker ?", context.getString(R.string.alert_back_pressed), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The interstitial is requested even when a frozen sticker is then left in
                        // place.
                        MyApplication.showInterstitial((AppCompatActivity) context);
                        if (!freeze) {
                            ((PoetryEditorScreenActivity) context).removeSticker(DragAbleTextView.this);
                            layBg = (RelativeLayout) getParent();
                            if (layBg != null) {
                                layBg.performClick();
                                layBg.removeView(layGroup);
                            }
                        }

                        customDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                // Makes the dialog window fill the screen.
                customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        });
        btnedit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet edits the activity's current sticker model, and when there is none,
                // the button does nothing.
                StickerTextModel textModel = ((PoetryEditorScreenActivity) context).getCurrentStickerModel();
                if (textModel != null) {
                    // The theme flag comes from the "isDarkTheme" preference, which defaults to
                    // true. The sheet is kept in a field so that the update methods below can
                    // reset its adapters.
                    bottomSheetTextEditorView = new BottomSheetTextEditorView(cntx, textModel, Prefs.with(getContext()).readBoolean("isDarkTheme", true));
                    bottomSheetTextEditorView.show(fragmentManager, "example Sheet");
                }
            }
        });
    }

    /**
     * Hides every handle, the size label and the seek bar, and removes the dashed border, leaving
     * only the text.
     */
    public void disableAll() {
        btndel.setVisibility(INVISIBLE);
        tfseekbar_size.setVisibility(INVISIBLE);
        btnedit.setVisibility(INVISIBLE);
        btnrot.setVisibility(INVISIBLE);
        btnscl.setVisibility(INVISIBLE);
        btnscl.setFocusable(false);
        btnedit.setFocusable(false);
        btnrot.setFocusable(false);
        btndel.setFocusable(false);
        seekbar_textsize.setFocusable(false);
        seekbar_textsize.setVisibility(INVISIBLE);
        mainView.setBackground(null);
    }

    public void showAll() {
        btnscl.setFocusable(true);
        btnrot.setFocusable(true);
        btndel.setFocusable(true);
        btnedit.setFocusable(true);
        // The seek bar is left non-focusable in both states.
        seekbar_textsize.setFocusable(false);
        btndel.setVisibility(VISIBLE);
        tfseekbar_size.setVisibility(VISIBLE);
        btnedit.setVisibility(VISIBLE);
        btnrot.setVisibility(VISIBLE);
        btnscl.setVisibility(VISIBLE);
        seekbar_textsize.setVisibility(VISIBLE);
        mainView.setBackground(getResources().getDrawable(R.drawable.dashed_border));

    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Does nothing until the edit sheet has been opened once.
     */
    public void updateSelectedBgIndex() {
        if (null != bottomSheetTextEditorView) {
            bottomSheetTextEditorView.resetAdapterbg();
        }
    }

    public void updateSelectedTxtIndex() {
        if (null != bottomSheetTextEditorView) {
            bottomSheetTextEditorView.resetAdaptertf();
        }
    }

    public BottomSheetTextEditorView getTextEditorSheet() {
        return bottomSheetTextEditorView;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;

    }

    /**
     * The parameter is applied as a color value, not a list position. While backgrounds are
     * disabled, it is ignored and transparency is used.
     */
    public void changeBackgroundColor(final int currentIndex) {
        if (isBackgroundEnabled) {
            textView.setBackgroundColor(currentIndex);

        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.transparentcolor));
        }
    }

    public void setBackgroundColorVisibility(Boolean isBackgroundEnabled) {
        this.isBackgroundEnabled = isBackgroundEnabled;
    }

    public void setTextFont(Typeface customFonts) {
        textView.setTypeface(customFonts);
    }

    /**
     * A linear mapping between ranges. Mapping 25 from 0..100 to 10..50 gives 10 + 25 × 0.4 = 20.
     * Equal original bounds give an infinite or NaN scale, since the division is done in float.
     */
    public static float ConvertRange(int originalStart, int originalEnd, // original range
                                     int newStart, int newEnd, // desired range
                                     int value) // value to convert
    {
        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }
}
