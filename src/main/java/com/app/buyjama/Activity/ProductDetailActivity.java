/*
 * Runs the detail screen for one product: the product id and slug from the launching intent drive
 * four network loads (detail, related products, reviews, wallet offers). Their answers come back
 * through onResult, which branches on the request code and hands the parsed data to the matching
 * fill or sync method. From there the user picks options, adds to cart or buys now, checks
 * delivery for a chosen city, writes a review or toggles the wishlist, and each of these sends one
 * more request through the same onResult path. The options list, the wishlist flag and the buy-now
 * flag are shared between click handlers and response handlers. Wishlist changes reach the screen
 * as broadcasts, through a receiver registered in onCreate and released in onDestroy.
 */
package com.app.buyjama.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForOfferProDetails;
import com.app.buyjama.Adapter.AdapterForOptionsProDetail;
import com.app.buyjama.Adapter.AdapterForProductDetailPager;
import com.app.buyjama.Adapter.AdapterForProducts;
import com.app.buyjama.Adapter.AdapterForReview;
import com.app.buyjama.Bean.BeanForCouponCode;
import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.app.buyjama.Bean.BeanForImages;
import com.app.buyjama.Bean.BeanForMyCart;
import com.app.buyjama.Bean.BeanForOffersProDetails;
import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.Bean.BeanForProductDetail;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForReview;
import com.app.buyjama.Bean.BeanForSizeChart;
import com.app.buyjama.Bean.BeanForSpecialPrice;
import com.app.buyjama.InterFace.OptionSelectionListnerProDetail;
import com.app.buyjama.InterFace.ProductDetailListner;
import com.app.buyjama.InterFace.ShowSizeChartListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfGetReview;
import com.app.buyjama.Response.ResponseOfMyCart;
import com.app.buyjama.Response.ResponseOfOffersProDetails;
import com.app.buyjama.Response.ResponseOfProductDetail;
import com.app.buyjama.Response.ResponseOfSimilarProducts;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rd.PageIndicatorView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for all of its own requests (VolleyResponse), for the options
 * adapter's selection and size-chart taps, and for opening another product from a list. Each
 * NetworkClass is built with this activity as both context and listener, so every reply lands in
 * onResult or onError.
 */
