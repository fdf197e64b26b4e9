/*
 * Attaches the thirteen views of a product delivery row to the fields of
 * AdapterForProductDelivery.MyViewHolder and detaches them on unbind. The constructor expects the
 * inflated row as source. unbind nulls exactly the fields the constructor set and may run once per
 * binding.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForProductDelivery$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForProductDelivery.MyViewHolder target;

  @UiThread
  public AdapterForProductDelivery$MyViewHolder_ViewBinding(
      AdapterForProductDelivery.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the row has no view with this id or the view is of another
    // class, and the quoted holder field name goes into the message. The row layout therefore has
    // to contain all thirteen ids.
    target.item_imageview = Utils.findRequiredViewAsType(source, R.id.item_imageview, "field 'item_imageview'", ImageView.class);
    target.product_name_textview = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'product_name_textview'", BJTextView.class);
    target.brand_textview = Utils.findRequiredViewAsType(source, R.id.brand_textview, "field 'brand_textview'", BJTextView.class);
    target.size_textview = Utils.findRequiredViewAsType(source, R.id.size_textview, "field 'size_textview'", BJTextView.class);
    target.total_product_textview = Utils.findRequiredViewAsType(source, R.id.total_product_textview, "field 'total_product_textview'", BJTextView.class);
    target.product_delivery_textview = Utils.findRequiredViewAsType(source, R.id.product_delivery_textview, "field 'product_delivery_textview'", BJTextView.class);
    target.currency_textview = Utils.findRequiredViewAsType(source, R.id.currency_textview, "field 'currency_textview'", BJTextView.class);
    target.total_amount_textview = Utils.findRequiredViewAsType(source, R.id.total_amount_textview, "field 'total_amount_textview'", BJTextView.class);
    // The adapter shows or hides offer_layout as a whole, depending on whether the product has a
    // special price.
    target.offer_layout = Utils.findRequiredViewAsType(source, R.id.offer_layout, "field 'offer_layout'", LinearLayout.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.offer_textview, "field 'offer_textview'", BJTextView.class);
    target.dummy_currency_textview = Utils.findRequiredViewAsType(source, R.id.dummy_currency_textview, "field 'dummy_currency_textview'", BJTextView.class);
    target.dummy_price_textview = Utils.findRequiredViewAsType(source, R.id.dummy_price_textview, "field 'dummy_price_textview'", BJTextView.class);
    // dummy_price_layout is looked up as a RelativeLayout while offer_layout is a LinearLayout. If
    // the container type changes in the layout, the class here and the holder field must change
    // with it.
    target.dummy_price_layout = Utils.findRequiredViewAsType(source, R.id.dummy_price_layout, "field 'dummy_price_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForProductDelivery.MyViewHolder target = this.target;
    // A null target shows that this binding was already cleared, so a repeated unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling the fields stops the holder from referencing the row's views after unbinding.
    target.item_imageview = null;
    target.product_name_textview = null;
    target.brand_textview = null;
    target.size_textview = null;
    target.total_product_textview = null;
    target.product_delivery_textview = null;
    target.currency_textview = null;
    target.total_amount_textview = null;
    target.offer_layout = null;
    target.offer_textview = null;
    target.dummy_currency_textview = null;
    target.dummy_price_textview = null;
    target.dummy_price_layout = null;
  }
}
