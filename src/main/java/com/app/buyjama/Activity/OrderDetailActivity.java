/*
 * Shows one order's details, with the order id taken from the launching intent's "order_id" extra.
 * When a connection is available, onCreate sends two POST requests, one for the order details and
 * one for its history. Their replies, and those of the retry-payment and cancel requests, all come
 * back through onResult, which branches on the request code passed at call time. The order and
 * tracking replies are copied into fields inside an AsyncTask, and the views are then filled in
 * onPostExecute on the main thread. The cancel menu item's visibility is set both in
 * onCreateOptionsMenu and in set_order_detail, so it is right whichever of the two runs first.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForProductOrderDetail;
import com.app.buyjama.Adapter.AdapterForTotalsMyCart;
import com.app.buyjama.Adapter.AdapterForTrackingOrderStatus;
import com.app.buyjama.Bean.BeanForAddressMyOrder;
import com.app.buyjama.Bean.BeanForMyOrder;
import com.app.buyjama.Bean.BeanForOrderStatus;
import com.app.buyjama.Bean.BeanForOrderTracking;
import com.app.buyjama.Bean.BeanForProductsMyOrder;
import com.app.buyjama.Bean.BeanForReturnDate;
import com.app.buyjama.Bean.BeanForTotalsMyCart;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfCheckout;
import com.app.buyjama.Response.ResponseOfOrderTracking;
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
import com.app.buyjama.View.BJTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements VolleyResponse so that each NetworkClass created here calls back onResult or onError
 * with the request code it was given, and both callbacks land on this screen.
 */
