/*
 * Holds one wallet transaction as Gson parses it. The id, remark, reference number, type, value,
 * start and end dates and wallet are kept as strings, and a success flag as a boolean. The dates
 * and value stay as the server's text and are never parsed here, and a missing string key leaves
 * null.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

public class BeanForWalleteTransections {

    @SerializedName("id")
    private String id;

    @SerializedName("remark")
    private String remark;

    @SerializedName("reference_number")
    private String reference_number;

    @SerializedName("txn_type")
    private String txn_type;

    /**
     * Kept as text, so callers must parse it themselves; a missing key gives null.
     */
    @SerializedName("value")
    private String value;

    @SerializedName("date_commenced")
    private String date_commenced;

    @SerializedName("date_fulfilled")
    private String date_fulfilled;

    /**
     * A primitive boolean, so when txn_success is absent from the JSON the field keeps false, and
     * a missing flag then reads the same as an unsuccessful transaction.
     */
    @SerializedName("txn_success")
    private boolean txn_success;

    /**
     * Refers to the wallet as a plain string, not as a nested wallet object.
     */
    @SerializedName("wallet")
    private String wallet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate_commenced() {
        return date_commenced;
    }

    public void setDate_commenced(String date_commenced) {
        this.date_commenced = date_commenced;
    }

    public String getDate_fulfilled() {
        return date_fulfilled;
    }

    public void setDate_fulfilled(String date_fulfilled) {
        this.date_fulfilled = date_fulfilled;
    }

    /**
     * Named get rather than is; Gson sets the field directly, so this accessor name has no effect
     * on parsing.
     */
    public boolean getTxn_success() {
        return txn_success;
    }

    public void setTxn_success(boolean txn_success) {
        this.txn_success = txn_success;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
