/*
 * Sets the category_name text view and item_layout container of a drawer subcategory row holder
 * from the row's view, and unbind sets both back to null. The lookup throws if either view is
 * missing or has another type.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class AdapterForDrawerSubCategory$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForDrawerSubCategory.MyViewHolder target;

  @UiThread
  public AdapterForDrawerSubCategory$MyViewHolder_ViewBinding(AdapterForDrawerSubCategory.MyViewHolder target,
      View source) {
    this.target = target;

    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForDrawerSubCategory.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind can run only once per binding; later calls throw.
    this.target = null;

    target.category_name = null;
    target.item_layout = null;
  }
}
