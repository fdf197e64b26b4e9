/*
 * Gson fills the review from JSON with no setters. rating is a float, so fractional values parse,
 * and date_added stays raw text for callers to reformat.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A product review.
 */
public class BeanForReview {

    @SerializedName("author")
    private String author;

    @SerializedName("text")
    private String text;

    @SerializedName("rating")
    private float rating;

    @SerializedName("date_added")
    private String date_added;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public float getRating() {
        return rating;
    }

    public String getDate_added() {
        return date_added;
    }
}
