/*
 * Holds a cart response made of the applied coupon, the cart contents and a totals list, plus a
 * second totals field for payloads that spell the key with an underscore.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForCoupon;
import com.app.buyjama.Bean.BeanForMyCart;
import com.app.buyjama.Bean.BeanForTotalsMyCart;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfMyCart {

    /**
     * A hyphenated key needs this annotation, and the field stays null if the payload lacks
     * applied-coupon.
     */
    @SerializedName("applied-coupon")
    private BeanForCoupon coupon_obj;

    @SerializedName("cart")
    private BeanForMyCart my_cart_data;

    /**
     * Reads cart-total with a hyphen, while the underscored cart_total goes to
     * total_list_apply_couponcode instead.
     */
    @SerializedName("cart-total")
    private ArrayList<BeanForTotalsMyCart> total_list;

    public BeanForCoupon getCoupon_obj() {
        return coupon_obj;
    }

    public void setCoupon_obj(BeanForCoupon coupon_obj) {
        this.coupon_obj = coupon_obj;
    }

    /**
     * Only the totals key present in the payload gets filled and the other stays null, so read the
     * matching getter.
     */
    @SerializedName("cart_total")
    private ArrayList<BeanForTotalsMyCart> total_list_apply_couponcode;

    public ArrayList<BeanForTotalsMyCart> getTotal_list_apply_couponcode() {
        return total_list_apply_couponcode;
    }

    public void setTotal_list_apply_couponcode(ArrayList<BeanForTotalsMyCart> total_list_apply_couponcode) {
        this.total_list_apply_couponcode = total_list_apply_couponcode;
    }

    public BeanForMyCart getMy_cart_data() {
        return my_cart_data;
    }

    public void setMy_cart_data(BeanForMyCart my_cart_data) {
        this.my_cart_data = my_cart_data;
    }

    public ArrayList<BeanForTotalsMyCart> getTotal_list() {
        return total_list;
    }

    public void setTotal_list(ArrayList<BeanForTotalsMyCart> total_list) {
        this.total_list = total_list;
    }
}
