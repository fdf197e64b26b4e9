/*
 * Callback for a child filter option, located by parent and child positions, plus an id.
 */
package com.app.buyjama.InterFace;

public interface FilterSubOptionSelectionListner {
    public void select_option_child(int parent_filter_option_position,int child_position,String id);
}
