/*
 * Looks up each view of the add-address screen by id inside a root view and stores it in the
 * matching field of AddAddressActivity, and on unbind clears those fields again. The constructors
 * must run after the activity's layout is set, because a missing id or a view of the wrong class
 * makes a lookup throw. Unbind may run only once, since a second call finds target already null
 * and throws.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the same activity's fields can be nulled; null afterwards marks the
   * binding as cleared.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup passes a description string that Butter Knife puts into its exception text when
    // the id is absent or the view is not of the given class, so a layout change that drops or
    // retypes one of these views fails here at bind time rather than later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.full_name_edit_txt = Utils.findRequiredViewAsType(source, R.id.full_name_edit_txt, "field 'full_name_edit_txt'", BJEditText.class);
    target.phone_edit_txt = Utils.findRequiredViewAsType(source, R.id.phone_edit_txt, "field 'phone_edit_txt'", BJEditText.class);
    target.address_edit_text = Utils.findRequiredViewAsType(source, R.id.address_edit_text, "field 'address_edit_text'", BJEditText.class);
    target.email_edit_txt = Utils.findRequiredViewAsType(source, R.id.email_edit_txt, "field 'email_edit_txt'", BJEditText.class);
    target.email_error = Utils.findRequiredViewAsType(source, R.id.email_error, "field 'email_error'", BJTextView.class);
    target.full_name_error = Utils.findRequiredViewAsType(source, R.id.full_name_error, "field 'full_name_error'", BJTextView.class);
    target.address_error = Utils.findRequiredViewAsType(source, R.id.address_error, "field 'address_error'", BJTextView.class);
    target.province_error = Utils.findRequiredViewAsType(source, R.id.province_error, "field 'province_error'", BJTextView.class);
    target.city_error = Utils.findRequiredViewAsType(source, R.id.city_error, "field 'city_error'", BJTextView.class);
    target.district_error = Utils.findRequiredViewAsType(source, R.id.district_error, "field 'district_error'", BJTextView.class);
    target.phone_error = Utils.findRequiredViewAsType(source, R.id.phone_error, "field 'phone_error'", BJTextView.class);
    target.next_button = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'next_button'", BJButton.class);
    target.provience_spinner = Utils.findRequiredViewAsType(source, R.id.provience_spinner, "field 'provience_spinner'", Spinner.class);
    target.district_spinner = Utils.findRequiredViewAsType(source, R.id.district_spinner, "field 'district_spinner'", Spinner.class);
    target.city_spinner = Utils.findRequiredViewAsType(source, R.id.city_spinner, "field 'city_spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Stops a second unbind: the first call set target to null, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be released while the activity object itself
    // may still be alive.
    target.toolbar = null;
    target.full_name_edit_txt = null;
    target.phone_edit_txt = null;
    target.address_edit_text = null;
    target.email_edit_txt = null;
    target.email_error = null;
    target.full_name_error = null;
    target.address_error = null;
    target.province_error = null;
    target.city_error = null;
    target.district_error = null;
    target.phone_error = null;
    target.next_button = null;
    target.provience_spinner = null;
    target.district_spinner = null;
    target.city_spinner = null;
  }
}
