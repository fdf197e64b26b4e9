/*
 * Parsed by Gson from keys id, name, image and sort_order. Only image and sort_order have setters,
 * so callers can overwrite just those two after parsing.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A product image or a featured brand. sort_order is primitive so == compares values.
 */
public class BeanForImages {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * When the key is missing, Gson leaves this at 0, so an absent order looks the same as an
     * order of 0.
     */
    @SerializedName("sort_order")
    private int sort_order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }
}
