/*
 * Single-method callback that hands one coupon object to its implementer.
 */
package com.app.buyjama.InterFace;

import com.app.buyjama.Bean.BeanForCoupon;

public interface ApplyCouponListner {
    public void apply_coupon(BeanForCoupon bean_for_coupon);
}
