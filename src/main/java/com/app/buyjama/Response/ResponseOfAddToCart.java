/*
 * Holds the products array of a JSON response, which Gson reads into a list of BeanForAddToCart
 * items exposed through a getter and setter.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForAddToCart;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfAddToCart {

    @SerializedName("products")
    private ArrayList<BeanForAddToCart> products;

    public ArrayList<BeanForAddToCart> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<BeanForAddToCart> products) {
        this.products = products;
    }
}
