/*
 * Shows the returned orders of the account whose access token is saved in the default shared
 * preferences. onCreate binds the views, reads those preferences, sets up the toolbar and then
 * posts the list request. The reply comes back to onResult, which checks the JSON envelope and
 * maps its data object with Gson. It then passes the result to sync_order_data, which stores the
 * list and shows either the adapter or the empty-state layout. A failed request goes to onError,
 * which shows the shared error dialog. The token is read inside the request step, so the
 * preferences must be loaded before it runs.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForReturnOrder;
import com.app.buyjama.Bean.BeanForReturnOrder;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfReturnOrder;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReturnedOrderActivity extends AppCompatActivity implements VolleyResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_recycle)
    RecyclerView order_recycle;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    /**
     * Log tag used when a reply cannot be parsed.
     */
    String TAG = "RETURN_ORDER";

    private AdapterForReturnOrder adapter_order;
    /**
     * Starts empty and is replaced, not appended to, by the list from each successful reply.
     */
    ArrayList<BeanForReturnOrder> order_list = new ArrayList<>();
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must follow setContentView so the @BindView fields are looked up in the inflated layout;
        // binding earlier finds none of the required views.
        ButterKnife.bind(this);
        // The preferences are loaded here because fatch_order_data, called two lines later, reads
        // the access token from them.
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();
        initialize();
        fatch_order_data();

    }
    public void initialize(){
        // When the layout has no toolbar, the screen keeps its default bar and gets no back arrow.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.returned_orders));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            // Installs the toolbar first, because the getSupportActionBar calls below configure
            // the bar that this step installs.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }
    private void fatch_order_data(){
        // When offline, no request is sent; the user only gets a dismissable alert, and the list
        // area stays as laid out.
        if(CheckInternetConnection.isConnectionAvailable(this)){
            try{
                HashMap<String,String> map=new HashMap<>();
                // The header is TOKEN_PREFIX followed by the saved token; with no saved token,
                // only the prefix is sent.
                map.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));
                // The endpoint is called with an empty JSON body; the header alone carries the
                // user context.
                JSONObject jsonObject=new JSONObject();
                NetworkClass networkClass=new NetworkClass(this,this);
                // The request code tags the reply so onResult can tell it apart from other
                // replies.
                networkClass.make_api_call_post_jsonreq("v1/return/list/",true,jsonObject,map, Urls.REQUEST_CODE_GET_RETURNED_ORDER);
            }catch (Exception e){}
        }else AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name),
                getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }
    @Override
    public void onResult(String resp, String request_code) {
        // Replies tagged with any other code are ignored.
        if(request_code== Urls.REQUEST_CODE_GET_RETURNED_ORDER){
            try{
                JSONObject object =new JSONObject(resp);
                // getBoolean and getString throw when a key is missing, so a reply without success
                // or message is only logged by the catch below and the screen is left unchanged.
                boolean success=object.getBoolean("success");
                String message=object.getString("message");
                if(success){
                    JSONObject data=object.getJSONObject("data");
                    // Gson maps only the data object, not the whole envelope, onto
                    // ResponseOfReturnOrder.
                    ResponseOfReturnOrder bean_order=new Gson().fromJson(data.toString(),ResponseOfReturnOrder.class);
                    sync_order_data(bean_order);
                }else {
                    // When success is false, the server's own message is shown in the dialog.
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name),
                            message, getResources().getString(R.string.ok), "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }, null);
                }
            }catch (Exception e){
                Logs.print(TAG,"=========exception while fatching response of returned orders=================="+e);
            }
        }
    }

    /**
     * Takes the parsed reply, copies its order list into order_list off the UI thread, then
     * switches the layouts on the UI thread in onPostExecute.
     */
    public void sync_order_data(final ResponseOfReturnOrder resp){
        AsyncTask<Void,Integer,Integer> sync_order_data=new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if(resp!=null){
                    // With a null reply, order_list keeps its earlier value, which is the empty
                    // list on first load, so the empty-state view appears.
                    order_list=resp.getOrder_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // A null list and an empty list both lead to the same empty-state view; only a
                // list with at least one order builds the adapter.
                if(order_list!=null){
                    if(order_list.size()>0){
                        set_order_adapter();
                    }else{
                        no_data_layout.setVisibility(View.VISIBLE);
                        main_content_layout.setVisibility(View.GONE);
                    }
                }else{
                    no_data_layout.setVisibility(View.VISIBLE);
                    main_content_layout.setVisibility(View.GONE);
                }
            }
        };
        sync_order_data.execute();
    }

    /**
     * Builds a new adapter over the current order_list on each call and swaps the visibility so
     * the list replaces the empty-state view.
     */
    public void set_order_adapter(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        order_recycle.setLayoutManager(layoutManager);
        order_recycle.setHasFixedSize(true);
        adapter_order=new AdapterForReturnOrder(this,order_list);
        order_recycle.setAdapter(adapter_order);
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Errors are shown through AppUtils.handle_error, and the dialog's button only dismisses
        // it.
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
