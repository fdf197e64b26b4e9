/*
 * Connects RegisterActivity to its layout. The constructor looks up six input views and stores
 * them in the activity's fields. It then finds five clickable views and sends each click to one
 * activity method through a DebouncingOnClickListener. Those clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind clears the
 * activity's fields and the listeners, and a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Holds the login_text view so that unbind can remove its click listener.
   */
  private View view2131689730;

  /**
   * Holds the fb_button view for the same listener removal in unbind.
   */
  private View view2131689896;

  /**
   * Holds the google_login_btn view for listener removal in unbind.
   */
  private View view2131689977;

  /**
   * Holds the skip_text view for listener removal in unbind.
   */
  private View view2131689732;

  /**
   * Holds the register_btn view for listener removal in unbind.
   */
  private View view2131689740;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for every lookup, so all ids searched below must
    // already be in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, rather than leaving the field null.
    target.name_edit_txt = Utils.findRequiredViewAsType(source, R.id.name_edit_txt, "field 'name_edit_txt'", BJEditText.class);
    target.text_input_layout_username = Utils.findRequiredViewAsType(source, R.id.text_input_layout_username, "field 'text_input_layout_username'", TextInputLayout.class);
    target.text_input_layout_password = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'text_input_layout_password'", TextInputLayout.class);
    target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", BJEditText.class);
    target.text_input_layout_email_or_mobile = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email_or_mobile, "field 'text_input_layout_email_or_mobile'", TextInputLayout.class);
    target.email_or_mobile_edit_text = Utils.findRequiredViewAsType(source, R.id.email_or_mobile_edit_text, "field 'email_or_mobile_edit_text'", BJEditText.class);
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // redirect_to_login only once.
    view = Utils.findRequiredView(source, R.id.login_text, "method 'redirect_to_login'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirect_to_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_button, "method 'login_with_facebook'");
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_with_facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login_btn, "method 'login_withgoogle'");
    view2131689977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_withgoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_text, "method 'skip'");
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_edit_txt = null;
    target.text_input_layout_username = null;
    target.text_input_layout_password = null;
    target.password_edit_text = null;
    target.text_input_layout_email_or_mobile = null;
    target.email_or_mobile_edit_text = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so once removed they no longer keep the activity reachable from these views.
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689977.setOnClickListener(null);
    view2131689977 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
  }
}
