// Stand-in for com.warkiz.widget.OnSeekChangeListener (IndicatorSeekBar library, not served by any
// registry here): what an IndicatorSeekBar reports while it is moved.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
