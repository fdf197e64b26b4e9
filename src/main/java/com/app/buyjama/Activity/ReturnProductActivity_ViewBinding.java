/*
 * Fills the five view fields of ReturnProductActivity from its layout and clears them again in
 * unbind. It attaches no click listeners, because the activity sets its button listener itself in
 * onclick. A second unbind throws, since the first call nulls target.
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
import com.app.buyjama.View.BJButton;

public class ReturnProductActivity_ViewBinding implements Unbinder {
  private ReturnProductActivity target;

  @UiThread
  public ReturnProductActivity_ViewBinding(ReturnProductActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnProductActivity_ViewBinding(ReturnProductActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.return_pro_recycler = Utils.findRequiredViewAsType(source, R.id.return_pro_recycler, "field 'return_pro_recycler'", RecyclerView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.next_button = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'next_button'", BJButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnProductActivity target = this.target;
    // The first unbind nulls target, so this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.return_pro_recycler = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
    target.next_button = null;
  }
}
