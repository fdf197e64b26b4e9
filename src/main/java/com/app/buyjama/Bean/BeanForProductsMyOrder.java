/*
 * Gson fills each order line from JSON. Only is_selected has a setter, so the return screen can
 * flip it while every other value stays as parsed. Options reuse BeanForOptions and the product
 * reuses BeanForProductDetailMyCart.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A product line of an order; is_selected is the return screen's tick.
 */
public class BeanForProductsMyOrder {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("price")
    private String price;

    @SerializedName("currency")
    private String currency;

    @SerializedName("quantity")
    private String quantity;

    /**
     * returned and return_requested are primitive, so an absent key reads as false.
     */
    @SerializedName("returned")
    private boolean returned;

    @SerializedName("return_requested")
    private boolean return_requested;

    /**
     * Annotated like the others, so a reply carrying this key sets the initial tick; otherwise it
     * starts false.
     */
    @SerializedName("is_selected")
    private boolean is_selected;

    /**
     * A discount in the special-price shape; null when absent.
     */
    @SerializedName("aggregated_discount")
    private BeanForSpecialPrice aggregated_discount;

    @SerializedName("product_options")
    private ArrayList<BeanForOptions> product_options;

    @SerializedName("product_detail")
    private BeanForProductDetailMyCart product_detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getQuantity() {
        return quantity;
    }

    public boolean getReturned() {
        return returned;
    }

    public boolean getReturn_requested() {
        return return_requested;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    /**
     * Changes only this object. A list holding it sees the change, since it keeps the same
     * reference.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public BeanForSpecialPrice getAggregated_discount() {
        return aggregated_discount;
    }

    public ArrayList<BeanForOptions> getProduct_options() {
        return product_options;
    }

    public BeanForProductDetailMyCart getProduct_detail() {
        return product_detail;
    }
}
