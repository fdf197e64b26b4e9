/*
 * A top-level category parsed by Gson, with its children under the key children as
 * BeanForSubCategoryDrawer items, which gives a two-level tree. Before reading the children,
 * callers must check for both null and empty.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A top-level category; child_categoty_list is empty or null when it has none.
 */
public class BeanForMainCategoryDrawer {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("icon")
    private String icon;

    /**
     * The field name is spelled as it stands, and getChild_categoty_list keeps that spelling.
     */
    @SerializedName("children")
    private ArrayList<BeanForSubCategoryDrawer> child_categoty_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<BeanForSubCategoryDrawer> getChild_categoty_list() {
        return child_categoty_list;
    }
}
