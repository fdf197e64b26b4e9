/*
 * Connects an AdapterForFilterOptions.MyViewHolder to its row view. The constructor finds
 * option_textview and item_layout by id and assigns them to the holder's fields, and unbind sets
 * both back to null.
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

public class AdapterForFilterOptions$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForFilterOptions.MyViewHolder target;

  @UiThread
  public AdapterForFilterOptions$MyViewHolder_ViewBinding(AdapterForFilterOptions.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.option_textview = Utils.findRequiredViewAsType(source, R.id.option_textview, "field 'option_textview'", BJTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForFilterOptions.MyViewHolder target = this.target;
    // A second unbind call throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option_textview = null;
    target.item_layout = null;
  }
}
