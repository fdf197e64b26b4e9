/*
 * Binds an order-tracking timeline row holder to its views and later releases them. The
 * constructor looks up the title and description text views, plus upper_view, which is fetched as
 * a plain View without a type check. Each view is assigned to the holder field of the same name.
 * unbind nulls all three fields.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForTrackingOrderStatus$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForTrackingOrderStatus.MyViewHolder target;

  @UiThread
  public AdapterForTrackingOrderStatus$MyViewHolder_ViewBinding(AdapterForTrackingOrderStatus.MyViewHolder target,
      View source) {
    this.target = target;

    target.title_textview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'title_textview'", BJTextView.class);
    target.desc_textview = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'desc_textview'", BJTextView.class);
    target.upper_view = Utils.findRequiredView(source, R.id.upper_view, "field 'upper_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForTrackingOrderStatus.MyViewHolder target = this.target;
    // Because the first unbind nulls target, a repeated unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_textview = null;
    target.desc_textview = null;
    target.upper_view = null;
  }
}
