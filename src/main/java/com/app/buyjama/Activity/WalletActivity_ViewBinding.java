/*
 * Binds WalletActivity's eight view fields to views found under a source view, and releases them
 * on unbind(). The constructor looks each id up, checks it against the field's type and stores it
 * on the activity. unbind() nulls the same fields once and throws IllegalStateException if called
 * again. No click listeners are set here, so WalletActivity wires its own clicks after binding.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Searches the activity window's decor view, so each id must appear somewhere in the activity's
   * view tree.
   */
  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.my_balance_texview = Utils.findRequiredViewAsType(source, R.id.my_balance_texview, "field 'my_balance_texview'", BJTextView.class);
    target.wallet_offers_layout = Utils.findRequiredViewAsType(source, R.id.wallet_offers_layout, "field 'wallet_offers_layout'", ConstraintLayout.class);
    target.add_credit_layout = Utils.findRequiredViewAsType(source, R.id.add_credit_layout, "field 'add_credit_layout'", ConstraintLayout.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", ConstraintLayout.class);
    target.wallet_transection_layout = Utils.findRequiredViewAsType(source, R.id.wallet_transection_layout, "field 'wallet_transection_layout'", ConstraintLayout.class);
    target.offers_recycler = Utils.findRequiredViewAsType(source, R.id.offers_recycler, "field 'offers_recycler'", RecyclerView.class);
    target.transection_recycler = Utils.findRequiredViewAsType(source, R.id.transection_recycler, "field 'transection_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and then clearing the field makes a repeat call fail at once
    // instead of clearing the fields twice.
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.my_balance_texview = null;
    target.wallet_offers_layout = null;
    target.add_credit_layout = null;
    target.main_content_layout = null;
    target.wallet_transection_layout = null;
    target.offers_recycler = null;
    target.transection_recycler = null;
  }
}
