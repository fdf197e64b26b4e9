/*
 * Binds the checkbox, row layout and divider view of a return-reason row to the holder's fields,
 * and nulls them on unbind. Unbind works once; a repeat throws because the target is already
 * cleared.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class AdapterForReturnReasons$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForReturnReasons.MyViewHolder target;

  @UiThread
  public AdapterForReturnReasons$MyViewHolder_ViewBinding(AdapterForReturnReasons.MyViewHolder target,
      View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    // The divider is found as a plain View with no class check, but a missing ID still throws,
    // naming the field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForReturnReasons.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.item_layout = null;
    target.view = null;
  }
}
