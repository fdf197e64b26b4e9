package com.app.buyjama.InterFace;

public interface ProductDetailListner {
    /**
     * Receives the product id, category id and list position to open.
     */
    public void show_product_detail(String product_id,String category_id,int position);
}
