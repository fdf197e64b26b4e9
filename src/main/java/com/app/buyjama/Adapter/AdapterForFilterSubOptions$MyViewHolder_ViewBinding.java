/*
 * Connects an AdapterForFilterSubOptions.MyViewHolder to its row. The constructor finds the text,
 * image, layout and check box views by id and stores them in the holder, and unbind sets all four
 * fields back to null.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForFilterSubOptions$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForFilterSubOptions.MyViewHolder target;

  @UiThread
  public AdapterForFilterSubOptions$MyViewHolder_ViewBinding(
      AdapterForFilterSubOptions.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // row layout must contain all four views.
    target.option_textview = Utils.findRequiredViewAsType(source, R.id.option_textview, "field 'option_textview'", BJTextView.class);
    target.option_imageview = Utils.findRequiredViewAsType(source, R.id.option_imageview, "field 'option_imageview'", ImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForFilterSubOptions.MyViewHolder target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option_textview = null;
    target.option_imageview = null;
    target.item_layout = null;
    target.check_box = null;
  }
}
