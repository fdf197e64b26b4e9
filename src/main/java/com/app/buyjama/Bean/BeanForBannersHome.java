/*
 * A home banner parsed by Gson. Each field takes the JSON key named in its @SerializedName. Every
 * field has a setter, so a copy can be filled field by field, and its image can differ from the
 * parsed original's. mobileVersionImage comes from its own key, separate from image.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * A home banner; HomeActivity copies each one to swap in a CDN-sized image.
 */
public class BeanForBannersHome {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("link")
    private String link;

    @SerializedName("title")
    private String title;

    /**
     * This key is camelCase, unlike the snake_case keys of the other models, and the annotation
     * must match it exactly or the field stays null.
     */
    @SerializedName("mobileVersionImage")
    private String mobileVersionImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobileVersionImage() {
        return mobileVersionImage;
    }

    public void setMobileVersionImage(String mobileVersionImage) {
        this.mobileVersionImage = mobileVersionImage;
    }
}
