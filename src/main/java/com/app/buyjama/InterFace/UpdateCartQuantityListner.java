/*
 * Callback that passes a cart id and a new quantity, both as strings.
 */
package com.app.buyjama.InterFace;

public interface UpdateCartQuantityListner {
    public void update_quantity(String cart_id,String quantity);
}
