/*
 * Shows a two-column grid of products from the list-products endpoint, scoped by how the screen
 * was opened: a category slug, newest arrivals, featured, trending or a featured brand. The scope
 * is re-queried when the user picks a sort or comes back from the filter screen. onCreate reads
 * the launch extras into from_where and the scope fields, get_json_for_apicall turns those into a
 * POST body, and get_products or get_products_loadmore sends it. onResult routes each reply by
 * request code to the sync methods, which fill product_list and build or update the adapter.
 * page_count and total_pages are shared by body building and paging, and every sort or filter
 * change resets them and clears the lists before a fresh first-page call.
 */
package com.app.buyjama.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForProducts;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.InterFace.LoadMoreListner;
import com.app.buyjama.InterFace.ProductDetailListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfDrawerCategory;
import com.app.buyjama.Response.ResponseOfProducts;
import com.app.buyjama.Response.ResponseOfWallet;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.ProgressBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on DashboardActivity, from which it uses coordinator_layout, toolbar, preferences, editor
 * and the drawer helpers. VolleyResponse lets NetworkClass replies arrive in onResult and onError,
 * and ProductDetailListner lets the adapter open the detail screen through show_product_detail.
 */
public class ProductActivity extends DashboardActivity implements VolleyResponse, ProductDetailListner {

    String TAG = "Product_Act";

    @BindView(R.id.whole_layout)
    LinearLayout whole_layout; //root layout

    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout; //product content layout

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout; //no data layout

    @BindView(R.id.product_recycler)
    RecyclerView product_recycler;

    //filter layout
    @BindView(R.id.filter_tab_layout)
    TabLayout filter_tab_layout;
    /**
     * Filter selections as returned by FilterActivity, where an empty string means not applied.
     * They are sent back to FilterActivity so it can show the current choices, and only the
     * FROM_FILTER_PRODUCTS branch of get_json_for_apicall reads them.
     */
    String filter_option_string = "";
    String filter_rating_string = "";
    /**
     * Set only when launched from a featured brand, and never cleared afterwards, so the sort
     * bodies and the filter body keep sending this brand as scope.
     */
    String brand_name = "";

    /**
     * Built once in build_bottom_sheet_sort and shown from the sort tab; its radio buttons start
     * the sorted reloads.
     */
    Dialog bottomsheet_dialog_sort;

    private AdapterForProducts adapter;
    /**
     * The list the adapter shows and the span lookup reads. While a load-more request is in flight
     * its last entry is a null placeholder, which every load-more outcome removes again.
     */
    ArrayList<BeanForProducts> product_list = new ArrayList<>();
    /**
     * Holds the page from the latest load-more reply until onPostExecute appends it to
     * product_list.
     */
    ArrayList<BeanForProducts> new_list = new ArrayList<>();

    //slug of the selected category
    String pro_slug = "";

    /**
     * page_count is the page the next body asks for, and each parsed reply advances it. For
     * example, after page 1 of a 3-page result page_count is 2 and total_pages is 3, so load more
     * is allowed until page_count reaches 4.
     */
    int page_count = 1;
    int total_pages = 0;

    /**
     * Selects the branch of get_json_for_apicall. It starts as the launch source and is later
     * replaced by a sort or filter constant.
     */
    int from_where = 0;

    String screen_title;
    /**
     * Matched in onActivityResult to pick up FilterActivity's result.
     */
    public final int REQUEST_CODE_FILTER = 1000;

    /**
     * Record the launch scope. Only the launch branches of get_json_for_apicall set them, and the
     * sort and filter branches test them for null to decide which scope to carry over.
     */
    JSONArray initial_array_product;
    JSONObject initial_json_newest_arrival_product;
    JSONObject initial_json_featured_product;
    JSONObject initial_json_trending_product;

    boolean is_sort_layout_open = false;
    int REQUEST_CODE_PRO_DETAIL = 2000;

    /**
     * Last body sent outside filter mode, passed to FilterActivity as "body_json".
     */
    JSONObject filter_json = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the parent's coordinator_layout before ButterKnife.bind, so
        // the bound views exist when it looks them up.
        getLayoutInflater().inflate(R.layout.activity_product, coordinator_layout);
        ButterKnife.bind(this);

