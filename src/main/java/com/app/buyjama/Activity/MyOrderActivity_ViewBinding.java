/*
 * ButterKnife binding for MyOrderActivity: the constructor sets its four view fields from the view
 * tree and unbind sets them back to null.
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

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.order_recycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'order_recycle'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.order_recycle = null;
    target.no_data_layout = null;
    target.main_content_layout = null;
  }
}