public class OrderDetailActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_tracking_card_view)
    CardView order_tracking_card_view;
    @BindView(R.id.return_order_cardview)
    CardView return_order_cardview;
    @BindView(R.id.return_date_textview)
    BJTextView return_date_textview;
    @BindView(R.id.order_status_cardview)
    CardView order_status_cardview;
    @BindView(R.id.order_status_textview)
    BJTextView order_status_textview;
    @BindView(R.id.retry_payment_button)
    BJButton retry_payment_button;
    @BindView(R.id.cancel_order_button)
    BJButton cancel_order_button;
    @BindView(R.id.order_id_value)
    BJTextView order_id_value;
    @BindView(R.id.order_date_value)
    BJTextView order_date_value;
    @BindView(R.id.order_total_value)
    BJTextView order_total_value;
    @BindView(R.id.payment_method_mode_name)
    BJTextView payment_method_mode_name;
    @BindView(R.id.ship_user_name_textview)
    BJTextView ship_user_name_textview;
    @BindView(R.id.shipping_mobile_no_textview)
    BJTextView shipping_mobile_no_textview;
    @BindView(R.id.shipping_address_textview)
    BJTextView shipping_address_textview;
    @BindView(R.id.bill_user_name_textview)
    BJTextView bill_user_name_textview;
    @BindView(R.id.billing_mobile_no_textview)
    BJTextView billing_mobile_no_textview;
    @BindView(R.id.billing_address_textview)
    BJTextView billing_address_textview;
    @BindView(R.id.order_recycle)
    RecyclerView order_recycle;
    @BindView(R.id.timeline_recycle)
    RecyclerView timeline_recycle;
    @BindView(R.id.totals_recycle)
    RecyclerView totals_recycle;
    @BindView(R.id.total_text)
    BJTextView total_text;
    @BindView(R.id.total_currancy_text)
    BJTextView total_currancy_text;

    /**
     * set_order_detail makes this visible as its last step, after every order field has been
     * written into the views.
     */
    @BindView(R.id.main_content_layout)
    ConstraintLayout main_content_layout;

    /**
     * preferences_default supplies the access token read for each request's Authorization header;
     * a missing token is read as the empty string.
     */
    SharedPreferences  preferences,preferences_default;
    SharedPreferences.Editor editor,editor_default;
    String TAG="Order_Detail";
    /**
     * Read from the "order_id" extra and left null when the intent carries no extras. It is used
     * in the toolbar title, in every request body and in the intent that opens the return screen.
     */
    String order_id;
    AdapterForProductOrderDetail adapter_order;

    /**
     * These fields start as empty objects and are overwritten by sync_order_details once the order
     * reply has been parsed.
     */
    ArrayList<BeanForProductsMyOrder>  product_list=new ArrayList<>();
    BeanForAddressMyOrder ship_address=new BeanForAddressMyOrder();
    BeanForAddressMyOrder bill_address=new BeanForAddressMyOrder();
    BeanForMyOrder order_obj=new BeanForMyOrder();
    BeanForReturnDate   return_date=new BeanForReturnDate();
    BeanForOrderStatus  order_status=new BeanForOrderStatus();
    /**
     * Copied from the order reply. is_payment_done drives the status card and
     * is_retry_pay_available drives the retry button, while the cancel menu item reads
     * order_obj.getCan_cancel() directly rather than can_cancel_order.
     */
    boolean is_payment_done=false,can_cancel_order=false,is_retry_pay_available=false;

    ArrayList<BeanForTotalsMyCart> totals_list=new ArrayList<>();
    /**
     * Replaced as a whole by the history reply; it stays the empty list when that reply is null or
     * never succeeds.
     */
    ArrayList<BeanForOrderTracking>order_tracking_list=new ArrayList<>();
    AdapterForTotalsMyCart adapter_totals;
    AdapterForTrackingOrderStatus timeline_adapter;
    /**
     * Null until onCreateOptionsMenu has run, which is why set_order_detail checks it before
     * changing its visibility.
     */
    MenuItem menuItem_cancel_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        ButterKnife.bind(this);

        if(getIntent().getExtras()!=null){
            // order_id must be read before initialize, because the toolbar title is built from it.
            order_id=getIntent().getStringExtra("order_id");
        }

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default=preferences_default.edit();
        preferences = PreferenceManager.get_sharedpreference(this);
        editor=preferences.edit();

        // initialize sets the layout managers that the adapters attached later depend on, and
        // onclick wires the buttons before any data arrives.
        initialize();
        onclick();
        // Both requests are sent only when a connection is available. Otherwise only a dialog is
        // shown, and the content layout is never made visible by set_order_detail.
        if(CheckInternetConnection.isConnectionAvailable(OrderDetailActivity.this)){
            fatch_order_detail_data();
            fatch_order_tracking_detail_data();
        }else{
            AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
        }

    }

    /**
     * Sets up the toolbar and two of the lists. With order_id "1024", the title is the order
     * string followed by " # 1024". The totals list gets its layout manager later, in
     * set_total_adapter.
     */
    public void initialize(){
        if(toolbar!=null) {
            toolbar.setTitle(getResources().getString(R.string.order)+" # "+order_id);
            AppUtils.apply_font_to_toolbar(OrderDetailActivity.this,toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailActivity.this);
        order_recycle.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // so it can skip relayout of the list itself.
        order_recycle.setHasFixedSize(true);

        LinearLayoutManager timeline_layout_manager=new LinearLayoutManager(OrderDetailActivity.this);
        timeline_recycle.setLayoutManager(timeline_layout_manager);
        timeline_recycle.setHasFixedSize(true);

    }

    /**
     * Wires three click targets. The return card opens ReturnReasonActivity with the same order
     * id, and the two buttons call retry_payment and cancel_order.
     */
    public void onclick(){
        return_order_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OrderDetailActivity.this,ReturnReasonActivity.class);
                intent.putExtra("order_id",order_id);
                startActivity(intent);
            }
        });
        retry_payment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry_payment();
            }
        });

        cancel_order_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel_order();
            }
        });

    }

    /**
     * For fatching order detail...
     */
    private void fatch_order_detail_data(){
        // Builds the header from Constants.TOKEN_PREFIX plus the stored token and sends the body
        // {"orderId": order_id}. The reply is handled in onResult under REQUEST_CODE_ORDER_DETAIL.
        try{
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            HashMap<String, String> map = new HashMap<>();
            map.put("orderId",order_id);
            NetworkClass networkClass=new NetworkClass(OrderDetailActivity.this,OrderDetailActivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/order-details/",true,map,header,Urls.REQUEST_CODE_ORDER_DETAIL);
        }catch (Exception e){

        }
    }

    /**
     * For fatching order tracking detail...
     */
    private void fatch_order_tracking_detail_data(){
        // Same header and body as the detail request, sent to the order-history endpoint. The
        // reply is handled under REQUEST_CODE_ORDER_TRACKING.
        try{
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
            HashMap<String, String> map = new HashMap<>();
            map.put("orderId",order_id);
            NetworkClass networkClass=new NetworkClass(OrderDetailActivity.this,OrderDetailActivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/order-history/",false,map,header,Urls.REQUEST_CODE_ORDER_TRACKING);
        }catch (Exception e){

        }
    }

    /**
     * For retrying payment...
     */
    private void retry_payment(){
        // The connection check is repeated here because the button can be pressed long after
        // onCreate.
        if(CheckInternetConnection.isConnectionAvailable(OrderDetailActivity.this)){
            try{
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
                HashMap<String, String> map = new HashMap<>();
                // The body key here is "order_id", whereas the detail, history and cancel requests
                // send "orderId".
                map.put("order_id",order_id);
                NetworkClass networkClass=new NetworkClass(OrderDetailActivity.this,OrderDetailActivity.this);
                networkClass.make_api_call_post_stringreq("v1/client/order-retry-payment/",true,map,header,Urls.REQUEST_CODE_GET_PAYMENT_DETAIL);
            }catch (Exception e){

            }
        }else{
            AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
        }


    }

    /**
     * Sends the cancel request with no confirmation of its own. The menu path asks first through a
     * dialog, but the cancel_order_button path calls this directly.
     */
    private void cancel_order(){
        if(CheckInternetConnection.isConnectionAvailable(OrderDetailActivity.this)){
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            HashMap<String, String> map = new HashMap<>();
            map.put("orderId", order_id);
            NetworkClass networkClass = new NetworkClass(OrderDetailActivity.this, OrderDetailActivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/cancel-order/", true, map, header, Urls.REQUEST_CODE_CANCEL_ORDER);
        }else{
            AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),getResources().getString(R.string.ok),"",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },null);
        }
    }

    @Override
    public void onResult(String resp, String requestCode) {
        // Each reply is parsed as JSON with a boolean "success" and a string "message". If either
        // is missing, a JSONException is thrown, caught and logged, and nothing is shown to the
        // user.
        if(requestCode== Urls.REQUEST_CODE_ORDER_DETAIL){
            try{
                JSONObject object=new JSONObject(resp);
                boolean status=object.getBoolean("success");
                String message=object.getString("message");
                if(status){
                    JSONObject data_object=object.getJSONObject("data");
                    JSONObject order_object=data_object.getJSONObject("order");
                    // Only data.order is mapped by Gson to BeanForMyOrder; the rest of the data
                    // object is not read.
                    sync_order_details(new Gson().fromJson(order_object.toString(),BeanForMyOrder.class));
                }else{
                    AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                            message,getResources().getString(R.string.ok),"",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },null);
                }
            }catch (Exception e){ Logs.print(TAG,"=========exception while fatching response of order details==================" + e); }
        }else if(requestCode== Urls.REQUEST_CODE_ORDER_TRACKING){
            try{
                JSONObject object=new JSONObject(resp);
                boolean status=object.getBoolean("success");
                String message=object.getString("message");
                // A failed history reply shows no dialog, so the tracking card keeps whatever
                // visibility it had.
                if(status){
                    JSONObject data_object=object.getJSONObject("data");
                    // Here the whole data object, not a nested key, is mapped to
                    // ResponseOfOrderTracking.
                    sync_order_tracking_details(new Gson().fromJson(data_object.toString(),ResponseOfOrderTracking.class));
                }
            }catch (Exception e){ Logs.print(TAG,"=========exception while fatching response of order tracking==================" + e); }
        }else if(requestCode== Urls.REQUEST_CODE_GET_PAYMENT_DETAIL){
            try{
                JSONObject object=new JSONObject(resp);
                boolean status=object.getBoolean("success");
                String message=object.getString("message");
                if(status){
                    JSONObject data_object=object.getJSONObject("data");
                    ResponseOfCheckout response=new Gson().fromJson(data_object.toString(),ResponseOfCheckout.class);
                    // The payment details are handed over through MyApplication.setPay_detail
                    // rather than as an intent extra; only the from_where flag travels in the
                    // intent.
                    MyApplication.setPay_detail(response.getPayment_details());
                    Intent intent=new Intent(OrderDetailActivity.this,PaymentActivity.class);
                    intent.putExtra("from_where", Constants.FROM_PENDING_PAYMENT);
                    startActivity(intent);

                }else{
                    AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                            message,getResources().getString(R.string.ok),"",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },null);
                }
            }catch (Exception e){ Logs.print(TAG,"=========exception while fatching response of payment details==================" + e); }
        }else if(requestCode== Urls.REQUEST_CODE_CANCEL_ORDER){
            try{
                JSONObject object=new JSONObject(resp);
                boolean status=object.getBoolean("success");
                String message=object.getString("message");
                if(status){
                    // On success the message is shown as a toast before the screen closes.
                    AppUtils.show_toast(OrderDetailActivity.this,message);

                    // Handler() binds to the looper of the thread running onResult. After 1000 ms
                    // it sets RESULT_OK on the original intent and finishes, so a caller using
                    // startActivityForResult learns that the order changed.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent=getIntent();
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    },1000);
                }else{
                    AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.app_name),
                            message,getResources().getString(R.string.ok),"",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },null);
                }
            }catch (Exception e){ Logs.print(TAG,"=========exception while fatching response of cancel order==================" + e); }
        }
    }

    /**
     * The background step only swaps in the reply's list; a null response keeps the previous list,
     * which starts empty. onPostExecute then shows the timeline when the list has at least one
     * entry. A null list or an empty one hides the card, so an order with no history shows no
     * tracking section.
     */
    public void sync_order_tracking_details(ResponseOfOrderTracking response){
        AsyncTask<Void,Integer,Integer> task=new AsyncTask<Void,Integer,Integer>(){
            @Override
            protected Integer doInBackground(Void... voids) {
                if(response!=null){
                    order_tracking_list=response.getOrder_history_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if(order_tracking_list!=null){
                    if(order_tracking_list.size()>0){
                        set_order_timeline_view();
                    }else{
                        order_tracking_card_view.setVisibility(View.GONE);
                    }
                }else{
                    order_tracking_card_view.setVisibility(View.GONE);
                }

            }
        };
        task.execute();
    }

    /**
     * A new adapter is built over the current list each time, so calling this again rebinds the
     * timeline to whatever order_tracking_list now holds.
     */
    public void set_order_timeline_view(){
        timeline_adapter=new AdapterForTrackingOrderStatus(OrderDetailActivity.this,order_tracking_list);
        timeline_recycle.setAdapter(timeline_adapter);
        order_tracking_card_view.setVisibility(View.VISIBLE);
    }

    /**
     * doInBackground copies the parts of the order into the screen's fields, and set_order_detail
     * runs afterwards in onPostExecute on the main thread, which is the only place views may be
     * changed.
     */
    public void sync_order_details(BeanForMyOrder order){
        AsyncTask<Void,Integer,Integer> task=new AsyncTask<Void,Integer,Integer>(){
            @Override
            protected Integer doInBackground(Void... voids) {
                order_obj=order;
                product_list=order_obj.getOrder_products();
                ship_address=order.getShipping_address();
                bill_address=order.getBilling_address();
                return_date=order.getOrder_return();
                order_status=order.getOrder_status();
                is_payment_done=order.getPayment_successful();
                can_cancel_order=order.getCan_cancel();
                is_retry_pay_available=order.getRetry_payment();
                totals_list=order.getTotal_list();

                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                set_order_detail();
            }
        };
        task.execute();

    }

    /**
     * Fills every view from the fields set by sync_order_details. It has to run after them,
     * because it reads order_obj, product_list, the addresses and the flags rather than the reply.
     */
    public void set_order_detail(){
        Logs.print(TAG,order_obj+"=================details is===================" + menuItem_cancel_order);
        // If the menu already exists, its cancel item follows the order's can-cancel flag. If not,
        // onCreateOptionsMenu applies the same rule when it runs.
        if(menuItem_cancel_order!=null) {
            if (order_obj != null && order_obj.getCan_cancel()) {
                menuItem_cancel_order.setVisible(true);
            } else {
                menuItem_cancel_order.setVisible(false);
            }
        }

        // Products and totals are bound only when there is at least one product, so with zero
        // products the totals list and grand total are left unbound too.
        if(product_list!=null&&product_list.size()>0){
            set_order_product_adapter();
            set_total_adapter();
        }

        // The return card is shown only when the return info is present and its status is true,
        // for example "eligible through" followed by the formatted expiry date. A null return
        // object hides the card.
        if(return_date!=null) {
            if (return_date.getStatus()) {
                return_date_textview.setText(getResources().getString(R.string.eligible_through)+" "+AppUtils.get_date_of_posted_order_expiry(return_date.getExpiry_date()));
                return_order_cardview.setVisibility(View.VISIBLE);
            } else {
                return_order_cardview.setVisibility(View.GONE);
            }
        }else{
            return_order_cardview.setVisibility(View.GONE);
        }

        // The status card is hidden first and shown again only for unpaid orders. Tracing the
        // cases: a paid order keeps it hidden, and an unpaid canceled order keeps it hidden. An
        // unpaid order with a cancel request that is not yet canceled shows "request to cancel" in
        // red. Otherwise code "COD" shows cash on delivery in blue, and any other code shows
        // payment pending in red.
        order_status_cardview.setVisibility(View.GONE);
        if(!is_payment_done){
            if(order_obj.getIs_cancel_requested()||order_obj.getis_canceled()){
                if(order_obj.getis_canceled()){
                    order_status_cardview.setVisibility(View.GONE);
                }else{
                    order_status_textview.setText(getResources().getString(R.string.request_to_cancel));
                    order_status_textview.setTextColor(getResources().getColor(R.color.red));
                    order_status_cardview.setVisibility(View.VISIBLE);
                }
            }else{
                // toLowerCase makes the match case-insensitive, so "COD" and "cod" both select
                // cash on delivery.
                if (order_obj.getPayment_method_code().toLowerCase().equals("cod")) {
                    order_status_textview.setText(getResources().getString(R.string.cash_on_delivery));
                    order_status_textview.setTextColor(getResources().getColor(R.color.blue));
                }else{
                    order_status_textview.setText(getResources().getString(R.string.payment_pending));
                    order_status_textview.setTextColor(getResources().getColor(R.color.red));
                }
                order_status_cardview.setVisibility(View.VISIBLE);
            }
        }

        if(is_retry_pay_available){
            retry_payment_button.setVisibility(View.VISIBLE);
        }else{
            retry_payment_button.setVisibility(View.GONE);
        }

        // The order total string must be numeric, because Double.parseDouble throws on any other
        // text. With currency "KES", total "1500.5" and three products, the text is "KES ", then
        // AppUtils' formatting of 1500.5, then " (3 Items )".
        order_id_value.setText(order_obj.getId());
        order_date_value.setText(AppUtils.get_date_of_posted(order_obj.getDate_added()));
        order_total_value.setText(order_obj.getCurrency_code()+" "+
                AppUtils.get_currency_formated(Double.parseDouble(order_obj.getTotal()))+" (" + product_list.size() + " Items )");
        // The payment method is written only when non-empty; an empty value leaves the view's
        // existing text in place.
        if(!order_obj.getPayment_method().isEmpty()){
            payment_method_mode_name.setText(order_obj.getPayment_method());
        }

        if(ship_address!=null){
            ship_user_name_textview.setText(ship_address.getFull_name());
            // The mobile number is shown with an "M: " prefix.
            shipping_mobile_no_textview.setText("M: "+ship_address.getTelephone());
            String address="";
            if(ship_address.getAddress_line()!=null&&!ship_address.getAddress_line().isEmpty()){
                address=ship_address.getAddress_line();
            }
            // Each part is appended after the text built so far, so with an empty address line the
            // text starts with a comma. With address line "A", city "C", district "D" and zone "Z"
            // this block builds "A,C,D,Z". The name of a non-null city, district or zone
            // must itself be non-null.
            if(ship_address.getCity()!=null&&!ship_address.getCity().getName().isEmpty()){
                address=address+","+ship_address.getCity().getName();
            }
            if(ship_address.getDistrict()!=null&&!ship_address.getDistrict().getName().isEmpty()){
                address=address+","+ship_address.getDistrict().getName();
            }
            if(ship_address.getZone()!=null&&!ship_address.getZone().getName().isEmpty()){
                address=address+","+ship_address.getZone().getName();
            }
            shipping_address_textview.setText(address);
        }else{
            // A null address clears only the address text; the name and mobile views keep whatever
            // they already held.
            shipping_address_textview.setText("");
        }

        if(bill_address!=null){
            bill_user_name_textview.setText(bill_address.getFull_name());
            billing_mobile_no_textview.setText("M: "+bill_address.getTelephone());
            String address="";
            if(bill_address.getAddress_line()!=null&&!bill_address.getAddress_line().isEmpty()){
                address=bill_address.getAddress_line();
            }
            // The same steps as for the shipping address.
            if(bill_address.getCity()!=null&&!bill_address.getCity().getName().isEmpty()){
                address=address+","+bill_address.getCity().getName();
            }
            if(bill_address.getDistrict()!=null&&!bill_address.getDistrict().getName().isEmpty()){
                address=address+","+bill_address.getDistrict().getName();
            }
            if(bill_address.getZone()!=null&&!bill_address.getZone().getName().isEmpty()){
                address=address+","+bill_address.getZone().getName();
            }
            billing_address_textview.setText(address);
        }else{
            billing_address_textview.setText("");
        }

        // Revealed last, so the layout appears only after every field above has been written.
        main_content_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Binds the totals list and copies the grand total into the summary views. The match on the
     * code "grand-total" ignores case. If several entries match, the last one wins; if none match,
     * the two views are left unchanged.
     */
    public void set_total_adapter(){
        if(totals_list!=null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailActivity.this);
            totals_recycle.setLayoutManager(layoutManager);
            totals_recycle.setHasFixedSize(true);
            adapter_totals=new AdapterForTotalsMyCart(OrderDetailActivity.this,totals_list);
            totals_recycle.setAdapter(adapter_totals);

            for(BeanForTotalsMyCart totals:totals_list){
                if(totals.getCode().equalsIgnoreCase("grand-total")){
                    total_text.setText(totals.getValue());
                    total_currancy_text.setText(totals.getCurrency());
                }
            }

        }
    }

    /**
     * Binds a new product adapter over the current product_list each call.
     */
    public void set_order_product_adapter(){
        adapter_order=new AdapterForProductOrderDetail(OrderDetailActivity.this,product_list);
        order_recycle.setAdapter(adapter_order);
    }

    @Override
    public void onError(VolleyError error, String requestCode) {
        // Every request code is handled alike: AppUtils.handle_error shows the error with a
        // dismiss button, and requestCode is not read.
        AppUtils.handle_error(OrderDetailActivity.this,error,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_details, menu);
        // Before the order reply arrives, order_obj is the empty bean created when the fields were
        // initialised, so the item's first visibility comes from that bean's default.
        menuItem_cancel_order=menu.findItem(R.id.cancel_order);
        if(order_obj!=null && order_obj.getCan_cancel()){
            menuItem_cancel_order.setVisible(true);
        }else {
            menuItem_cancel_order.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }else if(id==R.id.help){
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppUtils.MOBILE_TO_HEP));
            startActivity(intent);
            return true;
        }else if(id==R.id.cancel_order){
            // Asks for confirmation first. The positive button sends the cancel request and the
            // negative one only dismisses the dialog.
            AppUtils.show_alert_dialog(OrderDetailActivity.this,getResources().getString(R.string.cancel_order),
                    getResources().getString(R.string.cancle_order_desc),getResources().getString(R.string.yes_cancel),getResources().getString(R.string.no_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancel_order();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
