/*
 * Binds the three views that AdapterForOptionsProDetail.MyViewHolder needs from an inflated option
 * row, and releases them again. The constructor fills the holder's fields from the row, and unbind
 * nulls them so the holder stops pointing at those views.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForOptionsProDetail$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterForOptionsProDetail.MyViewHolder target;

  @UiThread
  public AdapterForOptionsProDetail$MyViewHolder_ViewBinding(
      AdapterForOptionsProDetail.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view with this id under source, of the given class, or it throws;
    // the quoted field name is used in that error message.
    target.sub_options_recycler = Utils.findRequiredViewAsType(source, R.id.sub_options_recycler, "field 'sub_options_recycler'", RecyclerView.class);
    target.header_textview = Utils.findRequiredViewAsType(source, R.id.header_textview, "field 'header_textview'", BJTextView.class);
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'title_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForOptionsProDetail.MyViewHolder target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_options_recycler = null;
    target.header_textview = null;
    target.title_textview = null;
  }
}
