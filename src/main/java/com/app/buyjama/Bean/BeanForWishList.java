/*
 * Gson fills products from the reply's products array; a missing key leaves it null rather than
 * empty.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The wishlist with its products.
 */
public class BeanForWishList {

    @SerializedName("products")
    private ArrayList<BeanForProducts> products;

    public ArrayList<BeanForProducts> getProducts() {
        return products;
    }
}
