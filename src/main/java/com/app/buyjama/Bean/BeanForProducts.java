/*
 * Gson fills this bean from JSON, and the setters let app code fill or change it without a reply.
 * Most fields have both accessors, but model, meta_title, minimum_quantity and total have only
 * setters, and out_of_stock and product_detail have only getters. Gson still reads and writes
 * every annotated field directly.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A product of a list (catalog, search, wishlist, similar) or a cart line; viewed_time is set by
 * the app.
 */
public class BeanForProducts {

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

    @SerializedName("product_main_image")
    private String product_main_image;

    /**
     * price, minimum_quantity, quantity and total are text, set and returned unparsed with no
     * format check.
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
     * Both flags are primitive, so a reply without the key reads as false. setWishlist changes
     * only this object; nothing here sends the change anywhere.
     */
    @SerializedName("wishlist")
    private boolean wishlist;

    @SerializedName("out_of_stock")
    private boolean out_of_stock;

    @SerializedName("special")
    private BeanForSpecialPrice special;

    @SerializedName("coupon")
    private BeanForCouponCode coupon;

    /**
     * Filled only from JSON; null when the key is absent.
     */
    @SerializedName("product_detail")
    private BeanForProductDetailMyCart product_detail;

    @SerializedName("viewed_time")
    private String viewed_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMeta_title(String meta_title) {
        this.meta_title = meta_title;
    }

    public String getProduct_main_image() {
        return product_main_image;
    }

    public void setProduct_main_image(String product_main_image) {
        this.product_main_image = product_main_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMinimum_quantity(String minimum_quantity) {
        this.minimum_quantity = minimum_quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean getWishlist() {
        return wishlist;
    }

    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }

    public boolean getOut_of_stock() {
        return out_of_stock;
    }

    public BeanForSpecialPrice getSpecial() {
        return special;
    }

    /**
     * Keeps the reference given; passing null clears the discount on this object.
     */
    public void setSpecial(BeanForSpecialPrice special) {
        this.special = special;
    }

    public BeanForCouponCode getCoupon() {
        return coupon;
    }

    /**
     * The coupon reference is likewise kept as given, and null clears it.
     */
    public void setCoupon(BeanForCouponCode coupon) {
        this.coupon = coupon;
    }

    public BeanForProductDetailMyCart getProduct_detail() {
        return product_detail;
    }

    public String getViewed_time() {
        return viewed_time;
    }

    /**
     * Only the text is stored with no format check, so it holds whatever the caller builds.
     */
    public void setViewed_time(String viewed_time) {
        this.viewed_time = viewed_time;
    }
}
