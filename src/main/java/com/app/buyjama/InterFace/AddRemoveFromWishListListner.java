/*
 * Single-method callback that passes a whole product list to its implementer.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForProducts;

import java.util.ArrayList;

public interface AddRemoveFromWishListListner {
    public void add_or_remove_from_wishlist(ArrayList<BeanForProducts> product);
}
