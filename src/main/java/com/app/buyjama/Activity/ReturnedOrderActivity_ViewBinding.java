/*
 * Links ReturnedOrderActivity's four @BindView fields to the views with matching ids. The
 * one-argument constructor searches the activity's whole window, and the two-argument one searches
 * the given view. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time rather than leaving a null field. unbind clears the fields and may be called only
 * once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class ReturnedOrderActivity_ViewBinding implements Unbinder {
  private ReturnedOrderActivity target;

  @UiThread
  public ReturnedOrderActivity_ViewBinding(ReturnedOrderActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnedOrderActivity_ViewBinding(ReturnedOrderActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has a different
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.order_recycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'order_recycle'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedOrderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state is already marked as unbound from here
    // on.
    this.target = null;

    target.toolbar = null;
    target.order_recycle = null;
    target.no_data_layout = null;
    target.main_content_layout = null;
  }
}
