/*
 * Carries the orders array of a JSON response as a list of BeanForMyOrder items, which Gson leaves
 * null if the key is absent.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForMyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfMyOrder {

    @SerializedName("orders")
    private ArrayList<BeanForMyOrder> order_list;

    public ArrayList<BeanForMyOrder> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(ArrayList<BeanForMyOrder> order_list) {
        this.order_list = order_list;
    }
}
