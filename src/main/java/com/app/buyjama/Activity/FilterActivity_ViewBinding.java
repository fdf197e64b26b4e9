/*
 * Connects a FilterActivity to the views of its layout, so the activity can use its fields
 * directly. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any root it is given. Each lookup throws at once if the id is missing or the view
 * has a different type. unbind clears every field and the stored target, and it may run only once
 * for each binder.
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
import com.app.buyjama.RangeSeekBar.RangeSeekBar;
import com.app.buyjama.View.BJButton;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The search starts at the decor view and covers the whole window, so setContentView must
    // already have run when this binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.range_seekbar = Utils.findRequiredViewAsType(source, R.id.range_seekbar, "field 'range_seekbar'", RangeSeekBar.class);
    target.parent_options_recycler = Utils.findRequiredViewAsType(source, R.id.parent_options_recycler, "field 'parent_options_recycler'", RecyclerView.class);
    target.child_options_recycler = Utils.findRequiredViewAsType(source, R.id.child_options_recycler, "field 'child_options_recycler'", RecyclerView.class);
    target.apply_filter_button = Utils.findRequiredViewAsType(source, R.id.apply_filter_button, "field 'apply_filter_button'", BJButton.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.filter_option_layout = Utils.findRequiredViewAsType(source, R.id.filter_option_layout, "field 'filter_option_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second call to unbind throws here instead of doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity object no longer holds the views.
    target.toolbar = null;
    target.range_seekbar = null;
    target.parent_options_recycler = null;
    target.child_options_recycler = null;
    target.apply_filter_button = null;
    target.main_content_layout = null;
    target.filter_option_layout = null;
  }
}
