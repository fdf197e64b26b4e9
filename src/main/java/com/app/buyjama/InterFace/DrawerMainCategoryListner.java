/*
 * Callback fired with the main drawer category object that was clicked.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForMainCategoryDrawer;

public interface DrawerMainCategoryListner {
    public void on_main_category_clicked(BeanForMainCategoryDrawer bean_for_category);
}
