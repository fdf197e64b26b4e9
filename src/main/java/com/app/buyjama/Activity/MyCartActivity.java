/*
 * Shows the shopping cart: it loads the cart from the server, deletes items, changes quantities,
 * applies or removes a coupon, and starts checkout. Every request goes through NetworkClass with
 * this activity as the VolleyResponse, and onResult routes each reply by request code to one of
 * three sync methods. Each sync method copies parts of the parsed ResponseOfMyCart into the shared
 * fields my_cart_list, totals_list and applied_coupon_obj in an AsyncTask background step, then
 * refreshes the views in onPostExecute. The adapters are built only by the full sync in
 * sync_all_data, so the update and coupon syncs need a full load with a non-empty cart to have
 * happened first. The login flag decides whether an Authorization header is sent and whether
 * checkout or coupon actions detour through LoginActivity first.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForMyCart;
import com.app.buyjama.Adapter.AdapterForTotalsMyCart;
import com.app.buyjama.Bean.BeanForCoupon;
import com.app.buyjama.Bean.BeanForMyCart;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForTotalsMyCart;
import com.app.buyjama.InterFace.DeleteCartItemListner;
import com.app.buyjama.InterFace.UpdateCartQuantityListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfMyCart;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own network callback and as the delete and quantity listener, so one onResult
 * handles replies for requests started both by the screen and by the cart adapter.
 */
public class MyCartActivity extends AppCompatActivity implements VolleyResponse, DeleteCartItemListner, UpdateCartQuantityListner
{
    /**
     * Log tag passed to Logs.print in the parse-failure and activity-result messages.
     */
    String TAG="My_Cart";

