/*
 * Connects a MyCartActivity to its layout through ButterKnife, writing fourteen views into the
 * activity's fields: the toolbar, two recyclers, two content layouts, a checkout button and
 * several text views. No click listeners are attached here, so unbind only needs to set those
 * fields back to null. Each lookup requires the id to exist with the stated type, and the
 * activity's content view must already be set before binding.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJTextView;

public class MyCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails.
   */
  private MyCartActivity target;

  @UiThread
  public MyCartActivity_ViewBinding(MyCartActivity target) {
    // Uses the decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCartActivity_ViewBinding(MyCartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when a view is missing or has
    // another type, so a layout that lacks any of these fourteen ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.total_text = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'total_text'", BJTextView.class);
    target.total_currancy_text = Utils.findRequiredViewAsType(source, R.id.total_currancy_text, "field 'total_currancy_text'", BJTextView.class);
    target.my_cart_recycler = Utils.findRequiredViewAsType(source, R.id.my_cart_recycler, "field 'my_cart_recycler'", RecyclerView.class);
    target.totals_recycle = Utils.findRequiredViewAsType(source, R.id.totals_recycle, "field 'totals_recycle'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    // apply_couponcode_btn is bound as a BJTextView, not as a button type.
    target.apply_couponcode_btn = Utils.findRequiredViewAsType(source, R.id.apply_couponcode_btn, "field 'apply_couponcode_btn'", BJTextView.class);
    target.checkout_button = Utils.findRequiredViewAsType(source, R.id.checkout_button, "field 'checkout_button'", BJButton.class);
    target.coupon_textview = Utils.findRequiredViewAsType(source, R.id.coupon_textview, "field 'coupon_textview'", BJTextView.class);
    target.applied_coupon_code_textview = Utils.findRequiredViewAsType(source, R.id.applied_coupon_code_textview, "field 'applied_coupon_code_textview'", BJTextView.class);
    target.save_amount_textview = Utils.findRequiredViewAsType(source, R.id.save_amount_textview, "field 'save_amount_textview'", BJTextView.class);
    target.no_data_textview = Utils.findRequiredViewAsType(source, R.id.no_data_textview, "field 'no_data_textview'", BJTextView.class);
    // The field named BJTextView has the same name as its type BJTextView.
    target.BJTextView = Utils.findRequiredViewAsType(source, R.id.BJTextView, "field 'BJTextView'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartActivity target = this.target;
    // A repeated unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views.
    target.toolbar = null;
    target.total_text = null;
    target.total_currancy_text = null;
    target.my_cart_recycler = null;
    target.totals_recycle = null;
    target.no_data_layout = null;
    target.main_content_layout = null;
    target.apply_couponcode_btn = null;
    target.checkout_button = null;
    target.coupon_textview = null;
    target.applied_coupon_code_textview = null;
    target.save_amount_textview = null;
    target.no_data_textview = null;
    target.BJTextView = null;
  }
}
