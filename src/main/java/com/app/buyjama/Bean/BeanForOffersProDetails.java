/*
 * Gson fills both fields from their JSON keys. There are getters but no setters, and a key missing
 * from the reply leaves its field null.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet offer shown on the product detail.
 */
public class BeanForOffersProDetails {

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
