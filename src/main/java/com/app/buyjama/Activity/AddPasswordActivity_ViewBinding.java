/*
 * Wires AddPasswordActivity to its layout: it fills the activity's view fields from a root view
 * and hooks the add-password button to onAddPasswordButtonClick. On unbind it clears those fields
 * and detaches the listener. Bind only after the layout is set, and unbind only once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJEditText;

public class AddPasswordActivity_ViewBinding implements Unbinder {
  private AddPasswordActivity target;

  /**
   * Kept so that unbind can remove the listener installed here.
   */
  private View addPasswordButtonView;

  @UiThread
  public AddPasswordActivity_ViewBinding(AddPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPasswordActivity_ViewBinding(final AddPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.password_edittxt = Utils.findRequiredViewAsType(source, R.id.password_edittxt, "field 'password_edittxt'", BJEditText.class);
    target.confirm_pass_edittxt = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edittxt, "field 'confirm_pass_edittxt'", BJEditText.class);
    target.text_input_layout_password = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'text_input_layout_password'", TextInputLayout.class);
    target.text_input_layout_confirm_password = Utils.findRequiredViewAsType(source, R.id.text_input_layout_confirm_password, "field 'text_input_layout_confirm_password'", TextInputLayout.class);
    // This view is only located, not stored on the activity; the description names the handler
    // method, so a missing id is reported against it.
    View view = Utils.findRequiredView(source, R.id.add_password_button, "method 'onAddPasswordButtonClick'");
    addPasswordButtonView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not start
    // two add-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPasswordButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.password_edittxt = null;
    target.confirm_pass_edittxt = null;
    target.text_input_layout_password = null;
    target.text_input_layout_confirm_password = null;

    // The anonymous listener holds the activity, so removing it lets the activity be released even
    // if the button view outlives the binding.
    addPasswordButtonView.setOnClickListener(null);
    addPasswordButtonView = null;
  }
}
