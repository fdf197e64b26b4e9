/*
 * Connects DeliveryActivity's view fields to the views in its layout and can clear them again.
 * Each field is looked up by id under a root view. A missing view or one of the wrong type fails
 * with a message that names the field. unbind nulls the stored target and each field it set, and a
 * second call throws IllegalStateException.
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

public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.my_cart_recycler = Utils.findRequiredViewAsType(source, R.id.my_cart_recycler, "field 'my_cart_recycler'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.payment_method_recycle = Utils.findRequiredViewAsType(source, R.id.payment_method_recycle, "field 'payment_method_recycle'", RecyclerView.class);
    target.total_text = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'total_text'", BJTextView.class);
    target.total_currancy_text = Utils.findRequiredViewAsType(source, R.id.total_currancy_text, "field 'total_currancy_text'", BJTextView.class);
    target.apply_wallet_credit_textview = Utils.findRequiredViewAsType(source, R.id.apply_wallet_credit_textview, "field 'apply_wallet_credit_textview'", BJTextView.class);
    target.confirm_order_button = Utils.findRequiredViewAsType(source, R.id.confirm_order_button, "field 'confirm_order_button'", BJButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fields reachable after this.target is nulled. Nulling it first
    // makes any later call hit the "already cleared" check.
    DeliveryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.my_cart_recycler = null;
    target.no_data_layout = null;
    target.main_content_layout = null;
    target.payment_method_recycle = null;
    target.total_text = null;
    target.total_currancy_text = null;
    target.apply_wallet_credit_textview = null;
    target.confirm_order_button = null;
  }
}
