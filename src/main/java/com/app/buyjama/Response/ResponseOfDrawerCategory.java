/*
 * Holds the category data that a JSON response returns under the generic key data, mapped to a
 * single BeanForDrawer rather than a list.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForDrawer;
import com.google.gson.annotations.SerializedName;

public class ResponseOfDrawerCategory {

    @SerializedName("data")
    private BeanForDrawer all_category_data;

    public BeanForDrawer getAll_category_data() {
        return all_category_data;
    }

    public void setAll_category_data(BeanForDrawer all_category_data) {
        this.all_category_data = all_category_data;
    }
}
