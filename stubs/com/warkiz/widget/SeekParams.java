// Stand-in for com.warkiz.widget.SeekParams (IndicatorSeekBar library, not served by any registry
// here): the state an IndicatorSeekBar passes to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
