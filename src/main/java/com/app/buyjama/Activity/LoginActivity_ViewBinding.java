/*
 * Connects a LoginActivity to its layout through ButterKnife. The constructor looks up two
 * BJEditText inputs and their two TextInputLayout wrappers by id and writes them into the
 * activity's fields. It then attaches a debounced click listener to each of six views, and each
 * listener calls one no-argument method on the activity. The clicked views are kept in fields so
 * that unbind can detach their listeners. Binding reads from the window's decor view, so it has to
 * run after the activity has set its content view, and unbind may run only once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which unbind sets to null; a null value means the bindings have already
   * been cleared.
   */
  private LoginActivity target;

  /**
   * Keeps the forgot_password view so unbind can remove its listener; the five fields below do the
   * same for the other clickable views.
   */
  private View view2131230983;

  private View view2131231308;

  private View view2131231311;

  private View view2131231319;

  private View view2131231053;

  private View view2131231052;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so ids are resolved anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message uses the quoted field name, so a layout mismatch shows up at bind time instead of as
    // a later NullPointerException.
    target.username_edit_txt = Utils.findRequiredViewAsType(source, R.id.username_edit_txt, "field 'username_edit_txt'", BJEditText.class);
    target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", BJEditText.class);
    target.text_input_layout_username = Utils.findRequiredViewAsType(source, R.id.text_input_layout_username, "field 'text_input_layout_username'", TextInputLayout.class);
    target.text_input_layout_password = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'text_input_layout_password'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgot_password'");
    view2131230983 = view;
    // DebouncingOnClickListener drops clicks that arrive in a quick burst, so a double tap calls
    // the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgot_password();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInClick, "method 'signInClick'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'sign_up'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.Skip, "method 'Skip'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Skip();
      }
    });
    // The view id is login_with_google, but the method it calls is loginwith_google; the two names
    // differ.
    view = Utils.findRequiredView(source, R.id.login_with_google, "method 'loginwith_google'");
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginwith_google();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_facebook, "method 'login_with_facebook'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_with_facebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call gets here with a null target and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other fields means a repeated call cannot reach views that
    // are already released.
    this.target = null;

    target.username_edit_txt = null;
    target.password_edit_text = null;
    target.text_input_layout_username = null;
    target.text_input_layout_password = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
  }
}
