/*
 * Gson fills a returned line from JSON with no setters. product_quantity is an int that reads 0
 * when its key is absent, and product_detail is null in that case.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A returned product line.
 */
public class BeanForReturnOrder {

    @SerializedName("return_reason")
    private String return_reason;

    @SerializedName("product_quantity")
    private int product_quantity;

    @SerializedName("product_detail")
    private BeanForProductDetailMyCart product_detail;

    public String getReturn_reason() {
        return return_reason;
    }

    public int getProduct_quantity() {
        return product_quantity;
    }

    public BeanForProductDetailMyCart getProduct_detail() {
        return product_detail;
    }
}
