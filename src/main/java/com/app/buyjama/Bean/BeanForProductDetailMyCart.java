/*
 * Gson fills every field from the nested product JSON of a line. There are no setters, so values
 * stay as parsed.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * The product behind a cart, order or return line.
 */
public class BeanForProductDetailMyCart {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("brand")
    private String brand;

    /**
     * image and product_main_image are bound to separate keys; either may be null when the reply
     * carries only the other.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("product_main_image")
    private String product_main_image;

    /**
     * Price text, returned unparsed.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("currency")
    private String currency;

    /**
     * Null when the reply has no special key.
     */
    @SerializedName("special")
    private BeanForSpecialPrice special;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getImage() {
        return image;
    }

    public String getProduct_main_image() {
        return product_main_image;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public BeanForSpecialPrice getSpecial() {
        return special;
    }
}
