/*
 * Carries one page of reviews from a JSON response, together with paging counts and per-rating
 * statistics, all filled by Gson from their annotated keys.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForRatingsAnalysis;
import com.app.buyjama.Bean.BeanForReview;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfGetReview {
    /**
     * Package-private int that stays 0, not null, when the key is absent.
     */
    @SerializedName("total")
    int total;

    /**
     * A missing total_pages key also leaves 0.
     */
    @SerializedName("total_pages")
    int total_pages;

    @SerializedName("reviews")
    private ArrayList<BeanForReview> reviews;

    /**
     * A hyphen cannot appear in a Java identifier, so only this annotation binds rating-statistics
     * to the field.
     */
    @SerializedName("rating-statistics")
    private ArrayList<BeanForRatingsAnalysis> rating_statistics;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public ArrayList<BeanForRatingsAnalysis> getRating_statistics() {
        return rating_statistics;
    }

    public void setRating_statistics(ArrayList<BeanForRatingsAnalysis> rating_statistics) {
        this.rating_statistics = rating_statistics;
    }

    public ArrayList<BeanForReview> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<BeanForReview> reviews) {
        this.reviews = reviews;
    }
}
