/*
 * Binds the views of ForgetPasswordActivity and wires up its two click handlers. The constructor
 * fills six view fields, then adds listeners on reset_pass_button and cancel_tooltip that call
 * onResetPasswordButtonClick and onCancelTooltipButtonClick on the target. The two views that hold
 * listeners are kept in fields, so unbind can detach them later. unbind may be called only once.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Holds the reset button view so that unbind can remove its listener.
   */
  private View view2131231245;

  /**
   * Holds the cancel_tooltip view only so that its listener can be removed. The activity has no
   * field for this view.
   */
  private View view2131230838;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.forgot_desc = Utils.findRequiredViewAsType(source, R.id.forgot_desc, "field 'forgot_desc'", TextView.class);
    target.email_or_mobile_edit_txt = Utils.findRequiredViewAsType(source, R.id.email_or_mobile_edit_txt, "field 'email_or_mobile_edit_txt'", EditText.class);
    target.otp_tooltip_layout = Utils.findRequiredViewAsType(source, R.id.otp_tooltip_layout, "field 'otp_tooltip_layout'", CardView.class);
    target.text_input_layout_email_or_mobile = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email_or_mobile, "field 'text_input_layout_email_or_mobile'", TextInputLayout.class);
    // The reset button is both a field and a click source. It is looked up once without a type and
    // then cast, and a wrong type throws with a message naming the field.
    view = Utils.findRequiredView(source, R.id.reset_pass_button, "field 'reset_pass_button' and method 'onResetPasswordButtonClick'");
    target.reset_pass_button = Utils.castView(view, R.id.reset_pass_button, "field 'reset_pass_button'", Button.class);
    view2131231245 = view;
    // The debouncing listener filters out rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordButtonClick();
      }
    });
    // This lookup only needs the view to exist, because cancel_tooltip is used as a click source
    // and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.cancel_tooltip, "method 'onCancelTooltipButtonClick'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelTooltipButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.forgot_desc = null;
    target.email_or_mobile_edit_txt = null;
    target.otp_tooltip_layout = null;
    target.text_input_layout_email_or_mobile = null;
    target.reset_pass_button = null;

    // The listeners are removed before the references are dropped, so these views stop pointing
    // back at the activity through the listener objects.
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
