/*
 * Carries the addresses array of a JSON response as a list of BeanForAddress items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForAddress;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfManageAddress {

    /**
     * Gson leaves this null when the key is missing.
     */
    @SerializedName("addresses")
    private ArrayList<BeanForAddress> address_list;

    public ArrayList<BeanForAddress> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(ArrayList<BeanForAddress> address_list) {
        this.address_list = address_list;
    }
}
