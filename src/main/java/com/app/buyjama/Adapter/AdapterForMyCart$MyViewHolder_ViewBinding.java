/*
 * Binds the view fields of a cart-row holder to the child views of its inflated row, and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type, and throws an exception if a required view is missing. unbind nulls the same
 * sixteen fields so the holder no longer references those views. It can succeed only once per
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

public class AdapterForMyCart$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and the null value then marks the binding as
   * already cleared.
   */
  private AdapterForMyCart.MyViewHolder target;

  @UiThread
  public AdapterForMyCart$MyViewHolder_ViewBinding(AdapterForMyCart.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message if the id is not found in source
    // or the view has the wrong type.
    target.delete_imageview = Utils.findRequiredViewAsType(source, R.id.delete_imageview, "field 'delete_imageview'", ImageView.class);
    target.item_imageview = Utils.findRequiredViewAsType(source, R.id.item_imageview, "field 'item_imageview'", ImageView.class);
    target.plus_image = Utils.findRequiredViewAsType(source, R.id.plus_image, "field 'plus_image'", ImageView.class);
    target.minus_image = Utils.findRequiredViewAsType(source, R.id.minus_image, "field 'minus_image'", ImageView.class);
    target.product_name_textview = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'product_name_textview'", BJTextView.class);
    target.brand_textview = Utils.findRequiredViewAsType(source, R.id.brand_textview, "field 'brand_textview'", BJTextView.class);
    target.size_textview = Utils.findRequiredViewAsType(source, R.id.size_textview, "field 'size_textview'", BJTextView.class);
    target.total_product_textview = Utils.findRequiredViewAsType(source, R.id.total_product_textview, "field 'total_product_textview'", BJTextView.class);
    target.out_of_stock_textview = Utils.findRequiredViewAsType(source, R.id.out_of_stock_textview, "field 'out_of_stock_textview'", BJTextView.class);
    target.currency_textview = Utils.findRequiredViewAsType(source, R.id.currency_textview, "field 'currency_textview'", BJTextView.class);
    target.total_amount_textview = Utils.findRequiredViewAsType(source, R.id.total_amount_textview, "field 'total_amount_textview'", BJTextView.class);
    target.offer_layout = Utils.findRequiredViewAsType(source, R.id.offer_layout, "field 'offer_layout'", LinearLayout.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.offer_textview, "field 'offer_textview'", BJTextView.class);
    target.dummy_currency_textview = Utils.findRequiredViewAsType(source, R.id.dummy_currency_textview, "field 'dummy_currency_textview'", BJTextView.class);
    target.dummy_price_textview = Utils.findRequiredViewAsType(source, R.id.dummy_price_textview, "field 'dummy_price_textview'", BJTextView.class);
    target.dummy_price_layout = Utils.findRequiredViewAsType(source, R.id.dummy_price_layout, "field 'dummy_price_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForMyCart.MyViewHolder target = this.target;
    // A repeated unbind ends here with IllegalStateException and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete_imageview = null;
    target.item_imageview = null;
    target.plus_image = null;
    target.minus_image = null;
    target.product_name_textview = null;
    target.brand_textview = null;
    target.size_textview = null;
    target.total_product_textview = null;
    target.out_of_stock_textview = null;
    target.currency_textview = null;
    target.total_amount_textview = null;
    target.offer_layout = null;
    target.offer_textview = null;
    target.dummy_currency_textview = null;
    target.dummy_price_textview = null;
    target.dummy_price_layout = null;
  }
}