public class ProductDetailActivity extends AppCompatActivity implements VolleyResponse, OptionSelectionListnerProDetail, ShowSizeChartListner, ProductDetailListner {

String TAG = "Pro_Detail";

@BindView(R.id.toolbar) Toolbar toolbar;
@BindView(R.id.product_pager) ViewPager product_pager;
@BindView(R.id.pager_indicator) PageIndicatorView pager_indicator;
@BindView(R.id.brand_textview) BJTextView brand_textview;
@BindView(R.id.product_name_textview) BJTextView product_name_textview;
@BindView(R.id.desc_textview) BJTextView desc_textview;
@BindView(R.id.average_rating_textview) BJTextView average_rating_textview;
@BindView(R.id.rating_review_textview) BJTextView rating_review_textview;
@BindView(R.id.rating_bar_cardview) CardView rating_bar_cardview;
@BindView(R.id.currency_textview) BJTextView currency_textview;
@BindView(R.id.amount_textview) BJTextView amount_textview;
@BindView(R.id.offer_textview) BJTextView offer_textview;
@BindView(R.id.similar_product_layout) ConstraintLayout similar_product_layout;
@BindView(R.id.similar_product_recycle) RecyclerView similar_product_recycle;
@BindView(R.id.similar_product_view_all) BJTextView similar_product_view_all;
@BindView(R.id.coupon_code_textview) BJTextView coupon_code_textview;
@BindView(R.id.add_to_cart_btn) BJButton add_to_cart_btn;
@BindView(R.id.buy_now_btn) BJButton buy_now_btn;

/**
 * Replaced as a whole when a detail response arrives; the pager adapter is built from whatever
 * list this field holds at that moment.
 */
ArrayList<BeanForImages> image_list=new ArrayList<>();
AdapterForProductDetailPager pager_adapter;

ArrayList<BeanForProducts> similar_products_list=new ArrayList<>();
AdapterForProducts adapter_similar_product;
/**
 * Holds the last product detail received, and is replaced again by the lighter refresh that
 * follows a new review.
 */
BeanForProductDetail bean;

/**
 * Count badge inside the cart menu item's custom action view; it stays null until
 * onCreateOptionsMenu runs, so every write to it checks for null first.
 */
private TextView cart_item_count;
/**
 * Kept so the heart icon can be redrawn later from the detail response or the wishlist receiver,
 * whichever arrives first.
 */
MenuItem menuItem_wishlist;
/**
 * product_id keys the detail, review, cart and wishlist calls and the broadcast match;
 * product_slug keys the related-products call and the share text.
 */
String product_id,product_slug;
@BindView(R.id.options_recycler) RecyclerView options_recycler;
@BindView(R.id.options_card_view) CardView options_card_view;
/**
 * One entry per option of the product; select_option writes the chosen value id into an entry, and
 * the add-to-cart and buy-now checks read those ids back.
 */
ArrayList<BeanForOptions> options_list=new ArrayList<>();
AdapterForOptionsProDetail adapter_options;

@BindView(R.id.city_name_edittxt) BJEditText city_name_edittxt;
@BindView(R.id.available_or_not_textview) BJTextView available_or_not_textview;
@BindView(R.id.check_textview) BJTextView check_textview;
@BindView(R.id.button_layout) ConstraintLayout button_layout;
/**
 * Set only from the city search result; the availability check needs both this bean and non-empty
 * city text before it sends anything.
 */
BeanForGetSpinnerData selected_city_bean;

/**
 * Overwritten by the product's coupon on every detail load, so it can become null when the product
 * has no coupon.
 */
BeanForCouponCode coupon_code=new BeanForCouponCode();

@BindView(R.id.web_view)  WebView web_view;
@BindView(R.id.scrollview) NestedScrollView scrollview;
@BindView(R.id.main_content_layout) ConstraintLayout main_content_layout;

/**
 * Filled in the background half of sync_all_cart_data; only its size is used, as the cart badge
 * count.
 */
ArrayList<BeanForProducts> my_cart_list=new ArrayList<>();
BeanForMyCart my_cart_bean;
/**
 * Mirrors the server's wishlist state for this product and picks both the menu icon and whether
 * the menu tap adds or asks to remove.
 */
boolean is_wishlist=false;
/**
 * True only for the buy-now path; when the cart reply succeeds it skips the toast and opens the
 * shipping address screen instead.
 */
public boolean is_from_by_now=false;
/**
 * Request codes for startActivityForResult; they must stay distinct because onActivityResult tells
 * the flows apart by them alone.
 */
public final int REQUEST_CODE_LOGIN_BY_NOW=1000;
public final int REQUEST_CODE_MY_CART=2000;
/**
 * Two stores are used: the app store holds the login flag, user name and email, cart count and
 * recently viewed list, while the default store holds the access token and device id.
 */
SharedPreferences preferences;
SharedPreferences.Editor editor;
SharedPreferences preferences_default;
SharedPreferences.Editor editor_default;
Dialog bottomsheet_dialog;
public final int REQUEST_CODE_LOGIN_WISHLIST=3000;
public final int REQUEST_CODE_ADD_REVIEW=4000;
public final int REQUEST_CODE_SEARCH_CITY=5000;
@BindView(R.id.review_recycle) RecyclerView review_recycle;
AdapterForReview adapter_review;
ArrayList<BeanForReview> review_list=new ArrayList<>();
@BindView(R.id.view_all_review_textview) BJTextView view_all_review_textview;
/**
 * Set while the soft keyboard takes up more than 15% of the root view's height, and cleared as
 * soon as it falls back below that.
 */
boolean is_keyboard_open=false;
@BindView(R.id.rating_button) BJTextView add_review_button;
@BindView(R.id.offer_card_view) CardView offer_card_view;
@BindView(R.id.offer_recycler) RecyclerView offer_recycler;
AdapterForOfferProDetails adapter_offers;
ArrayList<BeanForOffersProDetails> offers_list=new ArrayList<>();
int from_where;
@BindView(R.id.offer_strike_line) View offer_strike_line;
@BindView(R.id.dummy_currency_textview) BJTextView dummy_currency_textview;
@BindView(R.id.dummy_amount_textview) BJTextView dummy_amount_textview;
@BindView(R.id.city_edittxt_layout) LinearLayout city_edittxt_layout;
/**
 * Starts as an empty chart and is replaced only when the product has options, so show_size_chart
 * never sees the field null before the first detail load.
 */
BeanForSizeChart size_chart=new BeanForSizeChart();

@Override
protected void onCreate(Bundle savedInstanceState) {
    // The layout must be set before ButterKnife.bind, because the binding looks its views up in
    // the content view.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product_detail);
    ButterKnife.bind(this);

    // Extras are read only when the intent carries any; with none, product_id and product_slug
    // stay null and are sent as they are.
    if(getIntent().getExtras() != null)
    {
        product_id=getIntent().getStringExtra("product_id");
        product_slug=getIntent().getStringExtra("product_slug");
        from_where=getIntent().getIntExtra("from_where",0);
    }
    // Both editors are created once here and reused by every later write to their stores.
    preferences= PreferenceManager.get_sharedpreference(this);
    editor=preferences.edit();
    preferences_default= PreferenceManager.get_def_sharedpreference(this);
    editor_default=preferences_default.edit();

    initialize();
    set_onclick();

    // All four loads start together and may answer in any order; each response fills only its own
    // part of the screen. When offline, only the alert is shown and nothing loads.
    if(CheckInternetConnection.isConnectionAvailable(this))
    {
        fatch_product_details();
        fatch_similar_products();
        get_review();
        get_wallete_offers();
    }
    else
    {
        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
    // Registered once, to match the unregister in onDestroy.
    registerReceiver(receiver,new IntentFilter(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER));
}
/**
 * Makes the toolbar the action bar, with a back arrow and an empty title; the back arrow is
 * handled as android.R.id.home in onOptionsItemSelected.
 */
public void initialize()
{
    setSupportActionBar(toolbar);
    // The title is cleared both on the toolbar and on the action bar so that no label appears next
    // to the back arrow.
    toolbar.setTitle("");
    if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        getSupportActionBar().setTitle("");
    }
}
/**
 * Wires every click and layout listener of the screen; it runs once from onCreate, right after the
 * views are bound.
 */
public void set_onclick()
{
    add_to_cart_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the buy-now flag so that a plain add to cart shows the server's toast and
            // does not open the shipping screen.
            is_from_by_now=false;
            for(int i=0;i<options_list.size();i++)
            {
                Logs.print(TAG,options_list.get(i).getName()+"================options is==============="+options_list.get(i).getSelected_option_id());
                Logs.print(TAG,options_list.get(i).getName()+"================parent options is==============="+options_list.get(i).getId());
                // Options are checked in list order and the first required option without a
                // selected value stops the click with an alert naming that option; optional ones
                // may stay empty.
                if(options_list.get(i).getRequired() && options_list.get(i).getSelected_option_id() == null)
                {
                    AppUtils.show_alert_dialog(ProductDetailActivity.this, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.selection_of)+" "+options_list.get(i).getName()+" "+getResources().getString(R.string.required), getResources().getString(R.string.ok),
                            "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);

                    return;
                }
            }

            // The whole options list is sent, selected or not; add_product_to_cart turns each
            // entry into a pair of option id and value id.
            add_product_to_cart(options_list);
        }
    });
    similar_product_view_all.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    });
    buy_now_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-out user is sent to login first; when the login screen returns RESULT_OK
            // under this request code, onActivityResult calls buy_now_this_product again.
            if(preferences.getBoolean(Pref.IS_LOGIN,false))
            {
                buy_now_this_product();
            }
            else
            {
                Intent intent=new Intent(ProductDetailActivity.this,LoginActivity.class);
                intent.putExtra("from_where",Constants.LOGIN_FROM_BUY_NOW);
                startActivityForResult(intent,REQUEST_CODE_LOGIN_BY_NOW);
            }
        }
    });
    check_textview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs both typed text and a city picked from the search screen; with either missing
            // the tap does nothing.
            if(!city_name_edittxt.getText().toString().isEmpty() && selected_city_bean != null)
            {
                Logs.print(TAG,"=============postal code is================="+selected_city_bean.getPostal_code());
                check_for_shipping_availability(selected_city_bean.getPostal_code(),selected_city_bean.getId());
            }
        }
    });
    view_all_review_textview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(ProductDetailActivity.this,AddReviewActivity.class);
            intent.putExtra("product_id",product_id);
            startActivityForResult(intent,REQUEST_CODE_ADD_REVIEW);
        }
    });
    // Runs on every layout pass of the main content and compares the visible window frame with the
    // root view height to tell whether the soft keyboard is up.
    main_content_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            main_content_layout.getWindowVisibleDisplayFrame(r);

            int screenHeight = main_content_layout.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // Example: with a root height of 2000 px and a visible frame ending at 1200 px, the
            // keypad height is 800, above the 300 px limit (15% of 2000), so the keyboard counts
            // as open; a 100 px navigation bar stays below the limit.
            if (keypadHeight > screenHeight * 0.15) {
                if (!is_keyboard_open)
                {
                     mark_keyboard_open();
                }
            }
            else {
                is_keyboard_open=false;
            }
        }
    });
    add_review_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            show_add_review_dialog();
        }
    });
    city_name_edittxt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(ProductDetailActivity.this, SearchCityActivity.class);
            startActivityForResult(intent,REQUEST_CODE_SEARCH_CITY);
        }
    });
}
/**
 * Builds the review dialog each time it is opened; the name and email fields appear only for
 * guests, since logged-in users send the name and email saved at login.
 */
