/*
 * Binds a shipping-address row holder to its five views and later releases them. The constructor
 * looks up the row layout, the checkbox and the mobile, address and name text views inside the
 * inflated row, and assigns each to the holder field of the same name. A missing id makes the
 * lookup fail at bind time. unbind nulls every one of those fields.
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

public class AdapterForShippingAddress$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForShippingAddress.MyViewHolder target;

  @UiThread
  public AdapterForShippingAddress$MyViewHolder_ViewBinding(AdapterForShippingAddress.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.mobile_textview = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobile_textview'", BJTextView.class);
    target.address_textview = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'address_textview'", BJTextView.class);
    target.name_textview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForShippingAddress.MyViewHolder target = this.target;
    // Because the first unbind nulls target, a repeated unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_layout = null;
    target.check_box = null;
    target.mobile_textview = null;
    target.address_textview = null;
    target.name_textview = null;
  }
}
