/*
 * Carries related products as a list of BeanForProducts, the same bean type the paged product
 * listing uses.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForProducts;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfSimilarProducts {

    /**
     * Reads the key related_products and stays null if it is absent.
     */
    @SerializedName("related_products")
    private ArrayList<BeanForProducts> similar_products;

    public ArrayList<BeanForProducts> getSimilar_products() {
        return similar_products;
    }

    public void setSimilar_products(ArrayList<BeanForProducts> similar_products) {
        this.similar_products = similar_products;
    }
}
