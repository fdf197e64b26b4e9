/*
 * Looks up the views of HomeActivity's home screen: four view pagers, three product lists, three
 * category slots that each have a layout, a text and an image, the section containers, three
 * view-all labels and two page indicators. The constructor assigns each field once and unbind
 * clears it. No click listeners are attached, so unbind only has fields to clear. Each lookup
 * throws if the id is missing or the view has a different type, so the layout must contain every
 * one of these ids.
 */
package com.app.buyjama.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.buyjama.R;
import com.app.buyjama.View.BJTextView;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The search starts at the decor view, so the activity's content view must be set before this
    // binder is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The target is stored so that unbind can later clear the fields of this same object.
    this.target = target;

    // The four ViewPager fields are bound first. Their adapters and pages are not set here.
    target.metal_view_pager = Utils.findRequiredViewAsType(source, R.id.metal_view_pager, "field 'metal_view_pager'", ViewPager.class);
    target.newest_arrival_pager = Utils.findRequiredViewAsType(source, R.id.newest_arrival_pager, "field 'newest_arrival_pager'", ViewPager.class);
    target.metal_secondary_view_pager = Utils.findRequiredViewAsType(source, R.id.metal_secondary_view_pager, "field 'metal_secondary_view_pager'", ViewPager.class);
    target.featured_brand_pager = Utils.findRequiredViewAsType(source, R.id.featured_brand_pager, "field 'featured_brand_pager'", ViewPager.class);
    // featured_product_recycler is declared as a DiscreteScrollView, so the view with this id in
    // the layout must be that type. The trending and recently viewed lists only need to be
    // RecyclerViews.
    target.featured_product_recycler = Utils.findRequiredViewAsType(source, R.id.featured_product_recycler, "field 'featured_product_recycler'", DiscreteScrollView.class);
    target.trending_product_recycler = Utils.findRequiredViewAsType(source, R.id.trending_product_recycler, "field 'trending_product_recycler'", RecyclerView.class);
    target.recentely_viewed_recycler = Utils.findRequiredViewAsType(source, R.id.recentely_viewed_recycler, "field 'recentely_viewed_recycler'", RecyclerView.class);
    target.see_all_layout = Utils.findRequiredViewAsType(source, R.id.see_all_layout, "field 'see_all_layout'", LinearLayout.class);
    // Category slots are numbered 1 to 3, and each slot has a LinearLayout, a BJTextView and an
    // ImageView. Adding a fourth slot means a new field, a lookup here and a clear in unbind.
    target.category_1_layout = Utils.findRequiredViewAsType(source, R.id.category_1_layout, "field 'category_1_layout'", LinearLayout.class);
    target.category_2_layout = Utils.findRequiredViewAsType(source, R.id.category_2_layout, "field 'category_2_layout'", LinearLayout.class);
    target.category_3_layout = Utils.findRequiredViewAsType(source, R.id.category_3_layout, "field 'category_3_layout'", LinearLayout.class);
    target.category_1_text = Utils.findRequiredViewAsType(source, R.id.category_1_text, "field 'category_1_text'", BJTextView.class);
    target.category_2_text = Utils.findRequiredViewAsType(source, R.id.category_2_text, "field 'category_2_text'", BJTextView.class);
    target.category_3_text = Utils.findRequiredViewAsType(source, R.id.category_3_text, "field 'category_3_text'", BJTextView.class);
    target.category_1_imageview = Utils.findRequiredViewAsType(source, R.id.category_1_imageview, "field 'category_1_imageview'", ImageView.class);
    target.category_2_imageview = Utils.findRequiredViewAsType(source, R.id.category_2_imageview, "field 'category_2_imageview'", ImageView.class);
    target.category_3_imageview = Utils.findRequiredViewAsType(source, R.id.category_3_imageview, "field 'category_3_imageview'", ImageView.class);
    // main_content_layout and no_data_layout are both bound. This binder does not set their
    // visibility.
    target.main_content_layout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'main_content_layout'", LinearLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", LinearLayout.class);
    // The field is named banner_secondary_layout but the id is secondary_banner_layout. If either
    // name is renamed, this pairing must still match.
    target.banner_secondary_layout = Utils.findRequiredViewAsType(source, R.id.secondary_banner_layout, "field 'banner_secondary_layout'", LinearLayout.class);
    target.newest_arrival_layout = Utils.findRequiredViewAsType(source, R.id.newest_arrival_layout, "field 'newest_arrival_layout'", LinearLayout.class);
    target.featured_brand_layout = Utils.findRequiredViewAsType(source, R.id.featured_brand_layout, "field 'featured_brand_layout'", LinearLayout.class);
    target.featured_product_layout = Utils.findRequiredViewAsType(source, R.id.featured_product_layout, "field 'featured_product_layout'", LinearLayout.class);
    target.trending_product_layout = Utils.findRequiredViewAsType(source, R.id.trending_product_layout, "field 'trending_product_layout'", LinearLayout.class);
    target.recentely_viewed_layout = Utils.findRequiredViewAsType(source, R.id.recentely_viewed_layout, "field 'recentely_viewed_layout'", LinearLayout.class);
    // There are view-all labels for newest arrivals, featured products and trending products only.
    // No label is bound for featured brands or recently viewed.
    target.newest_arrival_view_all = Utils.findRequiredViewAsType(source, R.id.newest_arrival_view_all, "field 'newest_arrival_view_all'", BJTextView.class);
    target.featured_product_view_all = Utils.findRequiredViewAsType(source, R.id.featured_product_view_all, "field 'featured_product_view_all'", BJTextView.class);
    target.trending_product_view_all = Utils.findRequiredViewAsType(source, R.id.trending_product_view_all, "field 'trending_product_view_all'", BJTextView.class);
    // There are two PageIndicatorView fields, and each one is bound by its own id. This binder
    // does not link either one to a pager.
    target.pager_indicator_view = Utils.findRequiredViewAsType(source, R.id.pager_indicator_view, "field 'pager_indicator_view'", PageIndicatorView.class);
    target.secondary_pager_indicator_view = Utils.findRequiredViewAsType(source, R.id.secondary_pager_indicator_view, "field 'secondary_pager_indicator_view'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound. Any field added to the constructor
    // must also be cleared in this list.
    target.metal_view_pager = null;
    target.newest_arrival_pager = null;
    target.metal_secondary_view_pager = null;
    target.featured_brand_pager = null;
    target.featured_product_recycler = null;
    target.trending_product_recycler = null;
    target.recentely_viewed_recycler = null;
    target.see_all_layout = null;
    target.category_1_layout = null;
    target.category_2_layout = null;
    target.category_3_layout = null;
    target.category_1_text = null;
    target.category_2_text = null;
    target.category_3_text = null;
    target.category_1_imageview = null;
    target.category_2_imageview = null;
    target.category_3_imageview = null;
    target.main_content_layout = null;
    target.no_data_layout = null;
    target.banner_layout = null;
    target.banner_secondary_layout = null;
    target.newest_arrival_layout = null;
    target.featured_brand_layout = null;
    target.featured_product_layout = null;
    target.trending_product_layout = null;
    target.recentely_viewed_layout = null;
    target.newest_arrival_view_all = null;
    target.featured_product_view_all = null;
    target.trending_product_view_all = null;
    target.pager_indicator_view = null;
    // This is the last field. There are no listeners or other references to release.
    target.secondary_pager_indicator_view = null;
  }
}