public void show_add_review_dialog()
{
    final Dialog dialog=new Dialog(this,R.style.My_Dialog_Style);
    dialog.setContentView(R.layout.dialog_add_review);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    final RatingBar rating_bar=dialog.findViewById(R.id.rating_bar);
    final TextInputLayout fullname_textinput_layout=dialog.findViewById(R.id.fullname_textinput_layout);
    final BJEditText full_name_edit_text=dialog.findViewById(R.id.full_name_edit_text);
    final TextInputLayout email_textinput_layout=dialog.findViewById(R.id.email_textinput_layout);
    final BJEditText email_edit_text=dialog.findViewById(R.id.email_edit_text);
    final TextInputLayout review_textinput_layout=dialog.findViewById(R.id.review_textinput_layout);
    final BJEditText review_edit_text=dialog.findViewById(R.id.review_edit_text);
    BJButton cancel_button=dialog.findViewById(R.id.button_cancel);
    BJButton submit_button=dialog.findViewById(R.id.button_submit);

    // Each field's error is cleared as soon as the user starts editing it, so an error from an
    // earlier submit does not stay.
    on_text_change(full_name_edit_text,fullname_textinput_layout);
    on_text_change(email_edit_text,email_textinput_layout);
    on_text_change(review_edit_text,review_textinput_layout);

    // The same login test is repeated on submit to decide which fields to check and where the
    // author and email come from.
    if(preferences.getBoolean(Pref.IS_LOGIN,false))
    {
        fullname_textinput_layout.setVisibility(View.GONE);
        email_textinput_layout.setVisibility(View.GONE);
    }
    else
    {
        fullname_textinput_layout.setVisibility(View.VISIBLE);
        email_textinput_layout.setVisibility(View.VISIBLE);
    }

    cancel_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });
    submit_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String  email=email_edit_text.getText().toString(),full_name=full_name_edit_text.getText().toString(),review_text=review_edit_text.getText().toString();
            // The star value from the rating bar is sent as text, for example "4.5"; a bar left
            // untouched sends its default value.
            float    rating=rating_bar.getRating();

            // Logged-in users must only fill in the review text; the dialog closes only once the
            // request is about to be sent.
            if(preferences.getBoolean(Pref.IS_LOGIN,false))
            {
                if(review_text.isEmpty())
                {
                    review_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }
                else
                {
                    dialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("product_id",product_id);
                    params.put("rating","" + rating);
                    params.put("author", preferences.getString(Pref.USER_FULL_NAME, ""));
                    params.put("text",review_text);
                    params.put("email", preferences.getString(Pref.USER_EMAIL, ""));
                    add_product_review(params);
                }
            }
            else
            {
                // Guest checks stop at the first failing field, in order: name, empty email, email
                // pattern, review text; only that field shows an error and the dialog stays open.
                if(full_name.isEmpty())
                {
                    fullname_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }
                else if(email.isEmpty())
                {
                    email_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }
                else if(!email.matches(AppUtils.EMAIL_PATTERN))
                {
                    email_textinput_layout.setError(getResources().getString(R.string.enter_valid_email));
                }
                else if(review_text.isEmpty())
                {
                    review_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }
                else
                {
                    dialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("product_id",product_id);
                    params.put("rating","" + rating);
                    params.put("author", full_name);
                    params.put("text",review_text);
                    params.put("email", email);
                    add_product_review(params);
                }
            }
        }
    });

    dialog.show();
}
/**
 * Attaches a watcher that clears the given layout's error and turns off its error space just
 * before any text change.
 */
public void on_text_change(BJEditText text,final TextInputLayout text_input_layout)
{
    text.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            text_input_layout.setError(null);
            text_input_layout.setErrorEnabled(false);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });
}
/**
 * Only sets the flag; the layout listener calls it once per opening of the keyboard.
 */
public void mark_keyboard_open()
{
    is_keyboard_open=true;
}
/**
 * Posts the review form; the bearer token is added only for a logged-in user, so a guest review
 * goes out with no Authorization header.
 */
private void add_product_review(HashMap<String,String> params)
{
    if(CheckInternetConnection.isConnectionAvailable(this))
    {
        HashMap<String, String> headers = new HashMap<>();

        if(preferences.getBoolean(Pref.IS_LOGIN, false))
            headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_stringreq("v1/client/add-review/", true, params, headers, Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW);
    }
    else
    {
        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
/**
 * Loads the product detail as a JSON body keyed by productId; the reply is handled under
 * REQUEST_CODE_GET_PRODUCT_DETAIL in onResult. An exception while building the body is swallowed,
 * so no request is sent.
 */
private void fatch_product_details()
{
    try
    {
        HashMap<String,String> headers=new HashMap<>();
        if(preferences.getBoolean(Pref.IS_LOGIN,false))
            headers.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));

        // The detail endpoint is called with a JSON body here, while
        // update_product_details_after_rated calls the same endpoint with form parameters.
        JSONObject object=new JSONObject();
        object.put("productId",product_id);

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_jsonreq("v1/client/product-detail/",true,object,headers,Urls.REQUEST_CODE_GET_PRODUCT_DETAIL);
    }
    catch (Exception e)
    {

    }
}
/**
 * Related products are looked up by slug, not id; a failed reply or an empty list hides the whole
 * similar-products block.
 */
private void fatch_similar_products()
{
    try
    {
        HashMap<String,String> headers=new HashMap<>();
        if(preferences.getBoolean(Pref.IS_LOGIN,false))
            headers.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));

        JSONObject object=new JSONObject();
        object.put("productSlug",product_slug);

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_jsonreq("v1/client/related-products/",false,object,headers,Urls.REQUEST_CODE_GET_SIMILAR_PRODUCT);
    }
    catch (Exception e)
    {

    }
}
/**
 * Asks for the first page of up to ten reviews; the reply replaces the whole review list, so
 * calling it again after a new review simply reloads that page.
 */
public void get_review()
{
    HashMap<String, String> params = new HashMap<>();
    params.put("productId", product_id);
    params.put("limit", "10");
    params.put("page", "1");

    HashMap<String, String> headers = new HashMap<>();
    NetworkClass networkClass=new NetworkClass(this,this);
    networkClass.make_api_call_post_stringreq("v1/client/get-review/", false, params, headers,Urls.REQUEST_CODE_GET_REVIEW);
}
/**
 * Offers are not tied to this product: the request asks for the first ten offers of type "wallet",
 * with no product key.
 */
public void get_wallete_offers()
{
    HashMap<String, String> headers = new HashMap<>();
    HashMap<String, String> params = new HashMap<>();
    params.put("type", "wallet");
    params.put("limit", "10");
    params.put("page", "1");

    NetworkClass networkClass=new NetworkClass(this,this);
    networkClass.make_api_call_post_stringreq("v1/offer/list/", false, params, headers,Urls.REQUEST_CODE_GET_WALLETRE_OFFERS_PRO_DETAILS);
}
/**
 * Reloads the detail after a review is added, under its own request code, so only the rating text
 * is refreshed and the images, options, prices and recently viewed list are left as they are.
 */
private void update_product_details_after_rated()
{
    HashMap<String, String> headers = new HashMap<>();
    HashMap<String, String> params = new HashMap<>();
    params.put("productId", product_id);

    NetworkClass networkClass=new NetworkClass(this,this);
    networkClass.make_api_call_post_stringreq("v1/client/product-detail/", false, params, headers,Urls.REQUEST_CODE_GET_PRODUCT_DETAIL_AFTER_RATED);
}
/**
 * Sends the picked city's id and postal code; the reply writes either a delivery message or a
 * not-available message into available_or_not_textview.
 */
