/*
 * Callback that passes the position and name of a selected option.
 */
package com.app.buyjama.InterFace;

public interface OptionSelectionListnerProDetail {
    public void select_option(int position,String option_name);
}
