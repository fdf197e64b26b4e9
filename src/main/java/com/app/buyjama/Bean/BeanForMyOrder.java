/*
 * An order parsed by Gson, with only getters, so its values come from parsing alone. Scalar fields
 * are strings or primitive booleans. The nested fields are the order's products, its shipping and
 * billing addresses, its return, its status, and a list of totals. When a key is missing, a
 * boolean reads false, and an object or list reads null.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An order of the order list and of the order detail reply.
 */
public class BeanForMyOrder {

    @SerializedName("id")
    private String id;

    @SerializedName("date_added")
    private String date_added;

    @SerializedName("currency_code")
    private String currency_code;

    /**
     * Kept as the string the server sends, so any arithmetic first needs parsing. The separate
     * itemised totals are in total_list.
     */
    @SerializedName("total")
    private String total;

    @SerializedName("payment_method")
    private String payment_method;

    @SerializedName("payment_method_code")
    private String payment_method_code;

    /**
     * These five flags are primitive, so a missing key reads as false and can't be told apart from
     * a sent false.
     */
    @SerializedName("payment_successful")
    private boolean payment_successful;

    @SerializedName("can_cancel")
    private boolean can_cancel;

    @SerializedName("retry_payment")
    private boolean retry_payment;

    @SerializedName("is_cancel_requested")
    private boolean is_cancel_requested;

    @SerializedName("is_canceled")
    private boolean is_canceled;

    @SerializedName("order_products")
    private ArrayList<BeanForProductsMyOrder> order_products;

    /**
     * Both addresses use BeanForAddressMyOrder, which adds nothing to BeanForAddress, so they have
     * the same fields as a saved address.
     */
    @SerializedName("shipping_address")
    private BeanForAddressMyOrder shipping_address;

    @SerializedName("billing_address")
    private BeanForAddressMyOrder billing_address;

    @SerializedName("order_return")
    private BeanForReturnDate order_return;

    @SerializedName("order_status")
    private BeanForOrderStatus order_status;

    /**
     * The key totals fills this list, not the total string above it.
     */
    @SerializedName("totals")
    private ArrayList<BeanForTotalsMyCart> total_list;

    public String getId() {
        return id;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getTotal() {
        return total;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_method_code() {
        return payment_method_code;
    }

    public boolean getPayment_successful() {
        return payment_successful;
    }

    public boolean getCan_cancel() {
        return can_cancel;
    }

    public boolean getRetry_payment() {
        return retry_payment;
    }

    public boolean getIs_cancel_requested() {
        return is_cancel_requested;
    }

    /**
     * The getter is spelled getis_canceled, not in the getIs_ form of the others, and callers must
     * use that exact spelling.
     */
    public boolean getis_canceled() {
        return is_canceled;
    }

    public ArrayList<BeanForProductsMyOrder> getOrder_products() {
        return order_products;
    }

    public BeanForAddressMyOrder getShipping_address() {
        return shipping_address;
    }

    public BeanForAddressMyOrder getBilling_address() {
        return billing_address;
    }

    public BeanForReturnDate getOrder_return() {
        return order_return;
    }

    public BeanForOrderStatus getOrder_status() {
        return order_status;
    }

    public ArrayList<BeanForTotalsMyCart> getTotal_list() {
        return total_list;
    }
}
