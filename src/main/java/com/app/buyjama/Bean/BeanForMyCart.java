package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cart: its product lines and the applied coupon (null when none).
 */
public class BeanForMyCart {

    @SerializedName("products")
    private ArrayList<BeanForProducts> product_list;

    @SerializedName("coupon")
    private BeanForCoupon coupon_obj;

    public ArrayList<BeanForProducts> getProduct_list() {
        return product_list;
    }

    public BeanForCoupon getCoupon_obj() {
        return coupon_obj;
    }
}
