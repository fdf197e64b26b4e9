/*
 * Binds the review screen's views to fields of AddReviewActivity and later clears them. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root, checks it against the field's
 * type, and stores it on the activity. unbind drops the activity reference first and then nulls
 * every bound field, so it can succeed only once per binding.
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
import com.app.buyjama.View.BJTextView;

public class AddReviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddReviewActivity target;

  @UiThread
  public AddReviewActivity_ViewBinding(AddReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReviewActivity_ViewBinding(AddReviewActivity target, View source) {
    this.target = target;

    // Every lookup is required. If a view with this id is missing or has another type,
    // construction fails, and the quoted field name labels the failure in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.review_recycle = Utils.findRequiredViewAsType(source, R.id.review_recycle, "field 'review_recycle'", RecyclerView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.whole_layout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'whole_layout'", LinearLayout.class);
    target.rate_analysis_recycler = Utils.findRequiredViewAsType(source, R.id.rate_analysis_recycler, "field 'rate_analysis_recycler'", RecyclerView.class);
    target.average_rating_textview = Utils.findRequiredViewAsType(source, R.id.average_rating_textview, "field 'average_rating_textview'", BJTextView.class);
    target.total_rated_by_textview = Utils.findRequiredViewAsType(source, R.id.total_rated_by_textview, "field 'total_rated_by_textview'", BJTextView.class);
    target.write_review_textview = Utils.findRequiredViewAsType(source, R.id.write_review_textview, "field 'write_review_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReviewActivity target = this.target;
    // This guard makes a repeated unbind throw instead of silently clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the fields are being reset.
    this.target = null;

    target.toolbar = null;
    target.review_recycle = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
    target.whole_layout = null;
    target.rate_analysis_recycler = null;
    target.average_rating_textview = null;
    target.total_rated_by_textview = null;
    target.write_review_textview = null;
  }
}
