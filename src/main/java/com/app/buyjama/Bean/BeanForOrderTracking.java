/*
 * Gson fills the step from JSON. getOrder_status_id returns a nested status object, not an id
 * string, and the step's name is read from that object.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * One step of an order's history. titleColor 0 keeps the layout's colour.
 */
public class BeanForOrderTracking {

    @SerializedName("date_added")
    private String date_added;

    /**
     * An absent titleColor key leaves this at the int default 0.
     */
    @SerializedName("titleColor")
    private int titleColor;

    @SerializedName("order_status_id")
    private BeanForOrderStatus order_status_id;

    public String getDate_added() {
        return date_added;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public BeanForOrderStatus getOrder_status_id() {
        return order_status_id;
    }
}