public void check_for_shipping_availability(String postal_code,String city_id)
{
    if(CheckInternetConnection.isConnectionAvailable(this))
    {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", city_id);
        params.put("postal_code", postal_code);

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_stringreq("v1/client/shipping-available/", true, params, headers, Urls.REQUEST_CODE_CHECK_SHIPPING_AVAILIBILITY);
    }
    else
    {
        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}

/**
 * Every reply follows one shape: a JSON object with "success", "message" and, on success, "data".
 * Each branch checks the request code, builds its bean from "data" with Gson and passes it on. A
 * reply whose body cannot be parsed is only logged.
 */
@Override
public void onResult(String response, String request_code) {
    // The request code strings are compared by reference, so each branch matches only the same
    // constant that was passed to the NetworkClass call.
    if(request_code == Urls.REQUEST_CODE_GET_PRODUCT_DETAIL)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                // "data" is turned back into text and parsed again by Gson into the response
                // class, whose getters supply the bean used to fill the screen.
                fatch_detail_data(new Gson().fromJson(data_json.toString(),ResponseOfProductDetail.class));
            }
            else
            {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
        catch (JSONException e)
        {
            Logs.print(TAG,request_code+"================exception while fatching response of product detail is============="+response);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_GET_SIMILAR_PRODUCT)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                sync_similar_product_data(new Gson().fromJson(data_json.toString(),ResponseOfSimilarProducts.class));
            }
            else
            {
                // A failed related-products reply hides the block instead of showing an alert,
                // since the rest of the screen does not depend on it.
                similar_product_layout.setVisibility(View.GONE);
            }
        }
        catch (JSONException e)
        {
            Logs.print(TAG,request_code+"================exception while fatching response of similar product is============="+response);
        }
    }
    // Starts a second chain of checks; the review, offer, cart, wishlist, shipping and review-post
    // replies are all handled from here on.
    if(request_code == Urls.REQUEST_CODE_GET_REVIEW)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                sync_review_data(new Gson().fromJson(data_json.toString(),ResponseOfGetReview.class));
            }
        }
        catch (JSONException e)
        {
            Logs.print(TAG,"===============exception while fatching response of review is============="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_GET_WALLETRE_OFFERS_PRO_DETAILS)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                sync_offer_data(new Gson().fromJson(data_json.toString(),ResponseOfOffersProDetails.class));
            }
            else
            {
                offer_card_view.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            Logs.print(TAG,"=========exception while fatching response of offers is=================="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_ADD_TO_CART)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                // A buy-now add stays silent, because the screen goes straight on to the shipping
                // address step.
                if(!is_from_by_now)
                {
                    AppUtils.show_toast(this,message);
                }
                JSONObject data_json=json.getJSONObject("data");
                // The reply carries the whole cart, not just the added line; sync_all_cart_data
                // stores its size as the badge count and, for buy now, opens the shipping screen.
                sync_all_cart_data(new Gson().fromJson(data_json.toString(), ResponseOfMyCart.class));
            }
            else
            {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
        catch (JSONException e)
        {
            Logs.print(TAG,request_code+"================exception while fatching response of add to cart is============="+response);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_ADD_TO_WISHLIST)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                // On success the change is broadcast rather than applied directly; this activity's
                // own receiver gets the broadcast and sets the heart icon, and so can any other
                // registered screen.
                Intent intent=new Intent(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
                intent.putExtra("type",Constants.TYPE_ADD);
                intent.putExtra("product_id",product_id);
                sendBroadcast(intent);
            }
            else
            {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
        catch (Exception e)
        {
            Logs.print(TAG,"=========exception while fatching response of add to wishlist is=================="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                Intent intent=new Intent(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER);
                intent.putExtra("type",Constants.TYPE_REMOVE);
                intent.putExtra("product_id",product_id);
                sendBroadcast(intent);
            }
            else
            {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
        catch (Exception e)
        {
            Logs.print(TAG,"=========exception while fatching response of remove from wishlist is=================="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_CHECK_SHIPPING_AVAILIBILITY)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                String text="";
                // Three outcomes: not deliverable; deliverable at a price; deliverable with a
                // price that truncates to zero, which shows the free-shipping message.
                if(data_json.getBoolean("shipping-availability"))
                {
                    JSONObject charges_json=data_json.getJSONObject("shipping-charges");
                    String price_text=charges_json.getString("price");
                    String currency=charges_json.getString("currency");
                    // The price is cut down to whole units before the zero test; for example
                    // "150.75" shows as 150 and "0.50" becomes 0, so the free-shipping text is
                    // shown.
                    int price=(int) Double.parseDouble(price_text);

                    if(price > 0)
                    {
                        // Unless either check matches, the currency text is re-encoded as
                        // ISO-8859-1 bytes and rebuilt with the platform default charset; a failed
                        // encoding is only printed and the text stays as received.
                        if(!currency.toLowerCase().contains("LKR") && !currency.contains("\u0dbb\u0dd4"))
                        {
                            try
                            {
                                currency = new String(currency.getBytes("ISO-8859-1"));
                            } catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        text=getResources().getString(R.string.delivery_available_with)+" "+currency+" "+price;
                    }
                    else
                    {
                        // The price and currency are left out of the free-shipping message.
                        text=getResources().getString(R.string.free_shipping_available);
                    }

                }
                else
                {
                    text=getResources().getString(R.string.delivery_not_available);
                }
                // The message replaces any earlier result and becomes visible; picking a new city
                // hides it again in onActivityResult.
                available_or_not_textview.setText(text);
                available_or_not_textview.setVisibility(View.VISIBLE);

            }
            else
            {
                available_or_not_textview.setText(getResources().getString(R.string.delivery_not_available));
                available_or_not_textview.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            Logs.print(TAG,"=========exception while fatching response of shipping availability is=================="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                // After a new review is accepted, the list and the rating summary are both
                // reloaded, as two separate requests.
                AppUtils.show_toast(this,message);
                get_review();
                update_product_details_after_rated();
            }
            else
            {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
        }
        catch (Exception e)
        {
            Logs.print(TAG,"=========exception while fatching response of add user review is=================="+e);
        }
    }
    else if(request_code == Urls.REQUEST_CODE_GET_PRODUCT_DETAIL_AFTER_RATED)
    {

        try
        {
            JSONObject json=new JSONObject(response);
            boolean success=json.getBoolean("success");
            String message=json.getString("message");
            if(success)
            {
                JSONObject data_json=json.getJSONObject("data");
                // Replies that are not successful are ignored here, leaving the rating text as it
                // was.
                fatch_updated_detail_data(new Gson().fromJson(data_json.toString(),ResponseOfProductDetail.class));
            }
        }
        catch (JSONException e)
        {
            Logs.print(TAG,request_code+"================exception while fatching response of product detail after update is============="+response);
        }
    }
}
/**
 * Replaces the bean but writes only the average rating and the ratings-and-reviews line; every
 * other view keeps the values from the first load. Any exception is swallowed.
 */
public void fatch_updated_detail_data(ResponseOfProductDetail detail)
{
    try
    {
        bean=detail.getProduct_detail();
        if(bean != null)
        {
            if(bean.getRating() != null)
                average_rating_textview.setText(bean.getRating());
            // The summary line is written only when both counts are non-zero; for example, 12
            // ratings with 0 reviews leaves the earlier text in place.
            if(bean.getRating_count() != 0 && bean.getReview_count() != 0)
                rating_review_textview.setText(bean.getRating_count()+" "+getResources().getString(R.string.ratings)+" "+getResources().getString(R.string.and)+
                        " "+bean.getReview_count()+" "+getResources().getString(R.string.reviews));
        }

    }
    catch (Exception e)
    {

    }
}
/**
 * Fills the whole screen from a detail reply: records the product in the recently viewed list,
 * then sets the name, description, rating, prices, coupon, images, options and wishlist icon, and
 * only then shows the content and buttons. Any exception on the way is logged and passed to
 * onError as a detail failure.
 */
public void fatch_detail_data(ResponseOfProductDetail detail)
{
    try
    {
        bean=detail.getProduct_detail();
        if(bean != null)
        {
            // The view time is set on the bean before it is stored, so each stored entry carries
            // the moment of its latest view.
            String formated_date = new SimpleDateFormat(Constants.DATE_FORMAT_RECENTELY_VIEWED).format(new Date());
            bean.setViewed_time(formated_date);
            Logs.print(TAG,"==============formatted date is================"+formated_date);

            // An empty stored value starts a new one-item list; otherwise the stored JSON is read
            // back, the product is added, and duplicates are merged before saving.
            if(preferences.getString(Pref.RECENTELY_VIEWED_LIST,"").isEmpty())
            {
                ArrayList<BeanForProductDetail> viewed_list=new ArrayList<>();
                viewed_list.add(bean);

                String viewed_json = new Gson().toJson(viewed_list);
                editor.putString(Pref.RECENTELY_VIEWED_LIST,viewed_json);
                editor.commit();
            }
            else
            {
                String viewed_string=preferences.getString(Pref.RECENTELY_VIEWED_LIST,"");
                ArrayList<BeanForProductDetail> viewed_list=new Gson().fromJson(viewed_string, new TypeToken<ArrayList<BeanForProductDetail>>() {}.getType());
                viewed_list.add(bean);

                // keep one entry per product id, in insertion order
                Map<String, BeanForProductDetail> unique_map = new LinkedHashMap<>();
                // A LinkedHashMap keeps a key at its first position even when the value is
                // replaced. Example: stored [A, B], view A again, list becomes [A, B, A'], map
                // gives {A: A', B: B}, saved list is [A', B], with A keeping its place but holding
                // the new view time.
                for (BeanForProductDetail viewed_item : viewed_list)
                    unique_map.put(viewed_item.getId(), viewed_item);

                viewed_list.clear();
                viewed_list.addAll(unique_map.values());
                for(int i=0;i<viewed_list.size();i++)
                {
                    Logs.print(TAG,"===============old list is============"+viewed_list.get(i).getName());
                }
                String viewed_json = new Gson().toJson(viewed_list);
                editor.putString(Pref.RECENTELY_VIEWED_LIST,viewed_json);
                editor.commit();
            }
            // The brand is drawn in bold before the name, with two spaces between them, through an
            // HTML span.
            product_name_textview.setText(Html.fromHtml("<b style=\"color:black;\">"+bean.getBrand()+"</b>  "+bean.getName()));
            desc_textview.setText(Html.fromHtml(bean.getDescription()));

            // The same description is shown twice: as plain styled text in desc_textview and as
            // full HTML in the web view.
            String desc=bean.getDescription();
            WebSettings settings = web_view.getSettings();
            settings.setJavaScriptEnabled(true);
            web_view.getSettings().setBuiltInZoomControls(false);
            // The pixel size of the _50sdp dimension is used as the initial scale, which the web
            // view reads as a percentage.
            int w=(int)getResources().getDimension(R.dimen._50sdp);
            web_view.setInitialScale(w);
            web_view.getSettings().setUseWideViewPort(false);
            // getData wraps the description in a page that styles the body; the assets base URL
            // lets that page load the font file from the app's assets.
            web_view.loadDataWithBaseURL("file:///android_asset/", getData(desc), "text/html", "UTF-8", null);
            if(bean.getRating() != null)
                average_rating_textview.setText(bean.getRating());
            if(bean.getRating_count() != 0 && bean.getReview_count() != 0)
                rating_review_textview.setText(bean.getRating_count()+" "+getResources().getString(R.string.ratings)+" "+getResources().getString(R.string.and)+
                        " "+bean.getReview_count()+" "+getResources().getString(R.string.reviews));
            currency_textview.setText(bean.getCurrency());
            dummy_currency_textview.setText(bean.getCurrency());

            // With a special price, the special amount becomes the main price and the regular
            // price is shown in the struck-through currency and amount views; without one, those
            // views are hidden and the regular price is shown.
            BeanForSpecialPrice special=bean.getSpecial();
            if(special != null)
            {
                amount_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(special.getPrice())));
                dummy_amount_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(bean.getPrice())));
                offer_textview.setText(special.getPercentage());

                offer_strike_line.setVisibility(View.VISIBLE);
                dummy_currency_textview.setVisibility(View.VISIBLE);
                dummy_amount_textview.setVisibility(View.VISIBLE);
            }
            else
            {
                amount_textview.setText(AppUtils.get_currency_formated(Double.parseDouble(bean.getPrice())));
                offer_strike_line.setVisibility(View.GONE);
                dummy_currency_textview.setVisibility(View.GONE);
                dummy_amount_textview.setVisibility(View.GONE);
            }

            // A product with no coupon hides the coupon line; otherwise it reads as "name: code".
            coupon_code=bean.getCoupon();
            if(coupon_code != null)
            {
                coupon_code_textview.setText(coupon_code.getName()+": "+coupon_code.getCode());
                coupon_code_textview.setVisibility(View.VISIBLE);
            }
            else
            {
                coupon_code_textview.setVisibility(View.GONE);
            }

            // The main image, if any, is added to the gallery with sort order 0, so after sorting
            // it comes before every image with a higher order.
            image_list=bean.getImages() != null ? bean.getImages() : new ArrayList<BeanForImages>();
            if(bean.getProduct_main_image() != null && !bean.getProduct_main_image().isEmpty())
            {
                BeanForImages main_image=new BeanForImages();
                main_image.setImage(bean.getProduct_main_image());
                main_image.setSort_order(0);
                image_list.add(main_image);
            }
            if(image_list != null)
            {
                if(image_list.size()>0)
                {
                    // Example: sort orders 3, 0, 1 become 0, 1, 3. Collections.sort is stable, so
                    // the main image, added last, comes after any gallery image that also has
                    // order 0.
                    Collections.sort(image_list, comparator);

                    set_pager_adapter();
                    pager_indicator.setVisibility(View.VISIBLE);
                }
                else
                {
                    product_pager.setBackgroundColor(getResources().getColor(R.color.placeholder_color));
                    pager_indicator.setVisibility(View.GONE);
                }
            }
            else
            {
                product_pager.setBackgroundColor(getResources().getColor(R.color.placeholder_color));
                pager_indicator.setVisibility(View.GONE);
            }

            // A missing options list becomes an empty one, so the add-to-cart loops always run on
            // a list; only a product with options loads its size chart.
            options_list=bean.getOptions() != null ? bean.getOptions() : new ArrayList<BeanForOptions>();
            if(options_list != null)
            {
                if(options_list.size() > 0)
                {
                    size_chart=bean.getSize_chart();
                    set_option_adapter();
                    options_card_view.setVisibility(View.VISIBLE);
                }
                else
                {
                    options_card_view.setVisibility(View.GONE);
                }
            }
            else
            {
                options_card_view.setVisibility(View.GONE);
            }

            // The server's wishlist flag sets the icon now; if the menu is not yet created,
            // onCreateOptionsMenu draws it later from the same flag.
            is_wishlist=bean.getWishlist();
            set_wishlist_icon();

            // Content and buttons become visible only after all the steps above have run; if any
            // step throws, they stay hidden.
            main_content_layout.setVisibility(View.VISIBLE);
            button_layout.setVisibility(View.VISIBLE);
        }

    }
    catch (Exception e)
    {
        Logs.print(TAG,"================exception while filling product detail is============="+e);
        onError(new VolleyError(e),Urls.REQUEST_CODE_GET_PRODUCT_DETAIL);
    }
}
/**
 * Called from both the detail reply and menu creation, because either may come first; it does
 * nothing until the menu item exists.
 */
