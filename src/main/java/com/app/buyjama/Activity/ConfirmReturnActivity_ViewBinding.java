/*
 * Looks up the six views of ConfirmReturnActivity's layout and stores each in the matching
 * activity field. Unlike the checkout binding it wires no click listeners, since the activity sets
 * its own in onclick. Each lookup throws if the id is absent or the view has the wrong type.
 * unbind clears all six fields and may run only once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

public class ConfirmReturnActivity_ViewBinding implements Unbinder {
  private ConfirmReturnActivity target;

  @UiThread
  public ConfirmReturnActivity_ViewBinding(ConfirmReturnActivity target) {
    // With no source view given, lookups search the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReturnActivity_ViewBinding(ConfirmReturnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.return_now_button = Utils.findRequiredViewAsType(source, R.id.return_now_button, "field 'return_now_button'", BJButton.class);
    target.comment_edit_txt = Utils.findRequiredViewAsType(source, R.id.comment_edit_txt, "field 'comment_edit_txt'", BJEditText.class);
    target.yes_rd_button = Utils.findRequiredViewAsType(source, R.id.yes_rd_button, "field 'yes_rd_button'", RadioButton.class);
    target.no_rd_button = Utils.findRequiredViewAsType(source, R.id.no_rd_button, "field 'no_rd_button'", RadioButton.class);
    target.comment_error_textview = Utils.findRequiredViewAsType(source, R.id.comment_error_textview, "field 'comment_error_textview'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of nulling the fields
    // twice.
    this.target = null;

    target.toolbar = null;
    target.return_now_button = null;
    target.comment_edit_txt = null;
    target.yes_rd_button = null;
    target.no_rd_button = null;
    target.comment_error_textview = null;
  }
}
