/*
 * Connects MyviewHolder's two text fields to views found in the row's view and sets them back to
 * null on unbind.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForOfferProDetails$MyviewHolder_ViewBinding implements Unbinder {
  private AdapterForOfferProDetails.MyviewHolder target;

  @UiThread
  public AdapterForOfferProDetails$MyviewHolder_ViewBinding(AdapterForOfferProDetails.MyviewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a BJTextView, naming
    // the quoted field in the message.
    target.title_textview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'title_textview'", BJTextView.class);
    target.desc_textview = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'desc_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForOfferProDetails.MyviewHolder target = this.target;
    // target is nulled on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_textview = null;
    target.desc_textview = null;
  }
}
