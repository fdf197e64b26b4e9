/*
 * Gson fills rating and total as ints that read 0 when absent. The setters let app code build or
 * adjust rows itself.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * How many reviews gave one star value.
 */
public class BeanForRatingsAnalysis {

    @SerializedName("rating")
    private int rating;

    @SerializedName("total")
    private int total;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
