/*
 * Connects each view field of an order-line row holder to its view in the row layout, and clears
 * them again later. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType and stores the result on the target holder. unbind first drops its
 * own holder reference and then nulls every field, so a second unbind throws instead of clearing
 * twice.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForProductOrderDetail$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private AdapterForProductOrderDetail.MyViewHolder target;

  @UiThread
  public AdapterForProductOrderDetail$MyViewHolder_ViewBinding(
      AdapterForProductOrderDetail.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class. A view missing from source makes the
    // lookup fail with an error that names the quoted field.
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", AppCompatImageView.class);
    target.name_textview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name_textview'", BJTextView.class);
    target.option_textview = Utils.findRequiredViewAsType(source, R.id.options_textview, "field 'option_textview'", BJTextView.class);
    target.currency_textview = Utils.findRequiredViewAsType(source, R.id.currency_textview, "field 'currency_textview'", BJTextView.class);
    target.total_amount_textview = Utils.findRequiredViewAsType(source, R.id.total_amount_textview, "field 'total_amount_textview'", BJTextView.class);
    target.offer_price_layout = Utils.findRequiredViewAsType(source, R.id.offer_price_layout, "field 'offer_price_layout'", ConstraintLayout.class);
    target.dummy_currency_textview = Utils.findRequiredViewAsType(source, R.id.dummy_currency_textview, "field 'dummy_currency_textview'", BJTextView.class);
    target.dummy_price_textview = Utils.findRequiredViewAsType(source, R.id.dummy_price_textview, "field 'dummy_price_textview'", BJTextView.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.offer_textview, "field 'offer_textview'", BJTextView.class);
    // The status field is bound to the return_requested_textview id, not to an id of its own name.
    target.product_status_textview = Utils.findRequiredViewAsType(source, R.id.return_requested_textview, "field 'product_status_textview'", BJTextView.class);
    target.rate_review_textview = Utils.findRequiredViewAsType(source, R.id.rate_review_textview, "field 'rate_review_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForProductOrderDetail.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop pointing at the detached row views.
    target.product_image = null;
    target.name_textview = null;
    target.option_textview = null;
    target.currency_textview = null;
    target.total_amount_textview = null;
    target.offer_price_layout = null;
    target.dummy_currency_textview = null;
    target.dummy_price_textview = null;
    target.offer_textview = null;
    target.product_status_textview = null;
    target.rate_review_textview = null;
  }
}
