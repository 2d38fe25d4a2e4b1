/*
 * Lets the user pick a file name, PNG or JPG, and a quality before saving an image, in a bottom
 * sheet with dark or light colours. The host must implement BottomSheetListener, because onAttach
 * casts the attach context to it. The save button hands the name, quality and format back through
 * that listener only when no file already exists under that name. The name and theme are kept both
 * in fields and in the fragment arguments, so the sheet can rebuild itself after the system
 * recreates it.
 */
package com.zs.photoeditor.hindipoetry.helper_dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zs.photoeditor.hindipoetry.R;
import com.zs.photoeditor.hindipoetry.utils.FileUtilities;
import com.zs.photoeditor.hindipoetry.utils.SharedPrefs;

import java.io.File;

public class SavedImageBottomSheetDialog extends BottomSheetDialogFragment{
    /**
     * Set in onAttach from the host. onSavedClick is the only path by which results leave the
     * sheet.
     */
    private BottomSheetListener mListener;
    /**
     * Either the constructor's context or, after recreation, the application context fetched in
     * onCreate.
     */
    Context context;
    String fileName;
    Boolean isDarkMode;
    SharedPrefs prefs;
    TextView headline,textViewTitle,textViewSecondTitle;
    ConstraintLayout mainBackgroundLayout;
    Button saveBtn;
    IndicatorSeekBar slider_quality;
    /**
     * Quality last committed by the slider; onCreateView resets it to 75.
     */
    int quality;
    EditText ed_filename;
    Button btn_png,btn_jpg ;
    /**
     * True means PNG and false means JPG. It stays PNG until the JPG button is tapped.
     */
    Boolean isPngSelected=true;
    /**
     * The system recreates the sheet with this constructor after a rotation or a restore; onCreate
     * then reads the name and theme back from the arguments.
     */
    public SavedImageBottomSheetDialog() {
    }

    /**
     * context and isBgDark come from the caller, but the listener comes from the attach context in
     * onAttach. A null isBgDark throws here.
     */
    public SavedImageBottomSheetDialog(Context context, String fileName, Boolean isBgDark) {
        this.context= context;
        this.fileName= fileName;
        this.isDarkMode= isBgDark;
        Bundle arguments = new Bundle();
        arguments.putString("fileName", fileName);
        arguments.putBoolean("isBgDark", isBgDark);
        setArguments(arguments);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null context means the no-argument constructor ran, so the name and theme are read
        // back from the arguments. getBoolean returns false for a missing key, so the sheet then
        // falls back to the light colours.
        if (context == null) {
            context = requireContext().getApplicationContext();
            fileName = requireArguments().getString("fileName");
            isDarkMode = requireArguments().getBoolean("isBgDark");
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_saved_images, container, false);
         prefs= new SharedPrefs(context);
         headline = v.findViewById(R.id.headline);
         textViewTitle = v.findViewById(R.id.textView2);
         textViewSecondTitle = v.findViewById(R.id.textView3);
         mainBackgroundLayout = v.findViewById(R.id.mainBackgroundLayout);
         saveBtn = v.findViewById(R.id.button8);
         slider_quality = v.findViewById(R.id.indicatorBar);
         ed_filename = v.findViewById(R.id.ed_filename);
         btn_png = v.findViewById(R.id.btn_png);
         btn_jpg = v.findViewById(R.id.btn_jpg);

        // Each format button sets the flag and swaps the drawables, giving the chosen button
        // roundbg and the other roundbg_transparent.
        btn_jpg.setOnClickListener(view -> {
            isPngSelected= false;
            btn_jpg.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.roundbg));
            btn_png.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.roundbg_transparent));
        });
        btn_png.setOnClickListener(view -> {
            isPngSelected= true;
            btn_jpg.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.roundbg_transparent));
            btn_png.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.roundbg));
        });
         ed_filename.setText(this.fileName);
         // The field and the slider both start at 75, so a save without touching the slider sends
         // 75.
         quality=75;
         slider_quality.setProgress(75);
         slider_quality.setOnSeekChangeListener(new OnSeekChangeListener() {
             @Override
             public void onSeeking(SeekParams seekParams) {

             }

             @Override
             public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

             }

             @Override
             public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                 // Only the position at release is stored, and the onSeeking values are ignored.
                 // For example, dragging to 40 and lifting the finger sets quality to 40.
                 quality= seekBar.getProgress();
             }
         });

         saveBtn.setOnClickListener(view -> {
             // The check uses the file the save will write: the typed name in Hindi_Poetry, with
             // the ".jpg" that getNewFile adds.
             File file = FileUtilities.getNewFile(context, FileUtilities.HINDI_POETRY, ed_filename.getText().toString());
             if (!file.exists()) {
                 // The host receives the name, quality and format, and then the sheet closes. If
                 // the file exists, the sheet stays open with a toast so the user can type another
                 // name.
                 mListener.onSavedClick(ed_filename.getText().toString(),quality,isPngSelected);
                 dismiss();
             } else {
                 Toast.makeText(context, "File name already exist please chose another name", Toast.LENGTH_SHORT).show();
             }
         });

        // The same fixed colour pairs as the dialogs are used here, and the slider's tick texts
        // switch colour too.
        if(isDarkMode){
            headline.setTextColor(context.getResources().getColor(R.color.white));
            ed_filename.setTextColor(context.getResources().getColor(R.color.white));
            saveBtn.setTextColor(context.getResources().getColor(R.color.white));
            textViewTitle.setTextColor(context.getResources().getColor(R.color.white));
            textViewSecondTitle.setTextColor(context.getResources().getColor(R.color.white));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgColor));
            slider_quality.tickTextsColor(context.getResources().getColor(R.color.gnt_white));
        }else{
            headline.setTextColor(context.getResources().getColor(R.color.black));
            ed_filename.setTextColor(context.getResources().getColor(R.color.black));
            saveBtn.setTextColor(context.getResources().getColor(R.color.black));
            textViewTitle.setTextColor(context.getResources().getColor(R.color.black));
            textViewSecondTitle.setTextColor(context.getResources().getColor(R.color.black));
            mainBackgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.dialogBgWhite));
            slider_quality.tickTextsColor(context.getResources().getColor(R.color.titleBar));
        }
        return v;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast runs on every attach. A host that does not implement the interface fails at
            // once with a ClassCastException naming the context, instead of with a
            // NullPointerException later on save.
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BottomSheetListener");
        }
    }

    /**
     * Host callback for a confirmed save. isPngSelected false means the JPG button was chosen.
     */
    public interface BottomSheetListener{
        void onSavedClick(String fileName, int quality, Boolean isPngSelected);
    }
}
