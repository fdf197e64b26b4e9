/*
 * Builds the home screen from server data and local history. When a connection is available,
 * onCreate shows one progress dialog and starts eight loads: seven network requests (top
 * categories, two banner sets, newest arrivals, featured brands, featured products, trending
 * products) and a read of the recently viewed list from preferences. Every network reply comes
 * back to onResult, which picks a branch by request code, checks the success flag and maps the
 * data with Gson. It then hands the result to a sync_ method, which assigns the section's list
 * field in an AsyncTask and, on the main thread, either builds that section's adapter or hides the
 * section. The trending products reply is the one that dismisses the progress dialog and may swap
 * the main content for the no-data layout. Static fields keep the latest instance's context,
 * listener and preferences so the static refresh method can re-request three sections, and a
 * broadcast receiver keeps wishlist flags in the four product adapters in step.
 */
package com.app.buyjama.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForFeaturedBrandHome;
import com.app.buyjama.Adapter.AdapterForMetalPagerHome;
import com.app.buyjama.Adapter.AdapterForNewestArrivalPagerHome;
import com.app.buyjama.Adapter.AdapterForProducts;
import com.app.buyjama.Bean.BeanForBannersHome;
import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.Bean.BeanForMainCategoryDrawer;
import com.app.buyjama.Bean.BeanForProductDetail;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.InterFace.ProductDetailListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfBannersHome;
import com.app.buyjama.Response.ResponseOfDrawerCategory;
import com.app.buyjama.Response.ResponseOfFeaturedBrands;
import com.app.buyjama.Response.ResponseOfProducts;
import com.app.buyjama.Response.ResponseOfWallet;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJTextView;
import com.app.buyjama.View.ProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Drawer state used here but not declared in this class, such as coordinator_layout,
 * LOADED_SCREEN, HOME_SCREEN and drawer_cat_list, comes from DashboardActivity. VolleyResponse
 * supplies onResult and onError for every request made with this activity as listener, and
 * ProductDetailListner supplies show_product_detail, which the product adapters receive as "this".
 */
