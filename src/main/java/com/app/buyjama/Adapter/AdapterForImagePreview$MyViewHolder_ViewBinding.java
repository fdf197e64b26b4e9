/*
 * Connects an AdapterForImagePreview.MyViewHolder to its row. The constructor finds image_view and
 * item_layout by id and stores them in the holder, and unbind sets both back to null.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class AdapterForImagePreview$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForImagePreview.MyViewHolder target;

  @UiThread
  public AdapterForImagePreview$MyViewHolder_ViewBinding(AdapterForImagePreview.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is absent from source or the found view is not of the given class.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", AppCompatImageView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForImagePreview.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view = null;
    target.item_layout = null;
  }
}
