/*
 * Looks up the four coupon-screen views and stores them on ApplyCouponActivity's fields. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the activity
 * reference and then those fields. A second call throws because the reference is already null.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

public class ApplyCouponActivity_ViewBinding implements Unbinder {
  private ApplyCouponActivity target;

  @UiThread
  public ApplyCouponActivity_ViewBinding(ApplyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCouponActivity_ViewBinding(ApplyCouponActivity target, View source) {
    this.target = target;

    // Each view must exist under this id with this type, or construction fails. The quoted field
    // name appears in that failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coupon_recycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'coupon_recycler'", RecyclerView.class);
    target.coupon_code_edittxt = Utils.findRequiredViewAsType(source, R.id.coupon_code_edittxt, "field 'coupon_code_edittxt'", BJEditText.class);
    target.apply_couponcode_btn = Utils.findRequiredViewAsType(source, R.id.apply_couponcode_btn, "field 'apply_couponcode_btn'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCouponActivity target = this.target;
    // This guard stops a repeated unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coupon_recycler = null;
    target.coupon_code_edittxt = null;
    target.apply_couponcode_btn = null;
  }
}
