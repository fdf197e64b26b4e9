/*
 * Shows the products of one order that can still be returned and lets the user tick some before
 * moving on to ConfirmReturnActivity. onCreate reads order_id and return_reason_id from the
 * Intent, binds the views, then posts an order-details request. The response comes back through
 * onResult and is mapped to BeanForMyOrder with Gson. set_order_details then filters its products
 * and either fills the RecyclerView or shows the no-data layout. The Next button works only after
 * that adapter exists, and it forwards both Intent values plus a comma-separated list of the
 * ticked product ids.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForReturnProduct;
import com.app.buyjama.Bean.BeanForMyOrder;
import com.app.buyjama.Bean.BeanForProductsMyOrder;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReturnProductActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.return_pro_recycler)
    RecyclerView return_pro_recycler;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.next_button)
    BJButton next_button;

    /**
     * Both ids start empty and are overwritten from the Intent whenever it carries any extras.
     * getStringExtra gives null for a key that is absent.
     */
    String order_id = "";
    String return_reason_id = "";
    String TAG = "Return_Pro";

    AdapterForReturnProduct adapter_product;
    /**
     * set_order_details replaces this with the order's product list and then trims that list in
     * place. The adapter is built over this same list object.
     */
    ArrayList<BeanForProductsMyOrder> product_list = new ArrayList<BeanForProductsMyOrder>();

    /**
     * The default store supplies the access token for the Authorization header. The other store
     * and both editors are only opened in onCreate.
     */
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product);
        // Binding has to follow setContentView and come before initialize and onclick, which
        // dereference the bound views.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getStringExtra("order_id");
            return_reason_id = getIntent().getStringExtra("return_reason_id");
        }
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();
        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();
        initialize();
        onclick();
        // The request goes out last, once the recycler and the button listener are ready for its
        // result.
        fatch_order_detail_data();
    }

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.return_or_replace_title));
            AppUtils.apply_font_to_toolbar(ReturnProductActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
        // The layout manager is set up front, while the adapter is attached only when returnable
        // products arrive.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        return_pro_recycler.setLayoutManager(manager);
        return_pro_recycler.setHasFixedSize(true);
    }

    public void onclick() {
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stays null until order details arrive with at least one returnable
                // product. Clicks before that, or on an order with none left, do nothing.
                if (adapter_product != null) {
                    ArrayList<BeanForProductsMyOrder> li = adapter_product.get_full_list();
                    String id_array = "";
                    // Joins the ids of ticked rows with commas and no leading comma. For example,
                    // ticked ids 12 and 15 give "12,15".
                    for (int i = 0; i < li.size(); i++) {
                        if (li.get(i).getIs_selected()) {
                            String id = li.get(i).getId();
                            if (id_array.isEmpty()) {
                                id_array = id;
                            } else {
                                id_array = id_array + "," + id;
                            }
                        }
                    }

                    // If nothing is ticked the string stays empty and no screen is opened.
                    if (!id_array.isEmpty()) {
                        Intent in = new Intent(ReturnProductActivity.this, ConfirmReturnActivity.class);
                        in.putExtra("order_id", order_id);
                        in.putExtra("return_reason_id", return_reason_id);
                        in.putExtra("return_product_id", id_array);
                        startActivity(in);
                    }
                }
            }
        });
    }


    private void fatch_order_detail_data() {
        if (CheckInternetConnection.isConnectionAvailable(ReturnProductActivity.this)) {
            try {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token comes from the default preferences. If none is stored, the header is
                // just TOKEN_PREFIX.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
                HashMap<String, String> postparams = new HashMap<>();
                postparams.put("orderId", order_id);
                // The response or failure is delivered to this activity's onResult or onError with
                // REQUEST_CODE_ORDER_DETAIL, which onResult checks before parsing.
                new NetworkClass(ReturnProductActivity.this, ReturnProductActivity.this).make_api_call_post_stringreq("v1/client/order-details/", true, postparams, headers, Urls.REQUEST_CODE_ORDER_DETAIL);

            } catch (Exception e) {

            }
        } else {
            // When offline, only an alert is shown. The list stays empty and nothing retries the
            // request.
            AppUtils.show_alert_dialog(ReturnProductActivity.this, getResources().getString(R.string.app_name),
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
        if (request_code == Urls.REQUEST_CODE_ORDER_DETAIL) {
            try {

                // Expects success and message at the top level and the order under data.order. A
                // missing key or bad JSON throws into the catch and is only logged, so no dialog
                // appears.
                JSONObject jsn = new JSONObject(resp);
                boolean success = jsn.getBoolean("success");
                String message = jsn.getString("message");
                if (success) {
                    JSONObject data = jsn.getJSONObject("data");
                    JSONObject orderobj = data.getJSONObject("order");
                    Gson gson = new Gson();
                    // Gson maps the order object, including its product list, which
                    // set_order_details reads next.
                    BeanForMyOrder resp_order = gson.fromJson(orderobj.toString(), BeanForMyOrder.class);
                    set_order_details(resp_order);
                } else {
                    // On a false success flag the server's message is shown, and the list views
                    // keep their layout state.
                    AppUtils.show_alert_dialog(ReturnProductActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);

                }
            } catch (Exception e) {
                Logs.print(TAG, "=========exception while fatching response of order details in return pro activity==================" + e);
            }
        }
    }

    public void set_order_details(final BeanForMyOrder resp) {
        new AsyncTask<Void, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // Only the list reference is taken here. Filtering happens in onPostExecute on the
                // UI thread, where the views can be touched.
                product_list = resp.getOrder_products();
                return null;
            }

            @Override
            protected void onPostExecute(Integer val) {
                super.onPostExecute(val);
                if (product_list != null) {
                    // drop products that are already returned or have a pending return request
                    for (int i = 0; i < product_list.size(); i++) {
                        // Removing at i shifts the next item into slot i, so i is decremented to
                        // check that slot again. For example, with [returned, requested, open]
                        // both first entries are removed and only the open one stays.
                        if (product_list.get(i).getReturned() || product_list.get(i).getReturn_requested()) {
                            product_list.remove(i);
                            i--;
                        }
                    }

                    // An order whose products are all returned or requested ends up here with size
                    // 0 and shows the no-data layout.
                    if (product_list.size() > 0) {
                        set_order_product_adapter();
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

    public void set_order_product_adapter() {
        // The adapter shares product_list, and the Next button reads the selection back through
        // get_full_list.
        adapter_product = new AdapterForReturnProduct(ReturnProductActivity.this, product_list);
        return_pro_recycler.setAdapter(adapter_product);
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Any network failure goes to AppUtils.handle_error with a dismiss-only button, whatever
        // the request code.
        AppUtils.handle_error(ReturnProductActivity.this, error, new DialogInterface.OnClickListener() {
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
