/*
 * Carries the offers array of a JSON response as a list of BeanForOffersProDetails items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForOffersProDetails;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfOffersProDetails {

    /**
     * Starts as an empty list, so an instance built with new returns a non-null list.
     */
    @SerializedName("offers")
    private ArrayList<BeanForOffersProDetails> offer_list=new ArrayList<>();

    public ArrayList<BeanForOffersProDetails> getOffer_list() {
        return offer_list;
    }

    public void setOffer_list(ArrayList<BeanForOffersProDetails> offer_list) {
        this.offer_list = offer_list;
    }
}
