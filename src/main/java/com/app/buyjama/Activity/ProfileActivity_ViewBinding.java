/*
 * Binds the profile screen's views to fields of ProfileActivity and routes taps on ten rows to the
 * activity's handler methods. unbind later undoes both. The constructor looks up each view by id
 * under a root view. It writes the display views straight into the activity's fields. It keeps
 * each clickable row in a private field of its own, which is the state unbind needs to detach the
 * row's listener. The constructor must run after the activity's layout is in place, and unbind may
 * run only once per binding.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Each of these ten fields holds a row that got a click listener, so unbind can remove it. Some
   * names differ from their ids: cart_layout_login is my_cart_layout, bj_pay_layout is
   * my_wallet_layout and return_order_layout is my_return_address_layout.
   */
  private View mobile_number_layout;

  private View change_pass_layout;

  private View cart_layout_login;

  private View wishlist_layout;

  private View my_order_layout;

  private View bj_pay_layout;

  private View manage_address_layout;

  private View return_order_layout;

  private View logout_layout;

  private View contact_us_layout;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the whole window's decor view, so the content view must already be set. Otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.full_name_textview = Utils.findRequiredViewAsType(source, R.id.full_name_textview, "field 'full_name_textview'", BJTextView.class);
    target.email_textview = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'email_textview'", BJTextView.class);
    target.user_name_textview = Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'user_name_textview'", BJTextView.class);
    target.mobile_no_textview = Utils.findRequiredViewAsType(source, R.id.mobile_no_textview, "field 'mobile_no_textview'", BJTextView.class);
    target.user_name_header_textview = Utils.findRequiredViewAsType(source, R.id.user_name_header_textview, "field 'user_name_header_textview'", BJTextView.class);
    target.user_email_header_textview = Utils.findRequiredViewAsType(source, R.id.user_email_header_textview, "field 'user_email_header_textview'", BJTextView.class);
    target.edit_textview = Utils.findRequiredViewAsType(source, R.id.edit_textview, "field 'edit_textview'", BJTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.full_name_layout = Utils.findRequiredViewAsType(source, R.id.full_name_layout, "field 'full_name_layout'", LinearLayout.class);
    target.email_layout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'email_layout'", LinearLayout.class);
    target.username_layout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'username_layout'", LinearLayout.class);
    // The divider is bound as a plain View, so its type is not checked.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // One local variable is reused for every clickable row. It is also copied into that row's
    // field, because unbind no longer has the local.
    view = Utils.findRequiredView(source, R.id.mobile_layout, "method 'on_mobile_layout_clicked'");
    mobile_number_layout = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset has run
    // on the main thread. A fast double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.on_mobile_layout_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pass_layout, "method 'on_change_pass_clicked'");
    change_pass_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_change_pass_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cart_layout, "method 'on_my_cart_clicked'");
    cart_layout_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_my_cart_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wishlist_layout, "method 'on_wishlist_clicked'");
    wishlist_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_wishlist_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_orders_layout, "method 'on_my_order_clicked'");
    my_order_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_my_order_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_layout, "method 'on_my_wallet_clicked'");
    bj_pay_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_my_wallet_clicked();
      }
    });
    // Here the handler takes the name manage_address, not an on_..._clicked name. It is still
    // reached through the same debouncing path.
    view = Utils.findRequiredView(source, R.id.manage_address_layout, "method 'manage_address'");
    manage_address_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manage_address();
      }
    });
    // The my_return_address_layout row calls return_address and is stored in return_order_layout.
    view = Utils.findRequiredView(source, R.id.my_return_address_layout, "method 'return_address'");
    return_order_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out_layout, "method 'on_logout_clicked'");
    logout_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_logout_clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_layout, "method 'on_contact_us_clicked'");
    contact_us_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_contact_us_clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a call that throws partway through still
    // counts as unbound.
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the view tree after
    // unbind.
    target.full_name_textview = null;
    target.email_textview = null;
    target.user_name_textview = null;
    target.mobile_no_textview = null;
    target.user_name_header_textview = null;
    target.user_email_header_textview = null;
    target.edit_textview = null;
    target.toolbar = null;
    target.full_name_layout = null;
    target.email_layout = null;
    target.username_layout = null;
    target.divider = null;

    // Removing each listener drops its captured reference to the activity. Nulling the field then
    // releases the row itself. Both steps are repeated for all ten rows, so any row added to the
    // constructor needs a matching pair here.
    mobile_number_layout.setOnClickListener(null);
    mobile_number_layout = null;
    change_pass_layout.setOnClickListener(null);
    change_pass_layout = null;
    cart_layout_login.setOnClickListener(null);
    cart_layout_login = null;
    wishlist_layout.setOnClickListener(null);
    wishlist_layout = null;
    my_order_layout.setOnClickListener(null);
    my_order_layout = null;
    bj_pay_layout.setOnClickListener(null);
    bj_pay_layout = null;
    manage_address_layout.setOnClickListener(null);
    manage_address_layout = null;
    return_order_layout.setOnClickListener(null);
    return_order_layout = null;
    logout_layout.setOnClickListener(null);
    logout_layout = null;
    contact_us_layout.setOnClickListener(null);
    contact_us_layout = null;
  }
}
