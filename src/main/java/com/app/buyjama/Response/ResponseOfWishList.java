/*
 * Carries the wishlist object of a JSON response as a single BeanForWishList rather than a list of
 * items.
 */
package com.app.buyjama.Response;

import com.app.buyjama.Bean.BeanForWishList;
import com.google.gson.annotations.SerializedName;

public class ResponseOfWishList {

    @SerializedName("wishlist")
    private BeanForWishList wishlist;

    public BeanForWishList getWishlist() {
        return wishlist;
    }

    public void setWishlist(BeanForWishList wishlist) {
        this.wishlist = wishlist;
    }
}
