/*
 * Shows the coupons offered to the user and applies one, either picked from the list or typed into
 * the text field. onCreate binds the views, opens the default preferences, sets up the toolbar and
 * the apply button, and then requests the coupon list. Both network calls pass this activity as
 * the listener, and onResult tells replies apart by their request code. A list reply is mapped
 * with Gson and shown in the recycler. A successful apply reply is returned to the caller as a
 * result extra, and the screen then closes.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForCoupon;
import com.app.buyjama.Bean.BeanForCoupon;
import com.app.buyjama.InterFace.ApplyCouponListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfCoupon;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCouponActivity extends AppCompatActivity implements VolleyResponse, ApplyCouponListner {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.coupon_recycler)
    RecyclerView coupon_recycler;

    @BindView(R.id.coupon_code_edittxt)
    BJEditText coupon_code_edittxt;
    @BindView(R.id.apply_couponcode_btn)
    BJTextView apply_couponcode_btn;

    /**
     * Default preferences, read for the access token that is sent with apply requests.
     */
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    String TAG = "Coupon";

    /**
     * Coupons shown in the recycler. The list from the server reply replaces this reference; items
     * are not appended to it.
     */
    ArrayList<BeanForCoupon> coupon_list = new ArrayList<BeanForCoupon>();

    AdapterForCoupon adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coupon);
        // Binding must happen before initialize and onclick, because both use the bound view
        // fields.
        ButterKnife.bind(this);

        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();

        initialize();
        onclick();
        fetch_coupon_data();
    }

    public void initialize(){

        // The action bar is configured only when a toolbar was bound. getSupportActionBar is
        // called only after setSupportActionBar has installed that toolbar.
        if (toolbar != null){
            toolbar.setTitle(getResources().getString(R.string.apply_coupon));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    public void onclick(){

        apply_couponcode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coupon_code = coupon_code_edittxt.getText().toString();
                // Only a zero-length entry is ignored. A code made of spaces still passes this
                // check and is sent to the server.
                if (!coupon_code.isEmpty()){
                    apply_coupon_code(coupon_code);
                }
            }
        });
    }

    public void fetch_coupon_data() {

        // Without a connection, the only result is an alert. The list stays empty and no retry is
        // scheduled.
        if (CheckInternetConnection.isConnectionAvailable(ApplyCouponActivity.this)) {

            HashMap<String, String> headers = new HashMap<String, String>();
            HashMap<String, String> params = new HashMap<String, String>();

            // The list request sends empty form params and no Authorization header, unlike the
            // apply request. Its reply is handled in onResult under REQUEST_CODE_GET_COUPON_LIST.
            new NetworkClass(ApplyCouponActivity.this, ApplyCouponActivity.this).make_api_call_post_stringreq("v1/client/list-coupons/", true, params, headers, Urls.REQUEST_CODE_GET_COUPON_LIST);

        } else {
            AppUtils.show_alert_dialog(ApplyCouponActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
    }

    @Override
    public void onResult(String response, String request_code) {

        // Replies are matched against the same request-code constants that were passed when each
        // request was made.
        if (request_code == Urls.REQUEST_CODE_GET_COUPON_LIST){
            try {

                JSONObject mainObject = new JSONObject(response);

                boolean success = mainObject.getBoolean("success");
                // The value is discarded, but getString still throws if the key is absent. That
                // sends the whole reply to the catch block below.
                mainObject.getString("message");

                // When success is false, nothing is shown and the list stays empty.
                if (success) {

                    JSONObject dataObject = mainObject.getJSONObject("data");

                    // Only the inner data object is mapped. For example, a reply of
                    // {"success":true,"data":{...}} gives a ResponseOfCoupon built from the inner
                    // {...}.
                    sync_all_data(new Gson().fromJson(dataObject.toString(), ResponseOfCoupon.class));

                }

            } catch (JSONException e) {
                // A parse failure is only logged; the screen stays as it was.
                Logs.print(TAG, request_code + "================exception while fatching response of coupon codes=============" + response);
            }
        }else if (request_code == Urls.REQUEST_CODE_APPLY_COUPON_CODE){
            try {

                JSONObject mainObject = new JSONObject(response);

                boolean success = mainObject.getBoolean("success");
                String message = mainObject.getString("message");

                if (success) {

                    // The typed code is cleared before the screen closes.
                    coupon_code_edittxt.setText("");
                    AppUtils.show_toast(ApplyCouponActivity.this, message);
                    JSONObject dataObject = mainObject.getJSONObject("data");

                    // The intent that started this activity is reused as the result intent. The
                    // applied-coupon data is added to it as the JSON string extra
                    // "data_json_string".
                    Intent intent = getIntent();
                    intent.putExtra("data_json_string", dataObject.toString());
                    // setResult runs before finish so that RESULT_OK and the extra are delivered
                    // to the caller.
                    setResult(RESULT_OK, intent);
                    finish();

                }else {

                    // On a rejected coupon, the server's own message is shown and the activity
                    // stays open so another code can be tried.
                    AppUtils.show_alert_dialog(ApplyCouponActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }

            } catch (JSONException e) {
                Logs.print(TAG, request_code + "================exception while fatching response of apply coupon code=============" + response);
            }
        }
    }

    public void sync_all_data(final ResponseOfCoupon resp) {

        // The background step only swaps the list reference. The adapter is built in onPostExecute
        // because that runs on the UI thread, where views may be changed.
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {

                // A null reply object leaves the previous list in place.
                if (resp != null) {
                    coupon_list = resp.getCoupon_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);

                // With a null or empty list the adapter is never set, so the recycler shows
                // nothing.
                if (coupon_list != null && coupon_list.size() > 0) {
                    set_coupon_adapter();
                }
            }
        }.execute();
    }

    public void set_coupon_adapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        coupon_recycler.setLayoutManager(layoutManager);
        // Tells the recycler that its own size does not change when its items change.
        coupon_recycler.setHasFixedSize(true);

        // This activity is passed as the ApplyCouponListner. apply_coupon below is that
        // interface's callback for a chosen coupon.
        adapter = new AdapterForCoupon(this, coupon_list, this);
        coupon_recycler.setAdapter(adapter);

    }

    @Override
    public void apply_coupon(BeanForCoupon coupon) {

        if (coupon != null){

            // Coupons with an empty code are skipped, so no request is made for them.
            if (!coupon.getCode().isEmpty()){
                apply_coupon_code(coupon.getCode());
            }
        }
    }

    private void apply_coupon_code(String coupon_code){

        try {

            if (CheckInternetConnection.isConnectionAvailable(ApplyCouponActivity.this)) {

                HashMap<String, String> headers = new HashMap<String, String>();
                // The header value is the token prefix followed by the stored access token. If no
                // token is stored, the prefix is sent with an empty string after it.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

                JSONObject params = new JSONObject();
                // The body is the JSON object {"couponCode": code}. It goes through the
                // JSON-request call, not the form-params call used for the list. The reply returns
                // under REQUEST_CODE_APPLY_COUPON_CODE.
                params.put("couponCode", coupon_code);

                new NetworkClass(ApplyCouponActivity.this, ApplyCouponActivity.this).make_api_call_post_jsonreq("v1/client/apply-coupon/", true, params, headers, Urls.REQUEST_CODE_APPLY_COUPON_CODE);

            } else {
                AppUtils.show_alert_dialog(ApplyCouponActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                        getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
            }
        }catch (Exception e){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:  //finish activity on click of back button
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(VolleyError error, String request_code) {

    }
}