        LOADED_SCREEN = PRODUCT_SCREEN;

        // The launch source from the extras picks the scope, and the toolbar title is set only
        // when extras are present.
        if (getIntent().getExtras() != null) {
            from_where = getIntent().getIntExtra("from_where", 0);

            // A category launch takes its slug and title from the caller. The other sources use a
            // string resource for the title, and a featured-brand launch also reads the brand
            // name.
            if (from_where == Constants.FROM_PRODUCTS) {
                pro_slug = getIntent().getStringExtra("pro_slug");
                screen_title = getIntent().getStringExtra("screen_title");
                Logs.print(TAG, "=================slug is===============" + pro_slug);
            } else if (from_where == Constants.FROM_NEWEST_ARRIVAL_PRODUCT) {
                screen_title = getResources().getString(R.string.newest_arrival);
            } else if (from_where == Constants.FROM_FEATURED_PRODUCT) {
                screen_title = getResources().getString(R.string.featured_products);
            } else if (from_where == Constants.FROM_TRENDING_PRODUCT) {
                screen_title = getResources().getString(R.string.trending_products);
            }else if (from_where == Constants.FROM_FEATURED_BRAND){
                brand_name = getIntent().getStringExtra("brand");
                screen_title = getResources().getString(R.string.shop_by_brands);
            }

            toolbar.setTitle(screen_title);
        }

        // Tabs and grid are set up and the sort sheet is built before the first request goes out,
        // so a reply always finds them ready.
        initialize();
        onclick();

        build_bottom_sheet_sort();

        //progress dialog
        ProgressBar.showdialog(this);

        //call the products api
        get_products(get_json_for_apicall(), false);

