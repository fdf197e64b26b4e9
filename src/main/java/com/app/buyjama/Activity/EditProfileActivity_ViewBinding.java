/*
 * Looks up each bound field of EditProfileActivity by view id and assigns it.
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong type. unbind later sets
 * every field back to null. The one-argument constructor searches from the activity's window, and
 * unbind may run only once per binding.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The decor view is the root of the window, so every view in the content layout, the toolbar
    // included, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error Utils raises when the id is absent or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.save_button = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'save_button'", BJButton.class);
    target.fullname_edit_txt = Utils.findRequiredViewAsType(source, R.id.fullname_edit_txt, "field 'fullname_edit_txt'", BJEditText.class);
    target.email_edit_txt = Utils.findRequiredViewAsType(source, R.id.email_edit_txt, "field 'email_edit_txt'", BJEditText.class);
    target.username_edit_txt = Utils.findRequiredViewAsType(source, R.id.username_edit_txt, "field 'username_edit_txt'", BJEditText.class);
    target.text_input_layout_fullname = Utils.findRequiredViewAsType(source, R.id.text_input_layout_fullname, "field 'text_input_layout_fullname'", TextInputLayout.class);
    target.text_input_layout_email = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'text_input_layout_email'", TextInputLayout.class);
    target.text_input_layout_username = Utils.findRequiredViewAsType(source, R.id.text_input_layout_username, "field 'text_input_layout_username'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call throws because the first call cleared target, so unbinding twice is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views once the binding is
    // released.
    target.toolbar = null;
    target.save_button = null;
    target.fullname_edit_txt = null;
    target.email_edit_txt = null;
    target.username_edit_txt = null;
    target.text_input_layout_fullname = null;
    target.text_input_layout_email = null;
    target.text_input_layout_username = null;
  }
}
