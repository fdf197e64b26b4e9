/*
 * Finds the toolbar, the city search box and the results list of the city search screen by id,
 * assigns them to the activity's fields, and nulls them on unbind. Each lookup throws if its id is
 * missing or the view is of another class.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJEditText;

/**
 * Binds SearchCityActivity's three fields.
 */
public class SearchCityActivity_ViewBinding implements Unbinder {
  private SearchCityActivity target;

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCityActivity_ViewBinding(SearchCityActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.city_name_edittxt = Utils.findRequiredViewAsType(source, R.id.city_name_edittxt, "field 'city_name_edittxt'", BJEditText.class);
    target.search_city_recycler = Utils.findRequiredViewAsType(source, R.id.search_city_recycler, "field 'search_city_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityActivity target = this.target;
    // Unbinding twice throws, because the first call leaves the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the three assignments in the constructor.
    target.toolbar = null;
    target.city_name_edittxt = null;
    target.search_city_recycler = null;
  }
}
