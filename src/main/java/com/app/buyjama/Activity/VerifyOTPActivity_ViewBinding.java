/*
 * Connects VerifyOTPActivity's view fields to views found under a source view, and routes clicks
 * on three buttons to the activity's handler methods. The constructor looks each view up by id,
 * casts it to the field's type and stores it on the target, then installs click listeners that
 * call back into the activity. unbind() reverses all of this once: it nulls the target's fields
 * and removes the listeners, and a second call throws IllegalStateException.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;

public class VerifyOTPActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here marks the bindings as already
   * released.
   */
  private VerifyOTPActivity target;

  /**
   * Holds the verify button so unbind() can remove its listener. The next two fields do the same
   * for cancel_button and not_my_number_button.
   */
  private View view7f0802ba;

  private View view7f080076;

  private View view7f08018c;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must exist
   * somewhere in the activity's whole view tree.
   */
  @UiThread
  public VerifyOTPActivity_ViewBinding(VerifyOTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOTPActivity_ViewBinding(final VerifyOTPActivity target, View source) {
    this.target = target;

    View view;
    target.otp_sended_layout = Utils.findRequiredViewAsType(source, R.id.otp_sended_layout, "field 'otp_sended_layout'", LinearLayout.class);
    target.otp_sended_text = Utils.findRequiredViewAsType(source, R.id.otp_sended_text, "field 'otp_sended_text'", TextView.class);
    target.resend_otp = Utils.findRequiredViewAsType(source, R.id.resend_otp, "field 'resend_otp'", TextView.class);
    target.seekbar_layout = Utils.findRequiredViewAsType(source, R.id.seekbar_layout, "field 'seekbar_layout'", RelativeLayout.class);
    target.otp_txt_1 = Utils.findRequiredViewAsType(source, R.id.otp_txt_1, "field 'otp_txt_1'", EditText.class);
    target.otp_txt_2 = Utils.findRequiredViewAsType(source, R.id.otp_txt_2, "field 'otp_txt_2'", EditText.class);
    target.otp_txt_3 = Utils.findRequiredViewAsType(source, R.id.otp_txt_3, "field 'otp_txt_3'", EditText.class);
    target.otp_txt_4 = Utils.findRequiredViewAsType(source, R.id.otp_txt_4, "field 'otp_txt_4'", EditText.class);
    target.verify_otp_btn_grey = Utils.findRequiredViewAsType(source, R.id.verify_otp_btn_grey, "field 'verify_otp_btn_grey'", Button.class);
    // The verify button needs both a field and a click handler, so it is looked up untyped first,
    // then cast, and the raw view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.verify_otp_btn_primary, "field 'verify_otp_btn_primary' and method 'onverifyButtonClick'");
    target.verify_otp_btn_primary = Utils.castView(view, R.id.verify_otp_btn_primary, "field 'verify_otp_btn_primary'", Button.class);
    view7f0802ba = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single call, so a double
    // tap calls onverifyButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onverifyButtonClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // cancel_button has no field on the target. It is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelToolTipButtonClick'");
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelToolTipButtonClick();
      }
    });
    // Like cancel_button, not_my_number_button has no field and is kept only so that its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.not_my_number_button, "method 'onNotMyNumberButtonClick'");
    view7f08018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotMyNumberButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind() throw
    // instead of clearing everything twice.
    VerifyOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp_sended_layout = null;
    target.otp_sended_text = null;
    target.resend_otp = null;
    target.seekbar_layout = null;
    target.otp_txt_1 = null;
    target.otp_txt_2 = null;
    target.otp_txt_3 = null;
    target.otp_txt_4 = null;
    target.verify_otp_btn_grey = null;
    target.verify_otp_btn_primary = null;
    target.toolbar = null;

    // The listeners capture the activity, so they are removed explicitly; clearing only the fields
    // would leave the views still calling into it.
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f08018c.setOnClickListener(null);
    view7f08018c = null;
  }
}
