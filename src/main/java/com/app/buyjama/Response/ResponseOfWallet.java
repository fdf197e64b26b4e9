/*
 * Carries a single wallet object from the wallet key of a JSON response as a BeanForWallet that
 * Gson sets during parsing.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForWallet;
import com.google.gson.annotations.SerializedName;

public class ResponseOfWallet {

    @SerializedName("wallet")
    private BeanForWallet wallet_data;

    public BeanForWallet getWallet_data() {
        return wallet_data;
    }

    public void setWallet_data(BeanForWallet wallet_data) {
        this.wallet_data = wallet_data;
    }
}
