/*
 * Holds the two category lists of one reply, read from the keys categories and top_categories.
 * Both are lists of the same top-level category type. A getter returns null when its key is
 * missing from the JSON.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The category tree of the drawer and the home top categories.
 */
public class BeanForDrawer {

    /**
     * The annotation ties this field to its key, so renaming the field does not change how it is
     * parsed.
     */
    @SerializedName("categories")
    private ArrayList<BeanForMainCategoryDrawer> all_category_list;

    @SerializedName("top_categories")
    private ArrayList<BeanForMainCategoryDrawer> top_category_list;

    public ArrayList<BeanForMainCategoryDrawer> getAll_category_list() {
        return all_category_list;
    }

    public ArrayList<BeanForMainCategoryDrawer> getTop_category_list() {
        return top_category_list;
    }
}
