/*
 * Binds CheckOutActivity's views and clicks from its layout. The constructor looks up two
 * LinearLayouts into the activity's fields and wires the track-order and cancel buttons to the
 * activity's handlers. It keeps those two buttons here so unbind can later detach their listeners
 * and drop every reference to the activity. unbind must come after binding and may run only once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class CheckOutActivity_ViewBinding implements Unbinder {
  private CheckOutActivity target;

  private View track_order_button;

  private View cancel_button;

  @UiThread
  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    // With no source view given, lookups run against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOutActivity_ViewBinding(final CheckOutActivity target, View source) {
    this.target = target;

    View view;
    target.gateway_layout = Utils.findRequiredViewAsType(source, R.id.gateway_layout, "field 'gateway_layout'", LinearLayout.class);
    target.congrates_layout = Utils.findRequiredViewAsType(source, R.id.congrates_layout, "field 'congrates_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.track_order_button, "method 'onTrackOrderButtonClick'");
    track_order_button = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // posted, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackOrderButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    cancel_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gateway_layout = null;
    target.congrates_layout = null;

    track_order_button.setOnClickListener(null);
    track_order_button = null;
    cancel_button.setOnClickListener(null);
    cancel_button = null;
  }
}
