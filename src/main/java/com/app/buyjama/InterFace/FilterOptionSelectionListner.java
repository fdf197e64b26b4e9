/*
 * Callback for a parent filter option, passing its sub-option list, its position, the new selected
 * state and an id.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForSubOptions;

import java.util.ArrayList;

public interface FilterOptionSelectionListner {
    public void select_option_parent(ArrayList<BeanForSubOptions> arrayList_filter_options,int position,boolean is_selected,String id);
}
