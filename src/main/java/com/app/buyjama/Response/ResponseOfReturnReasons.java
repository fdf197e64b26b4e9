/*
 * Carries the list of return reasons as BeanForReturnReasons items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForReturnReasons;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfReturnReasons {
    /**
     * The hyphenated key return-reason is singular though it holds an array, and the annotation
     * must keep that exact spelling.
     */
    @SerializedName("return-reason")
    private ArrayList<BeanForReturnReasons> reasons_list;

    public ArrayList<BeanForReturnReasons> getReasons_list() {
        return reasons_list;
    }

    public void setReasons_list(ArrayList<BeanForReturnReasons> reasons_list) {
        this.reasons_list = reasons_list;
    }


}
