/*
 * Sets the category_name text view and item_layout container of a drawer category row holder from
 * the row's view, and unbind sets both back to null. A missing view or a wrong type makes the
 * lookup throw.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForDrawerCategory$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForDrawerCategory.MyViewHolder target;

  @UiThread
  public AdapterForDrawerCategory$MyViewHolder_ViewBinding(AdapterForDrawerCategory.MyViewHolder target,
      View source) {
    this.target = target;

    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", BJTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForDrawerCategory.MyViewHolder target = this.target;
    // Calling unbind again after the first call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_name = null;
    target.item_layout = null;
  }
}
