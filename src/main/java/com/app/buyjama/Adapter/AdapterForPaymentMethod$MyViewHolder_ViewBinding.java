/*
 * Fills the row layout, name text and check box fields of AdapterForPaymentMethod.MyViewHolder
 * from an inflated payment-method row, and nulls them again on unbind.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForPaymentMethod$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForPaymentMethod.MyViewHolder target;

  @UiThread
  public AdapterForPaymentMethod$MyViewHolder_ViewBinding(
      AdapterForPaymentMethod.MyViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row has no view with this id or the view is of another class; the
    // quoted field name is used in the message.
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.name_textview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name_textview'", BJTextView.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForPaymentMethod.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_layout = null;
    target.name_textview = null;
    target.check_box = null;
  }
}
