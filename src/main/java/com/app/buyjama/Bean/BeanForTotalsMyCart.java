/*
 * Gson fills each totals row from JSON with no setters; value is text, returned unparsed.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A totals row (sub-total, wallet-credit, grand-total, ...); sort_order is primitive.
 */
public class BeanForTotalsMyCart {

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    @SerializedName("currency")
    private String currency;

    /**
     * Primitive, so a row without the key reads 0 instead of null, and any sort by it needs no
     * null check.
     */
    @SerializedName("sort_order")
    private int sort_order;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public int getSort_order() {
        return sort_order;
    }
}