        // Registered once, to match the unregister in onDestroy.
        registerReceiver(receiver, new IntentFilter(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER));
    }

    /**
     * Adds two custom tabs: sort at position 0 and filter at position 1. onclick tells them apart
     * by these positions.
     */
    public void initialize() {

        //setup sort and filter tab layout
        filter_tab_layout.removeAllTabs();
        filter_tab_layout.addTab(filter_tab_layout.newTab().setCustomView(set_custom_tabview(getResources().getString(R.string.sort), getResources().getDrawable(R.drawable.ic_sort))));
        filter_tab_layout.addTab(filter_tab_layout.newTab().setCustomView(set_custom_tabview(getResources().getString(R.string.filter), getResources().getDrawable(R.drawable.ic_filter))));

        // Two columns; the span lookup below decides how many of them each row entry takes.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        product_recycler.setLayoutManager(gridLayoutManager);
        product_recycler.setHasFixedSize(true);

        //the null loading item takes the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null entry is the load-more placeholder and takes both columns so it fills its
                // own row, while each product takes one column.
                if (product_list.get(position) != null) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

    }

    public void onclick() {

        // Handles both selection and reselection, because TabLayout calls onTabSelected only when
        // the selected tab changes. Without the reselected handler, a second tap on the same tab
        // would do nothing.
        filter_tab_layout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 1){
                    // Sends the current body and all four applied selections so FilterActivity can
                    // show them. The result comes back through onActivityResult under
                    // REQUEST_CODE_FILTER.
                    Intent intent = new Intent(ProductActivity.this,FilterActivity.class);
                    intent.putExtra("body_json",filter_json.toString());
                    intent.putExtra("applied_options",filter_option_string);
                    intent.putExtra("applied_ratings",filter_rating_string);
                    intent.putExtra("applied_brands",filter_brand_string);
                    intent.putExtra("applied_price",filter_price_string);
                    startActivityForResult(intent,REQUEST_CODE_FILTER);
                }

                if (tab.getPosition() == 0){
                    bottomsheet_dialog_sort.show();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                if (tab.getPosition() == 1){
                    Intent intent = new Intent(ProductActivity.this,FilterActivity.class);
                    intent.putExtra("body_json",filter_json.toString());
                    intent.putExtra("applied_options",filter_option_string);
                    intent.putExtra("applied_ratings",filter_rating_string);
                    intent.putExtra("applied_brands",filter_brand_string);
                    intent.putExtra("applied_price",filter_price_string);
                    startActivityForResult(intent,REQUEST_CODE_FILTER);
                }

                if (tab.getPosition() == 0){
                    bottomsheet_dialog_sort.show();
                }

            }
        });

    }

    /**
     * Sends a first-page request tagged REQUEST_CODE_PRODUCTS, with is_progress_bar handed to
     * NetworkClass. onCreate passes false because it has already shown the progress dialog. The
     * sort and filter reloads pass true. When offline it dismisses any progress dialog and shows
     * an alert instead.
     */
    private void get_products( JSONObject post_body, boolean is_progress_bar){

        if (CheckInternetConnection.isConnectionAvailable(this)){

            // In filter mode filter_json keeps the body from before filtering, so FilterActivity
            // keeps receiving the base scope rather than the filtered body.
            if (from_where != Constants.FROM_FILTER_PRODUCTS){
                filter_json = post_body;
            }

            HashMap<String,String> hashMap = new HashMap<>();
            // The bearer header is added only for a logged-in user, as TOKEN_PREFIX followed by
            // the stored access token.
            if (preferences.getBoolean(Pref.IS_LOGIN,false)){
                hashMap.put("Authorization",Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            }

            NetworkClass networkClass = new NetworkClass(this,this);
            networkClass.make_api_call_post_jsonreq("v1/client/list-products/",is_progress_bar, post_body,hashMap, Urls.REQUEST_CODE_PRODUCTS);
        }else {
            ProgressBar.dissmissdialog();
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Same endpoint and header as get_products, but tagged REQUEST_CODE_PRODUCTS_LOAD_MORE so
     * onResult appends the page instead of replacing the list. Connectivity is checked by the
     * load-more listener before this is posted.
     */
    public void get_products_loadmore( JSONObject post_body){

        HashMap<String,String> hashMap = new HashMap<>();
        if (preferences.getBoolean(Pref.IS_LOGIN,false)){
            hashMap.put("Authorization",Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
        }

        NetworkClass networkClass = new NetworkClass(this,this);
        networkClass.make_api_call_post_jsonreq("v1/client/list-products/",false, post_body,hashMap, Urls.REQUEST_CODE_PRODUCTS_LOAD_MORE);
    }

    /**
     * Builds the POST body from from_where. Every branch sends page as page_count and limit as 10,
     * and the launch branches also save their scope into the initial_* fields for later sorts and
     * filters. If no branch matches, the body is empty. Any JSON exception ends building early and
     * returns what was put so far.
     */
    public JSONObject get_json_for_apicall(){

        JSONObject body = new JSONObject();

        try {
            //for products screen
            if (from_where == Constants.FROM_PRODUCTS){
                JSONArray new_array = new JSONArray();

                    JSONObject slug_json = new JSONObject();
                    slug_json.put("slug", pro_slug);
                    new_array.put(slug_json);

                body.put("category", new_array);
                body.put("page", page_count);
                body.put("limit", 10);

                //store for future usage
                initial_array_product = new_array;

            }else if (from_where == Constants.FROM_NEWEST_ARRIVAL_PRODUCT){ //for newest arrival screen

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latest",true);

                body.put("sort",jsonObject);
                body.put("page", page_count);
                body.put("limit", 10);

                //store for future usage
                initial_json_newest_arrival_product = jsonObject;

            }else if (from_where == Constants.FROM_FEATURED_PRODUCT){ //for featured product screen

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("featured",true);

                body.put("filters",jsonObject);
                body.put("page", page_count);
                body.put("limit", 10);

                //store for future usage
                initial_json_featured_product = jsonObject;

            }else if (from_where == Constants.FROM_TRENDING_PRODUCT){ //for trending product screen

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("trending",true);

                body.put("filters",jsonObject);
                body.put("page", page_count);
                body.put("limit", 10);

                //store for future usage
                initial_json_trending_product = jsonObject;

            } else if (from_where == Constants.FROM_SORT_LATEST_PRODUCTS){ //for sort by latest filter

                // Each sort branch carries over the launch scope as a category array, a featured
                // or trending filter, or the brand filter. Each of these writes the whole
                // "filters" key, so only the last one that applies is sent.
                JSONObject sort_object = new JSONObject();

                if (initial_array_product != null){ //for applied category
                    body.put("category", initial_array_product);
                }

                // A newest-arrival scope needs nothing extra here because this sort already sets
                // latest.
                if (initial_json_newest_arrival_product != null){ //for applied newest arrival filter

                }

                if (initial_json_featured_product != null) { //for applied featured filter
                    JSONObject object = new JSONObject();
                    object.put("featured", true);
                    body.put("filters",object);
                }

                if (initial_json_trending_product != null) { //for applied trending filter
                    JSONObject object = new JSONObject();
                    object.put("trending", true);
                    body.put("filters",object);
                }

                if (!brand_name.isEmpty()) { //for applied featured brand
                    JSONObject object = new JSONObject();
                    object.put("brands", new JSONArray().put(brand_name));
                    body.put("filters",object);
                }

                // Example result: "sort" is {"azza":0,"latest":true}, next to any carried-over
                // category or filters.
                sort_object.put("azza", 0);
                sort_object.put("latest", true);

                body.put("sort",sort_object);
                body.put("page", page_count);
                body.put("limit", 10);

            }else if (from_where == Constants.FROM_SORT_HIGH_TO_LOW_PRODUCTS){ //for sort by high to low

                JSONObject sort_object = new JSONObject();

                if (initial_array_product != null){ //for applied category
                    body.put("category", initial_array_product);
                }

                // In price sorts a newest-arrival scope is kept by adding latest to the sort
                // object beside price, giving the keys latest, azza and price.
                if (initial_json_newest_arrival_product != null){ //for applied newest arrival filter
                    sort_object.put("latest", true);
                }

                if (initial_json_featured_product != null) { //for applied featured filter
                    JSONObject object = new JSONObject();
                    object.put("featured", true);
                    body.put("filters",object);
                }

                if (initial_json_trending_product != null) { //for applied trending filter
                    JSONObject object = new JSONObject();
                    object.put("trending", true);
                    body.put("filters",object);
                }

                if (!brand_name.isEmpty()) { //for applied featured brand
                    JSONObject object = new JSONObject();
                    object.put("brands", new JSONArray().put(brand_name));
                    body.put("filters",object);
                }

                sort_object.put("azza", 0);
                // -1 in this high-to-low branch and 1 in the low-to-high branch below; the sort
                // object is otherwise built the same way.
                sort_object.put("price", -1);

                body.put("sort",sort_object);
                body.put("page", page_count);
                body.put("limit", 10);

            }else if (from_where == Constants.FROM_SORT_LOW_TO_HIGH_PRODUCTS){ //for sort by low to high

                JSONObject sort_object = new JSONObject();

                if (initial_array_product != null){ //for applied category
                    body.put("category", initial_array_product);
                }

                if (initial_json_newest_arrival_product != null){ //for applied newest arrival filter
                    sort_object.put("latest", true);
                }

                if (initial_json_featured_product != null) { //for applied featured filter
                    JSONObject object = new JSONObject();
                    object.put("featured", true);
                    body.put("filters",object);
                }

                if (initial_json_trending_product != null) { //for applied trending filter
                    JSONObject object = new JSONObject();
                    object.put("trending", true);
                    body.put("filters",object);
                }

                if (!brand_name.isEmpty()) { //for applied featured brand
                    JSONObject object = new JSONObject();
                    object.put("brands", new JSONArray().put(brand_name));
                    body.put("filters",object);
                }

                sort_object.put("azza", 0);
                sort_object.put("price", 1);

                body.put("sort", sort_object);
                body.put("page", page_count);
                body.put("limit", 10);

            } else if (from_where == Constants.FROM_FILTER_PRODUCTS){

                // Category scope is rebuilt from pro_slug, which only a category launch sets, in
                // the same shape as the launch body.
                if (!pro_slug.isEmpty()){
                    JSONArray new_array = new JSONArray();
                    JSONObject slug_json = new JSONObject();
                    slug_json.put("slug", pro_slug);
                    new_array.put(slug_json);

                    body.put("category", new_array);
                }

                //for options map
                JSONObject options_object = new JSONObject();
                if (!filter_option_string.isEmpty()){
                    // filter_option_string must be a JSON object string. If it does not parse, the
                    // exception ends body building.
                    options_object.put("options", new JSONObject(filter_option_string));
                }

                //for rating
                if (!filter_rating_string.isEmpty()){
                    options_object.put("rating", filter_rating_string);
                }

                //pass min,max price range
                if (!filter_price_string.isEmpty()){
                    // The price is read as "min,max". For example, "100,500" gives
                    // {"min":"100","max":"500"}, with both values kept as strings.
                    String[] price_range = filter_price_string.split(",");
                    JSONObject object = new JSONObject();
                    object.put("min", price_range[0]);
                    object.put("max", price_range[1]);
                    options_object.put("priceRange", object);
                }

                //for brands
                if (!filter_brand_string.isEmpty()){
                    // The brand string is parsed as a JSON array, and backslashes are stripped
                    // from each entry before it is re-added. The String cast throws for a
                    // non-string entry.
                    JSONArray new_array = new JSONArray(filter_brand_string);

                    JSONArray array = new JSONArray();
                    for (int i = 0 ; i < new_array.length();i++){
                        String brand_item = ((String) new_array.get(i)).replace("\\","");
                        array.put(brand_item);
                    }

                    options_object.put("brands", array);
                }

                if (initial_array_product != null){ //for applied category

                }

                // Newest-arrival scope goes in as a sort object, since the filter branch builds no
                // other sort. A sort picked earlier is not carried into this body.
                if (initial_json_newest_arrival_product != null){ //for applied newest arrival filter
                    JSONObject object = new JSONObject();
                    object.put("latest", true);
                    body.put("sort",object);
                }

                if (initial_json_featured_product != null) { //for applied featured filter
                    options_object.put("featured", true);
                }

                if (initial_json_trending_product != null) { //for applied trending filter
                    options_object.put("trending", true);
                }

                // A featured brand stays the scope unless brands were picked in the filter.
                if (!brand_name.isEmpty() && filter_brand_string.isEmpty()) { //for applied featured brand
                    options_object.put("brands", new JSONArray().put(brand_name));
                }

                body.put("filters", options_object);
                body.put("page", page_count);
                body.put("limit", 10);

            }else if (from_where == Constants.FROM_FEATURED_BRAND){ //for featured brand

                // Example: brand "Acme" gives {"filters":{"brands":["Acme"]},"page":1,"limit":10}.
                JSONArray new_array = new JSONArray();
                new_array.put(brand_name);

                JSONObject options_object = new JSONObject();
                options_object.put("brands", new_array);
                body.put("filters", options_object);
                body.put("page", page_count);
                body.put("limit", 10);
            }


        }catch (Exception e){

        }

        return body;
    }

    @Override
    public void onResult(String resp, String req_code) {

        if (req_code == Urls.REQUEST_CODE_PRODUCTS) {

            try {

                JSONObject mainobj = new JSONObject(resp);
                boolean success = mainobj.getBoolean("success");
                String message = mainobj.getString("message");

                if (success) {

                    JSONObject dataobj = mainobj.getJSONObject("data");
                    ResponseOfProducts getdata = new Gson().fromJson(dataobj.toString(), ResponseOfProducts.class);
                    sync_product_data(getdata);

                } else {
                    // On an unsuccessful first page, the progress dialog is dismissed and the
                    // server's message is shown in an alert.
                    ProgressBar.dissmissdialog();
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }


            } catch (Exception e) {
                ProgressBar.dissmissdialog();
                Logs.print(TAG, "=========exception while fatching response of products==================" + e);
            }
        } else if (req_code == Urls.REQUEST_CODE_PRODUCTS_LOAD_MORE) {

            try {

                JSONObject mainobj = new JSONObject(resp);
                boolean success = mainobj.getBoolean("success");
                String message = mainobj.getString("message");

                if (success) {

                    JSONObject dataobj = mainobj.getJSONObject("data");
                    ResponseOfProducts getdata = new Gson().fromJson(dataobj.toString(), ResponseOfProducts.class);

                    sync_product_data_load_more(getdata);

                }else {

                    // On an unsuccessful load more, the trailing null placeholder comes off. The
                    // removed index equals the new size, which is the old last index.
                    product_list.remove(product_list.size() - 1);
                    adapter.notifyItemRemoved(product_list.size());
                    adapter.replace_list(product_list);
                }

            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of products load more==================" + e);
            }
        }else if (req_code == Urls.REQUEST_CODE_GET_DRAWER_CATEGORY){
            try {

                JSONObject mainobj = new JSONObject(resp);
                boolean success = mainobj.getBoolean("success");
                String message = mainobj.getString("message");

                if (success){
                    // Stores the whole drawer reply in preferences, then parses the full reply
                    // rather than its data object into ResponseOfDrawerCategory.
                    editor.putString(Pref.CATEGORY_LIST,mainobj.toString());
                    editor.commit();
                    sync_category_data(new Gson().fromJson(resp,ResponseOfDrawerCategory.class));
                }

            }catch (Exception e){
                Logs.print(TAG,"=============exception while fatching drawer category response==================="+e);
            }
        }else if (req_code == Urls.REQUEST_CODE_GET_WALLET){
            // The drawer's wallet teaser, requested by DashboardActivity.onCreate.
            try {
                JSONObject mainobj = new JSONObject(resp);
                if (mainobj.getBoolean("success")){
                    set_wallet_data(new Gson().fromJson(mainobj.getJSONObject("data").toString(), ResponseOfWallet.class));
                }
            }catch (Exception e){
                Logs.print(TAG,"=============exception while fatching wallet response==================="+e);
            }
        }
    }

    /**
     * Pulls the category list out on a background thread, then fills the drawer on the main thread
     * in onPostExecute, and only if a list was found.
     */
    private void sync_category_data(final ResponseOfDrawerCategory getdata){

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                if (getdata != null) {
                    drawer_cat_list = getdata.getAll_category_data().getAll_category_list();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (drawer_cat_list != null){
                    set_drawer_category_data(drawer_cat_list);
                }
            }
        }.execute();
    }


    /**
     * The background step does nothing, so all work happens in onPostExecute. The reply's list
     * replaces product_list, and page_count moves from 1 to 2 after the first page. If resp is
     * null, the adapter step runs with the current list.
     */
    public void sync_product_data(final ResponseOfProducts resp) {

        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Set here on the main thread, where the grid's span lookup reads product_list.
                if (resp != null) {
                    product_list = resp.getProduct_list();
                    total_pages = resp.getTotal_pages();
                    page_count++;
                }
                set_product_adapter();
            }
        }.execute();
    }

    /**
     * Stores the page fields on the background thread and changes the list on the main thread. The
     * placeholder is removed before the new page is appended, so the spinner row never sits
     * between old and new products.
     */
    public void sync_product_data_load_more(final ResponseOfProducts resp) {

        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {

                if (resp != null) {
                    new_list = resp.getProduct_list();
                    total_pages = resp.getTotal_pages();
                    page_count++;

                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);

                if (new_list != null) {

                    if (adapter != null) {
                        product_list.remove(product_list.size() - 1);
                        adapter.notifyItemRemoved(product_list.size());

                        product_list.addAll(new_list);
                        adapter.replace_list(product_list);
                        // Lets the adapter fire the load-more listener again on a later scroll.
                        adapter.setLoaded();

                    } else {
                        product_list.remove(product_list.size() - 1);
                        adapter.notifyItemRemoved(product_list.size());
                        adapter.replace_list(product_list);
                    }

                } else { //if no more products available then replace adapter with same list

                    // No page came back, so only the placeholder is removed and the list is handed
                    // back unchanged.
                    product_list.remove(product_list.size() - 1);
                    adapter.notifyItemRemoved(product_list.size());
                    adapter.replace_list(product_list);
                }
            }
        }.execute();
    }

    /**
     * Builds a fresh adapter for each first page and attaches the load-more listener. A null or
     * empty list goes to the empty state instead.
     */
    public void set_product_adapter() {

        //if data available
        if (product_list != null) {

            if (product_list.size() > 0) {

                adapter = new AdapterForProducts(this, product_list, Constants.FROM_PRODUCTS, product_recycler,this,null);
                product_recycler.setAdapter(adapter);

                adapter.setOnLoadMoreListener(new LoadMoreListner() {
                    @Override
                    public void onload_more() {

                        if (CheckInternetConnection.isConnectionAvailable(ProductActivity.this)) {
                            // More is requested only above MINIMUM_LIST_SIZE items and while pages
                            // remain. For example, 10 items with page_count 2 and total_pages 3
                            // passes, but page_count 4 against 3 pages does not.
                            if (product_list.size() > Constants.MINIMUM_LIST_SIZE && page_count <= total_pages) {
                                // The null placeholder is added on the next UI pass, and the
                                // request follows after LOAD_MORE_TIME. Its body uses the current
                                // page_count, which the reply then advances.
                                product_recycler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        product_list.add(null);
                                        adapter.replace_list(product_list);
                                    }
                                });

                                product_recycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        JSONObject post_body = get_json_for_apicall();
                                        get_products_loadmore(post_body);
                                    }
                                }, Constants.LOAD_MORE_TIME);
                                adapter.setLoaded();
                            }
                        } else {
                            AppUtils.show_toast(ProductActivity.this, getResources().getString(R.string.internet_error));
                        }
                    }
                });

                // With data present, the tabs and grid are shown, the empty view is hidden and the
                // progress dialog is closed.
                filter_tab_layout.setVisibility(View.VISIBLE);
                main_content_layout.setVisibility(View.VISIBLE);
                no_data_layout.setVisibility(View.GONE);
                whole_layout.setVisibility(View.VISIBLE);
                ProgressBar.dissmissdialog();

            } else {
                set_no_data_layout();
            }

        } else {
            set_no_data_layout();
        }
    }

    /**
     * After a sort or filter the tab bar stays visible so the user can change the choice. An empty
     * launch scope hides the tabs as well. The progress dialog is dismissed in both cases.
     */
    public void set_no_data_layout(){

        if (from_where == Constants.FROM_SORT_LOW_TO_HIGH_PRODUCTS || from_where == Constants.FROM_SORT_HIGH_TO_LOW_PRODUCTS || from_where == Constants.FROM_SORT_LATEST_PRODUCTS || from_where == Constants.FROM_FILTER_PRODUCTS){
            filter_tab_layout.setVisibility(View.VISIBLE);
            main_content_layout.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            whole_layout.setVisibility(View.VISIBLE);
        }else {
            filter_tab_layout.setVisibility(View.GONE);
            main_content_layout.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);
            whole_layout.setVisibility(View.VISIBLE);
        }

        ProgressBar.dissmissdialog();
    }

    /**
     * Builds the sort sheet once. setCancelable(false) blocks back and outside taps, so only the
     * cancel icon or a choice closes it. Each choice dismisses the sheet, resets paging, switches
     * from_where and requests the first page with progress shown.
     */
    public void build_bottom_sheet_sort() {

        bottomsheet_dialog_sort = new BottomSheetDialog(this, R.style.My_Dialog_Style);
        bottomsheet_dialog_sort.setContentView(R.layout.layout_bottomsheet_sort_products);
        bottomsheet_dialog_sort.setCancelable(false);

        RadioButton latest_button = (RadioButton) bottomsheet_dialog_sort.findViewById(R.id.latest_textview);
        RadioButton low_to_high_button = (RadioButton) bottomsheet_dialog_sort.findViewById(R.id.low_to_high_textview);
        RadioButton high_to_low_button = (RadioButton) bottomsheet_dialog_sort.findViewById(R.id.high_to_low_textview);

        ImageView cancel_button = (ImageView)bottomsheet_dialog_sort.findViewById(R.id.cancel_imageview_sort);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet_dialog_sort.dismiss();
            }
        });

        latest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet_dialog_sort.dismiss();

                if (CheckInternetConnection.isConnectionAvailable(ProductActivity.this)) {
                    //refresh list
                    page_count = 1;
                    total_pages = 0;
                    product_list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new_list.clear();

                    from_where = Constants.FROM_SORT_LATEST_PRODUCTS;
                    JSONObject post_body = get_json_for_apicall();
                    get_products(post_body,true);

                } else {
                    AppUtils.show_alert_dialog(ProductActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
        });

        low_to_high_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet_dialog_sort.dismiss();
                if (CheckInternetConnection.isConnectionAvailable(ProductActivity.this)) {
                    //refresh list
                    page_count = 1;
                    total_pages = 0;
                    product_list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new_list.clear();

                    from_where = Constants.FROM_SORT_LOW_TO_HIGH_PRODUCTS;
                    JSONObject post_body = get_json_for_apicall();
                    get_products(post_body,true);

                } else {
                    AppUtils.show_alert_dialog(ProductActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
        });

        high_to_low_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomsheet_dialog_sort.dismiss();

                if (CheckInternetConnection.isConnectionAvailable(ProductActivity.this)) {
                    //refresh list
                    page_count = 1;
                    total_pages = 0;
                    product_list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new_list.clear();

                    from_where = Constants.FROM_SORT_HIGH_TO_LOW_PRODUCTS;
                    JSONObject post_body = get_json_for_apicall();
                    get_products(post_body,true);

                } else {
                    AppUtils.show_alert_dialog(ProductActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            }
        });
    }

    @Override
    public void onError(VolleyError error, String req_code) {

        ProgressBar.dissmissdialog();
        if (req_code == Urls.REQUEST_CODE_PRODUCTS) {
            AppUtils.handle_error(ProductActivity.this, error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        } else if (req_code == Urls.REQUEST_CODE_PRODUCTS_LOAD_MORE) {
            // The null placeholder added in onload_more comes off, as on a reply without success,
            // and a later scroll may ask for the page again.
            product_list.remove(product_list.size() - 1);
            adapter.notifyItemRemoved(product_list.size());
            adapter.replace_list(product_list);
            adapter.setLoaded();
        }
    }

    /**
     * Inflates one tab item with no parent and fills in its title and icon; initialize uses it for
     * both tabs.
     */
    private View set_custom_tabview(String title, Drawable imageRes) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_layout_item, null);
        TextView tv = (TextView) tabView.findViewById(R.id.tab_title);
        AppCompatImageView img = (AppCompatImageView) tabView.findViewById(R.id.tab_image);
        tv.setText(title);
        img.setImageDrawable(imageRes);
        return tabView;
    }

    /**
     * Price and brand filter selections from FilterActivity, where an empty string means not
     * applied, read like the other filter fields.
     */
    String filter_price_string = "";
    String filter_brand_string = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FILTER){
            if (resultCode == RESULT_OK){
                try {
                    filter_option_string = data.getStringExtra("option_string");
                    filter_rating_string = data.getStringExtra("rating_string");
                    filter_price_string = data.getStringExtra("price_string");
                    filter_brand_string = data.getStringExtra("brand_string");

                    Logs.print(TAG,"======================pro filter option_string============="+filter_option_string);
                    Logs.print(TAG,"======================pro filter rating_string============="+filter_rating_string);
                    Logs.print(TAG,"======================pro filter price_string============="+filter_price_string);
                    Logs.print(TAG,"======================pro filter brand_string============="+filter_brand_string);

                    //refresh list
                    page_count = 1;
                    total_pages = 0;
                    product_list.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    new_list.clear();
                    from_where = Constants.FROM_FILTER_PRODUCTS;
                    //call filter api
                    JSONObject post_body = get_json_for_apicall();
                    get_products(post_body,true);

                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (is_sort_layout_open){
            bottomsheet_dialog_sort.dismiss();
        }else {
            finish();
        }
    }

    @Override
    public void show_product_detail(String pro_id, String pro_slug, int from_where) {
        Intent intent = new Intent(ProductActivity.this,ProductDetailActivity.class);
        intent.putExtra("product_id",pro_id);
        intent.putExtra("product_slug",pro_slug);
        intent.putExtra("from_where",from_where);
        startActivityForResult(intent,REQUEST_CODE_PRO_DETAIL);
    }

    /**
     * Keeps wishlist marks in step with other screens. Each broadcast carries a type and a product
     * id for the adapter, and broadcasts that arrive before the first page builds the adapter are
     * ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status =  intent.getStringExtra("type"); //add or remove
            String pro_id =  intent.getStringExtra("product_id");

            Logs.print(TAG,pro_id+"===========receive of product============"+status);
            if (adapter != null) {
                adapter.change_wishlist_status(status,pro_id);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
