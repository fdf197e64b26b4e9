/*
 * Assigns the four view fields of ReturnReasonActivity from its layout, with no click listeners,
 * and unbind nulls them again. Calling unbind a second time throws IllegalStateException, since
 * the first call clears target.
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

public class ReturnReasonActivity_ViewBinding implements Unbinder {
  private ReturnReasonActivity target;

  @UiThread
  public ReturnReasonActivity_ViewBinding(ReturnReasonActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnReasonActivity_ViewBinding(ReturnReasonActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.return_reason_recycle = Utils.findRequiredViewAsType(source, R.id.return_reason_recycle, "field 'return_reason_recycle'", RecyclerView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.return_reason_recycle = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
  }
}
