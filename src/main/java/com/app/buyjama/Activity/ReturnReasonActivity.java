/*
 * Lists the return reasons for an order, fetched from the server. onCreate takes order_id from the
 * Intent, sets up the toolbar and posts a request for the reasons. onResult parses the data object
 * into ResponseOfReturnReasons with Gson. sync_reasons_data then chooses between the reason list
 * and the no-data layout. The RecyclerView's layout manager and adapter are created only once a
 * non-empty list arrives, and order_id is passed to the adapter along with the reasons.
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
import com.app.buyjama.Adapter.AdapterForReturnReasons;
import com.app.buyjama.Bean.BeanForReturnReasons;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfReturnReasons;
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

public class ReturnReasonActivity extends AppCompatActivity implements VolleyResponse {

    String TAG = "Return_Rea";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.return_reason_recycle)
    RecyclerView return_reason_recycle;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    /**
     * Stays empty when the Intent has no extras. It is not sent with the reasons request and only
     * reaches the adapter.
     */
    String order_id = "";
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    AdapterForReturnReasons adapter_reasons;
    /**
     * sync_reasons_data replaces this with the parsed list. It may become null if the response had
     * no reasons.
     */
    ArrayList<BeanForReturnReasons> reasons_list = new ArrayList<BeanForReturnReasons>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_reason);
        // Binding must precede initialize, which reads the toolbar field.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getStringExtra("order_id");
        }
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();
        initialize();
        // The request goes out after the toolbar is ready. Its result arrives in onResult.
        fatch_return_reason_data();
    }

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.return_or_replace_title));
            AppUtils.apply_font_to_toolbar(ReturnReasonActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    private void fatch_return_reason_data() {
        if (CheckInternetConnection.isConnectionAvailable(ReturnReasonActivity.this)) {
            try {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Uses the same Authorization scheme as the return-product screen: TOKEN_PREFIX
                // plus the stored access token, or just the prefix if none is stored.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
                // The body is left empty, so the request carries no order id.
                HashMap<String, String> postparams = new HashMap<>();
                // The reply is routed back to onResult or onError with
                // REQUEST_CODE_GET_RETURN_REASONS.
                new NetworkClass(ReturnReasonActivity.this, ReturnReasonActivity.this).make_api_call_post_stringreq("v1/return/reason/", true, postparams, headers, Urls.REQUEST_CODE_GET_RETURN_REASONS);

            } catch (Exception e) {

            }
        } else {
            // When offline, only an alert is shown and the request is not retried.
            AppUtils.show_alert_dialog(ReturnReasonActivity.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);

        }
    }


    @Override
    public void onResult(String resp, String request_code) {
        if (request_code == Urls.REQUEST_CODE_GET_RETURN_REASONS) {
            try {
                // Bad JSON or a missing success or message key lands in the catch and is only
                // logged, so no dialog appears.
                JSONObject jsn = new JSONObject(resp);
                boolean success = jsn.getBoolean("success");
                String message = jsn.getString("message");
                if (success) {
                    JSONObject data = jsn.getJSONObject("data");
                    Gson gson = new Gson();
                    // The whole data object is mapped here, not a nested key as on the
                    // return-product screen.
                    ResponseOfReturnReasons resp_reasons = gson.fromJson(data.toString(), ResponseOfReturnReasons.class);
                    sync_reasons_data(resp_reasons);
                } else {
                    AppUtils.show_alert_dialog(ReturnReasonActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of order details==================" + e);
            }
        }
    }


    public void sync_reasons_data(final ResponseOfReturnReasons resp) {
        new AsyncTask<Void, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // Only reads the list out of the parsed response. View changes wait for
                // onPostExecute on the UI thread.
                reasons_list = resp.getReasons_list();
                return null;
            }

            @Override
            protected void onPostExecute(Integer val) {
                super.onPostExecute(val);
                // A null list and an empty list end the same way: content hidden and the no-data
                // layout shown.
                if (reasons_list != null) {

                    if (reasons_list.size() > 0) {
                        set_return_reason_adapter();
                    } else {
                        main_content_layout.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    main_content_layout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }


    public void set_return_reason_adapter() {

        // The layout manager is attached here rather than in initialize, so the recycler has none
        // until reasons arrive.
        LinearLayoutManager manager = new LinearLayoutManager(ReturnReasonActivity.this);
        return_reason_recycle.setLayoutManager(manager);
        return_reason_recycle.setHasFixedSize(true);

        // The adapter receives order_id along with the list, and this activity keeps no selection
        // state of its own.
        adapter_reasons = new AdapterForReturnReasons(ReturnReasonActivity.this, reasons_list, order_id);
        return_reason_recycle.setAdapter(adapter_reasons);

        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Any network failure goes to AppUtils.handle_error with a dismiss-only button.
        AppUtils.handle_error(ReturnReasonActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
