package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The coupon shown on a product card or detail.
 */
public class BeanForCouponCode {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
