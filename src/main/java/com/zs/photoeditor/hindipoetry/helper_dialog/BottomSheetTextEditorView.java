/*
 * Edits one text sticker in a bottom sheet, changing its colours, opacity, alignment and font
 * preview while the sticker's DragAbleTextView updates live. The three-argument constructor
 * supplies the StickerTextModel and its view, and onCreateView builds every control from them. The
 * opacity sliders use their label formatters as change handlers, writing alpha into both the text
 * view and the model. Colour picking goes to the host through BottomSheetListener, which onAttach
 * takes from the attaching context. The host can then call the public changeSelected*Color and
 * reset* methods, which need onCreateView to have run first.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.adapters.FontsAdapter;
import com.zs.photoeditor.hindipoetry.adapters.MultipleColorPickerAdapter;
import com.zs.photoeditor.hindipoetry.models.ColorsModel;
import com.zs.photoeditor.hindipoetry.models.StickerTextModel;
import com.zs.photoeditor.hindipoetry.models.TextFontsModel;
import com.zs.photoeditor.hindipoetry.picture_view_modules.DragAbleTextView;
import com.zs.photoeditor.hindipoetry.utils.ColorsUtilities;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.Locale;

public class BottomSheetTextEditorView extends BottomSheetDialogFragment {
    private static final String TAG = "TextEditorBottomSheet";
    ImageView selectortff;
    ImageView selectorbgg;
    MultipleColorPickerAdapter colortfAdapter;
    MultipleColorPickerAdapter multipleColorPickerAdapterBg;
    RecyclerView recyclerView_txt;
    RecyclerView recyclerView_bg;
    /**
     * The sticker's on-canvas view, taken from the model in the constructor; every control edits
     * this view directly rather than a copy.
     */
    DragAbleTextView dragAbleTextView;
    ImageView align_btn,edit_btn,font_btn,apply_btn;


    CoordinatorLayout fontLayout;

    /**
     * Set by showFont and showEdit: true while the edit panel is visible, false while the font
     * grid is.
     */
    Boolean isEditSelected=true;
    TextView tf1,tf2,tf3,tf4;
    LinearLayout linearLayout_textEdit;
    Slider slider_bg,slider_tf;
    RecyclerView recyclerViewfont;
    Context context;
    /**
     * Chooses the label, background and button tints in onCreateView; the colour adapters read the
     * "isDarkTheme" preference instead of this field.
     */
    Boolean isDarkTheme=false;
    CardView  selector_txt,selector_bg;
    ArrayList<ColorsModel> arrayListColor=new ArrayList<>();
    StickerTextModel stickerTextModel;
    /**
     * White in the dark theme and black in the light one; it tints the buttons that are not
     * currently active.
     */
    int unselectedColor;
    int alignIndex=0;
    ConstraintLayout mainBackgroundLayout;


    /**
     * The attaching context must implement this, since onAttach casts to it and the swatch clicks
     * call it.
     */
    public interface BottomSheetListener {
        void onCancelClick();
        void openTextColorPicker();
        void openBackgroundColorPicker();
    }

    private BottomSheetListener mListener;

    /**
     * The system recreates the sheet with this constructor after a rotation or a restore. The
     * sticker it edited went with the old activity, so such a sheet closes at once.
     */
    public BottomSheetTextEditorView() {
    }

    /**
     * This constructor leaves stickerTextModel and dragAbleTextView null, and onCreateView
     * dismisses such a sheet. Only instances built with the three-argument constructor can show
     * their view.
     */
    public BottomSheetTextEditorView(Context c){
        context=c;
    }

    /**
     * stickerTextModel must not be null, because its view is fetched here at once.
     */
    public BottomSheetTextEditorView(Context c, StickerTextModel stickerTextModel, Boolean isDarkTheme){
        context =c;
        this.isDarkTheme=isDarkTheme;
        this.stickerTextModel=stickerTextModel;
        this.dragAbleTextView=stickerTextModel.getDragAbleTextView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null once the fragment has started. Keeping FLAG_DIM_BEHIND with
        // dimAmount 0 leaves the canvas behind fully visible, so edits show undimmed while the
        // sheet is open.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a model every later lookup on stickerTextModel and dragAbleTextView would fail,
        // so the view is never built.
        if (stickerTextModel == null) {
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.bottom_sheet_text_editor, container, false);
        mainBackgroundLayout = v.findViewById(R.id.mainBackgroundLayout);
        tf1=v.findViewById(R.id.tf1);
        tf2=v.findViewById(R.id.tf2);
        tf3=v.findViewById(R.id.tf3);
        tf4=v.findViewById(R.id.tf4);
        selectortff=v.findViewById(R.id.selectortff);
        selectorbgg=v.findViewById(R.id.selectorbgg);
        selectorbgg.setVisibility(View.VISIBLE);
        selectortff.setVisibility(View.VISIBLE);
        slider_bg=v.findViewById(R.id.slider_bg);
        slider_tf=v.findViewById(R.id.slider_tf);
        // The sliders start at the sticker's stored opacity and are set before the formatters
        // below are attached.
        slider_tf.setValue(stickerTextModel.getTextOpacity());
        slider_bg.setValue(stickerTextModel.getBgOpacity());
        // Both branches set the same things (label colours, unselectedColor, sheet background and
        // selector tints), so a new themed element must be added to both.
        if(isDarkTheme==true){
            tf1.setTextColor(context.getResources().getColor(R.color.white));
            tf2.setTextColor(context.getResources().getColor(R.color.white));
            tf3.setTextColor(context.getResources().getColor(R.color.white));
            tf4.setTextColor(context.getResources().getColor(R.color.white));
            unselectedColor = context.getResources().getColor(R.color.white);
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            selectortff.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
            selectorbgg.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

        }else {
            tf1.setTextColor(context.getResources().getColor(R.color.black));
            tf2.setTextColor(context.getResources().getColor(R.color.black));
            tf3.setTextColor(context.getResources().getColor(R.color.black));
            tf4.setTextColor(context.getResources().getColor(R.color.black));
            unselectedColor = context.getResources().getColor(R.color.black);
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            selectortff.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            selectorbgg.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

        }
        recyclerView_bg=v.findViewById(R.id.recyclerviewTfBg);
        recyclerView_txt =v.findViewById(R.id.recyclerviewTfColor);
        selector_txt=v.findViewById(R.id.colorlltf);
        selector_bg=v.findViewById(R.id.colorllbg);
        linearLayout_textEdit=v.findViewById(R.id.linearLayout3);
        recyclerViewfont=v.findViewById(R.id.fontRecyclerView);
        align_btn=v.findViewById(R.id.align_btn);
        font_btn=v.findViewById(R.id.font_btn);
        edit_btn=v.findViewById(R.id.edit_btn);
        apply_btn=v.findViewById(R.id.apply_btn);
        fontLayout=v.findViewById(R.id.fontLayout);
        // Asking the ancestors not to intercept lets the font grid scroll vertically instead of
        // dragging the bottom sheet. The event is then passed to the RecyclerView itself and
        // consumed.
        recyclerViewfont.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                v.onTouchEvent(event);
                return true;
            }
        });
        // mListener is set in onAttach, which runs before onCreateView, so it is set by the time a
        // swatch can be tapped.
        selector_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openBackgroundColorPicker();
            }
        });

        selector_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.openTextColorPicker();
            }
        });
        // The text swatch shows the current text colour. The background swatch changes only when
        // the background is a ColorDrawable, and otherwise keeps its layout colour.
        selector_txt.setCardBackgroundColor(dragAbleTextView.getTextView().getCurrentTextColor());
        if (dragAbleTextView.getTextView().getBackground() instanceof ColorDrawable){
            int textBGcolor=((ColorDrawable) dragAbleTextView.getTextView().getBackground()).getColor();
            selector_bg.setCardBackgroundColor(textBGcolor);
        }


        /**
         * check slider change value
         */
        slider_tf.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                Log.e(TAG, "onScrollChange: i "+i );
                Log.e(TAG, "onScrollChange:i2 "+i2 );
                Log.e(TAG, "onScrollChange:i3 "+i3 );
                Log.e(TAG, "onScrollChange: end");
            }
        });
        // Slider calls this whenever it draws its value label, that is while the user drags, so it
        // also applies the change. The value is rounded and mapped from 0–100 to alpha 0–255, so
        // 40 gives 40 × 2.55 = 102. That alpha goes into the model, the view and the text colour
        // adapter. The label shows the value with no decimals.
        slider_tf.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                int opValue=Math.round(value);
                // setAlphaComponent replaces only the alpha byte of the current text colour, so
                // the RGB stays and repeated drags do not compound.
                int color= ColorUtils.setAlphaComponent(dragAbleTextView.getTextView().getCurrentTextColor(), (int) ConvertRange(0, 100, 0, 255, Math.round(opValue)));
                stickerTextModel.setTextOpacity(opValue);
                stickerTextModel.setTextColor(color);
                dragAbleTextView.getTextView().setTextColor(color);
                stickerTextModel.setDragAbleTextView(dragAbleTextView);
                // colortfAdapter is created by setUpColorRecyclerView near the end of
                // onCreateView, before the user can drag.
                colortfAdapter.updateOpacity(opValue);
                return String.format(Locale.US, "%.0f", value);
            }
        });
        slider_bg.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                // The same 0–100 to 0–255 mapping is used here; 50 gives 127.5, which the int cast
                // makes 127.
                int opValue=Math.round(value);
                // The colour comes from the text view's background when it is a ColorDrawable, else
                // from the model.
                int bgColor = stickerTextModel.getBgColor();
                if (dragAbleTextView.getTextView().getBackground() instanceof ColorDrawable) {
                    bgColor = ((ColorDrawable) dragAbleTextView.getTextView().getBackground()).getColor();
                }
                // Only the alpha is replaced, so the background's RGB survives every drag.
                bgColor=ColorUtils.setAlphaComponent(bgColor, (int) ConvertRange(0, 100, 0, 255, Math.round(opValue)));
                dragAbleTextView.getTextView().setBackgroundColor(bgColor);
                stickerTextModel.setBgOpacity(opValue);
                stickerTextModel.setBgColor(bgColor);
                stickerTextModel.setDragAbleTextView(dragAbleTextView);
                return String.format(Locale.US, "%.0f", value);
            }
        });

        // Every edit is already applied live, so Apply only stores the view back in the model and
        // closes the sheet.
        apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTextModel.setDragAbleTextView(dragAbleTextView);
                dismiss();
            }
        });
        // The active tab is tinted with titleBar and the other with unselectedColor, then the
        // panels are swapped.
        font_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                font_btn.setColorFilter(ContextCompat.getColor(context, R.color.titleBar), PorterDuff.Mode.MULTIPLY);
                edit_btn.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
                showFont();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_btn.setColorFilter(ContextCompat.getColor(context, R.color.titleBar), PorterDuff.Mode.MULTIPLY);
                font_btn.setColorFilter(unselectedColor, PorterDuff.Mode.MULTIPLY);
                showEdit();
            }
        });
        align_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAlign();
            }
        });
        // setUpColorRecyclerView must come first, because resetAdapterbg uses the background
        // adapter it creates. The sheet then opens on the edit panel, with the background selector
        // shown and the text selector hidden.
        setUpColorRecyclerView();
        showEdit();
        resetAdapterbg();
        resetSelectorText();
        font_btn.setColorFilter(unselectedColor,PorterDuff.Mode.MULTIPLY);
        align_btn.setColorFilter(unselectedColor,PorterDuff.Mode.MULTIPLY);
        apply_btn.setColorFilter(unselectedColor,PorterDuff.Mode.MULTIPLY);
        return v;
    }
    /**
     * Builds a fixed list of 18 fonts in a three-column grid, each previewed with the same Hindi
     * sample line. Both colour rows share one list from ColorsUtilities and are told apart by the
     * int passed: 2 for the background row, 1 for the text row.
     */
    private void setUpColorRecyclerView() {
        ArrayList<TextFontsModel> variantList =new ArrayList<>();
        variantList.add(new TextFontsModel(R.font.urdu_font1,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdu_font2,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdu_font3,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont14,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont15,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont16,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont6,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont7,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont11,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont12,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont8,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont17,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdu_font4,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdu_font5,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont9,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont10,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.urdufont13,"चाहे जितने जख्म मिले "));
        variantList.add(new TextFontsModel(R.font.font2,"चाहे जितने जख्म मिले "));



        FontsAdapter fontsAdapter=new FontsAdapter(context, variantList, isDarkTheme);
        recyclerViewfont.setAdapter(fontsAdapter);
        recyclerViewfont.setLayoutManager(new GridLayoutManager(context, 3));

        /**
         * color recyclerview set up
         */
        arrayListColor = ColorsUtilities.getColors(context);
        // The theme comes from the "isDarkTheme" preference, which defaults to true when it has
        // never been written.
        multipleColorPickerAdapterBg = new MultipleColorPickerAdapter(context, arrayListColor,2, Prefs.with(getContext()).readBoolean("isDarkTheme", true));
        colortfAdapter=new MultipleColorPickerAdapter(context, arrayListColor,1, Prefs.with(getContext()).readBoolean("isDarkTheme", true));
        recyclerView_bg.setAdapter(multipleColorPickerAdapterBg);
        recyclerView_txt.setAdapter(colortfAdapter);
        recyclerView_txt.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView_bg.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        colortfAdapter.notifyDataSetChanged();
        multipleColorPickerAdapterBg.notifyDataSetChanged();
    }

    /**
     * Changes only the swatch, not the sticker. It needs onCreateView to have run, because
     * selector_bg is null before that.
     */
    public void changeSelectedBGColor(int color){
        selector_bg.setCardBackgroundColor(color);
    }

    public void changeSelectedTextColor(int color){
        selector_txt.setCardBackgroundColor(color);
    }

    /***
     * when bottom sheet is called
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both panels' space in the layout, so switching tabs does
     * not change the sheet's height.
     */
    void showFont(){
        isEditSelected=false;
        fontLayout.setVisibility(View.VISIBLE);
        linearLayout_textEdit.setVisibility(View.INVISIBLE);

    }
    void showEdit(){
        isEditSelected=true;
        fontLayout.setVisibility(View.INVISIBLE);
        linearLayout_textEdit.setVisibility(View.VISIBLE);

    }
    /**
     * alignIndex holds the next alignment to apply: 0 is left, 1 center, 2 right, then it wraps to
     * 0. Because it starts at 0, the first tap always sets LEFT, whatever the current gravity.
     */
    void changeAlign(){
        if(alignIndex==0){
            dragAbleTextView.getTextView().setGravity(Gravity.LEFT);
        }else if (alignIndex==1){
            dragAbleTextView.getTextView().setGravity(Gravity.CENTER);
        }else if (alignIndex==2){
            dragAbleTextView.getTextView().setGravity(Gravity.RIGHT);
        }
        alignIndex++;
        if (alignIndex==3){
            alignIndex=0;
        }
    }
    /**
     * -1 matches no list position, so no swatch stays marked; the selector overlay is shown again.
     */
    public void resetAdaptertf(){
        colortfAdapter.updateSelectedPosition(-1);
        colortfAdapter.notifyDataSetChanged();
        selectortff.setVisibility(View.VISIBLE);
    }

    public void resetAdapterbg(){
        multipleColorPickerAdapterBg.updateSelectedPosition(-1);
        multipleColorPickerAdapterBg.notifyDataSetChanged();
        selectorbgg.setVisibility(View.VISIBLE);
    }
    /**
     * This is the reverse of resetAdaptertf: it hides the text selector overlay, while the adapter
     * reset shows it.
     */
    public void resetSelectorText(){
        selectortff.setVisibility(View.INVISIBLE);
    }

    public void resetSelectorBg(){
        selectorbgg.setVisibility(View.INVISIBLE);
    }

    /**
     * A linear map from one range to another: ConvertRange(0, 100, 0, 255, 40) gives 0 + 40 × 2.55
     * = 102.0. The division is done in float, so equal original bounds give Infinity or NaN rather
     * than throwing.
     */
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd, // desired range
            int value) // value to convert
    {
        float scale = (float)(newEnd - newStart) / (originalEnd - originalStart);
        return newStart + ((value - originalStart) * scale);
    }
}
