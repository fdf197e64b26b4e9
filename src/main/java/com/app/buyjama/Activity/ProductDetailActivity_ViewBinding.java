/*
 * Binds the product detail screen's views to the matching fields of a ProductDetailActivity and
 * later clears them. The one-argument constructor passes the window's decor view to the
 * two-argument one. That constructor looks each view up by id under the given root and stores it
 * in a field of the target. Every lookup is required and most are cast to a view class, so a
 * missing id or a wrong view type fails at construction with an error naming the field. unbind()
 * is meant to run once: it drops the target reference and nulls every field it filled.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.rd.PageIndicatorView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release all bindings through one unbind()
 * call.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; null means unbind() has already run, and a later
   * call then throws.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups find views anywhere in the
    // activity's window; the layout must already be set with setContentView, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same field wiring works when the views live under a view other
   * than the decor view.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup is independent of the others, so their order does not matter; the string only
    // labels the field in the error raised when the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", ConstraintLayout.class);
    target.product_pager = Utils.findRequiredViewAsType(source, R.id.product_pager, "field 'product_pager'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", PageIndicatorView.class);
    target.button_layout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'button_layout'", ConstraintLayout.class);
    target.buy_now_btn = Utils.findRequiredViewAsType(source, R.id.buy_now_btn, "field 'buy_now_btn'", BJButton.class);
    target.add_to_cart_btn = Utils.findRequiredViewAsType(source, R.id.add_to_cart_btn, "field 'add_to_cart_btn'", BJButton.class);
    target.options_recycler = Utils.findRequiredViewAsType(source, R.id.options_recycler, "field 'options_recycler'", RecyclerView.class);
    target.options_card_view = Utils.findRequiredViewAsType(source, R.id.options_card_view, "field 'options_card_view'", CardView.class);
    target.similar_product_recycle = Utils.findRequiredViewAsType(source, R.id.similar_product_recycle, "field 'similar_product_recycle'", RecyclerView.class);
    target.similar_product_layout = Utils.findRequiredViewAsType(source, R.id.similar_product_layout, "field 'similar_product_layout'", ConstraintLayout.class);
    target.similar_product_view_all = Utils.findRequiredViewAsType(source, R.id.similar_product_view_all, "field 'similar_product_view_all'", BJTextView.class);
    target.available_or_not_textview = Utils.findRequiredViewAsType(source, R.id.available_or_not_textview, "field 'available_or_not_textview'", BJTextView.class);
    target.city_name_edittxt = Utils.findRequiredViewAsType(source, R.id.city_name_edittxt, "field 'city_name_edittxt'", BJEditText.class);
    target.check_textview = Utils.findRequiredViewAsType(source, R.id.check_textview, "field 'check_textview'", BJTextView.class);
    target.coupon_code_textview = Utils.findRequiredViewAsType(source, R.id.coupon_code_textview, "field 'coupon_code_textview'", BJTextView.class);
    target.brand_textview = Utils.findRequiredViewAsType(source, R.id.brand_textview, "field 'brand_textview'", BJTextView.class);
    target.product_name_textview = Utils.findRequiredViewAsType(source, R.id.product_name_textview, "field 'product_name_textview'", BJTextView.class);
    target.average_rating_textview = Utils.findRequiredViewAsType(source, R.id.average_rating_textview, "field 'average_rating_textview'", BJTextView.class);
    target.currency_textview = Utils.findRequiredViewAsType(source, R.id.currency_textview, "field 'currency_textview'", BJTextView.class);
    target.amount_textview = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amount_textview'", BJTextView.class);
    target.dummy_currency_textview = Utils.findRequiredViewAsType(source, R.id.dummy_currency_textview, "field 'dummy_currency_textview'", BJTextView.class);
    target.dummy_amount_textview = Utils.findRequiredViewAsType(source, R.id.dummy_amount_textview, "field 'dummy_amount_textview'", BJTextView.class);
    target.offer_textview = Utils.findRequiredViewAsType(source, R.id.offer_textview, "field 'offer_textview'", BJTextView.class);
    target.desc_textview = Utils.findRequiredViewAsType(source, R.id.desc_textview, "field 'desc_textview'", BJTextView.class);
    // Found without a type, so offer_strike_line is a plain View and any view class under that id
    // will bind.
    target.offer_strike_line = Utils.findRequiredView(source, R.id.offer_strike_line, "field 'offer_strike_line'");
    target.rating_bar_cardview = Utils.findRequiredViewAsType(source, R.id.rating_bar_cardview, "field 'rating_bar_cardview'", CardView.class);
    target.rating_review_textview = Utils.findRequiredViewAsType(source, R.id.rating_review_textview, "field 'rating_review_textview'", BJTextView.class);
    target.offer_recycler = Utils.findRequiredViewAsType(source, R.id.offer_recycler, "field 'offer_recycler'", RecyclerView.class);
    target.offer_card_view = Utils.findRequiredViewAsType(source, R.id.offer_card_view, "field 'offer_card_view'", CardView.class);
    target.view_all_review_textview = Utils.findRequiredViewAsType(source, R.id.view_all_review_textview, "field 'view_all_review_textview'", BJTextView.class);
    target.review_recycle = Utils.findRequiredViewAsType(source, R.id.review_recycle, "field 'review_recycle'", RecyclerView.class);
    // The field name and the id differ: add_review_button is bound to R.id.rating_button, so the
    // layout must keep that id for the binding to succeed.
    target.add_review_button = Utils.findRequiredViewAsType(source, R.id.rating_button, "field 'add_review_button'", BJTextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.city_edittxt_layout = Utils.findRequiredViewAsType(source, R.id.city_edittxt_layout, "field 'city_edittxt_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling views, so a second call
    // sees null and throws instead of clearing twice.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds the view tree;
    // after this, any code that reads these fields gets null.
    target.toolbar = null;
    target.scrollview = null;
    target.main_content_layout = null;
    target.product_pager = null;
    target.pager_indicator = null;
    target.button_layout = null;
    target.buy_now_btn = null;
    target.add_to_cart_btn = null;
    target.options_recycler = null;
    target.options_card_view = null;
    target.similar_product_recycle = null;
    target.similar_product_layout = null;
    target.similar_product_view_all = null;
    target.available_or_not_textview = null;
    target.city_name_edittxt = null;
    target.check_textview = null;
    target.coupon_code_textview = null;
    target.brand_textview = null;
    target.product_name_textview = null;
    target.average_rating_textview = null;
    target.currency_textview = null;
    target.amount_textview = null;
    target.dummy_currency_textview = null;
    target.dummy_amount_textview = null;
    target.offer_textview = null;
    target.desc_textview = null;
    target.offer_strike_line = null;
    target.rating_bar_cardview = null;
    target.rating_review_textview = null;
    target.offer_recycler = null;
    target.offer_card_view = null;
    target.view_all_review_textview = null;
    target.review_recycle = null;
    target.add_review_button = null;
    target.web_view = null;
    target.city_edittxt_layout = null;
  }
}
