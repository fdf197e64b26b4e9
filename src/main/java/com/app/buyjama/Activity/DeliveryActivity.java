/*
 * Drives a checkout screen. It loads the cart and the payment methods from the server, then shows
 * the products, the grand total and a payment method list. A logged-in user can apply or remove
 * wallet credit and then place the order. Every request goes through a NetworkClass built with
 * this activity as listener, and each reply comes back to onResult or onError with the request
 * code that was passed in. The confirm path runs check_for_users_mobile_no and then
 * check_for_validation, which may first detour through a phone dialog or the OTP screen and
 * re-enter from onActivityResult before confirm_order sends the checkout. The sync methods rewrite
 * totals_list and grand_total, which the confirm path reads; two SharedPreferences stores hold the
 * token, device id, login flag and phone state.
 */
package com.app.buyjama.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForPaymentMethod;
import com.app.buyjama.Adapter.AdapterForProductDelivery;
import com.app.buyjama.Bean.BeanForMyCart;
import com.app.buyjama.Bean.BeanForPaymentMethods;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.Bean.BeanForTotalsMyCart;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfCheckout;
import com.app.buyjama.Response.ResponseOfMyCart;
import com.app.buyjama.Response.ResponseOfPaymentMethods;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.MyApplication;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so that each NetworkClass created here, with this activity passed
 * twice, can call back onResult or onError on this instance. Replies from all seven request kinds
 * share those two methods and are told apart only by the request code.
 */
