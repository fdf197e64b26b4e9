/*
 * Carries the wallet_transactions array of a JSON response as a list of BeanForWalleteTransections
 * items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForWalleteTransections;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseOfWalleteTransection {

    /**
     * The field shares the key's name, but the annotation still pins the mapping if the field is
     * renamed.
     */
    @SerializedName("wallet_transactions")
    private ArrayList<BeanForWalleteTransections> wallet_transactions;

    public ArrayList<BeanForWalleteTransections> getWallet_transactions() {
        return wallet_transactions;
    }

    public void setWallet_transactions(ArrayList<BeanForWalleteTransections> wallet_transactions) {
        this.wallet_transactions = wallet_transactions;
    }
}
