/*
 * Holds two separate parts of one JSON response: a brands array read as BeanForSubOptions and an
 * options array read as BeanForOptions, which Gson sets independently.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.Bean.BeanForSubOptions;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfFilterOprions {

    /**
     * This is the same brands key as in the featured brands response, but it is parsed into
     * BeanForSubOptions.
     */
    @SerializedName("brands")
    private ArrayList<BeanForSubOptions> brands_data;

    /**
     * Stays null when the payload omits options.
     */
    @SerializedName("options")
    private ArrayList<BeanForOptions> option_data;

    public ArrayList<BeanForSubOptions> getBrands_data() {
        return brands_data;
    }

    public void setBrands_data(ArrayList<BeanForSubOptions> brands_data) {
        this.brands_data = brands_data;
    }

    public ArrayList<BeanForOptions> getOption_data() {
        return option_data;
    }

    public void setOption_data(ArrayList<BeanForOptions> option_data) {
        this.option_data = option_data;
    }
}
