package com.app.buyjama.InterFace;

public interface ProductDetailListner {
    /**
     * Receives the product id, product slug and where the product is opened from.
     */
    public void show_product_detail(String product_id,String product_slug,int from_where);
}
