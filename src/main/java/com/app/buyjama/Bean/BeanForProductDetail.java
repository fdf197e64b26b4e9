/*
 * Gson maps each field to its JSON key, both when parsing the server reply and when the object is
 * written to and read back from prefs. viewed_time is the one field with a setter, so app code can
 * stamp it before the object is stored; every other value stays as parsed.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The product detail; also kept in prefs as JSON for the recently viewed list.
 */
public class BeanForProductDetail {

    @SerializedName("id")
    private String id;

    @SerializedName("model")
    private String model;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("brand")
    private String brand;

    @SerializedName("meta_title")
    private String meta_title;

    @SerializedName("description")
    private String description;

    @SerializedName("product_main_image")
    private String product_main_image;

    /**
     * price, minimum_quantity, quantity and total are text and are returned unparsed, so callers
     * convert them before any arithmetic.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("currency")
    private String currency;

    @SerializedName("minimum_quantity")
    private String minimum_quantity;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("total")
    private String total;

    /**
     * rating is text too. The two counts below are ints that read as 0 when their keys are absent.
     */
    @SerializedName("rating")
    private String rating;

    @SerializedName("rating_count")
    private int rating_count;

    @SerializedName("review_count")
    private int review_count;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("wishlist")
    private boolean wishlist;

    /**
     * special, coupon and size_chart are null when the reply omits them, so callers check before
     * reading their fields.
     */
    @SerializedName("special")
    private BeanForSpecialPrice special;

    @SerializedName("coupon")
    private BeanForCouponCode coupon;

    /**
     * A missing list key gives null here, not an empty list.
     */
    @SerializedName("images")
    private ArrayList<BeanForImages> images;

    @SerializedName("options")
    private ArrayList<BeanForOptions> options;

    @SerializedName("size_chart")
    private BeanForSizeChart size_chart;

    /**
     * By default Gson leaves null fields out when writing, so a detail stored before
     * setViewed_time is called has no viewed_time key.
     */
    @SerializedName("viewed_time")
    private String viewed_time;

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getBrand() {
        return brand;
    }

    public String getMeta_title() {
        return meta_title;
    }

    public String getDescription() {
        return description;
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

    public String getMinimum_quantity() {
        return minimum_quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }

    public String getRating() {
        return rating;
    }

    public int getRating_count() {
        return rating_count;
    }

    public int getReview_count() {
        return review_count;
    }

    public boolean getWishlist() {
        return wishlist;
    }

    public BeanForSpecialPrice getSpecial() {
        return special;
    }

    public BeanForCouponCode getCoupon() {
        return coupon;
    }

    public ArrayList<BeanForImages> getImages() {
        return images;
    }

    public ArrayList<BeanForOptions> getOptions() {
        return options;
    }

    public BeanForSizeChart getSize_chart() {
        return size_chart;
    }

    public String getViewed_time() {
        return viewed_time;
    }

    public void setViewed_time(String viewed_time) {
        this.viewed_time = viewed_time;
    }
}
