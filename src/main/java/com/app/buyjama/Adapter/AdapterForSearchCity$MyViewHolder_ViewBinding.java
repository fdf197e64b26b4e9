/*
 * Binds a search-city row holder to its views and later releases them. The constructor looks up
 * the name text view and the clickable row layout inside the inflated row and stores them in the
 * holder's fields. ButterKnife's required lookup fails when the layout lacks an id. unbind nulls
 * those fields again.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForSearchCity$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForSearchCity.MyViewHolder target;

  @UiThread
  public AdapterForSearchCity$MyViewHolder_ViewBinding(AdapterForSearchCity.MyViewHolder target,
      View source) {
    this.target = target;

    target.name_textview = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'name_textview'", BJTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForSearchCity.MyViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_textview = null;
    target.item_layout = null;
  }
}
