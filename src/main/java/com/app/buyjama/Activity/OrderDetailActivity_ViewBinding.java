/*
 * Looks up each view the order detail screen uses by its id inside a source view and stores it in
 * the activity's matching field, then sets all those fields back to null in unbind. The
 * one-argument constructor searches the window's decor view, so it only works once setContentView
 * has inflated the layout. Utils.findRequiredViewAsType throws if an id is absent or its view is
 * not of the stated class, and names the field in the message. A binding can be unbound once; a
 * second unbind throws.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJTextView;

/**
 * Binds OrderDetailActivity's fields, as ButterKnife's processor would generate it (none runs in
 * this build).
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Kept so that unbind later clears the fields of this same activity.
    this.target = target;

    // Each lookup below fails at once rather than leaving a null field: a missing id or a view of
    // another class throws. So BJTextView, BJButton, CardView and the other classes named here
    // must match the widgets declared in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.order_tracking_card_view = Utils.findRequiredViewAsType(source, R.id.order_tracking_card_view, "field 'order_tracking_card_view'", CardView.class);
    target.return_order_cardview = Utils.findRequiredViewAsType(source, R.id.return_order_cardview, "field 'return_order_cardview'", CardView.class);
    target.return_date_textview = Utils.findRequiredViewAsType(source, R.id.return_date_textview, "field 'return_date_textview'", BJTextView.class);
    target.order_status_cardview = Utils.findRequiredViewAsType(source, R.id.order_status_cardview, "field 'order_status_cardview'", CardView.class);
    target.order_status_textview = Utils.findRequiredViewAsType(source, R.id.order_status_textview, "field 'order_status_textview'", BJTextView.class);
    target.retry_payment_button = Utils.findRequiredViewAsType(source, R.id.retry_payment_button, "field 'retry_payment_button'", BJButton.class);
    target.cancel_order_button = Utils.findRequiredViewAsType(source, R.id.cancel_order_button, "field 'cancel_order_button'", BJButton.class);
    target.order_id_value = Utils.findRequiredViewAsType(source, R.id.order_id_value, "field 'order_id_value'", BJTextView.class);
    target.order_date_value = Utils.findRequiredViewAsType(source, R.id.order_date_value, "field 'order_date_value'", BJTextView.class);
    target.order_total_value = Utils.findRequiredViewAsType(source, R.id.order_total_value, "field 'order_total_value'", BJTextView.class);
    target.payment_method_mode_name = Utils.findRequiredViewAsType(source, R.id.payment_method_mode_name, "field 'payment_method_mode_name'", BJTextView.class);
    target.ship_user_name_textview = Utils.findRequiredViewAsType(source, R.id.ship_user_name_textview, "field 'ship_user_name_textview'", BJTextView.class);
    target.shipping_mobile_no_textview = Utils.findRequiredViewAsType(source, R.id.shipping_mobile_no_textview, "field 'shipping_mobile_no_textview'", BJTextView.class);
    target.shipping_address_textview = Utils.findRequiredViewAsType(source, R.id.shipping_address_textview, "field 'shipping_address_textview'", BJTextView.class);
    target.bill_user_name_textview = Utils.findRequiredViewAsType(source, R.id.bill_user_name_textview, "field 'bill_user_name_textview'", BJTextView.class);
    target.billing_mobile_no_textview = Utils.findRequiredViewAsType(source, R.id.billing_mobile_no_textview, "field 'billing_mobile_no_textview'", BJTextView.class);
    target.billing_address_textview = Utils.findRequiredViewAsType(source, R.id.billing_address_textview, "field 'billing_address_textview'", BJTextView.class);
    target.order_recycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'order_recycle'", RecyclerView.class);
    target.timeline_recycle = Utils.findRequiredViewAsType(source, R.id.timeline_recycle, "field 'timeline_recycle'", RecyclerView.class);
    target.totals_recycle = Utils.findRequiredViewAsType(source, R.id.totals_recycle, "field 'totals_recycle'", RecyclerView.class);
    target.total_text = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'total_text'", BJTextView.class);
    target.total_currancy_text = Utils.findRequiredViewAsType(source, R.id.total_currancy_text, "field 'total_currancy_text'", BJTextView.class);
    // Here main_content_layout must be a ConstraintLayout, while ProductActivity_ViewBinding binds
    // an id of the same name as a LinearLayout. The type check is made against whichever layout
    // holds the view.
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds the activity already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one. A field bound there but not
    // cleared here would keep its view after unbind.
    target.toolbar = null;
    target.order_tracking_card_view = null;
    target.return_order_cardview = null;
    target.return_date_textview = null;
    target.order_status_cardview = null;
    target.order_status_textview = null;
    target.retry_payment_button = null;
    target.cancel_order_button = null;
    target.order_id_value = null;
    target.order_date_value = null;
    target.order_total_value = null;
    target.payment_method_mode_name = null;
    target.ship_user_name_textview = null;
    target.shipping_mobile_no_textview = null;
    target.shipping_address_textview = null;
    target.bill_user_name_textview = null;
    target.billing_mobile_no_textview = null;
    target.billing_address_textview = null;
    target.order_recycle = null;
    target.timeline_recycle = null;
    target.totals_recycle = null;
    target.total_text = null;
    target.total_currancy_text = null;
    target.main_content_layout = null;
  }
}
