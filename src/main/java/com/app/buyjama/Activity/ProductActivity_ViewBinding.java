/*
 * Finds the product screen's container layouts, its product list and its filter tabs by id,
 * assigns them to the activity, and nulls them again on unbind. A missing id or a view of the
 * wrong class makes the lookup throw, naming the field.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;

/**
 * Binds ProductActivity's fields inside activity_product, which onCreate inflates into the
 * drawer's coordinator_layout before binding.
 */
public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // The search starts at the decor view. Binding before activity_product is inflated into the
    // drawer would make these lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    target.whole_layout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'whole_layout'", LinearLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.product_recycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'product_recycler'", RecyclerView.class);
    target.filter_tab_layout = Utils.findRequiredViewAsType(source, R.id.filter_tab_layout, "field 'filter_tab_layout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same five fields set in the constructor. Any field added there must also be
    // cleared here.
    target.whole_layout = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
    target.product_recycler = null;
    target.filter_tab_layout = null;
  }
}