public void set_wishlist_icon()
{
    Logs.print("====Menu====",menuItem_wishlist+"==================wish list is==============="+is_wishlist);
    if(menuItem_wishlist != null)
    {
        if(is_wishlist)
            menuItem_wishlist.setIcon(getResources().getDrawable(R.drawable.ic_like_accent));
        else
            menuItem_wishlist.setIcon(getResources().getDrawable(R.drawable.ic_like_empty));
    }
}
/**
 * Puts the description inside a minimal HTML page whose style sets a font loaded from the app's
 * assets and justifies the body text.
 */
private String getData(String desc){
    String input = "<html><head><style type=\"text/css\">@font-face {" +
            "font-family: MyFont;" +
            "src: url(\"file:///android_asset/fonts/default.ttf\")" +
            "}" +
            "body {" +
            "font-family: MyFont;" +
            "text-align: justify;" +
            "}" +
            "</style></head><body>" + desc + "</body></html>";
    return input;
}
//------------------------------------Product Pager Code---------------------------------------
public void set_pager_adapter()
{
    // A new adapter is built for every detail load, showing image_list in its sorted order.
    pager_adapter=new AdapterForProductDetailPager(this,image_list, Constants.FROM_PRODUCT_DETAIL);
    product_pager.setAdapter(pager_adapter);
}
//---------------------------------------------------------------------------------------------
//------------------------------------Options Code---------------------------------------
public void set_option_adapter()
{
    LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
    options_recycler.setLayoutManager(manager);
    options_recycler.setHasFixedSize(true);
    // The activity is passed as listener so the adapter can report selections through
    // select_option and size-chart taps through show_size_chart.
    adapter_options=new AdapterForOptionsProDetail(this,this,options_list,this);
    options_recycler.setAdapter(adapter_options);
}
/**
 * Stores the chosen value id on the option at the given position and redraws the list so the
 * selection shows; the cart checks read these ids.
 */
