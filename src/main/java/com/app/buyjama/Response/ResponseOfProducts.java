/*
 * Carries one page of products as a list of BeanForProducts, along with the total page and product
 * counts the JSON response reports.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForProducts;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfProducts {

    /**
     * Package-private int that stays 0 when the key is missing.
     */
    @SerializedName("total_pages")
    int total_pages;

    @SerializedName("total_products")
    int total_products;


    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getTotal_products() {
        return total_products;
    }

    public void setTotal_products(int total_products) {
        this.total_products = total_products;
    }


    /**
     * Declared after the accessors and without private, yet Gson still maps it from products.
     */
    @SerializedName("products")
    ArrayList<BeanForProducts> product_list;

    public ArrayList<BeanForProducts> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(ArrayList<BeanForProducts> product_list) {
        this.product_list = product_list;
    }
}
