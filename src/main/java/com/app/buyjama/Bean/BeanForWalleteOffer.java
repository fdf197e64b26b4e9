/*
 * Same two keys as the product-detail offer bean, so Gson can fill either from the same JSON
 * object; there are no setters.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet offer.
 */
public class BeanForWalleteOffer {

    @SerializedName("name")
    private String name;

    @SerializedName("short_description")
    private String short_description;

    public String getName() {
        return name;
    }

    public String getShort_description() {
        return short_description;
    }
}
