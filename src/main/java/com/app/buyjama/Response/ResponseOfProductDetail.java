/*
 * Carries a single product object from the product key of a JSON response as a
 * BeanForProductDetail that Gson reads.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForProductDetail;
import com.google.gson.annotations.SerializedName;

public class ResponseOfProductDetail {

    @SerializedName("product")
    private BeanForProductDetail product_detail;

    public BeanForProductDetail getProduct_detail() {
        return product_detail;
    }

    public void setProduct_detail(BeanForProductDetail product_detail) {
        this.product_detail = product_detail;
    }
}
