/*
 * Connects the seven change-password views to ChangePasswordActivity's fields and releases them
 * again. Both constructors end in the two-argument one, which looks up each id under the root
 * view, checks its type, and assigns it. The one-argument form uses the window's decor view as the
 * root. unbind clears the stored activity first and then every field, so a repeated call throws.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind sets it to null, which marks the binding as spent.
   */
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Required lookup: a missing view or a view of the wrong type stops construction. The quoted
    // name identifies the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.change_pass_desc = Utils.findRequiredViewAsType(source, R.id.change_pass_desc, "field 'change_pass_desc'", BJTextView.class);
    target.password_edittxt = Utils.findRequiredViewAsType(source, R.id.password_edittxt, "field 'password_edittxt'", BJEditText.class);
    target.confirm_pass_edittxt = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edittxt, "field 'confirm_pass_edittxt'", BJEditText.class);
    target.btn_change_password = Utils.findRequiredViewAsType(source, R.id.btn_change_password, "field 'btn_change_password'", BJButton.class);
    target.password_error = Utils.findRequiredViewAsType(source, R.id.password_error, "field 'password_error'", BJTextView.class);
    target.confirm_password_error = Utils.findRequiredViewAsType(source, R.id.confirm_password_error, "field 'confirm_password_error'", BJTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // This guard makes a second unbind throw instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.change_pass_desc = null;
    target.password_edittxt = null;
    target.confirm_pass_edittxt = null;
    target.btn_change_password = null;
    target.password_error = null;
    target.confirm_password_error = null;
  }
}
