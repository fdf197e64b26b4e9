/*
 * Links SearchActivity's four @BindView fields to the views with matching ids, searching either
 * the window's decor view or a given root. Every lookup is required, so a missing id or a view of
 * the wrong type fails at bind time. unbind nulls the four fields and detaches the target, and
 * calling it a second time throws.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is used as the root so the whole content view set by setContentView is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The string is the field description used in the error raised when the view is missing or has
    // the wrong type.
    target.search_recycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'search_recycle'", RecyclerView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_recycle = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
    target.toolbar = null;
  }
}
