/*
 * Binds the name text, row layout and arrow image of a search-result row to its holder, and clears
 * them on unbind. A lookup throws, naming the field, if the layout lacks the ID or holds another
 * view class there. Unbind can run once; after that, the null target makes a second call throw.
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

public class AdapterForSearch$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForSearch.MyViewHolder target;

  @UiThread
  public AdapterForSearch$MyViewHolder_ViewBinding(AdapterForSearch.MyViewHolder target,
      View source) {
    this.target = target;

    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", BJTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.forward_arrow = Utils.findRequiredViewAsType(source, R.id.forward_arrow, "field 'forward_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForSearch.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binder as cleared for the guard above.
    this.target = null;

    target.category_name = null;
    target.item_layout = null;
    target.forward_arrow = null;
  }
}
