package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * Whether an order can still be returned, and until when.
 */
public class BeanForReturnDate {

    @SerializedName("status")
    private boolean status;

    @SerializedName("expiry_date")
    private String expiry_date;

    public boolean getStatus() {
        return status;
    }

    public String getExpiry_date() {
        return expiry_date;
    }
}
