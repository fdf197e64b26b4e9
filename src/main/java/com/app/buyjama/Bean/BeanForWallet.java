/*
 * Holds a wallet as Gson parses it: the id, currency, cashbacks, amount and advance amount are
 * kept as the strings the server sends, and the offers as a list of offer objects. Keys missing
 * from the JSON leave their fields null.
 */
package com.app.buyjama.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BeanForWallet {

    @SerializedName("id")
    private String id;

    @SerializedName("currency")
    private String currency;

    @SerializedName("cashbacks")
    private String cashbacks;

    /**
     * Stored as text, so any arithmetic needs parsing first, and a null or non-numeric value fails
     * at that point.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("advance_amount")
    private String advance_amount;

    /**
     * Package-private, unlike the other fields, but Gson still fills it; it is null rather than an
     * empty list when the offers key is absent.
     */
    @SerializedName("offers")
    ArrayList<BeanForWalleteOffer> offers;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public ArrayList<BeanForWalleteOffer> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<BeanForWalleteOffer> offers) {
        this.offers = offers;
    }

    public String getCashbacks() {
        return cashbacks;
    }

    public void setCashbacks(String cashbacks) {
        this.cashbacks = cashbacks;
    }

    public String getAdvance_amount() {
        return advance_amount;
    }

    public void setAdvance_amount(String advance_amount) {
        this.advance_amount = advance_amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
