/*
 * Loads the user's saved addresses into a list as soon as the screen opens. It lets the user add
 * one through AddAddressActivity, and the list reloads when that screen returns RESULT_OK. On
 * continue, it posts the chosen address id to the server. Both requests go through call_api with
 * the stored access token and come back to onResult or onError, which tell them apart by request
 * code. DeliveryActivity opens only after the server reports success; a refusal shows the server's
 * message.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForShippingAddress;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfManageAddress;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout step between the cart and DeliveryActivity: the user picks (or adds) an address, which
 * is set on the cart before delivery opens.
 */
public class ShippingAddressActivity extends AppCompatActivity implements VolleyResponse {

    /**
     * Request code for starting AddAddressActivity. onActivityResult matches on it.
     */
    private final int ADD_ADDRESS = 1000;
    String TAG = "Shipping_Address";

    RecyclerView address_recycler;
    AdapterForShippingAddress adapter_address;
    /**
     * Default shared preferences, read on every request for the access token.
     */
    SharedPreferences preferences_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

        // Must be assigned before get_addresses runs at the end of onCreate, because call_api
        // reads the token from it.
        preferences_default = PreferenceManager.get_def_sharedpreference(ShippingAddressActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Shipping Address");
        AppUtils.apply_font_to_toolbar(ShippingAddressActivity.this, toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));

        address_recycler = findViewById(R.id.address_recycler);
        address_recycler.setLayoutManager(new LinearLayoutManager(ShippingAddressActivity.this));

        findViewById(R.id.add_new_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ShippingAddressActivity.this, AddAddressActivity.class), ADD_ADDRESS);
            }
        });
        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the address list has arrived the adapter is still null. That case is
                // treated as an empty id, so the user gets the prompt instead of a crash.
                String address_id = adapter_address == null ? "" : adapter_address.get_address_id();
                if (address_id.isEmpty()) {
                    show_message("Please select an address");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("address_id", address_id);
                    call_api("v1/client/add-shipping-address/", params, Urls.REQUEST_CODE_ADD_SHIPPING_ADDRESS_TO_CART);
                }
            }
        });

        get_addresses();
    }

    public void get_addresses() {
        // The list request sends no parameters; the request code is what onResult uses to route
        // the reply.
        call_api("v1/client/get-addresses/", new HashMap<String, String>(), Urls.REQUEST_CODE_GET_ADDRESSES);
    }

    private void call_api(String path, HashMap<String, String> params, String request_code) {
        HashMap<String, String> header = new HashMap<>();
        // If no token is stored, the header carries only the prefix followed by an empty string.
        header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

        NetworkClass networkClass = new NetworkClass(ShippingAddressActivity.this, ShippingAddressActivity.this);
        networkClass.make_api_call_post_stringreq(path, true, params, header, request_code);
    }

    @Override
    public void onResult(String result, String REQUEST_CODE) {
        try {
            JSONObject jsonobject = new JSONObject(result);
            boolean success = jsonobject.getBoolean("success");
            String message = jsonobject.getString("message");

            if (!success) {
                show_message(message);
            } else if (REQUEST_CODE == Urls.REQUEST_CODE_GET_ADDRESSES) {
                // Only the "data" object is handed to Gson. A non-null list builds a fresh adapter
                // that replaces the old one, so a reload after adding an address also drops any
                // earlier selection. A null list keeps whatever adapter was there.
                ResponseOfManageAddress resp = new Gson().fromJson(jsonobject.getJSONObject("data").toString(), ResponseOfManageAddress.class);
                if (resp.getAddress_list() != null) {
                    adapter_address = new AdapterForShippingAddress(ShippingAddressActivity.this, resp.getAddress_list());
                    address_recycler.setAdapter(adapter_address);
                }
            } else if (REQUEST_CODE == Urls.REQUEST_CODE_ADD_SHIPPING_ADDRESS_TO_CART) {
                // Only the success of add-shipping-address reaches here. This screen stays on the
                // back stack, so pressing back from delivery returns to the list.
                startActivity(new Intent(ShippingAddressActivity.this, DeliveryActivity.class));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a reply missing success, message or data, is only logged, and the
            // user sees no dialog.
            Logs.print(TAG, "===============exception while fatching shipping address response is=============" + e);
        }
    }

    @Override
    public void onError(VolleyError error, String REQUEST_CODE) {
        // Network and HTTP failures of either request go to AppUtils.handle_error, with a button
        // that only dismisses the dialog.
        AppUtils.handle_error(ShippingAddressActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    private void show_message(String message) {
        // A single OK button; the empty string is passed as the second button's label.
        AppUtils.show_alert_dialog(ShippingAddressActivity.this, getResources().getString(R.string.app_name), message,
                getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If AddAddressActivity is cancelled or closed with back, the list is left as it was.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            get_addresses();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