@Override
public void select_option(int option_pos,String option_id)
{
    options_list.get(option_pos).setSelected_option_id(option_id);
    adapter_options.notifyDataSetChanged();
}
//---------------------------------------------------------------------------------------------
//-----------------------------------------Similar Product Code--------------------------
public void sync_similar_product_data(final ResponseOfSimilarProducts resp)
{
    // The background step only copies the list reference out of the reply; the view work stays in
    // onPostExecute, which runs on the main thread.
    new AsyncTask<Void, Integer, Integer>() {

        @Override
        protected Integer doInBackground(Void... params) {

            similar_products_list=resp.getSimilar_products();
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A missing or empty related-products list hides the block; otherwise the adapter is
            // built and the block shown.
            if(similar_products_list != null)
            {
                if(similar_products_list.size()>0)
                {
                    set_similar_product_adapter();
                }
                else
                {
                    similar_product_layout.setVisibility(View.GONE);
                }
            }
            else
            {
                similar_product_layout.setVisibility(View.GONE);
            }
        }
    }.execute();
}
public void set_similar_product_adapter()
{
    LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
    similar_product_recycle.setLayoutManager(manager);
    similar_product_recycle.setHasFixedSize(true);
    DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
    itemDecor.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider_drawable_product));
    similar_product_recycle.addItemDecoration(itemDecor);
    // This activity is passed as the adapter's product-detail listener, and the adapter is kept so
    // the wishlist receiver can update its items.
    adapter_similar_product=new AdapterForProducts(this,similar_products_list,Constants.FROM_SIMILAR_PRODUCT,similar_product_recycle,this,null);
    similar_product_recycle.setAdapter(adapter_similar_product);
    similar_product_layout.setVisibility(View.VISIBLE);
}
//---------------------------------------------------------------------------------------------
//-----------------------------------------Cart Code--------------------------------------------
public void sync_all_cart_data(final ResponseOfMyCart resp)
{
    // Takes the cart from the reply, stores its line count as the badge count and, for buy now,
    // moves on to the shipping screen.
    new AsyncTask<Void, Integer, Integer>() {

        @Override
        protected Integer doInBackground(Void... params) {

            // A null reply or cart bean keeps the earlier my_cart_list, which is then counted as
            // it is.
            if(resp != null)
            {
                my_cart_bean=resp.getMy_cart_data();
                if(my_cart_bean != null)
                    my_cart_list=my_cart_bean.getProduct_list();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(my_cart_list != null)
            {
                if(my_cart_list.size()>0)
                {
                    // The count is stored as text because the badge reads it back as a string; for
                    // example, three lines in the cart store "3".
                    editor.putString(Pref.CART_COUNT,""+my_cart_list.size());
                    editor.commit();
                }
                else
                {
                    editor.putString(Pref.CART_COUNT,"0");
                    editor.commit();
                }
            }
            else
            {
                editor.putString(Pref.CART_COUNT,"0");
                editor.commit();
            }
            set_up_cart_count();

            // Only the buy-now path goes on to the shipping address screen, after the cart count
            // has been saved.
            if(is_from_by_now)
            {
                Intent intent=new Intent(ProductDetailActivity.this,ShippingAddressActivity.class);
                startActivity(intent);
            }
        }
    }.execute();
}
//---------------------------------------------------------------------------------------------
//-----------------------------------------Review Code--------------------------------------------
public void sync_review_data(final ResponseOfGetReview response)
{
    // Replaces the review list with the reply's reviews; a null reply keeps the earlier list, and
    // an empty or missing one hides the view-all link.
    new AsyncTask<Void, Integer, Integer>() {

        @Override
        protected Integer doInBackground(Void... params) {

            if(response != null)
            {
                review_list=response.getReviews();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // When the new list is empty the view-all link is hidden, while any adapter set up
            // before is left attached.
            if(review_list != null)
            {
                if(review_list.size()>0)
                {
                    set_review_adapter();
                }
                else
                {
                    view_all_review_textview.setVisibility(View.GONE);
                }
            }
            else
            {
                view_all_review_textview.setVisibility(View.GONE);
            }
        }
    }.execute();
}
public void set_review_adapter()
{
    // Reviews are sorted newest first before the first four are picked, so the preview shows the
    // most recent ones.
    Collections.sort(review_list, SORT_COMPARE_DATE);

    // The view-all link appears only when there are more reviews than the preview shows; for
    // example, 7 reviews show 4 rows plus the link, and 3 reviews show 3 rows with no link.
    if(review_list.size()>4)
    {
        view_all_review_textview.setVisibility(View.VISIBLE);
    }
    else
    {
        view_all_review_textview.setVisibility(View.GONE);
    }

    // The adapter gets the full list and a count capped at 4, so it draws at most four rows.
    int count=review_list.size()>4?4:review_list.size();
    LinearLayoutManager manager=new LinearLayoutManager(this);
    review_recycle.setLayoutManager(manager);
    review_recycle.setHasFixedSize(true);
    adapter_review=new AdapterForReview(review_recycle,this,review_list,count);
    review_recycle.setAdapter(adapter_review);
}
//---------------------------------------------------------------------------------------------
//-----------------------------------------Offers Code--------------------------------------------
public void sync_offer_data(final ResponseOfOffersProDetails resp)
{
    // Same pattern as the other sync methods: the list is taken in the background, then shown or
    // hidden in onPostExecute.
    new AsyncTask<Void, Integer, Integer>() {

        @Override
        protected Integer doInBackground(Void... params) {

            // The list is read from resp without a null check; onResult passes a bean parsed from
            // a successful reply.
            offers_list=resp.getOffer_list();
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if(offers_list != null)
            {
                if(offers_list.size()>0)
                {
                    set_offer_adapter();
                }
                else
                {
                    offer_card_view.setVisibility(View.GONE);
                }
            }
            else
            {
                offer_card_view.setVisibility(View.GONE);
            }
        }
    }.execute();
}
public void set_offer_adapter()
{
    LinearLayoutManager manager=new LinearLayoutManager(this);
    offer_recycler.setLayoutManager(manager);
    offer_recycler.setHasFixedSize(true);
    adapter_offers=new AdapterForOfferProDetails(this,offers_list);
    offer_recycler.setAdapter(adapter_offers);
    offer_card_view.setVisibility(View.VISIBLE);
}
//---------------------------------------------------------------------------------------------
public void buy_now_this_product()
{
    // Runs the same required-option check as the add-to-cart button, and is also called again when
    // login returns to this screen for buy now.
    for(int i=0;i<options_list.size();i++)
    {
        Logs.print(TAG,options_list.get(i).getName()+"================options is==============="+options_list.get(i).getSelected_option_id());
        Logs.print(TAG,options_list.get(i).getName()+"================parent options is==============="+options_list.get(i).getId());
        if(options_list.get(i).getRequired() && options_list.get(i).getSelected_option_id() == null)
        {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.selection_of)+" "+options_list.get(i).getName()+" "+getResources().getString(R.string.required), getResources().getString(R.string.ok),
                    "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);

            return;
        }
    }
    // The flag is set just before the request, so the cart reply knows to open the shipping
    // screen.
    is_from_by_now=true;
    add_product_to_cart(options_list);
}
/**
 * Builds the cart request for one unit of this product with every option in the list, adds the
 * device id, and posts it; the reply comes back as REQUEST_CODE_ADD_TO_CART. Exceptions while
 * building the body are swallowed.
 */
public void add_product_to_cart(ArrayList<BeanForOptions> list)
{
    try
    {
        if(CheckInternetConnection.isConnectionAvailable(this))
        {
            HashMap<String, String> headers = new HashMap<>();

            // The token is added only for logged-in users; guests are told apart by the deviceId
            // in the body.
            if(preferences.getBoolean(Pref.IS_LOGIN, false))
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            // Body shape: {"products":[{"product_id", "quantity":"1",
            // "options":[{"product_option_id", "product_option_value_id"}]}], "deviceId"}.
            JSONObject object=new JSONObject();
            JSONArray products_array=new JSONArray();
            JSONObject product_json=new JSONObject();
            product_json.put("product_id",product_id);
            product_json.put("quantity","1");
            JSONArray options_array=new JSONArray();
            for(int i=0;i<list.size();i++)
            {
                JSONObject option_json=new JSONObject();
                option_json.put("product_option_id",list.get(i).getId());
                // org.json drops a key whose value is put as null, so an optional option with no
                // selection goes out with only its product_option_id.
                option_json.put("product_option_value_id",list.get(i).getSelected_option_id());
                options_array.put(option_json);
            }
            product_json.put("options",options_array);
            products_array.put(product_json);
            object.put("products",products_array);
            object.put("deviceId",preferences_default.getString(Pref.DEVICE_ID, ""));

            NetworkClass networkClass=new NetworkClass(this,this);
            networkClass.make_api_call_post_jsonreq("v1/client/add-to-cart/",true,object,headers,Urls.REQUEST_CODE_ADD_TO_CART);
        }
        else
        {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }
    catch (Exception e)
    {

    }
}
/**
 * Inflates the menu, links the cart badge and the wishlist item, and fills both from the current
 * state, which may still be empty if the detail has not arrived.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_detail, menu);
    MenuItem menuItem_cart = menu.findItem(R.id.menu_main_cart);

    // The cart item uses a custom action view, which takes its own clicks, so the click is passed
    // on to onOptionsItemSelected by hand.
    View notificationCart = MenuItemCompat.getActionView(menuItem_cart);
    cart_item_count= notificationCart.findViewById(R.id.cart_badge);
    set_up_cart_count();
    notificationCart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOptionsItemSelected(menuItem_cart);
        }
    });

    menuItem_wishlist = menu.findItem(R.id.menu_add_remove_wishlist);
    set_wishlist_icon();

    return true;
}
/**
 * Writes the stored cart count into the badge, with an empty value shown as "0", and makes the
 * badge visible; it does nothing before the menu exists.
 */
private void set_up_cart_count()
{
    if(cart_item_count != null)
    {
        if (preferences.getString(Pref.CART_COUNT,"").isEmpty()) {
            cart_item_count.setText("0");
        }
        else
        {
            cart_item_count.setText(preferences.getString(Pref.CART_COUNT,""));
        }
        if(cart_item_count.getVisibility() != View.VISIBLE)
            cart_item_count.setVisibility(View.VISIBLE);
    }
}
/**
 * Handles the toolbar: back, cart, wishlist toggle and share; other items go to the superclass.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item)
{
    switch (item.getItemId())
    {
        case android.R.id.home:
            onBackPressed();
            return true;

        case R.id.menu_main_cart:
            // Opened for a result so that coming back, with any result code, refreshes the badge
            // in onActivityResult.
            startActivityForResult(new Intent(this, MyCartActivity.class),REQUEST_CODE_MY_CART);
            return true;

        case R.id.menu_add_remove_wishlist:
            add_or_remove_from_wishlist();
            return true;

        case R.id.menu_share:

            try
            {
                // Shares plain text built from the product's slug through the system chooser; any
                // exception there is swallowed.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareBody = "https://www.shop.example/p/"+product_slug;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
            }
            catch (Exception e)
            {

            }
            return true;
    }
    return super.onOptionsItemSelected(item);
}
/**
 * Guests go to login first, and a RESULT_OK from there calls this method again. Logged-in users
 * add directly, or confirm before a removal.
 */
public void add_or_remove_from_wishlist()
{
    if(preferences.getBoolean(Pref.IS_LOGIN,false))
    {
        if(is_wishlist)
            ask_for_confirmation();
        else
            add_to_wishlist();
    }
    else
    {
        Intent intent=new Intent(ProductDetailActivity.this,LoginActivity.class);
        intent.putExtra("from_where",Constants.LOGIN_FROM_FROM_ADD_OR_REMOVE_WISHLIST);
        startActivityForResult(intent,REQUEST_CODE_LOGIN_WISHLIST);
    }
}
/**
 * Posts the product id with the bearer token; the heart changes only when the success broadcast
 * comes back.
 */
public void add_to_wishlist()
{
    if(CheckInternetConnection.isConnectionAvailable(this))
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId",product_id);

        HashMap<String, String> headers = new HashMap<>();
        // No login check here; callers reach this only after add_or_remove_from_wishlist has
        // confirmed the login.
        headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_stringreq("v1/client/add-wishlist/", true, params, headers,Urls.REQUEST_CODE_ADD_TO_WISHLIST);
    }
    else
    {
        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
/**
 * The positive button closes the dialog and starts the removal; the negative button only closes
 * it.
 */
public void ask_for_confirmation()
{
    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.remove_wishlist_desc), getResources().getString(R.string.yes_remove), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            remove_from_wishlist();
        }
    }, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    });
}
/**
 * Same request form as add_to_wishlist on the removal endpoint; the reply broadcasts TYPE_REMOVE
 * for this product on success.
 */
