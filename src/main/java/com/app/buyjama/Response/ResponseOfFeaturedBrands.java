/*
 * Carries the brands array of a JSON response, with each brand mapped by Gson to a BeanForImages.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForImages;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfFeaturedBrands {

    /**
     * The key brands fills a field named image_list, and the filter options response reads brands
     * into a different bean type.
     */
    @SerializedName("brands")
    private ArrayList<BeanForImages> image_list;

    public ArrayList<BeanForImages> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<BeanForImages> image_list) {
        this.image_list = image_list;
    }
}