    /**
     * Two preference stores are read: preferences holds IS_LOGIN and CART_COUNT, while
     * preferences_default holds ACCESS_TOKEN and DEVICE_ID, so each key must be read from its own
     * store.
     */
    SharedPreferences preferences,preferences_default;
    SharedPreferences.Editor editor,editor_default;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coupon_textview)
    BJTextView coupon_textview;
    @BindView(R.id.apply_couponcode_btn)
    BJTextView apply_couponcode_btn;
    @BindView(R.id.save_amount_textview)
    BJTextView save_amount_textview;
    @BindView(R.id.applied_coupon_code_textview)
    BJTextView applied_coupon_code_textview;
    @BindView(R.id.checkout_button)
    BJButton checkout_button;
    @BindView(R.id.total_text)
    BJTextView total_text;
    @BindView(R.id.total_currancy_text)
    BJTextView total_currancy_text;
    @BindView(R.id.my_cart_recycler)
    RecyclerView my_cart_recycler;
    @BindView(R.id.totals_recycle)
    RecyclerView totals_recycle;
    @BindView(R.id.no_data_textview)
    BJTextView no_data_textview;
    @BindView(R.id.BJTextView)
    BJTextView BJTextView;

    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    /**
     * Cart state shared between the AsyncTask background steps that assign it and the
     * onPostExecute steps that render it; each sync replaces the references wholesale instead of
     * mutating the lists.
     */
    BeanForMyCart my_cart_bean;
    ArrayList<BeanForProducts> my_cart_list=new ArrayList<>();
    AdapterForMyCart adapter_mycart;

    ArrayList<BeanForTotalsMyCart> totals_list=new ArrayList<>();
    AdapterForTotalsMyCart adapter_totals;

    /**
     * Non-null only while the last synced response carried a coupon; it decides whether the coupon
     * row is in remove mode or apply mode.
     */
    BeanForCoupon applied_coupon_obj;
    /**
     * Request codes for startActivityForResult, matched together with RESULT_OK in
     * onActivityResult; any other result code is ignored.
     */
    public final int REQUEST_CODE_LOGIN_CHECKOUT=1000;
    public final int REQUEST_CODE_APPLY_COUPON=2000;
    public final int REQUEST_CODE_LOGIN_APPLY_COUPON=3000;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        ButterKnife.bind(this);

        // The editors are kept so that set_no_data_layout and the syncs can commit CART_COUNT
        // without reopening the stores.
        preferences_default= PreferenceManager.get_def_sharedpreference(this);
        editor_default=preferences_default.edit();

        preferences= PreferenceManager.get_sharedpreference(this);
        editor=preferences.edit();

        initialize();

        onclick();

        // The true flag is passed unchanged to NetworkClass; the return-from-login paths pass
        // false for the same request.
        fatch_mycart_data(true);


    }

    public void initialize()
    {
        // The toolbar is configured only when the layout provides it, so a layout without one
        // skips the action bar setup instead of failing.
        if(toolbar!=null)
        {
            toolbar.setTitle(getResources().getString(R.string.cart));
            AppUtils.apply_font_to_toolbar(MyCartActivity.this,toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

        // Fixed text for the empty-cart panel that set_no_data_layout reveals.
        BJTextView.setText(getResources().getString(R.string.no_data_cart));
        no_data_textview.setText(getResources().getString(R.string.no_data_cart_desc));

    }

    public void onclick()
    {
        apply_couponcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text acts as the mode: while it reads the apply string the
                // apply flow runs, and after a coupon sync sets it to the remove string the same
                // tap removes the coupon. String.matches treats the resource text as a regular
                // expression.
                if(apply_couponcode_btn.getText().toString().matches(getResources().getString(R.string.apply)))
                {
                    // Coupons need a logged-in user. Guests go to login with
                    // REQUEST_CODE_LOGIN_APPLY_COUPON, so onActivityResult can reopen the coupon
                    // screen once login succeeds.
                    if(preferences.getBoolean(Pref.IS_LOGIN,false))
                    {
                        Intent i=new Intent(MyCartActivity.this, ApplyCouponActivity.class);
                        startActivityForResult(i,REQUEST_CODE_APPLY_COUPON);
                    }
                    else
                    {
                        Intent i=new Intent(MyCartActivity.this, LoginActivity.class);
                        // The coupon path sends the same from_where value as checkout, so
                        // LoginActivity cannot tell the two apart.
                        i.putExtra("from_where", Constants.LOGIN_FROM_CHECKOUT);
                        startActivityForResult(i,REQUEST_CODE_LOGIN_APPLY_COUPON);
                    }
                }
                else
                {
                    remove_coupon_code();
                }

            }
        });

        checkout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Logged-in users go straight to the shipping address screen without waiting for a
                // result. After a guest logs in, onActivityResult reloads the cart but does not
                // open shipping, so the user taps checkout again.
                if(preferences.getBoolean(Pref.IS_LOGIN,false))
                {
                    Intent i=new Intent(MyCartActivity.this, ShippingAddressActivity.class);
                    startActivity(i);
                }
                else
                {
                    Intent i=new Intent(MyCartActivity.this, LoginActivity.class);
                    i.putExtra("from_where", Constants.LOGIN_FROM_CHECKOUT);
                    startActivityForResult(i,REQUEST_CODE_LOGIN_CHECKOUT);

                }
            }
        });
    }

    /**
     * Sends an empty form body with the Authorization header always set, unlike the cart calls,
     * because this is reached only from remove mode after a coupon screen that requires login. The
     * reply is handled under REQUEST_CODE_REMOVE_COUPON_CODE.
     */
    private void remove_coupon_code()
    {
        if(CheckInternetConnection.isConnectionAvailable(MyCartActivity.this))
        {
            HashMap<String,String> headers= new HashMap<>();
            String token_prefix= Constants.TOKEN_PREFIX;
            headers.put("Authorization",token_prefix+ preferences_default.getString(Pref.ACCESS_TOKEN,""));

            new NetworkClass(MyCartActivity.this,MyCartActivity.this).make_api_call_post_stringreq
                    ("v1/client/remove-coupon/",true,new HashMap<String,String>(),headers,Urls.REQUEST_CODE_REMOVE_COUPON_CODE);
        }
        else
        {
            AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface alertdialog, int which) {
                            alertdialog.dismiss();
                        }
                    },null);
        }
    }

    /**
     * Posts a JSON body holding only the device id; a logged-in user adds the bearer header, so
     * guest requests are identified by the device id alone. A JSONException from put is swallowed
     * silently.
     */
    public void fatch_mycart_data(boolean make_api_call)
    {
        try
        {
            if(CheckInternetConnection.isConnectionAvailable(MyCartActivity.this))
            {
                String token_prefix= Constants.TOKEN_PREFIX;

                HashMap<String,String> headers= new HashMap<>();
                // The header is added only for logged-in users, so a guest never sends an
                // Authorization header with an empty token.
                if(preferences.getBoolean(Pref.IS_LOGIN,false))
                {
                    headers.put("Authorization",token_prefix+ preferences_default.getString(Pref.ACCESS_TOKEN,""));
                }

                JSONObject object=new JSONObject();
                object.put("deviceId", preferences_default.getString(Pref.DEVICE_ID,""));

                new NetworkClass(MyCartActivity.this,MyCartActivity.this).make_api_call_post_jsonreq
                        ("v1/client/get-cart-details/",make_api_call,object,headers,Urls.REQUEST_CODE_GET_CART_DATA);
            }
            else
            {
                AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),
                        getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface alertdialog, int which) {
                                alertdialog.dismiss();
                            }
                        },null);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Listener callback from the cart list; it just forwards the product id and quantity to the
     * request builder.
     */
    @Override
    public void delete_cart_item(String slected_product_id,String product_quantity)
    {
        delete_data_from_cart(slected_product_id,product_quantity);
    }

    /**
     * Builds a body of the form {"products":[{"product_id":..,"quantity":..}],"deviceId":..} with
     * exactly one product per request. The reply goes through sync_data_after_update, not the full
     * sync.
     */
    private void delete_data_from_cart(String product_id,String product_quantity)
    {
        try
        {
            if(CheckInternetConnection.isConnectionAvailable(MyCartActivity.this))
            {
                String token_prefix= Constants.TOKEN_PREFIX;

                HashMap<String,String> headers= new HashMap<>();
                if(preferences.getBoolean(Pref.IS_LOGIN,false))
                {
                    headers.put("Authorization",token_prefix+ preferences_default.getString(Pref.ACCESS_TOKEN,""));
                }

                JSONObject object=new JSONObject();
                JSONArray jarr=new JSONArray();

                JSONObject object_inner=new JSONObject();
                object_inner.put("product_id",product_id);
                object_inner.put("quantity",product_quantity);

                jarr.put(object_inner);
                object.put("products", jarr);

                object.put("deviceId", preferences_default.getString(Pref.DEVICE_ID,""));

                new NetworkClass(MyCartActivity.this,MyCartActivity.this).make_api_call_post_jsonreq
                        ("v1/client/delete-cart-products/",true,object,headers,Urls.REQUEST_CODE_DELETE_FROM_CART);

            }
            else
            {
                AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),
                        getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface alertdialog, int which) {
                                alertdialog.dismiss();
                            }
                        },null);
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void update_quantity(String cart_product_id, String quantity)
    {
        update_data_of_cart(cart_product_id,quantity);
    }

    /**
     * Unlike delete, this sends form parameters rather than JSON and names the row by
     * cart_product_id instead of product_id. Because there is no try block, any exception thrown
     * here reaches the caller.
     */
    private void update_data_of_cart(String cart_product_id,String quantity)
    {
        if(CheckInternetConnection.isConnectionAvailable(MyCartActivity.this))
        {
            String token_prefix= Constants.TOKEN_PREFIX;

            HashMap<String,String> headers= new HashMap<>();
            if(preferences.getBoolean(Pref.IS_LOGIN,false))
            {
                headers.put("Authorization",token_prefix+ preferences_default.getString(Pref.ACCESS_TOKEN,""));
            }

            HashMap<String,String> params= new HashMap<>();
            params.put("cart_product_id",cart_product_id);
            params.put("quantity",quantity);
            params.put("deviceId",preferences_default.getString(Pref.DEVICE_ID,""));

            new NetworkClass(MyCartActivity.this,MyCartActivity.this).make_api_call_post_stringreq
                    ("v1/client/update-cart-product-quantity/",true,params,headers,Urls.REQUEST_CODE_UPDATE_CART);

        }
        else
        {
            AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface alertdialog, int which) {
                            alertdialog.dismiss();
                        }
                    },null);
        }
    }

    /**
     * Codes are compared with == on Strings, which tests reference identity, so NetworkClass must
     * hand back the same String object it received. A code that matches no branch is ignored.
     */
    @Override
    public void onResult(String result, String request_code)
    {
        // The full cart reload goes through sync_all_data, which also rebuilds the adapters. Any
        // reply with success false is treated as an empty cart rather than shown as an error.
        if(request_code==Urls.REQUEST_CODE_GET_CART_DATA)
        {
            try
            {
                JSONObject obj=new JSONObject(result);
                // getBoolean and getString throw JSONException when a key is missing; the catch
                // below only logs, so the screen keeps its previous state.
                boolean success=obj.getBoolean("success");
                String msg=obj.getString("message");
                if(success)
                {
                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson=new Gson();
                    ResponseOfMyCart response=gson.fromJson(data_obj.toString(),ResponseOfMyCart.class);

                    sync_all_data(response);
                }
                else
                {
                    set_no_data_layout();
                }
            }
            catch (JSONException e)
            {
                Logs.print(TAG,request_code+"================exception while fatching response of my cart============="+result);
            }
        }
        else if(request_code==Urls.REQUEST_CODE_DELETE_FROM_CART)
        {
            try
            {
                JSONObject obj=new JSONObject(result);
                boolean success=obj.getBoolean("success");
                String msg=obj.getString("message");
                if(success)
                {
                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson=new Gson();
                    ResponseOfMyCart response=gson.fromJson(data_obj.toString(),ResponseOfMyCart.class);

                    sync_data_after_update(response);
                }
                else
                {
                    AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),msg,
                            getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface alertdialog, int which) {
                                    alertdialog.dismiss();
                                }
                            },null);
                }
            }
            catch (JSONException e)
            {
                Logs.print(TAG,request_code+"================exception while fatching response of delete from cart============="+result);
            }
        }
        else if(request_code==Urls.REQUEST_CODE_UPDATE_CART)
        {
            try
            {
                JSONObject obj=new JSONObject(result);
                boolean success=obj.getBoolean("success");
                String msg=obj.getString("message");
                if(success)
                {
                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson=new Gson();
                    ResponseOfMyCart response=gson.fromJson(data_obj.toString(),ResponseOfMyCart.class);

                    sync_data_after_update(response);
                }
                else
                {
                    AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),msg,
                            getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface alertdialog, int which) {
                                    alertdialog.dismiss();
                                }
                            },null);
                }
            }
            catch (JSONException e)
            {
                Logs.print(TAG,request_code+"================exception while fatching response of update cart============="+result);
            }
        }
        else if(request_code==Urls.REQUEST_CODE_REMOVE_COUPON_CODE)
        {
            try
            {
                JSONObject obj=new JSONObject(result);
                boolean success=obj.getBoolean("success");
                String msg=obj.getString("message");

                if(success)
                {
                    AppUtils.show_toast(MyCartActivity.this,msg);

                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson=new Gson();
                    ResponseOfMyCart response=gson.fromJson(data_obj.toString(),ResponseOfMyCart.class);

                    sync_data_after_apply_coupon_code(response);

                    apply_couponcode_btn.setText(getResources().getString(R.string.apply));
                }
                else
                {
                    AppUtils.show_alert_dialog(MyCartActivity.this,getResources().getString(R.string.app_name),msg,
                            getResources().getString(R.string.ok),"",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface alertdialog, int which) {
                                    alertdialog.dismiss();
                                }
                            },null);
                }
            }
            catch (JSONException e)
            {
                Logs.print(TAG,request_code+"================exception while fatching response of remove coupon code============="+result);
            }
        }

    }

    /**
     * Every request code fails the same way: AppUtils shows the error, and the cart state is left
     * as it was.
     */
    @Override
    public void onError(VolleyError error, String request_code)
    {
        AppUtils.handle_error(MyCartActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },null);
    }

    /**
     * CART_COUNT is stored as the string "0", matching the string form the syncs write. commit
     * writes synchronously, so other screens reading the count see the new value.
     */
    public void set_no_data_layout()
    {
        editor.putString(Pref.CART_COUNT,"0");
        editor.commit();

        main_content_layout.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The background step only assigns fields and all view work waits for onPostExecute on the
     * main thread. With a null response every field keeps its old value, and with a null cart bean
     * the coupon is cleared but my_cart_list keeps its previous list.
     */
    public void sync_all_data(final ResponseOfMyCart resp)
    {
        AsyncTask<Void,Integer,Integer> setdata=new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params)
            {
                if(resp!=null)
                {
                    my_cart_bean=resp.getMy_cart_data();

                    if(my_cart_bean!=null)
                    {
                        applied_coupon_obj=resp.getMy_cart_data().getCoupon_obj();
                    }
                    else
                    {
                        applied_coupon_obj=null;
                    }

                    if(my_cart_bean!=null)
                    {
                        my_cart_list=my_cart_bean.getProduct_list();
                    }

                    totals_list=resp.getTotal_list();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if(applied_coupon_obj!=null)
                {
                    apply_couponcode_btn.setText(getResources().getString(R.string.remove));
                    applied_coupon_code_textview.setText(applied_coupon_obj.getCode());

                    // Html.fromHtml turns the description markup into styled text. Reading it back
                    // as a trimmed plain string drops the trailing whitespace the conversion can
                    // add, and the styling with it.
                    save_amount_textview.setText(Html.fromHtml(applied_coupon_obj.getCoupon_description()));
                    String sava_amount_text=save_amount_textview.getText().toString().trim();
                    save_amount_textview.setText(sava_amount_text);

                    save_amount_textview.setVisibility(View.VISIBLE);
                    applied_coupon_code_textview.setVisibility(View.VISIBLE);
                    coupon_textview.setVisibility(View.GONE);
                }
                else
                {
                    apply_couponcode_btn.setText(getResources().getString(R.string.apply));
                    save_amount_textview.setVisibility(View.GONE);
                    applied_coupon_code_textview.setVisibility(View.GONE);
                    coupon_textview.setVisibility(View.VISIBLE);
                }

                // The stored count is the number of product rows, not the total quantity; for
                // example, three rows with quantities 2, 1 and 5 store "3". Only this path creates
                // the adapters, so a reload that finds the cart empty or null never builds them.
                if(my_cart_list!=null)
                {
                    if(my_cart_list.size()>0)
                    {
                        editor.putString(Pref.CART_COUNT,my_cart_list.size()+"");
                        editor.commit();

                        set_mycart_adapter();
                        set_total_adapter();
                    }
                    else
                    {
                        set_no_data_layout();
                    }
                }
                else
                {
                    set_no_data_layout();
                }
            }
        };
        setdata.execute();
    }

    /**
     * Scans every totals row for the code "grand-total", ignoring case. If several rows match, the
     * last one wins; if none does, the totals text keeps whatever it showed before. The callers
     * check totals_list for null before calling.
     */
    public void set_grand_total()
    {
        for (int i =0;i<totals_list.size();i++)
        {
            if(totals_list.get(i).getCode().equalsIgnoreCase("grand-total"))
            {
                total_text.setText(totals_list.get(i).getValue());
                total_currancy_text.setText(totals_list.get(i).getCurrency());
            }
        }
    }

    /**
     * Refreshes the products and totals but leaves the coupon fields alone. It calls replace_list
     * on adapters that set_mycart_adapter and set_total_adapter must already have created.
     */
    public void sync_data_after_update(final ResponseOfMyCart resp)
    {
        AsyncTask<Void,Integer,Integer> gettotaldata=new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params)
            {
                if(resp!=null)
                {
                    my_cart_bean=resp.getMy_cart_data();
                    if(my_cart_bean!=null)
                    {
                        my_cart_list=my_cart_bean.getProduct_list();
                    }

                    totals_list=resp.getTotal_list();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if(my_cart_list!=null)
                {
                    if(my_cart_list.size()>0)
                    {
                        editor.putString(Pref.CART_COUNT,my_cart_list.size()+"");
                        editor.commit();

                        adapter_mycart.replace_list(my_cart_list);

                        // A null totals list leaves the totals panel and grand total as they were,
                        // while the product rows still refresh.
                        if(totals_list!=null)
                        {
                            adapter_totals.replace_list(totals_list);

                            set_grand_total();
                        }
                    }
                    else
                    {
                        set_no_data_layout();
                    }
                }
                else
                {
                    set_no_data_layout();
                }
            }
        };
        gettotaldata.execute();
    }

    /**
     * The activity is passed three times, as context and for the two listener roles the adapter
     * calls back through delete_cart_item and update_quantity. setHasFixedSize tells the
     * RecyclerView that content changes do not alter its own size.
     */
    public void set_mycart_adapter()
    {
        LinearLayoutManager manager=new LinearLayoutManager(MyCartActivity.this);
        my_cart_recycler.setLayoutManager(manager);
        my_cart_recycler.setHasFixedSize(true);
        adapter_mycart=new AdapterForMyCart(MyCartActivity.this,MyCartActivity.this,MyCartActivity.this,my_cart_list);
        my_cart_recycler.setAdapter(adapter_mycart);
    }

    /**
     * The totals adapter is created only when totals_list is non-null. The main panel is shown
     * either way, so a cart with products but no totals still appears, just without a totals list.
     */
    public void set_total_adapter()
    {
        if(totals_list!=null)
        {
            LinearLayoutManager manager=new LinearLayoutManager(MyCartActivity.this);
            totals_recycle.setLayoutManager(manager);
            totals_recycle.setHasFixedSize(true);
            adapter_totals=new AdapterForTotalsMyCart(MyCartActivity.this,totals_list);
            totals_recycle.setAdapter(adapter_totals);

            set_grand_total();
        }

        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    /**
     * Orders rows by ascending getSort_order. With o1 at 5 and o2 at 2 the first branch returns 1,
     * so o1 sorts after o2, and equal orders return 0. Inside the first branch the values already
     * differ, so that ternary always yields 1.
     */
    public static Comparator<BeanForTotalsMyCart> comparator = new Comparator<BeanForTotalsMyCart>()
    {
        @Override
        public int compare(BeanForTotalsMyCart o1, BeanForTotalsMyCart o2)
        {
            if(o2.getSort_order()<o1.getSort_order()){

                return o2.getSort_order()==o1.getSort_order() ? 0 : 1;
            }

            return o2.getSort_order()==o1.getSort_order() ? 0 : -1;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id=item.getItemId();

        // The toolbar home arrow behaves like the system back button.
        if(id==android.R.id.home)
        {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login the cart is fetched again so it reflects the account, and the
        // drawer and home screens are told through their static update methods.
        if(requestCode==REQUEST_CODE_LOGIN_CHECKOUT&&resultCode== RESULT_OK)
        {
            fatch_mycart_data(false);
            DashboardActivity.update_drawer_layout();
            HomeActivity.update_data_when_login_from_mycart();
        }
        else if(requestCode==REQUEST_CODE_LOGIN_APPLY_COUPON&&resultCode== RESULT_OK)
        {
            fatch_mycart_data(false);
            DashboardActivity.update_drawer_layout();
            HomeActivity.update_data_when_login_from_mycart();

            // The coupon screen opens right after the login refresh starts, without waiting for
            // the cart reply.
            Intent i=new Intent(MyCartActivity.this, ApplyCouponActivity.class);
            startActivityForResult(i,REQUEST_CODE_APPLY_COUPON);
        }
        else if(requestCode==REQUEST_CODE_APPLY_COUPON&&resultCode== RESULT_OK)
        {
            Logs.print(TAG,requestCode+"===============on activity result is======================="+data);

            // The coupon screen returns the updated cart as a JSON string under data_json_string.
            // A missing extra or bad JSON throws inside the try block and is only logged, so the
            // coupon row stays unchanged.
            if(data!=null)
            {
                try
                {
                    String json_data_string=data.getStringExtra("data_json_string");

                    JSONObject data_obj=new JSONObject(json_data_string);

                    Gson gson=new Gson();
                    ResponseOfMyCart response=gson.fromJson(data_obj.toString(),ResponseOfMyCart.class);

                    sync_data_after_apply_coupon_code(response);
                }
                catch (Exception e)
                {
                    Logs.print(TAG,"===============catch======================="+e);
                }
            }
        }
    }

    /**
     * Reads the coupon and totals from the top level of the response through getCoupon_obj and
     * getTotal_list_apply_couponcode, which is a different place than the full sync reads them.
     * Products are not touched. A null coupon puts the row back into apply mode.
     */
    public void sync_data_after_apply_coupon_code(final ResponseOfMyCart resp)
    {
        AsyncTask<Void,Integer,Integer> applycoupon=new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params)
            {
                if(resp!=null)
                {
                    applied_coupon_obj=resp.getCoupon_obj();
                    totals_list=resp.getTotal_list_apply_couponcode();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if(applied_coupon_obj!=null)
                {
                    apply_couponcode_btn.setText(getResources().getString(R.string.remove));
                    applied_coupon_code_textview.setText(applied_coupon_obj.getCode());

                    save_amount_textview.setText(Html.fromHtml(applied_coupon_obj.getCoupon_description()));
                    String sava_amount_text=save_amount_textview.getText().toString().trim();
                    save_amount_textview.setText(sava_amount_text);

                    save_amount_textview.setVisibility(View.VISIBLE);
                    applied_coupon_code_textview.setVisibility(View.VISIBLE);
                    coupon_textview.setVisibility(View.GONE);
                }
                else
                {
                    apply_couponcode_btn.setText(getResources().getString(R.string.apply));
                    save_amount_textview.setVisibility(View.GONE);
                    applied_coupon_code_textview.setVisibility(View.GONE);
                    coupon_textview.setVisibility(View.VISIBLE);
                }

                // Requires adapter_totals from an earlier full sync. When the response has no
                // totals list, the previous totals and grand total stay on screen.
                if(totals_list!=null)
                {
                    adapter_totals.replace_list(totals_list);

                    set_grand_total();
                }
            }
        };
        applycoupon.execute();
    }
}
