package com.app.buyjama.InterFace;

public interface OrderDetailListner {
    /**
     * Receives the order id and the detail type: 1 opens the order's details, 2 its review dialog.
     */
    public void order_details(String order_id, int detail_type);
}
