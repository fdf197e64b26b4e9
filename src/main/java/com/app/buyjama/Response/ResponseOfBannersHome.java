/*
 * Carries the banners array of a JSON response, which Gson maps onto BeanForBannersHome items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForBannersHome;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfBannersHome {

    /**
     * The JSON key banners differs from the field name, so only this annotation links the two.
     */
    @SerializedName("banners")
    private ArrayList<BeanForBannersHome> banner_list;

    public ArrayList<BeanForBannersHome> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(ArrayList<BeanForBannersHome> banner_list) {
        this.banner_list = banner_list;
    }

}
