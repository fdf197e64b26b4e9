package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order's status; also the status of a tracking step.
 */
public class BeanForOrderStatus {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
