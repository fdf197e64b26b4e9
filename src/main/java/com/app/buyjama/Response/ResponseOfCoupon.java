/*
 * Carries the coupons array of a JSON response as a list of BeanForCoupon items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForCoupon;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfCoupon {

    /**
     * If the payload has no coupons key, Gson leaves this null rather than an empty list.
     */
    @SerializedName("coupons")
    private ArrayList<BeanForCoupon> coupon_list;

    public ArrayList<BeanForCoupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(ArrayList<BeanForCoupon> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
