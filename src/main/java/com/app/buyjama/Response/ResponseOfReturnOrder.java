/*
 * Carries a list of returned products as BeanForReturnOrder items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForReturnOrder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfReturnOrder {

    /**
     * The key product_return_list fills a field named order_list, and they match only through this
     * annotation.
     */
    @SerializedName("product_return_list")
    private ArrayList<BeanForReturnOrder> order_list;

    public ArrayList<BeanForReturnOrder> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(ArrayList<BeanForReturnOrder> order_list) {
        this.order_list = order_list;
    }
}
