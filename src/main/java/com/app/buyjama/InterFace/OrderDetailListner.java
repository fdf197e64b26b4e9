package com.app.buyjama.InterFace;

public interface OrderDetailListner {
    /**
     * Receives the order id and its list position to open its details.
     */
    public void order_details(String order_id, int position);
}
