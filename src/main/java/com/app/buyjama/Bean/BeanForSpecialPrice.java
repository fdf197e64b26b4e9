package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A discounted price (numeric text) and its percentage label.
 */
public class BeanForSpecialPrice {

    @SerializedName("price")
    private String price;

    @SerializedName("percentage")
    private String percentage;

    public String getPrice() {
        return price;
    }

    public String getPercentage() {
        return percentage;
    }
}
