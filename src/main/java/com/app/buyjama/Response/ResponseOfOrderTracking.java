/*
 * Carries an order's history entries from the order_history key of a JSON response as a list of
 * BeanForOrderTracking items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForOrderTracking;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfOrderTracking {

    /**
     * The list keeps the array order given by the payload.
     */
    @SerializedName("order_history")
    private ArrayList<BeanForOrderTracking> order_history_list;

    public ArrayList<BeanForOrderTracking> getOrder_history_list() {
        return order_history_list;
    }

    public void setOrder_history_list(ArrayList<BeanForOrderTracking> order_history_list) {
        this.order_history_list = order_history_list;
    }
}