public void remove_from_wishlist()
{
    if(CheckInternetConnection.isConnectionAvailable(this))
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId",product_id);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

        NetworkClass networkClass=new NetworkClass(this,this);
        networkClass.make_api_call_post_stringreq("v1/client/remove-from-wishlist/", true, params, headers,Urls.REQUEST_CODE_REMOVE_FROM_WISHLIST);
    }
    else
    {
        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
@Override
public void show_size_chart()
{
    // Opens the size chart screen only when a chart list with at least one entry exists, passing
    // the charts and the chart image; otherwise the tap does nothing.
    if(size_chart != null)
    {
        if(size_chart.getCharts() != null)
        {
            if(size_chart.getCharts().size() > 0)
            {
                Intent intent=new Intent(this,SizeChartActivity.class);
                intent.putParcelableArrayListExtra("size_chart_list",size_chart.getCharts());
                intent.putExtra("size_chart_image",size_chart.getImage());
                startActivity(intent);
            }

        }
    }
}
/**
 * Only two failures are surfaced: a server error on add to cart shows the "message" from the error
 * body, and a product detail failure goes to AppUtils.handle_error. Others are dropped.
 */
@Override
public void onError(VolleyError error, String request_code) {
    // Other error kinds on add to cart fall through to no branch, since the detail branch matches
    // only the detail code.
    if(request_code == Urls.REQUEST_CODE_ADD_TO_CART && error instanceof ServerError)
    {
        String res_string="";
        if(error != null && error.networkResponse != null)
        {
            // The raw response bytes are decoded with the platform charset; an empty body, or one
            // without "message", shows no alert.
            res_string=new String(error.networkResponse.data);
        }
        Logs.print(TAG,"======error message is================="+res_string);
        if(!TextUtils.isEmpty(res_string))
        {
            try
            {
                JSONObject jsonObject=new JSONObject(res_string);
                String message=jsonObject.getString("message");
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
            }
            catch (JSONException e)
            {

            }
        }
    }
    else if(request_code == Urls.REQUEST_CODE_GET_PRODUCT_DETAIL)
    {
        // Used both for network failures of the detail call and for exceptions thrown while
        // filling the screen in fatch_detail_data.
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
/**
 * Resumes the flows that left the screen for a result: login before buy now or wishlist, the cart
 * screen, the review screen and the city search.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // After login succeeds, the interrupted action runs again, now as a logged-in user.
    if(requestCode == REQUEST_CODE_LOGIN_BY_NOW && resultCode == Activity.RESULT_OK)
    {
        buy_now_this_product();
        // The static refresh calls on DashboardActivity and HomeActivity are made after a login
        // started from this screen.
        DashboardActivity.update_drawer_layout();
        HomeActivity.update_data_when_login_from_mycart();
    }
    else if(requestCode == REQUEST_CODE_LOGIN_WISHLIST && resultCode == Activity.RESULT_OK)
    {
        add_or_remove_from_wishlist();
        DashboardActivity.update_drawer_layout();
        HomeActivity.update_data_when_login_from_mycart();
    }
    else if(requestCode == REQUEST_CODE_MY_CART)
    {
        // Runs on any result code, since the cart may change on that screen even when it ends with
        // no result.
        set_up_cart_count();
    }
    else if(requestCode == REQUEST_CODE_ADD_REVIEW && resultCode == Activity.RESULT_OK)
    {
        // Reloads reviews and the rating only when the review screen ends with RESULT_OK and the
        // device is online.
        if(CheckInternetConnection.isConnectionAvailable(this))
        {
            get_review();
            update_product_details_after_rated();
        }
    }
    else if(requestCode == REQUEST_CODE_SEARCH_CITY)
    {
        // Any earlier availability message is hidden on return, even when no city was picked, so
        // an old result never stays next to a new city.
        available_or_not_textview.setVisibility(View.GONE);
        if(data != null)
        {
            // Picking a city only fills the field; the check runs when the user taps the check
            // text.
            selected_city_bean=data.getParcelableExtra("selected_city_bean");
            city_name_edittxt.setText(selected_city_bean.getName());
        }
    }

}

@Override
public void onBackPressed() {
    // An open bottom sheet dialog is dismissed before the screen finishes.
    if(bottomsheet_dialog!=null)
    {
        bottomsheet_dialog.dismiss();
    }
    super.onBackPressed();
}
@Override
protected void onDestroy() {
    // Matches the single registration in onCreate; unregistering a receiver that is not registered
    // throws.
    unregisterReceiver(receiver);
    super.onDestroy();
}
/**
 * Handles wishlist broadcasts from any screen, including this one: the heart is set only when the
 * broadcast id matches this product, while every broadcast is passed on to the similar-products
 * adapter so its items can update.
 */
BroadcastReceiver receiver=new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        String type=intent.getStringExtra("type");
        String product_id=intent.getStringExtra("product_id");
        Logs.print(TAG,ProductDetailActivity.this.product_id+"==========="+"receive of product detail"+"============"+type);

            // The broadcast's id is compared without case against this screen's product id; a
            // broadcast for another product leaves the heart unchanged.
            if(product_id.equalsIgnoreCase(ProductDetailActivity.this.product_id))
            {
                if(type.equalsIgnoreCase(Constants.TYPE_ADD))
                    is_wishlist=true;
                else
                    is_wishlist=false;

                set_wishlist_icon();
            }

        // The adapter exists only once related products have loaded; before that, broadcasts reach
        // only this screen's icon.
        if(adapter_similar_product != null)
            adapter_similar_product.change_wishlist_status(type,product_id);
    }
};
// ascending by sort order
public static Comparator<BeanForImages> comparator = new Comparator<BeanForImages>() {
    @Override
    public int compare(BeanForImages s1, BeanForImages s2) {
        // Returns 1 when the first image's order is higher, 0 when equal and -1 otherwise; for
        // example, comparing order 2 with order 5 gives -1, so order 2 comes first.
        return ((s2.getSort_order() < s1.getSort_order()) ? 1 :(s2.getSort_order() == s1.getSort_order() )? 0:-1);
    }
};
// newest review first
static final Comparator<BeanForReview> SORT_COMPARE_DATE = new Comparator<BeanForReview>()
{
    // One SimpleDateFormat, built from the review date pattern, is shared by every comparison.
    SimpleDateFormat sdf =new SimpleDateFormat(Constants.DATE_FORMAT_REVIEW_POSTED);
    @Override
    public int compare(BeanForReview first_bean, BeanForReview second_bean)
    {
        Date first_date=null,second_date=null;
        try
        {
            first_date=sdf.parse(first_bean.getDate_added());
            second_date=sdf.parse(second_bean.getDate_added());
        } catch (ParseException e)
        {
        }

        // Second compared with first gives a descending order; for example, a review added later
        // compares as smaller and so comes first.
        return  second_date.compareTo(first_date);
    }
};

    /**
     * Opens another detail screen on top of this one, with the same three extras that onCreate
     * reads, so it loads its own data from scratch.
     */
    @Override
    public void show_product_detail(String product_id, String product_slug, int from_where)
    {
        Intent intent=new Intent(this,ProductDetailActivity.class);
        intent.putExtra("product_id",product_id);
        intent.putExtra("product_slug",product_slug);
        intent.putExtra("from_where",from_where);
        startActivity(intent);
    }
}
