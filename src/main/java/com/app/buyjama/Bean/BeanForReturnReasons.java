package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A reason a product can be returned for.
 */
public class BeanForReturnReasons {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