public class DeliveryActivity extends AppCompatActivity implements VolleyResponse {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they stay null until that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_cart_recycler)
    RecyclerView my_cart_recycler;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    /**
     * The label shown here also acts as state: the click handler compares it with the
     * apply_wallet_credit string to decide between applying and removing credit. The sync methods
     * set it from the totals.
     */
    @BindView(R.id.apply_wallet_credit_textview)
    BJTextView apply_wallet_credit_textview;
    /**
     * Visible only while grand_total is above zero, as set by the two sync methods.
     */
    @BindView(R.id.payment_method_recycle)
    RecyclerView payment_method_recycle;
    @BindView(R.id.confirm_order_button)
    BJButton confirm_order_button;
    @BindView(R.id.total_currancy_text)
    BJTextView total_currancy_text;
    @BindView(R.id.total_text)
    BJTextView total_text;

    /**
     * Created in set_mycart_adapter each time a non-empty cart arrives, replacing any earlier
     * adapter.
     */
    AdapterForProductDelivery adapter_mycart;
    /**
     * Stays null until sync_payment_data receives a non-empty method list. While it is null, a
     * confirm tap with a non-zero total does nothing.
     */
    AdapterForPaymentMethod adapter_payment_method;
    BeanForMyCart my_cart_bean;
    String TAG="My_Cart";
    /**
     * preferences_default supplies ACCESS_TOKEN and DEVICE_ID. preferences holds IS_LOGIN,
     * USER_MOBILE, IS_MOBILE_VERIFIED, CART_COUNT and USER_MOBILE_TEMP, and its editor writes the
     * latter two.
     */
    SharedPreferences preferences_default,preferences;
    SharedPreferences.Editor editor_default,editor;

    /**
     * All three lists start empty and are replaced wholesale, never merged, by the sync methods
     * when a reply is parsed.
     */
    ArrayList<BeanForProducts> my_cart_list=new ArrayList<>();
    ArrayList<BeanForTotalsMyCart> totals_list=new ArrayList<>();
    ArrayList<BeanForPaymentMethods> pay_method_list=new ArrayList<>();

    /**
     * Holds the method code that confirm_order sends. When it is empty, the payment_method_code
     * parameter is left out.
     */
    String pay_code="";
    /**
     * The two request codes keep the OTP screen result apart from the login result in
     * onActivityResult.
     */
    final int REQUEST_CODE_VERIFY=1000;
    final int REQUEST_CODE_LOGIN_APPLY_CREDIT=2000;
    /**
     * Keeps the number typed in the update dialog between the add-phone request and its reply,
     * where it is copied into USER_MOBILE_TEMP.
     */
    String mobile_to_update="";
    /**
     * This value is set only from the grand-total row.
     */
    double grand_total=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // Binding must come before initialize and onclick, since both dereference the bound views.
        ButterKnife.bind(DeliveryActivity.this);

        preferences_default= PreferenceManager.get_def_sharedpreference(DeliveryActivity.this);
        editor_default=preferences_default.edit();

        preferences=PreferenceManager.get_sharedpreference(DeliveryActivity.this);
        editor=preferences.edit();

        initialize();
        onclick();

        // Both requests go out together and their replies can arrive in either order. Each one has
        // its own sync method, so neither depends on the other.
        if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
            fatch_mycart_data();
            fatch_payment_method_data();
        }else {
            AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            },null);
        }

    }

    /**
     * Sets the toolbar title, font and back arrow. The null check skips all of it when the layout
     * has no toolbar.
     */
    public void initialize(){
        if (toolbar!=null){
            toolbar.setTitle(getResources().getString(R.string.delivery));
            AppUtils.apply_font_to_toolbar(DeliveryActivity.this,toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

    }

    /**
     * Wires the two buttons. The wallet label toggles between apply and remove, and the confirm
     * button starts the validation chain.
     */
    public void onclick(){
        apply_wallet_credit_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A guest is sent to login first. Coming back does not apply credit by itself; the
                // user has to tap again.
                if (preferences.getBoolean(Pref.IS_LOGIN,false)){
                    // equalsIgnoreCase against the localized apply string, so any other text,
                    // including the remove label, leads to the removal confirmation.
                    if (apply_wallet_credit_textview.getText().toString().equalsIgnoreCase(getResources().getString(R.string.apply_wallet_credit))){
                        apply_wallet_credit();
                    }else {
                        AppUtils.show_alert_dialog(DeliveryActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.remove_credit_desc), getResources().getString(R.string.yes_remove), getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button triggers the removal request. Cancel
                                // just closes the dialog, and the totals stay as they are.
                                remove_wallet_credit();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                    }
                }else {
                    Intent intent=new Intent(DeliveryActivity.this,LoginActivity.class);
                    intent.putExtra("from_where", Constants.LOGIN_FROM_CHECKOUT);
                    // The result lands in onActivityResult under REQUEST_CODE_LOGIN_APPLY_CREDIT.
                    startActivityForResult(intent,REQUEST_CODE_LOGIN_APPLY_CREDIT);
                }
            }
        });
        confirm_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_for_users_mobile_no();
            }
        });
    }

    /**
     * Posts an empty JSON body with the bearer token. onResult then parses the returned cart data
     * and passes it to sync_data_after_apply_or_remove_credits, which refreshes only the totals.
     * Any exception thrown while building the request is swallowed without a message.
     */
    private void apply_wallet_credit() {

        try {

            if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
                HashMap<String,String> headers=new HashMap<>();
                headers.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));

                JSONObject jsonObject=new JSONObject();
                NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
                networkClass.make_api_call_post_jsonreq("v1/client/apply-wallet-credit/",true,jsonObject,headers, Urls.REQUEST_CODE_APPLY_WALLET_CREDIT);

            }else {
                AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },null);
            }
        }catch (Exception e){}

    }

    /**
     * Mirror of apply_wallet_credit against the remove endpoint. The reply goes through the same
     * totals-only sync, which flips the label back once the wallet-credit row is gone.
     */
    private void remove_wallet_credit() {
        try {

            if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
                HashMap<String,String> headers=new HashMap<>();
                headers.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));

                JSONObject jsonObject=new JSONObject();
                NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
                networkClass.make_api_call_post_jsonreq("v1/client/remove-wallet-credit/",true,jsonObject,headers, Urls.REQUEST_CODE_REMOVE_WALLET_CREDIT);

            }else {
                AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },null);
            }
        }catch (Exception e){}
    }


    /**
     * The Authorization header is added only for a logged-in user. deviceId is sent in every case,
     * falling back to an empty string when none is stored. A JSONException from put is swallowed.
     */
    private void fatch_mycart_data() {
        try {
            HashMap<String,String> headers=new HashMap<>();
            if (preferences.getBoolean(Pref.IS_LOGIN,false)){
                headers.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            }

            JSONObject jsonObject=new JSONObject();
            jsonObject.put("deviceId", preferences_default.getString(Pref.DEVICE_ID,""));

            NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
            networkClass.make_api_call_post_jsonreq("v1/client/get-cart-details/",true,jsonObject,headers, Urls.REQUEST_CODE_GET_CART_DATA);

        }catch (Exception e){}

    }

    /**
     * Sends no headers and no parameters. A failure here is silent, because onError skips its
     * dialog for this request code.
     */
    private void fatch_payment_method_data(){
        HashMap<String,String> headers=new HashMap<>();
        HashMap<String,String> params=new HashMap<>();

        NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
        networkClass.make_api_call_post_stringreq("v1/payment/payment-methods/",false,params,headers, Urls.REQUEST_CODE_GET_PAYMENT_METHODS);

    }


    public void check_for_users_mobile_no(){

        // A grand total of 0 needs no payment choice. The first listed method code is sent, and
        // the list is hidden in the sync methods. If the method list is still empty, pay_code
        // keeps its earlier value, which starts as "".
        if (grand_total==0){

            if (pay_method_list!=null && pay_method_list.size()>0){
                pay_code=pay_method_list.get(0).getCode();
            }
            check_for_validation();

        }else {
            // The adapter exists only after a non-empty method list arrived. A null code returned
            // by the adapter leads to no action, and an empty code shows the select-payment alert.
            if (adapter_payment_method!=null){
                pay_code=adapter_payment_method.get_payment_method_code();
                if (pay_code!=null){
                    if (!pay_code.isEmpty()){
                        check_for_validation();
                    }else {
                        AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.select_payment_method),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },null);
                    }
                }
            }
        }

    }

    /**
     * Runs three checks in order. With no stored phone it opens the update dialog; with a phone
     * that is not verified it requests a fresh OTP; only with a verified phone does it place the
     * order. It runs again from onActivityResult after the OTP screen, so the stored values decide
     * each step.
     */
    public void check_for_validation(){
        String user_mobile=preferences.getString(Pref.USER_MOBILE,"");
        boolean is_mobile_verified=preferences.getBoolean(Pref.IS_MOBILE_VERIFIED,false);

        if (user_mobile.isEmpty()){
            show_update_mobile_dialog();
        }else{
            if (!is_mobile_verified){
                resend_otp();
            }else {
                confirm_order();
            }
        }
    }

    public void show_update_mobile_dialog(){

        // A new Dialog and new listeners are created on each call. Nothing keeps a reference to
        // them once the dialog is dismissed.
        final Dialog dialog=new Dialog(DeliveryActivity.this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_update_mobile_number);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        BJTextView current_mobile_number=(BJTextView)dialog.findViewById(R.id.current_mobile_number);
        // When no USER_MOBILE key is stored, the placeholder is shown. When the key exists but is
        // empty, an empty string is shown instead.
        current_mobile_number.setText(preferences.getString(Pref.USER_MOBILE,"XXXXXXXXXX"));
        TextInputLayout mobile_no_textinput_layout=(TextInputLayout)dialog.findViewById(R.id.mobile_no_textinput_layout);
        BJEditText mobile_no_edit_text=(BJEditText)dialog.findViewById(R.id.mobile_no_edit_text);
        ImageView cancel_imageview=(ImageView) dialog.findViewById(R.id.cancel_imageview);
        BJButton button_update_number=(BJButton)dialog.findViewById(R.id.button_update_number);

        cancel_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Checks run in order, and the first failure sets the error. For example, "" gets
        // empty_error, "12ab" fails is_phone_number, and a number equal to the current one,
        // compared ignoring case, gets enter_new_mobile.
        button_update_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile_no=mobile_no_edit_text.getText().toString();
                if (mobile_no.isEmpty()){
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.empty_error));
                }else if (!AppUtils.is_phone_number(mobile_no)){
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_valid_mobile));
                }else if (mobile_no.equalsIgnoreCase(current_mobile_number.getText().toString())){
                    mobile_no_textinput_layout.setError(getResources().getString(R.string.enter_new_mobile));
                }else {
                    // The dialog closes before the request goes out. If the request fails, the
                    // user has to start over from the confirm button.
                    dialog.dismiss();
                    edit_mobile_no(mobile_no);
                }

            }
        });

        mobile_no_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the previous error and collapses the error space under the
                // field.
                mobile_no_textinput_layout.setError(null);
                mobile_no_textinput_layout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dialog.show();

    }

    /**
     * Records mobile_to_update before sending, so that onResult can read the number when the
     * add-phone reply arrives. Offline, nothing is stored and an alert is shown.
     */
    public void edit_mobile_no(String mobile_no){

        if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
            mobile_to_update=mobile_no;
            HashMap<String,String> headers=new HashMap<>();
            headers.put("Authorization",Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            HashMap<String,String> params=new HashMap<>();
            params.put("phone",mobile_no);

            NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
            networkClass.make_api_call_post_stringreq("v1/auth/add-phone/",true,params,headers, Urls.REQUEST_CODE_UPDATE_MOBILE);

        }else {
            AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            },null);
        }

    }

    /**
     * Sends the stored phone with no Authorization header. Offline it does nothing at all: no
     * request and no alert.
     */
    public void resend_otp(){
        if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
            HashMap<String,String> headers=new HashMap<String,String>();
            HashMap<String,String> params=new HashMap<String,String>();
            params.put("phone",preferences.getString(Pref.USER_MOBILE,""));

            NetworkClass networkClass=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
            networkClass.make_api_call_post_stringreq("v1/auth/resend-otp/",true,params,headers, Urls.REQUEST_CODE_RESEND_OTP);
        }


    }

    /**
     * Posts the checkout with the bearer token and deviceType set to "app". Navigation after
     * success is decided in onResult.
     */
    private void confirm_order() {
        if (CheckInternetConnection.isConnectionAvailable(DeliveryActivity.this)){
            HashMap<String,String> headers=new HashMap<>();
            headers.put("Authorization",Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            HashMap<String,String> params=new HashMap<>();

            // For example, with a zero grand total and an empty method list, pay_code stays "" and
            // the request carries only deviceType.
            if (!pay_code.isEmpty()){
                params.put("payment_method_code",pay_code);
            }
            params.put("deviceType","app");


            NetworkClass nw=new NetworkClass(DeliveryActivity.this,DeliveryActivity.this);
            nw.make_api_call_post_stringreq("v1/client/checkout/",true,params,headers, Urls.REQUEST_CODE_CHECKOUT);

        }else {
            AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            },null);
        }
    }

    /**
     * Dispatches on the request code handed back by NetworkClass. Every branch first requires
     * success and message keys, and a missing key throws, which lands in that branch's catch and
     * is only logged.
     */
    @Override
    public void onResult(String result, String request_code) {

        // Cart reply: the data object is mapped with Gson onto ResponseOfMyCart, and the result
        // fills the list, totals and labels. A failure shows the server message.
        if (request_code==Urls.REQUEST_CODE_GET_CART_DATA){
            try{

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    JSONObject data_object=jsonObject.getJSONObject("data");
                    Gson gson=new Gson();
                    ResponseOfMyCart resp=gson.fromJson(data_object.toString(),ResponseOfMyCart.class);
                    sync_all_data(resp);

                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }

            }catch (JSONException e){
                Logs.print(TAG,request_code+"================exception while fatching response of product delivery is============="+result);
            }
        }else if (request_code==Urls.REQUEST_CODE_GET_PAYMENT_METHODS){
            try{

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                // The message is read only to require the key. On failure no alert is shown for
                // payment methods.
                jsonObject.getString("message");

                if (success){

                    JSONObject data_object=jsonObject.getJSONObject("data");
                    Gson gson=new Gson();
                    ResponseOfPaymentMethods resp=gson.fromJson(data_object.toString(),ResponseOfPaymentMethods.class);
                    sync_payment_data(resp);

                }

            }catch (JSONException e){
                Logs.print(TAG,request_code+"================exception while fatching response of payment methods is============="+result);
            }
        }else if (request_code==Urls.REQUEST_CODE_CHECKOUT){
            try{

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    // The cart count is reset and committed before data is read. A reply without
                    // data still leaves the count at "0" after the toast, and the exception is
                    // then logged.
                    editor.putString(Pref.CART_COUNT,"0");
                    editor.commit();

                    AppUtils.show_toast(DeliveryActivity.this,msg);

                    JSONObject data_object=jsonObject.getJSONObject("data");
                    // An email inside payment_details selects the payment screen. Without
                    // payment_details, or without an email in it, the order screen opens instead.
                    if (data_object.has("payment_details")){
                        if (data_object.getJSONObject("payment_details").has("email")){
                            Gson gson=new Gson();
                            ResponseOfCheckout resp=gson.fromJson(data_object.toString(),ResponseOfCheckout.class);
                            // The parsed payment details are stored on MyApplication before
                            // PaymentActivity starts. This activity is left running in this
                            // branch.
                            MyApplication.setPay_detail(resp.getPayment_details());
                            Intent intent=new Intent(DeliveryActivity.this, PaymentActivity.class);
                            intent.putExtra("from_where",Constants.FROM_CHECKOUT);
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(DeliveryActivity.this,MyOrderActivity.class);
                            intent.putExtra("from_where",Constants.FROM_CHECKOUT);
                            startActivity(intent);
                            // finishAffinity closes this activity and the ones below it with the
                            // same affinity, so back from MyOrderActivity does not return to
                            // checkout.
                            finishAffinity();
                        }
                    }else {
                        Intent intent=new Intent(DeliveryActivity.this,MyOrderActivity.class);
                        intent.putExtra("from_where",Constants.FROM_CHECKOUT);
                        // Only the branch without payment_details adds the operation extra.
                        intent.putExtra("operation","success");
                        startActivity(intent);
                        finishAffinity();
                    }

                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }

            }catch (JSONException e){
                Logs.print(TAG,request_code+"================exception while fatching response of checkout is============="+result);
            }





        }else if (request_code==Urls.REQUEST_CODE_UPDATE_MOBILE){
            try {

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    AppUtils.show_toast(DeliveryActivity.this,msg);

                    // The new number goes into USER_MOBILE_TEMP, not USER_MOBILE. The OTP screen
                    // is opened for result, so REQUEST_CODE_VERIFY brings control back to
                    // check_for_validation.
                    editor.putString(Pref.USER_MOBILE_TEMP,mobile_to_update);
                    editor.commit();

                    Intent intent=new Intent(DeliveryActivity.this,VerifyOTPActivity.class);
                    intent.putExtra("from_where", Constants.FROM_CHECKOUT);
                    startActivityForResult(intent,REQUEST_CODE_VERIFY);

                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }


            }catch (Exception e){
                Logs.print(TAG,"====================Exception while fatching update mobile no response====================="+e);
            }
        }else if (request_code==Urls.REQUEST_CODE_RESEND_OTP){
            try {

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    // Copies the current USER_MOBILE into USER_MOBILE_TEMP, so the OTP screen
                    // finds the number under the same key as in the update path.
                    editor.putString(Pref.USER_MOBILE_TEMP,preferences.getString(Pref.USER_MOBILE,""));
                    editor.commit();

                    Intent intent=new Intent(DeliveryActivity.this,VerifyOTPActivity.class);
                    intent.putExtra("from_where", Constants.FROM_CHECKOUT);
                    startActivityForResult(intent,REQUEST_CODE_VERIFY);

                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }


            }catch (Exception e){
                Logs.print(TAG,"====================Exception while fatching resend otp response====================="+e);
            }
        }else if (request_code==Urls.REQUEST_CODE_APPLY_WALLET_CREDIT){
            try{

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    AppUtils.show_toast(DeliveryActivity.this,msg);
                    JSONObject data_object=jsonObject.getJSONObject("data");
                    Gson gson=new Gson();
                    ResponseOfMyCart resp=gson.fromJson(data_object.toString(),ResponseOfMyCart.class);
                    // Only the totals are refreshed. The product list and its adapter stay as they
                    // were.
                    sync_data_after_apply_or_remove_credits(resp);

                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }

            }catch (JSONException e){
                Logs.print(TAG,request_code+"================exception while fatching response of apply wallete credits============="+result);
            }
        }else if (request_code==Urls.REQUEST_CODE_REMOVE_WALLET_CREDIT){
            try{

                JSONObject jsonObject=new JSONObject(result);
                boolean success=jsonObject.getBoolean("success");
                String msg=jsonObject.getString("message");

                if (success){

                    AppUtils.show_toast(DeliveryActivity.this,msg);
                    JSONObject data_object=jsonObject.getJSONObject("data");
                    Gson gson=new Gson();
                    ResponseOfMyCart resp=gson.fromJson(data_object.toString(),ResponseOfMyCart.class);
                    // Same refresh as after applying. The label reverts once no wallet-credit row
                    // remains.
                    sync_data_after_apply_or_remove_credits(resp);
                }else {
                    AppUtils.show_alert_dialog(DeliveryActivity.this,getResources().getString(R.string.app_name),msg,getResources().getString(R.string.ok),"", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
                }

            }catch (JSONException e){
                Logs.print(TAG,request_code+"================exception while fatching response of remove wallete credits============="+result);
            }
        }


    }

    /**
     * doInBackground only copies fields off the response on a worker thread, and onPostExecute
     * touches the views on the main thread. A null response leaves the old list and totals in
     * place, and the UI is redrawn from them.
     */
    public void sync_all_data(final ResponseOfMyCart resp){

        new AsyncTask<Void,Integer,Integer>(){
            @Override
            protected Integer doInBackground(Void... params) {

                if (resp!=null){
                    my_cart_bean=resp.getMy_cart_data();
                    if (my_cart_bean!=null){
                        // When the cart object is missing, my_cart_list keeps its previous
                        // contents instead of being cleared.
                        my_cart_list=my_cart_bean.getProduct_list();
                    }

                    totals_list=resp.getTotal_list();

                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                // A null or empty product list hides the content and shows the empty-state layout.
                // Any non-empty list rebuilds the adapter and shows the content again.
                if (my_cart_list!=null){
                    if (my_cart_list.size()>0){
                        set_mycart_adapter();
                    }else {
                        main_content_layout.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                }else {
                    main_content_layout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }

                // With no totals rows, the total text, grand_total, the method list visibility and
                // the wallet label all keep their previous state.
                if (totals_list!=null && totals_list.size()>0){
                    for (int i=0;i<totals_list.size();i++){
                        if (totals_list.get(i).getCode().equalsIgnoreCase("grand-total")){
                            total_text.setText(totals_list.get(i).getValue());
                            total_currancy_text.setText(totals_list.get(i).getCurrency());
                            // Only a total of 0 counts as free in check_for_users_mobile_no. If
                            // several rows have the code "grand-total", the last one wins.
                            grand_total=Double.parseDouble(totals_list.get(i).getValue());
                        }
                    }



                    // For example, a grand-total value of "0.00" parses to 0.0 and hides the
                    // method list, while "12.50" parses to 12.5 and shows it. A negative value
                    // also hides it.
                    if (grand_total>0){
                        payment_method_recycle.setVisibility(View.VISIBLE);
                    }else {
                        payment_method_recycle.setVisibility(View.GONE);
                    }

                    // The label is recomputed from the same totals, so it shows remove exactly
                    // when a wallet-credit row is present.
                    if (is_wallete_credit_applied()){
                        apply_wallet_credit_textview.setText(getResources().getString(R.string.remove_wallet_credit));
                    }else {
                        apply_wallet_credit_textview.setText(getResources().getString(R.string.apply_wallet_credit));
                    }

                }
            }
        }.execute();

    }

    /**
     * Replaces pay_method_list when the response is not null. The adapter is built only for a
     * non-empty list, so an empty reply leaves any earlier adapter and list in the recycler.
     */
    public void sync_payment_data(final ResponseOfPaymentMethods resp){
        new AsyncTask<Void,Integer,Integer>(){
            @Override
            protected Integer doInBackground(Void... params) {

                if (resp!=null){
                    pay_method_list=resp.getPayment_method_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if (pay_method_list!=null && pay_method_list.size()>0){
                    set_payment_method_adapter();
                }

            }
        }.execute();
    }

    /**
     * Builds a fresh layout manager and adapter on each call. It also switches the content back to
     * visible, undoing an earlier empty state.
     */
    public void set_mycart_adapter(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(DeliveryActivity.this);
        my_cart_recycler.setLayoutManager(layoutManager);
        my_cart_recycler.setHasFixedSize(true);
        adapter_mycart=new AdapterForProductDelivery(DeliveryActivity.this,my_cart_list);
        my_cart_recycler.setAdapter(adapter_mycart);
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    /**
     * Hands pay_method_list to the adapter, from which check_for_users_mobile_no later reads the
     * chosen code.
     */
    public void set_payment_method_adapter(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(DeliveryActivity.this);
        payment_method_recycle.setLayoutManager(layoutManager);
        payment_method_recycle.setHasFixedSize(true);
        adapter_payment_method=new AdapterForPaymentMethod(DeliveryActivity.this,pay_method_list);
        payment_method_recycle.setAdapter(adapter_payment_method);
    }


    /**
     * Like sync_all_data but for totals only: the product list, the empty-state layout and the
     * cart adapter are left untouched.
     */
    public void sync_data_after_apply_or_remove_credits(final ResponseOfMyCart resp){

        new AsyncTask<Void,Integer,Integer>(){
            @Override
            protected Integer doInBackground(Void... params) {

                if (resp!=null){

                    totals_list=resp.getTotal_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                if (totals_list!=null && totals_list.size()>0){
                    for (int i=0;i<totals_list.size();i++){
                        // Uses the same grand-total rule as sync_all_data. If several rows match,
                        // the last one wins, and the parsed value drives the method list
                        // visibility and the zero-total path on confirm.
                        if (totals_list.get(i).getCode().equalsIgnoreCase("grand-total")){
                            total_text.setText(totals_list.get(i).getValue());
                            total_currancy_text.setText(totals_list.get(i).getCurrency());
                            grand_total=Double.parseDouble(totals_list.get(i).getValue());
                        }
                    }



                    if (grand_total>0){
                        payment_method_recycle.setVisibility(View.VISIBLE);
                    }else {
                        payment_method_recycle.setVisibility(View.GONE);
                    }

                    if (is_wallete_credit_applied()){
                        apply_wallet_credit_textview.setText(getResources().getString(R.string.remove_wallet_credit));
                    }else {
                        apply_wallet_credit_textview.setText(getResources().getString(R.string.apply_wallet_credit));
                    }

                }


            }
        }.execute();

    }

    /**
     * Scans totals_list for a row coded "wallet-credit", ignoring case, and returns true at the
     * first match. A null or empty list gives false.
     */
    public boolean is_wallete_credit_applied(){

        boolean is_applied=false;

        if (totals_list!=null){

            for (int i=0;i<totals_list.size();i++){
                if (totals_list.get(i).getCode().equalsIgnoreCase("wallet-credit")){
                    is_applied=true;
                    return is_applied;
                }
            }

        }

        return is_applied;
    }

    /**
     * Every failed request except the payment method list shows the shared error dialog.
     */
    @Override
    public void onError(VolleyError error, String request_code) {
        if (request_code!=Urls.REQUEST_CODE_GET_PAYMENT_METHODS){
            AppUtils.handle_error(DeliveryActivity.this, error, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * After a successful OTP screen, validation runs again from the stored phone and verified
     * flag. After a successful login, the static drawer and home refresh calls run, but no credit
     * is applied until the user taps again. Any cancelled result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== RESULT_OK && requestCode==REQUEST_CODE_VERIFY){
            check_for_validation();
        }else if (requestCode==REQUEST_CODE_LOGIN_APPLY_CREDIT && resultCode==RESULT_OK){
            DashboardActivity.update_drawer_layout();
            HomeActivity.update_data_when_login_from_mycart();
        }
    }


}