public class HomeActivity extends DashboardActivity implements VolleyResponse, ProductDetailListner {
    static String TAG = "Home_Activity";
    /**
     * Static so the static fetch methods can build a NetworkClass without an instance; each
     * onCreate overwrites it with the newest HomeActivity.
     */
    static Context context;
    /**
     * Set to the current activity in onCreate, so replies to the static fetch methods land in that
     * instance's onResult.
     */
    static VolleyResponse volleyResponse;
    /**
     * preferences holds the login flag, the recently viewed JSON and the stored category list;
     * preferences_default holds the access token used for the Authorization header.
     */
    static SharedPreferences preferences, preferences_default;
    /**
     * Editors opened on the two preference files in onCreate; editor is what writes the drawer
     * category JSON in onResult.
     */
    static SharedPreferences.Editor editor, editor_default;
    /**
     * Dot indicator for the main banner pager; it is hidden together with banner_layout when the
     * banner reply reports failure.
     */
    @BindView(R.id.pager_indicator_view)
    PageIndicatorView pager_indicator_view;
    @BindView(R.id.metal_view_pager)
    ViewPager metal_view_pager;
    @BindView(R.id.banner_layout)
    LinearLayout banner_layout;
    /**
     * Second banner carousel, filled by set_metal_secondary_pager_adapter with images requested at
     * a fixed size.
     */
    @BindView(R.id.metal_secondary_view_pager)
    ViewPager metal_secondary_view_pager;
    @BindView(R.id.secondary_pager_indicator_view)
    PageIndicatorView secondary_pager_indicator_view;
    @BindView(R.id.secondary_banner_layout)
    LinearLayout banner_secondary_layout;
    /**
     * Pager for newest arrivals; its adapter receives the product list split into two halves by
     * index parity.
     */
    @BindView(R.id.newest_arrival_pager)
    ViewPager newest_arrival_pager;
    @BindView(R.id.newest_arrival_layout)
    LinearLayout newest_arrival_layout;
    /**
     * Shown only when there are more than three top categories; tapping it opens the drawer.
     */
    @BindView(R.id.see_all_layout)
    LinearLayout see_all_layout;
    @BindView(R.id.newest_arrival_view_all)
    BJTextView newest_arrival_view_all;
    /**
     * Pager for featured brands, filled with the brand list split into two halves the same way as
     * newest arrivals.
     */
    @BindView(R.id.featured_brand_pager)
    ViewPager featured_brand_pager;
    @BindView(R.id.featured_brand_layout)
    LinearLayout featured_brand_layout;
    @BindView(R.id.featured_product_layout)
    LinearLayout featured_product_layout;
    /**
     * DiscreteScrollView holding featured products; no layout manager is set on it in this class.
     */
    @BindView(R.id.featured_product_recycler)
    DiscreteScrollView featured_product_recycler;
    @BindView(R.id.featured_product_view_all)
    BJTextView featured_product_view_all;
    @BindView(R.id.trending_product_layout)
    LinearLayout trending_product_layout;
    /**
     * Two-column grid of trending products, configured in set_trending_product_adapter.
     */
    @BindView(R.id.trending_product_recycler)
    RecyclerView trending_product_recycler;
    @BindView(R.id.trending_product_view_all)
    BJTextView trending_product_view_all;
    /**
     * main_content_layout and no_data_layout are toggled as a pair: set_no_data_layout shows one
     * or the other, and the trending success path forces main content visible.
     */
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    /**
     * Section for recently viewed products, read from preferences rather than the server; hidden
     * when that stored list is absent or empty.
     */
    @BindView(R.id.recentely_viewed_layout)
    LinearLayout recentely_viewed_layout;
    @BindView(R.id.recentely_viewed_recycler)
    RecyclerView recentely_viewed_recycler;
    /**
     * Three fixed category slots; slot n shows entry n-1 of top_cat_list and opens its products
     * when tapped.
     */
    @BindView(R.id.category_1_layout)
    LinearLayout category_1_layout;
    @BindView(R.id.category_1_imageview)
    ImageView category_1_imageview;
    @BindView(R.id.category_1_text)
    BJTextView category_1_text;
    @BindView(R.id.category_2_layout)
    LinearLayout category_2_layout;
    @BindView(R.id.category_2_imageview)
    ImageView category_2_imageview;
    @BindView(R.id.category_2_text)
    BJTextView category_2_text;
    @BindView(R.id.category_3_layout)
    LinearLayout category_3_layout;
    @BindView(R.id.category_3_imageview)
    ImageView category_3_imageview;
    @BindView(R.id.category_3_text)
    BJTextView category_3_text;
    /**
     * Kept as a field so the wishlist receiver can reach it; null until the newest arrival section
     * first loads.
     */
    AdapterForNewestArrivalPagerHome adapter_newestarrival;
    /**
     * Each of these lists starts empty and is replaced wholesale by its sync_ method with whatever
     * the server returned, which may be null; set_no_data_layout reads all five of the first
     * group.
     */
    ArrayList<BeanForBannersHome> banners_list = new ArrayList<>();
    ArrayList<BeanForBannersHome> secondary_banners_list = new ArrayList<>();
    ArrayList<BeanForProducts> newest_arrival_list = new ArrayList<>();
    ArrayList<BeanForProducts> featured_product_list = new ArrayList<>();
    ArrayList<BeanForProducts> trending_product_list = new ArrayList<>();
    ArrayList<BeanForImages> featured_brand_list = new ArrayList<>();
    /**
     * Request code for product detail; onActivityResult matches it to refresh the recently viewed
     * list.
     */
    public final int REQUEST_CODE_PRODUCT_DETAIL = 1000;
    /**
     * Adapters are null until their section loads, which is why the receiver and
     * set_recentely_viewd_adapter check them for null before use.
     */
    private AdapterForMetalPagerHome metal_adapter, secondary_banner_adapter;
    private AdapterForProducts adapter_featured_product, adapter_recentely_viewed_product, adapter_trending_product;
    private AdapterForFeaturedBrandHome adapter_featured_brand;
    /**
     * Top categories from the featured category request; read by the three slot click listeners
     * and by set_top_category_data.
     */
    ArrayList<BeanForMainCategoryDrawer> top_cat_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home layout is inflated into the inherited coordinator_layout, so super.onCreate
        // must run first to provide that container.
        getLayoutInflater().inflate(R.layout.activity_home, coordinator_layout);
        // Binding has to come after the inflate; done earlier, the BindView fields would have no
        // views to find.
        ButterKnife.bind(HomeActivity.this);
        LOADED_SCREEN = HOME_SCREEN;
        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();
        // The static listener and context must be set before the fetch calls below, because the
        // static fetch methods build their NetworkClass from them.
        volleyResponse = this;
        context = this;

