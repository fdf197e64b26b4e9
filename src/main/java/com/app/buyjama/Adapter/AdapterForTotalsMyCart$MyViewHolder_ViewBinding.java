/*
 * Binds a cart-total row holder to its three text views and later releases them. The constructor
 * looks up the item title, currency and amount views inside the inflated row and assigns each to
 * the holder field of the same name. ButterKnife's required lookup fails when an id is absent or
 * the view type differs. unbind nulls all three fields.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForTotalsMyCart$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForTotalsMyCart.MyViewHolder target;

  @UiThread
  public AdapterForTotalsMyCart$MyViewHolder_ViewBinding(AdapterForTotalsMyCart.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_textview = Utils.findRequiredViewAsType(source, R.id.item_textview, "field 'item_textview'", BJTextView.class);
    target.currency_textview = Utils.findRequiredViewAsType(source, R.id.currency_textview, "field 'currency_textview'", BJTextView.class);
    target.amount_textview = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amount_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForTotalsMyCart.MyViewHolder target = this.target;
    // Because the first unbind nulls target, a repeated unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_textview = null;
    target.currency_textview = null;
    target.amount_textview = null;
  }
}
