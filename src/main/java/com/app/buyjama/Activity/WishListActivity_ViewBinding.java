/*
 * Fills WishListActivity's four bound view fields by looking up each id in a source view, and
 * clears them again in unbind. Each lookup throws an exception naming the field if the view is
 * missing or has another type.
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

public class WishListActivity_ViewBinding implements Unbinder {
  private WishListActivity target;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // With no source given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target, View source) {
    this.target = target;

    target.wish_list_recycler = Utils.findRequiredViewAsType(source, R.id.wish_list_recycler, "field 'wish_list_recycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wish_list_recycler = null;
    target.toolbar = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
  }
}