        // With no connection, only an alert is shown: no request is sent, the progress dialog
        // never appears, and every section keeps its layout-default visibility.
        if (CheckInternetConnection.isConnectionAvailable(HomeActivity.this)) {
            // This single dialog stays up until a trending products reply or error dismisses it.
            ProgressBar.showdialog(HomeActivity.this);
            fatch_top_category_data();
            fatch_main_banners_data();
            fetch_secondary_banners_data();
            fatch_newest_arrival_data();
            fatch_feature_brand_data();
            fatch_feature_products_data();
            fatch_trending_products_data();
            // Runs synchronously from preferences, so the recently viewed section can appear
            // before any network reply.
            fatch_recentely_viewed_data();
        } else {
            AppUtils.show_alert_dialog(HomeActivity.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
        // Click listeners are attached whether or not the device is online; the category listeners
        // guard against an empty list themselves.
        onclick_widget();
        // Listens for ADD_OR_REMOVE_WISHLIST_RECEIVER broadcasts, which carry "type" and
        // "product_id". Registered once, to match the unregister in onDestroy.
        IntentFilter filter = new IntentFilter(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
        registerReceiver(receiver, filter);
    }

    /**
     * The three "view all" links open ProductActivity with only a from_where constant, while the
     * category slots also pass the category slug and name with FROM_PRODUCTS.
     */
    public void onclick_widget() {
        see_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        newest_arrival_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                intent.putExtra("from_where", Constants.FROM_NEWEST_ARRIVAL_PRODUCT);
                startActivity(intent);
            }
        });
        featured_product_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                intent.putExtra("from_where", Constants.FROM_FEATURED_PRODUCT);
                startActivity(intent);
            }
        });
        trending_product_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                intent.putExtra("from_where", Constants.FROM_TRENDING_PRODUCT);
                startActivity(intent);
            }
        });
        category_1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check makes a tap a no-op when categories have not arrived yet or there
                // are fewer than this slot needs; for example, with two categories the third slot
                // does nothing.
                if (top_cat_list != null && top_cat_list.size() >= 1) {
                    Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                    intent.putExtra("pro_slug", top_cat_list.get(0).getSlug());
                    intent.putExtra("screen_title", top_cat_list.get(0).getName());
                    intent.putExtra("from_where", Constants.FROM_PRODUCTS);
                    startActivity(intent);
                }
            }
        });
        category_2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top_cat_list != null && top_cat_list.size() >= 2) {
                    Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                    intent.putExtra("pro_slug", top_cat_list.get(1).getSlug());
                    intent.putExtra("screen_title", top_cat_list.get(1).getName());
                    intent.putExtra("from_where", Constants.FROM_PRODUCTS);
                    startActivity(intent);
                }
            }
        });
        category_3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top_cat_list != null && top_cat_list.size() >= 3) {
                    Intent intent = new Intent(HomeActivity.this, ProductActivity.class);
                    intent.putExtra("pro_slug", top_cat_list.get(2).getSlug());
                    intent.putExtra("screen_title", top_cat_list.get(2).getName());
                    intent.putExtra("from_where", Constants.FROM_PRODUCTS);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The stored value is a JSON array of BeanForProductDetail objects; the section is hidden in
     * three cases: the key is missing or empty, the JSON maps to null, or it maps to an empty
     * list.
     */
    public void fatch_recentely_viewed_data() {
        if (!preferences.getString(Pref.RECENTELY_VIEWED_LIST, "").isEmpty()) {
            String json = preferences.getString(Pref.RECENTELY_VIEWED_LIST, "");
            Gson gson = new Gson();
            // The TypeToken carries the generic element type to Gson; with a raw ArrayList class
            // the elements would not come back as BeanForProductDetail.
            Type type = new TypeToken<ArrayList<BeanForProductDetail>>() {
            }.getType();
            ArrayList<BeanForProductDetail> prod_list = gson.fromJson(json, type);
            if (prod_list != null) {
                if (prod_list.size() > 0) {
                    set_recentely_viewd_adapter(prod_list);
                } else {
                    recentely_viewed_layout.setVisibility(View.GONE);
                }
            } else {
                recentely_viewed_layout.setVisibility(View.GONE);
            }
        } else {
            recentely_viewed_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts newest first. Each viewed_time is parsed with DATE_FORMAT_RECENTELY_VIEWED, and the
     * later time returns -1 so it comes earlier. For example, items viewed at 10:00 and 11:00 sort
     * as 11:00 then 10:00. A time that is missing or not in that format sorts last.
     */
    final static Comparator<BeanForProducts> SORT_COMPARE_DATE = new Comparator<BeanForProducts>() {
        // One formatter is shared by every comparison this static comparator makes, across all
        // instances of the activity.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_FORMAT_RECENTELY_VIEWED);

        public int compare(BeanForProducts obj1, BeanForProducts obj2) {
            //descending order
            Date date1 = new Date(0);
            Date date2 = new Date(0);
            try {
                date1 = sdf.parse(obj1.getViewed_time());
            } catch (Exception e) {
            }
            try {
                date2 = sdf.parse(obj2.getViewed_time());
            } catch (Exception e) {
            }
            // Arguments are swapped to reverse the natural order. Two items whose times both fail
            // to parse compare as 0, and Collections.sort is stable, so they keep their stored
            // order relative to each other.
            return date2.compareTo(date1);
        }
    };


    /**
     * AdapterForProducts takes BeanForProducts, so each stored detail bean is copied field by
     * field, including viewed_time, which the sort below needs.
     */
    public void set_recentely_viewd_adapter(ArrayList<BeanForProductDetail> recent_viewed_list_h) {
        //********* to convert productdetail to product list in recentely viewed list ***************************
        ArrayList<BeanForProducts> covrted_list = new ArrayList<>();
        for (int i = 0; i < recent_viewed_list_h.size(); i++) {
            BeanForProducts prod_detail = new BeanForProducts();
            prod_detail.setId(recent_viewed_list_h.get(i).getId());
            prod_detail.setModel(recent_viewed_list_h.get(i).getModel());
            prod_detail.setName(recent_viewed_list_h.get(i).getName());
            prod_detail.setSlug(recent_viewed_list_h.get(i).getSlug());
            prod_detail.setProduct_main_image(recent_viewed_list_h.get(i).getProduct_main_image());
            prod_detail.setMeta_title(recent_viewed_list_h.get(i).getMeta_title());
            prod_detail.setPrice(recent_viewed_list_h.get(i).getPrice());
            prod_detail.setCurrency(recent_viewed_list_h.get(i).getCurrency());
            prod_detail.setMinimum_quantity(recent_viewed_list_h.get(i).getMinimum_quantity());
            prod_detail.setQuantity(recent_viewed_list_h.get(i).getQuantity());
            prod_detail.setTotal(recent_viewed_list_h.get(i).getTotal());
            prod_detail.setSpecial(recent_viewed_list_h.get(i).getSpecial());
            prod_detail.setCoupon(recent_viewed_list_h.get(i).getCoupon());
            prod_detail.setWishlist(recent_viewed_list_h.get(i).getWishlist());
            prod_detail.setBrand(recent_viewed_list_h.get(i).getBrand());
            prod_detail.setViewed_time(recent_viewed_list_h.get(i).getViewed_time());
            covrted_list.add(prod_detail);
        }
        // Sorting the copied list leaves the list parsed from preferences untouched.
        Collections.sort(covrted_list, SORT_COMPARE_DATE);

        // On later calls, such as after returning from product detail, only the data is swapped;
        // rebuilding would call addItemDecoration again and stack a second divider on the
        // recycler.
        if (adapter_recentely_viewed_product != null) {
            adapter_recentely_viewed_product.replace_list(covrted_list);
        } else {
            // Horizontal list with a drawable divider; this setup runs once, on the first call.
            LinearLayoutManager layout_manager = new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recentely_viewed_recycler.setLayoutManager(layout_manager);
            recentely_viewed_recycler.setHasFixedSize(true);
            DividerItemDecoration divider = new DividerItemDecoration(HomeActivity.this, LinearLayoutManager.HORIZONTAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_drawable_product));
            recentely_viewed_recycler.addItemDecoration(divider);
            adapter_recentely_viewed_product = new AdapterForProducts(HomeActivity.this, covrted_list, Constants.FROM_RECENTELY_VIEWED_PRODUCT, recentely_viewed_recycler, this, null);
            recentely_viewed_recycler.setAdapter(adapter_recentely_viewed_product);
        }
        // Made visible on every call, because fatch_recentely_viewed_data may have hidden it on an
        // earlier pass.
        recentely_viewed_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the full category list in the inherited drawer_cat_list on a background thread, then
     * fills the drawer on the main thread; a null response leaves drawer_cat_list as it was.
     */
    private void sync_category_data(final ResponseOfDrawerCategory getdata) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (getdata != null) {
                    drawer_cat_list = getdata.getAll_category_data().getAll_category_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (drawer_cat_list != null) {
                    set_drawer_category_data(drawer_cat_list);
                }
            }
        }.execute();
    }


    /**
     * Static so another screen can trigger it without an instance; it uses the context and
     * listener from the latest onCreate, so replies arrive in that instance's onResult. Once
     * IS_LOGIN is true, the three product requests carry the Authorization header. Any exception
     * is logged and the remaining calls are skipped.
     */
    public static void update_data_when_login_from_mycart() {
        //****** need to update newest arrival, featured products, trending products
        try {
            fatch_newest_arrival_data();
            fatch_feature_products_data();
            fatch_trending_products_data();
        } catch (Exception e) {
            Logs.print(TAG, "===========exception while update data is================");
        }
    }

    /**
     * Plain GET with no headers, so banners are requested the same way whether or not the user is
     * logged in.
     */
    private void fatch_main_banners_data() {
        HashMap<String, String> headers = new HashMap<>();
        NetworkClass networkclass = new NetworkClass(HomeActivity.this, this);
        networkclass.make_api_call_get("v1/client/banners/main-banner", false, headers, Urls.REQUEST_CODE_GET_HOME_BANNERS);
    }

    private void fetch_secondary_banners_data() {
        HashMap<String, String> headers = new HashMap<>();
        NetworkClass networkclass = new NetworkClass(HomeActivity.this, this);
        networkclass.make_api_call_get("v1/client/banners/secondary-banner", false, headers, Urls.REQUEST_CODE_GET_HOME_SECONDARY_BANNERS);
    }

    /**
     * POST with body {"featured":true}. If building the body throws, the exception is swallowed
     * and no request goes out, so the category slots keep their layout defaults.
     */
    private void fatch_top_category_data() {
        try {
            HashMap<String, String> header_param = new HashMap<>();
            JSONObject body = new JSONObject();
            body.put("featured", true);
            NetworkClass networkclass = new NetworkClass(HomeActivity.this, this);
            networkclass.make_api_call_post_jsonreq("v1/client/category/", false, body, header_param, Urls.REQUEST_CODE_GET_TOP_CATEGORIES_HOME);
        } catch (Exception e) {
        }
    }

    /**
     * Body sent: {"sort":{"latest":true},"page":1,"limit":10}. The Authorization header is
     * TOKEN_PREFIX followed by the stored token only when IS_LOGIN is true; a logged-in user with
     * no stored token sends the prefix alone.
     */
    static void fatch_newest_arrival_data() {
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            }
            JSONObject body = new JSONObject();
            JSONObject sort = new JSONObject();
            sort.put("latest", true);
            body.put("sort", sort);
            body.put("page", 1);
            body.put("limit", 10);
            // Being static, it passes the static listener and context instead of this.
            NetworkClass networkclass = new NetworkClass(volleyResponse, context);
            networkclass.make_api_call_post_jsonreq("v1/client/list-products/", false, body, headers, Urls.REQUEST_CODE_NEWEST_ARRIVAL);
        } catch (Exception e) {
        }
    }

    /**
     * Form-style string POST with empty params and headers; the brand reply is read from its
     * "data" object in onResult.
     */
    private void fatch_feature_brand_data() {
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            HashMap<String, String> params = new HashMap<>();
            NetworkClass networkclass = new NetworkClass(HomeActivity.this, this);
            networkclass.make_api_call_post_stringreq("v1/client/list-brands/", false, params, headers, Urls.REQUEST_CODE_FEATURED_BRAND);
        } catch (Exception e) {
        }
    }

    /**
     * Same endpoint as newest arrivals, but with "filters":{"featured":true}. The request code is
     * what tells the replies apart.
     */
    static void fatch_feature_products_data() {
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            // Same login rule as newest arrivals: the header is added only when IS_LOGIN is true.
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            }
            JSONObject body = new JSONObject();
            JSONObject filters = new JSONObject();
            filters.put("featured", true);
            body.put("filters", filters);
            body.put("page", 1);
            body.put("limit", 10);
            NetworkClass networkclass = new NetworkClass(volleyResponse, context);
            networkclass.make_api_call_post_jsonreq("v1/client/list-products/", false, body, headers, Urls.REQUEST_CODE_FEATURED_PRODUCTS);
        } catch (Exception e) {
        }
    }

    /**
     * Same endpoint again, with "filters":{"trending":true}, page 1, limit 10.
     */
    static void fatch_trending_products_data() {
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            // Same login rule again, so trending results for a logged-in user are requested with
            // the token.
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            }
            JSONObject body = new JSONObject();
            JSONObject filters = new JSONObject();
            filters.put("trending", true);
            body.put("filters", filters);
            body.put("page", 1);
            body.put("limit", 10);
            NetworkClass networkclass = new NetworkClass(volleyResponse, context);
            networkclass.make_api_call_post_jsonreq("v1/client/list-products/", false, body, headers, Urls.REQUEST_CODE_TRENDING_PRODUCTS);
        } catch (Exception e) {
        }
    }

    /**
     * Every branch expects a JSON envelope with "success" and "message"; if either is missing,
     * getBoolean or getString throws and the branch's catch runs. Codes are matched with ==, which
     * compares String references, so a branch matches only when the code handed back is the same
     * String object as the Urls constant. Replies for drawer categories and wallet are handled
     * here as well.
     */
    @Override
    public void onResult(String resp, String request_code) {
        // Banner data is read from data.banner. A false success hides the indicator and layout,
        // while an exception only logs and leaves the section as it was.
        if (request_code == Urls.REQUEST_CODE_GET_HOME_BANNERS) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jsonObject = jobj_main.getJSONObject("data");
                    JSONObject jobj_main_data = jsonObject.getJSONObject("banner");
                    ResponseOfBannersHome pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfBannersHome.class);
                    sync_banner_data(pojo);
                } else {
                    pager_indicator_view.setVisibility(View.GONE);
                    banner_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of home banners==================" + e);
            }

        } else if (request_code == Urls.REQUEST_CODE_GET_HOME_SECONDARY_BANNERS) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jsonObject = jobj_main.getJSONObject("data");
                    JSONObject jobj_main_data = jsonObject.getJSONObject("banner");
                    ResponseOfBannersHome pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfBannersHome.class);
                    sync_secondary_banner_data(pojo);
                } else {
                    secondary_pager_indicator_view.setVisibility(View.GONE);
                    banner_secondary_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of home banners==================" + e);
            }

        } else if (request_code == Urls.REQUEST_CODE_NEWEST_ARRIVAL) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jobj_main_data = jobj_main.getJSONObject("data");
                    ResponseOfProducts pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfProducts.class);
                    sync_newest_arrival_data(pojo);
                } else {
                    newest_arrival_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of newest arrival is==================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_FEATURED_BRAND) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jobj_main_data = jobj_main.getJSONObject("data");
                    ResponseOfFeaturedBrands pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfFeaturedBrands.class);
                    sync_featured_brand_data(pojo);
                } else {
                    featured_brand_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of featured brands is==================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_FEATURED_PRODUCTS) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jobj_main_data = jobj_main.getJSONObject("data");
                    ResponseOfProducts pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfProducts.class);
                    sync_featured_product_data(pojo);
                } else {
                    featured_product_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of featured product is==================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_TRENDING_PRODUCTS) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jobj_main_data = jobj_main.getJSONObject("data");
                    ResponseOfProducts pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfProducts.class);
                    sync_trending_product_data(pojo);
                } else {
                    trending_product_layout.setVisibility(View.GONE);
                    // The check sees whatever lists earlier replies have stored; those still
                    // pending hold their initial empty lists. For example, if three banners have
                    // already arrived, main content stays visible even though trending failed.
                    set_no_data_layout();
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(HomeActivity.this, getResources().getString(R.string.app_name),
                            message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (Exception e) {
                set_no_data_layout();
                ProgressBar.dissmissdialog();
                Logs.print(TAG, "=========exception while fatching response of trending product is==================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_GET_DRAWER_CATEGORY) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    //*********** store all data to sharedpreference file ***********************
                    editor.putString(Pref.CATEGORY_LIST, jobj_main.toString());
                    // commit writes synchronously on the main thread, so the stored JSON is on
                    // disk before parsing starts.
                    editor.commit();
                    ResponseOfDrawerCategory pojo = new Gson().fromJson(resp, ResponseOfDrawerCategory.class);
                    sync_category_data(pojo);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=============exception while fatching drawer category response===================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_GET_WALLET) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    JSONObject jobj_main_data = jobj_main.getJSONObject("data");
                    ResponseOfWallet pojo = new Gson().fromJson(jobj_main_data.toString(), ResponseOfWallet.class);
                    sync_wallete_data(pojo);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=============exception while fatching wallete offer response===================" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_GET_TOP_CATEGORIES_HOME) {
            try {
                JSONObject jobj_main = new JSONObject(resp);
                boolean status = jobj_main.getBoolean("success");
                String message = jobj_main.getString("message");
                if (status) {
                    Logs.print(TAG, "===============data of category is=================" + jobj_main);
                    ResponseOfDrawerCategory pojo = new Gson().fromJson(resp, ResponseOfDrawerCategory.class);
                    sync_top_category_data(pojo);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=============exception while fatching top category response===================" + e);
            }
        }
    }

    /**
     * A null response is ignored, so the inherited wallet display keeps its previous state.
     */
    private void sync_wallete_data(final ResponseOfWallet resp) {
        if (resp != null) {
            set_wallet_data(resp);
        }
    }

    /**
     * The AsyncTask pattern used by each sync_ method: the list field is assigned in
     * doInBackground and the UI is touched only in onPostExecute on the main thread. A null
     * response keeps the previous list (empty at first), so the section hides.
     */
    public void sync_banner_data(final ResponseOfBannersHome resp) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                if (resp != null) {
                    banners_list = resp.getBanner_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Null and empty lists both hide the banner section. A null list also makes
                // set_no_data_layout show the no-data layout later, because that check treats any
                // null list as no data.
                if (banners_list != null) {
                    if (banners_list.size() > 0) {
                        set_metal_pager_adapter();
                    } else {
                        banner_layout.setVisibility(View.GONE);
                    }
                } else {
                    banner_layout.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Same flow as sync_banner_data, writing secondary_banners_list. The secondary list is not
     * among those set_no_data_layout checks.
     */
    public void sync_secondary_banner_data(final ResponseOfBannersHome resp) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                if (resp != null) {
                    secondary_banners_list = resp.getBanner_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (secondary_banners_list != null) {
                    if (secondary_banners_list.size() > 0) {
                        set_metal_secondary_pager_adapter();
                    } else {
                        banner_secondary_layout.setVisibility(View.GONE);
                    }
                } else {
                    banner_secondary_layout.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Builds copies of the banners with each image URL rewritten by AppUtils.getCDNImage for the
     * screen width and a height of _150sdp; null images stay null, and banners_list itself is not
     * modified. For example, five banners on a 1080 px wide screen are each requested 1080 px
     * wide, and the pager keeps all five pages alive.
     */
    public void set_metal_pager_adapter() {
        //********* banner images are requested at screen width and a fixed height ********************
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int image_width = displayMetrics.widthPixels;
        // getDimension returns pixels as a float; the cast truncates any fraction.
        int image_height = (int) getResources().getDimension(R.dimen._150sdp);
        ArrayList<BeanForBannersHome> replaced_wth_cdn_size = new ArrayList<>();
        for (int i = 0; i < banners_list.size(); i++) {
            String image = banners_list.get(i).getImage();
            if (image != null) {
                image = AppUtils.getCDNImage(image, image_width, image_height);
            }
            BeanForBannersHome pojo = new BeanForBannersHome();
            pojo.setId(banners_list.get(i).getId());
            pojo.setImage(image);
            pojo.setLink(banners_list.get(i).getLink());
            pojo.setTitle(banners_list.get(i).getTitle());
            pojo.setMobileVersionImage(banners_list.get(i).getMobileVersionImage());
            replaced_wth_cdn_size.add(pojo);
            Logs.print(TAG, "==============new url is=================" + image);
        }
        metal_adapter = new AdapterForMetalPagerHome(HomeActivity.this, replaced_wth_cdn_size);
        metal_view_pager.setAdapter(metal_adapter);
        // Setting the offscreen limit to the banner count keeps every page created, so none are
        // rebuilt while swiping.
        metal_view_pager.setOffscreenPageLimit(banners_list.size());
        pager_indicator_view.setVisibility(View.VISIBLE);
        banner_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Same copy-and-rewrite as the main banners, but every image is requested at 800 by 998
     * regardless of the screen.
     */
    public void set_metal_secondary_pager_adapter() {
        //********* secondary banner images are requested at a fixed size ********************
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int image_width = 800;
        int image_height = 998;
        ArrayList<BeanForBannersHome> replaced_wth_cdn_size = new ArrayList<>();
        for (int i = 0; i < secondary_banners_list.size(); i++) {
            String image = secondary_banners_list.get(i).getImage();
            if (image != null) {
                image = AppUtils.getCDNImage(image, image_width, image_height);
            }
            BeanForBannersHome pojo = new BeanForBannersHome();
            pojo.setId(secondary_banners_list.get(i).getId());
            pojo.setImage(image);
            pojo.setLink(secondary_banners_list.get(i).getLink());
            pojo.setTitle(secondary_banners_list.get(i).getTitle());
            pojo.setMobileVersionImage(secondary_banners_list.get(i).getMobileVersionImage());
            replaced_wth_cdn_size.add(pojo);
            Logs.print(TAG, "==============new url is=================" + image);
        }
        // The extra false argument selects a constructor variant of the same adapter that the main
        // banners use.
        secondary_banner_adapter = new AdapterForMetalPagerHome(HomeActivity.this, replaced_wth_cdn_size, false);
        metal_secondary_view_pager.setAdapter(secondary_banner_adapter);
        metal_secondary_view_pager.setOffscreenPageLimit(secondary_banners_list.size());
        secondary_pager_indicator_view.setVisibility(View.VISIBLE);
        banner_secondary_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty results hide the newest arrival section; a non-empty list builds a new pager
     * adapter each time a reply arrives.
     */
    public void sync_newest_arrival_data(final ResponseOfProducts resp) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    newest_arrival_list = resp.getProduct_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (newest_arrival_list != null) {
                    if (newest_arrival_list.size() > 0) {
                        set_newest_arrival_adapter();
                    } else {
                        newest_arrival_layout.setVisibility(View.GONE);
                    }
                } else {
                    newest_arrival_layout.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Splits items by index parity: even indexes go to list_one and odd ones to list_two. For
     * example, five products 0..4 give list_one [0,2,4] and list_two [1,3]; the offscreen limit is
     * list_one's size, three here.
     */
    public void set_newest_arrival_adapter() {
        ArrayList<BeanForProducts> list_one = new ArrayList<>();
        ArrayList<BeanForProducts> list_two = new ArrayList<>();
        for (int i = 0; i < newest_arrival_list.size(); i++) {
            if (i % 2 == 0) {
                list_one.add(newest_arrival_list.get(i));
            } else {
                list_two.add(newest_arrival_list.get(i));
            }
        }
        adapter_newestarrival = new AdapterForNewestArrivalPagerHome(HomeActivity.this, list_one, list_two, this);
        newest_arrival_pager.setOffscreenPageLimit(list_one.size());
        newest_arrival_pager.setAdapter(adapter_newestarrival);
        newest_arrival_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Same null and empty handling as the other sections, reading getImage_list into
     * featured_brand_list.
     */
    public void sync_featured_brand_data(final ResponseOfFeaturedBrands resp) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    featured_brand_list = resp.getImage_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (featured_brand_list != null) {
                    if (featured_brand_list.size() > 0) {
                        set_featured_brand_adapter();
                    } else {
                        featured_brand_layout.setVisibility(View.GONE);
                    }
                } else {
                    featured_brand_layout.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * Same parity split as newest arrivals; for example, four brands give list_one [0,2] and
     * list_two [1,3], and the offscreen limit is 2.
     */
    public void set_featured_brand_adapter() {
        ArrayList<BeanForImages> list_one = new ArrayList<>();
        ArrayList<BeanForImages> list_two = new ArrayList<>();
        for (int i = 0; i < featured_brand_list.size(); i++) {
            if (i % 2 == 0) {
                list_one.add(featured_brand_list.get(i));
            } else {
                list_two.add(featured_brand_list.get(i));
            }
        }
        adapter_featured_brand = new AdapterForFeaturedBrandHome(HomeActivity.this, list_one, list_two);
        featured_brand_pager.setOffscreenPageLimit(list_one.size());
        featured_brand_pager.setAdapter(adapter_featured_brand);
        featured_brand_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Featured products follow the same flow; the adapter is rebuilt on every successful reply
     * rather than updated in place.
     */
    public void sync_featured_product_data(final ResponseOfProducts resp) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    featured_product_list = resp.getProduct_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (featured_product_list != null) {
                    if (featured_product_list.size() > 0) {
                        set_featured_product_adapter();
                    } else {
                        featured_product_layout.setVisibility(View.GONE);
                    }
                } else {
                    featured_product_layout.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * The field list is passed straight to the adapter, and AdapterForProducts receives this
     * activity as its product detail listener.
     */
    public void set_featured_product_adapter() {
        adapter_featured_product = new AdapterForProducts(HomeActivity.this, featured_product_list, Constants.FROM_FEATURED_PRODUCT, featured_product_recycler, this, null);
        featured_product_recycler.setAdapter(adapter_featured_product);
        featured_product_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The trending section controls the end of loading: an empty or null list hides it, runs the
     * no-data check and dismisses the dialog, while a non-empty list leaves dismissal to
     * set_trending_product_adapter.
     */
    public void sync_trending_product_data(final ResponseOfProducts resp) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    trending_product_list = resp.getProduct_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (trending_product_list != null) {
                    if (trending_product_list.size() > 0) {
                        set_trending_product_adapter();
                    } else {
                        trending_product_layout.setVisibility(View.GONE);
                        set_no_data_layout();
                        ProgressBar.dissmissdialog();
                    }
                } else {
                    trending_product_layout.setVisibility(View.GONE);
                    set_no_data_layout();
                    ProgressBar.dissmissdialog();
                }
            }
        }.execute();
    }

    /**
     * Two-column grid. The section becomes visible at once, but revealing the main content, hiding
     * no_data_layout and dismissing the dialog are posted 1500 ms later on the main thread; this
     * path does not run set_no_data_layout.
     */
    public void set_trending_product_adapter() {
        GridLayoutManager layout_manager = new GridLayoutManager(HomeActivity.this, 2);
        trending_product_recycler.setLayoutManager(layout_manager);
        trending_product_recycler.setHasFixedSize(true);
        adapter_trending_product = new AdapterForProducts(HomeActivity.this, trending_product_list, Constants.FROM_TRENDING_PRODUCT, trending_product_recycler, this, null);
        trending_product_recycler.setAdapter(adapter_trending_product);
        trending_product_layout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                main_content_layout.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                ProgressBar.dissmissdialog();
            }
        }, 1500);
    }

    /**
     * set_top_category_data runs even when the response was null, because it does its own null
     * check on top_cat_list.
     */
    public void sync_top_category_data(final ResponseOfDrawerCategory resp) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    // Only the top category list is kept from this response; the full category
                    // list is not touched here.
                    top_cat_list = resp.getAll_category_data().getTop_category_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                set_top_category_data();
            }
        }.execute();
    }

    /**
     * See-all is visible only for more than three categories; otherwise it is INVISIBLE, which
     * keeps its space, unlike GONE. For example, two categories fill slots one and two, hide
     * see-all, and leave slot three with its layout defaults.
     */
    public void set_top_category_data() {
        if (top_cat_list != null) {
            if (top_cat_list.size() > 3) {
                see_all_layout.setVisibility(View.VISIBLE);
            } else {
                see_all_layout.setVisibility(View.INVISIBLE);
            }
            if (top_cat_list.size() >= 1) {
                category_1_text.setText(top_cat_list.get(0).getName());
                // Icons load through Glide with the AUTOMATIC disk cache strategy into each slot's
                // ImageView.
                Glide.with(this).load(top_cat_list.get(0).getIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(category_1_imageview);
            }
            if (top_cat_list.size() >= 2) {
                category_2_text.setText(top_cat_list.get(1).getName());
                Glide.with(this).load(top_cat_list.get(1).getIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(category_2_imageview);
            }
            if (top_cat_list.size() >= 3) {
                category_3_text.setText(top_cat_list.get(2).getName());
                Glide.with(this).load(top_cat_list.get(2).getIcon()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(category_3_imageview);
            }
        }
    }

    /**
     * Checks only the main banners, newest arrivals, featured brands, featured products and
     * trending products. Main content is shown when all five lists are non-null and at least one
     * is non-empty. For example, sizes 0,0,2,0,0 show main content, while any null list shows the
     * no-data layout even if others have items.
     */
    public void set_no_data_layout() {
        //***************** if there is no data at all, show no_data_layout instead of the main content *********
        if (banners_list != null && newest_arrival_list != null && featured_brand_list != null &&
                featured_product_list != null && trending_product_list != null) {
            if (banners_list.size() == 0 && newest_arrival_list.size() == 0 && featured_brand_list.size() == 0 &&
                    featured_product_list.size() == 0 && trending_product_list.size() == 0) {
                main_content_layout.setVisibility(View.GONE);
                no_data_layout.setVisibility(View.VISIBLE);
            } else {
                main_content_layout.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
            }
        } else {
            main_content_layout.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a trending error changes the screen: the dialog is dismissed and AppUtils.handle_error
     * shows a dialog. Errors for other codes are ignored here, so those sections keep their
     * layout-default visibility.
     */
    @Override
    public void onError(VolleyError volleyError, String request_code) {
        if (request_code == Urls.REQUEST_CODE_TRENDING_PRODUCTS) {
            ProgressBar.dissmissdialog();
            AppUtils.handle_error(HomeActivity.this, volleyError, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    //******* on click to show detail of Product, Its return taking result on onActivityResult for refresh recentely viewed list ***************
    @Override
    public void show_product_detail(String pro_id, String pro_slug, int from_where) {
        // Passes the product id, slug and the caller's from_where constant as extras.
        Intent intent = new Intent(HomeActivity.this, ProductDetailActivity.class);
        intent.putExtra("product_id", pro_id);
        intent.putExtra("product_slug", pro_slug);
        intent.putExtra("from_where", from_where);
        // The result comes back to onActivityResult with REQUEST_CODE_PRODUCT_DETAIL.
        startActivityForResult(intent, REQUEST_CODE_PRODUCT_DETAIL);
    }

    /**
     * resultCode and data are ignored: any return with this request code reloads the recently
     * viewed list from preferences, reusing the existing adapter through replace_list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.print(TAG, data + "==============on activity result of home is==================" + requestCode);
        //******* refresh recentely viewed after return from product detail ********************************
        if (requestCode == REQUEST_CODE_PRODUCT_DETAIL) {
            fatch_recentely_viewed_data();
        }
    }


    /**
     * Forwards the broadcast's type and product_id to each product adapter that exists, so a
     * wishlist change made elsewhere shows in every product section here. The featured brand
     * adapter is not included.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String find_wishlist_from_where = intent.getStringExtra("type");
            String product_id = intent.getStringExtra("product_id");
            Logs.print(TAG, product_id + "===========receive of home is============" + find_wishlist_from_where);
            if (adapter_newestarrival != null) {
                adapter_newestarrival.change_wishlist_status(find_wishlist_from_where, product_id);
            }
            if (adapter_featured_product != null) {
                adapter_featured_product.change_wishlist_status(find_wishlist_from_where, product_id);
            }
            if (adapter_trending_product != null) {
                adapter_trending_product.change_wishlist_status(find_wishlist_from_where, product_id);
            }
            if (adapter_recentely_viewed_product != null) {
                adapter_recentely_viewed_product.change_wishlist_status(find_wishlist_from_where, product_id);
            }
        }
    };

    /**
     * Unregisters before super.onDestroy, pairing with the single registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
