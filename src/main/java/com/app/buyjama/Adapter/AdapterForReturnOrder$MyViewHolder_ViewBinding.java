/*
 * Assigns the six view fields of a return-order row holder from views found by ID in the row
 * layout, and sets them back to null on unbind. The constructor has to run before the adapter's
 * onBindViewHolder reads the fields. Unbind works only once: the target reference is cleared on
 * the first call, so a second call throws IllegalStateException.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForReturnOrder$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForReturnOrder.MyViewHolder target;

  @UiThread
  public AdapterForReturnOrder$MyViewHolder_ViewBinding(AdapterForReturnOrder.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing from the layout or the view found
    // is of another class, so a broken layout fails when the row is created rather than at first
    // use.
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class);
    target.name_textview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name_textview'", BJTextView.class);
    target.return_reason_textview = Utils.findRequiredViewAsType(source, R.id.return_reason_textview, "field 'return_reason_textview'", BJTextView.class);
    target.price_textview = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'price_textview'", BJTextView.class);
    target.total_product_textview = Utils.findRequiredViewAsType(source, R.id.total_product_textview, "field 'total_product_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForReturnOrder.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes the guard above throw on any later call.
    this.target = null;

    target.item_layout = null;
    target.product_image = null;
    target.name_textview = null;
    target.return_reason_textview = null;
    target.price_textview = null;
    target.total_product_textview = null;
  }
}
