/*
 * Gson fills id, name and slug from the reply; all three are read-only and null when their key is
 * absent.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A child category in the drawer.
 */
public class BeanForSubCategoryDrawer {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
