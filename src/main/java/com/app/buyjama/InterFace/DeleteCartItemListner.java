/*
 * Callback that receives both a cart item id and its product id.
 */
package com.app.buyjama.InterFace;

public interface DeleteCartItemListner {
    public void delete_cart_item(String cart_item_id,String product_id);
}
