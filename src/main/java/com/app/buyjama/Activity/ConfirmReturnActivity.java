/*
 * Screen where a user confirms a product return. It reads the order, reason and product ids passed
 * in the starting Intent, asks for a required comment and whether the product was opened, and
 * posts them as JSON to the return-request endpoint. The return button validates the comment,
 * confirm_to_return builds and sends the request, and the reply comes back through onResult or
 * onError. On success the app restarts at HomeActivity with this task's other activities closed.
 * Server refusals and request-building errors end in alert dialogs.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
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
import com.app.buyjama.View.BJEditText;
import com.app.buyjama.View.BJTextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmReturnActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.comment_edit_txt)
    BJEditText comment_edit_txt;

    @BindView(R.id.yes_rd_button)
    RadioButton yes_rd_button;

    @BindView(R.id.no_rd_button)
    RadioButton no_rd_button;

    @BindView(R.id.return_now_button)
    BJButton return_now_button;

    @BindView(R.id.comment_error_textview)
    BJTextView comment_error_textview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    /**
     * These default to empty so the fields are non-null when the Intent carries no extras; if
     * extras exist but a key is missing, getStringExtra sets null instead.
     */
    String order_id = "";
    String return_reason_id = "";
    String return_product_id = "";

    String TAG = "Confirm_Ret";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_return);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getStringExtra("order_id");
            return_reason_id = getIntent().getStringExtra("return_reason_id");
            return_product_id = getIntent().getStringExtra("return_product_id");
        }
        // Loaded before initialize and onclick so confirm_to_return can read the stored access
        // token.
        preferences_default = PreferenceManager.get_def_sharedpreference(ConfirmReturnActivity.this);
        editor_default = preferences_default.edit();
        initialize();
        onclick();
    }

    /**
     * Set up the toolbar
     */

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.return_now));
            AppUtils.apply_font_to_toolbar(ConfirmReturnActivity.this, toolbar);
            setSupportActionBar(toolbar);
            // The home-as-up arrow configured here arrives in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    /**
     * Set click and text change listeners
     */

    public void onclick() {

        return_now_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked without trimming, so a comment of only spaces passes and is
                // sent.
                if (comment_edit_txt.getText().toString().isEmpty()) {
                    comment_error_textview.setVisibility(View.VISIBLE);
                } else {
                    confirm_to_return();
                }
            }
        });
        comment_edit_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the comment hides the error shown by an empty submit; it reappears
                // only on the next empty submit.
                comment_error_textview.setVisibility(View.GONE);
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
     * Call api to request the product return
     */

    public void confirm_to_return() {
        try {
            // When offline, no request is built and the user only sees the internet error dialog,
            // whose OK button dismisses it.
            if (CheckInternetConnection.isConnectionAvailable(ConfirmReturnActivity.this)) {
                HashMap<String, String> headers = new HashMap<>();
                // The header value is the token prefix followed by the stored access token, or
                // just the prefix when none has been saved.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

                JSONObject jsonObject = new JSONObject();
                // return_product_id must be comma-separated integers, for example "12,15" gives
                // [12,15]. An empty id splits to a single "" and makes parseInt throw, so no
                // request is sent and the error alert is shown.
                String spilts_array[] = return_product_id.split(",");
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < spilts_array.length; i++) {
                    jsonArray.put(Integer.parseInt(spilts_array[i]));
                }
                // Only a checked yes button marks the product opened; a checked no button, or
                // neither button checked, sends false.
                boolean is_opened = false;
                if (yes_rd_button.isChecked()) {
                    is_opened = true;
                }
                jsonObject.put("products", jsonArray);
                jsonObject.put("order_id", order_id);
                jsonObject.put("opened", is_opened);
                jsonObject.put("comment", comment_edit_txt.getText().toString());
                jsonObject.put("return_reason_id", return_reason_id);
                // The request is tagged with REQUEST_CODE_RETURN_PRODUCT, the code onResult checks
                // before parsing the reply.
                new NetworkClass(ConfirmReturnActivity.this, ConfirmReturnActivity.this).make_api_call_post_jsonreq("v1/return/request/", true, jsonObject,
                        headers, Urls.REQUEST_CODE_RETURN_PRODUCT);
            } else {
                AppUtils.show_alert_dialog(ConfirmReturnActivity.this, getResources().getString(R.string.app_name),
                        getResources().getString(R.string.internet_error),
                        getResources().getString(R.string.ok), "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
            }
        } catch (Exception e) {
            // Anything thrown while building the request is wrapped as a VolleyError and routed to
            // onError, so the user sees the shared error handling; examples are a
            // NumberFormatException from a bad id or a NullPointerException from a missing extra.
            Logs.print(TAG, "===============exception while making return request is=============" + e);
            onError(new VolleyError(e), Urls.REQUEST_CODE_RETURN_PRODUCT);
        }
    }

    /**
     * Get api response
     */

    @Override
    public void onResult(String response, String request_code) {
        // Replies for other request codes are ignored.
        if (request_code == Urls.REQUEST_CODE_RETURN_PRODUCT) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Both keys are required; a reply lacking either throws JSONException, which is
                // only logged, leaving the user on this screen with no dialog.
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success) {
                    startActivity(new Intent(ConfirmReturnActivity.this, HomeActivity.class));
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // Back from HomeActivity does not return to the return flow.
                    finishAffinity();
                } else {
                    // On refusal the server's message is shown as-is and the user stays here to
                    // edit and retry.
                    AppUtils.show_alert_dialog(ConfirmReturnActivity.this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (JSONException e) {
                Logs.print(TAG, "===============exception while fatching return product response is=============" + e);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Every error, whether from the network or wrapped in confirm_to_return, goes to
        // AppUtils.handle_error regardless of request code.
        AppUtils.handle_error(ConfirmReturnActivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * On back button click
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the system Back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
