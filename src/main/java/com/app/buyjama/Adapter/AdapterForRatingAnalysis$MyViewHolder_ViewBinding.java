/*
 * Looks up the star label, bar and count views of a rating row by id and stores them on the
 * holder. unbind clears its holder reference and then those fields, and it throws if called a
 * second time.
 */
package com.app.buyjama.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class AdapterForRatingAnalysis$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private AdapterForRatingAnalysis.MyViewHolder target;

  @UiThread
  public AdapterForRatingAnalysis$MyViewHolder_ViewBinding(
      AdapterForRatingAnalysis.MyViewHolder target, View source) {
    this.target = target;

    target.star_textview = Utils.findRequiredViewAsType(source, R.id.star_textview, "field 'star_textview'", BJTextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.total_rated_textview = Utils.findRequiredViewAsType(source, R.id.total_rated_textview, "field 'total_rated_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterForRatingAnalysis.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star_textview = null;
    target.seekbar = null;
    target.total_rated_textview = null;
  }
}
