/*
 * Listener for a range seek bar. It reports new left and right values with a flag for user input,
 * and touch start and stop for either side.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.RangeSeekBar.RangeSeekBar;

public interface OnRangeChangedListener {
    public void onRangeChanged(RangeSeekBar seekBar, float leftValue, float rightValue, boolean isFromUser);
    public void onStartTrackingTouch(RangeSeekBar seekBar, boolean isLeft);
    public void onStopTrackingTouch(RangeSeekBar seekBar, boolean isLeft);
}
