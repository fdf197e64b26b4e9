/*
 * Callback for a clicked drawer subcategory, passing its parent's position along with the
 * subcategory object.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForSubCategoryDrawer;

public interface DrawerSubCategoryListner {
    public void on_sub_category_clicked(int parent_position,BeanForSubCategoryDrawer bean_for_sub_category);
}
