/*
 * Connects a ManageAddressAcrivity to its layout through ButterKnife. The constructor stores the
 * toolbar, the recycler and the two content layouts into the activity and sends clicks on
 * add_new_address to onAddAddressButtonClick. unbind clears these fields and that one listener,
 * and a second call throws.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class ManageAddressAcrivity_ViewBinding implements Unbinder {
  private ManageAddressAcrivity target;

  /**
   * Keeps the add_new_address view so unbind can detach its listener.
   */
  private View view2131230772;

  @UiThread
  public ManageAddressAcrivity_ViewBinding(ManageAddressAcrivity target) {
    // Ids are resolved from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAddressAcrivity_ViewBinding(final ManageAddressAcrivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.address_recycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'address_recycler'", RecyclerView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    // The view is not stored in the activity; it is used only to carry the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.add_new_address, "method 'onAddAddressButtonClick'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddressButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageAddressAcrivity target = this.target;
    // The cleared target marks an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.address_recycler = null;
    target.main_content_layout = null;
    target.no_data_layout = null;

    // Drops the listener, which holds the activity, before releasing the view.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
