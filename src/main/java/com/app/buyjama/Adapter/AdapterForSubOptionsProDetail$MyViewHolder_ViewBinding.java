/*
 * Binds a product-option row holder to its views and later releases them. The constructor looks up
 * the clickable row layout, the stock-hint text, the option name text and the option image inside
 * the inflated row, and assigns each to the holder field of the same name. A missing id or a wrong
 * view type makes the lookup fail at bind time. unbind nulls all four fields.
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

public class AdapterForSubOptionsProDetail$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForSubOptionsProDetail.MyViewHolder target;

  @UiThread
  public AdapterForSubOptionsProDetail$MyViewHolder_ViewBinding(AdapterForSubOptionsProDetail.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.left_product_textview = Utils.findRequiredViewAsType(source, R.id.left_product_textview, "field 'left_product_textview'", BJTextView.class);
    target.option_textview = Utils.findRequiredViewAsType(source, R.id.option_textview, "field 'option_textview'", BJTextView.class);
    target.option_imageview = Utils.findRequiredViewAsType(source, R.id.option_imageview, "field 'option_imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForSubOptionsProDetail.MyViewHolder target = this.target;
    // Because the first unbind nulls target, a repeated unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_layout = null;
    target.left_product_textview = null;
    target.option_textview = null;
    target.option_imageview = null;
  }
}
