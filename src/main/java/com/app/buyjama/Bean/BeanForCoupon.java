package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon of the coupon list, or the one applied to the cart.
 */
public class BeanForCoupon {

    @SerializedName("code")
    private String code;

    @SerializedName("coupon_description")
    private String coupon_description;

    public String getCode() {
        return code;
    }

    public String getCoupon_description() {
        return coupon_description;
    }
}
