/*
 * Looks up the twelve views of a return-product row by ID, assigns them to the matching holder
 * fields, and nulls every field again on unbind. The holder runs this constructor itself, so all
 * fields are set before the adapter binds data. The target is kept only until unbind; a second
 * unbind finds it null and throws instead of clearing twice.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForReturnProduct$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForReturnProduct.MyViewHolder target;

  @UiThread
  public AdapterForReturnProduct$MyViewHolder_ViewBinding(AdapterForReturnProduct.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if item_return_product lacks the ID or holds a view of
    // another class there, so a layout mismatch fails at row creation.
    target.item_imageview = Utils.findRequiredViewAsType(source, R.id.item_imageview, "field 'item_imageview'", ImageView.class);
    target.product_name_textview = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'product_name_textview'", BJTextView.class);
    target.brand_textview = Utils.findRequiredViewAsType(source, R.id.brand_textview, "field 'brand_textview'", BJTextView.class);
    target.total_product_textview = Utils.findRequiredViewAsType(source, R.id.total_product_textview, "field 'total_product_textview'", BJTextView.class);
    target.total_amount_textview = Utils.findRequiredViewAsType(source, R.id.total_amount_textview, "field 'total_amount_textview'", BJTextView.class);
    // The offer and second-price groups are bound as whole containers, so the adapter can show or
    // hide each group with one visibility change.
    target.offer_layout = Utils.findRequiredViewAsType(source, R.id.offer_layout, "field 'offer_layout'", LinearLayout.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.offer_textview, "field 'offer_textview'", BJTextView.class);
    target.dummy_currency_textview = Utils.findRequiredViewAsType(source, R.id.dummy_currency_textview, "field 'dummy_currency_textview'", BJTextView.class);
    target.dummy_price_textview = Utils.findRequiredViewAsType(source, R.id.dummy_price_textview, "field 'dummy_price_textview'", BJTextView.class);
    target.dummy_price_layout = Utils.findRequiredViewAsType(source, R.id.dummy_price_layout, "field 'dummy_price_layout'", RelativeLayout.class);
    // The adapter sets this checkbox's state only from the item's selection flag; taps are handled
    // on item_layout.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForReturnProduct.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes the guard above throw on a repeated call.
    this.target = null;

    target.item_imageview = null;
    target.product_name_textview = null;
    target.brand_textview = null;
    target.total_product_textview = null;
    target.total_amount_textview = null;
    target.offer_layout = null;
    target.offer_textview = null;
    target.dummy_currency_textview = null;
    target.dummy_price_textview = null;
    target.dummy_price_layout = null;
    target.checkbox = null;
    target.item_layout = null;
  }
}
