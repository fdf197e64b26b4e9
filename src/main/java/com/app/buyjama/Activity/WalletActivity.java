/*
 * Shows the user's wallet with its balance, offers and transaction history, and lets the user
 * start adding credit. onCreate binds the views, sets up the toolbar and, when online, fires two
 * requests; NetworkClass calls back onResult or onError with a request code. onResult parses a
 * JSON envelope of success, message and data, and hands the data to two sync methods that fill the
 * lists and show the layouts. Adding credit goes from a dialog to an add-to-wallet request, then
 * to PaymentActivity, and a RESULT_OK return reloads the balance and the transactions.
 */
package com.app.buyjama.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForWalleteOffers;
import com.app.buyjama.Adapter.AdapterForWalleteTransection;
import com.app.buyjama.Bean.BeanForWallet;
import com.app.buyjama.Bean.BeanForWalleteOffer;
import com.app.buyjama.Bean.BeanForWalleteTransections;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfAddWalleteCredit;
import com.app.buyjama.Response.ResponseOfWallet;
import com.app.buyjama.Response.ResponseOfWalleteTransection;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.MyApplication;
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

public class WalletActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.my_balance_texview)
    BJTextView my_balance_texview;

    @BindView(R.id.wallet_offers_layout)
    ConstraintLayout wallet_offers_layout;

    @BindView(R.id.add_credit_layout)
    ConstraintLayout add_credit_layout;

    @BindView(R.id.main_content_layout)
    ConstraintLayout main_content_layout;

    @BindView(R.id.wallet_transection_layout)
    ConstraintLayout wallet_transection_layout;

    @BindView(R.id.offers_recycler)
    RecyclerView offers_recycler;

    @BindView(R.id.transection_recycler)
    RecyclerView transection_recycler;

    /**
     * Tag under which Logs records replies that failed to parse.
     */
    String TAG = "Wallet";
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    AdapterForWalleteOffers adapter_wallete_offer;
    AdapterForWalleteTransection adapter_wallete_transection;
    /**
     * Request code for PaymentActivity; onActivityResult reloads data only when this code comes
     * back together with RESULT_OK.
     */
    int ADD_CREDIT = 100;

    /**
     * Replaced, not appended to, by sync_wallete_data. The credit dialog builds its own adapter
     * over whatever list is held here when it opens, so before the first reply it shows no offers.
     */
    ArrayList<BeanForWalleteOffer> wallet_offer_list = new ArrayList<>();
    /**
     * Replaced by sync_wallete_transection_data with the list from the transactions reply.
     */
    ArrayList<BeanForWalleteTransections> wallet_transection_list = new ArrayList<>();

    /**
     * Order matters here: ButterKnife.bind must run before initialize() and onclick(), which use
     * the bound views, and the preferences must be loaded before the fetch methods read the access
     * token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        AppUtils.set_statusbar_color_accent(WalletActivity.this);
        ButterKnife.bind(this);
        initialize();
        preferences_default = PreferenceManager.get_def_sharedpreference(WalletActivity.this);
        editor_default = preferences_default.edit();
        onclick();
        // When offline, only an alert is shown; no request is sent and nothing retries on its own.
        if (CheckInternetConnection.isConnectionAvailable(this)) {
            fatch_wallet_data();
            fatch_wallet_transections();
        } else {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
        }

    }

    /**
     * The whole setup, including the translucent status bar flag, is skipped when the layout has
     * no toolbar view.
     */
    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.my_wallet));
            AppUtils.apply_font_to_toolbar(WalletActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_cancel_back_white));
            // Makes the status bar translucent on API 21 and higher; older devices keep the opaque
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * The toolbar's home button, shown with a cancel icon, closes the screen; other items get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onclick() {
        add_credit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show_apply_credit_dialog();
            }
        });
    }

    /**
     * Builds a fresh dialog on each tap. All its views are local, so nothing from a dialog that
     * was already closed is reused.
     */
    public void show_apply_credit_dialog() {
        final Dialog dialog = new Dialog(WalletActivity.this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_wallet_credit);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView cancel_dialog = dialog.findViewById(R.id.cancel_dialog);
        BJTextView apply_credit = dialog.findViewById(R.id.apply_credit);
        apply_credit.setText(this.getResources().getString(R.string.add_credit));
        BJTextView add_pay_credit_text = dialog.findViewById(R.id.add_pay_credit_text);
        // INVISIBLE hides this text but keeps its space in the layout, unlike GONE.
        add_pay_credit_text.setVisibility(View.INVISIBLE);
        BJEditText credit_edittxt = dialog.findViewById(R.id.credit_edittxt);
        BJTextView credit_error_textview = dialog.findViewById(R.id.credit_error_textview);
        BJTextView wallete_amount_textview_dialog = dialog.findViewById(R.id.wallete_amount_textview_dialog);
        // Copies the balance already shown on screen: the text sync_wallete_data last formatted,
        // or the layout default if no reply has arrived yet.
        wallete_amount_textview_dialog.setText(my_balance_texview.getText().toString());
        RecyclerView dialog_offers_recycler = dialog.findViewById(R.id.offers_recycler);
        dialog_offers_recycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        dialog_offers_recycler.setHasFixedSize(true);
        if (wallet_offer_list != null) {
            dialog_offers_recycler.setAdapter(new AdapterForWalleteOffers(WalletActivity.this, wallet_offer_list));
        }

        // Hides the error as soon as the user edits the amount; the other two callbacks do
        // nothing.
        credit_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                credit_error_textview.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        apply_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input, or a value of zero or below, shows the error and keeps the dialog
                // open. For example, "0" shows the error, while "50" dismisses the dialog and
                // sends "50" unchanged as the amount.
                String credit_amount = credit_edittxt.getText().toString();
                if (credit_amount.isEmpty()) {
                    credit_error_textview.setVisibility(View.VISIBLE);
                } else {
                    if (Integer.parseInt(credit_amount) > 0) {
                        dialog.dismiss();
                        add_wallet_credit(credit_amount);
                    } else {
                        credit_error_textview.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Sends a GET with the stored access token after TOKEN_PREFIX, so an absent token sends only
     * the prefix. The reply comes back to onResult tagged REQUEST_CODE_GET_WALLET.
     */
    private void fatch_wallet_data() {
        HashMap<String, String> header_map = new HashMap<>();
        header_map.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
        NetworkClass networkClass = new NetworkClass(WalletActivity.this, WalletActivity.this);
        networkClass.make_api_call_get("v1/client/get-wallet/", true, header_map, Urls.REQUEST_CODE_GET_WALLET);
    }

    /**
     * Sent as a POST with an empty body; its reply reaches onResult tagged
     * REQUEST_CODE_GET_WALLETE_TRANSECTIONS.
     */
    private void fatch_wallet_transections() {
        HashMap<String, String> header_map = new HashMap<>();
        header_map.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
        HashMap<String, String> bodyparam_get = new HashMap<>();
        NetworkClass networkClass = new NetworkClass(WalletActivity.this, WalletActivity.this);
        networkClass.make_api_call_post_stringreq("v1/client/list-wallet-txn/", false, bodyparam_get, header_map, Urls.REQUEST_CODE_GET_WALLETE_TRANSECTIONS);
    }

    /**
     * Connectivity is checked again at send time instead of relying on the check in onCreate. The
     * amount goes in the body under the key amount, exactly as typed.
     */
    private void add_wallet_credit(String credit_amount) {
        if (CheckInternetConnection.isConnectionAvailable(this)) {
            HashMap<String, String> header_map = new HashMap<>();
            header_map.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            HashMap<String, String> bodyparam = new HashMap<>();
            bodyparam.put("amount", credit_amount);
            NetworkClass networkClass = new NetworkClass(WalletActivity.this, WalletActivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/add-to-wallet/", true, bodyparam, header_map, Urls.REQUEST_CODE_ADD_WALLET_CREDIT);
        } else {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
        }
    }

    @Override
    public void onResult(String responseBody, String request_code) {
        // For the wallet reply, success maps data to ResponseOfWallet and passes on its wallet
        // part; failure shows the server's message in an alert.
        if (request_code == Urls.REQUEST_CODE_GET_WALLET) {
            try {
                JSONObject object_resp = new JSONObject(responseBody);
                boolean success = object_resp.getBoolean("success");
                String message = object_resp.getString("message");
                if (success) {
                    JSONObject data_json = object_resp.getJSONObject("data");
                    Gson gson = new Gson();
                    ResponseOfWallet user_wallet_resp = gson.fromJson(data_json.toString(), ResponseOfWallet.class);
                    sync_wallete_data(user_wallet_resp.getWallet_data());
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, null);
                }

            } catch (JSONException e) {
                Logs.print(TAG, request_code + "================exception while fatching response of my wallet=============" + responseBody);
            }
        } else if (request_code == Urls.REQUEST_CODE_ADD_WALLET_CREDIT) {
            try {
                JSONObject object_resp = new JSONObject(responseBody);
                boolean success = object_resp.getBoolean("success");
                String message = object_resp.getString("message");
                // The payment details are stored in MyApplication before PaymentActivity starts,
                // because the intent carries only the from_where marker.
                if (success) {
                    JSONObject data_json = object_resp.getJSONObject("data");
                    Gson gson = new Gson();
                    ResponseOfAddWalleteCredit addWalleteCredit_resp = gson.fromJson(data_json.toString(), ResponseOfAddWalleteCredit.class);
                    MyApplication.setPay_detail(addWalleteCredit_resp.getPayment_details());
                    Intent intent = new Intent(WalletActivity.this, PaymentActivity.class);
                    intent.putExtra("from_where", Constants.FROM_ADD_WALLETE_CREDIT);
                    startActivityForResult(intent, ADD_CREDIT);
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message,
                            getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }, null);
                }

            } catch (JSONException e) {
                Logs.print(TAG, request_code + "================exception while fatching response of add wallet credit=============" + responseBody);
            }
        }

        // Checked apart from the chain above. A failed or unreadable transactions reply still
        // makes main_content_layout visible, as the success path does after syncing.
        if (request_code == Urls.REQUEST_CODE_GET_WALLETE_TRANSECTIONS) {
            try {
                JSONObject object_resp = new JSONObject(responseBody);
                boolean success = object_resp.getBoolean("success");
                String message = object_resp.getString("message");
                if (success) {
                    JSONObject data_json = object_resp.getJSONObject("data");
                    Gson gson = new Gson();
                    ResponseOfWalleteTransection resp_wallete_transection = gson.fromJson(data_json.toString(), ResponseOfWalleteTransection.class);
                    sync_wallete_transection_data(resp_wallete_transection);
                } else {
                    main_content_layout.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                main_content_layout.setVisibility(View.VISIBLE);
                Logs.print(TAG, request_code + "================exception while fatching response of my wallet transections=============" + responseBody);
            }
        }
    }

    /**
     * Copies the offers out of the reply on a background thread, then on the UI thread either
     * fills offers_recycler or hides the offers section when the list is null or empty.
     */
    private void sync_wallete_data(BeanForWallet getdata) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // A null wallet part leaves wallet_offer_list as it was, so the earlier list is
                // checked and shown again.
                if (getdata != null) {
                    wallet_offer_list = getdata.getOffers();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (wallet_offer_list != null) {
                    if (wallet_offer_list.size() > 0) {
                        set_wallete_offer_adapter();
                    } else {
                        wallet_offers_layout.setVisibility(View.GONE);
                    }
                } else {
                    wallet_offers_layout.setVisibility(View.GONE);
                }
                // The balance is converted to double and formatted by
                // AppUtils.get_currency_formated. This same text is what the credit dialog copies.
                // A reply without the wallet part leaves the balance as it was.
                if (getdata != null) {
                    my_balance_texview.setText(AppUtils.get_currency_formated(Double.parseDouble(getdata.getAmount())));
                }
            }
        }.execute();
    }

    /**
     * Creates a new horizontal adapter on each call instead of updating the old one, so a reload
     * after payment replaces the offers shown.
     */
    public void set_wallete_offer_adapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);
        offers_recycler.setLayoutManager(linearLayoutManager);
        offers_recycler.setHasFixedSize(true);
        adapter_wallete_offer = new AdapterForWalleteOffers(WalletActivity.this, wallet_offer_list);
        offers_recycler.setAdapter(adapter_wallete_offer);
    }


    /**
     * Works like sync_wallete_data: it takes the transactions list off the UI thread, then shows
     * or hides the transactions section on the UI thread.
     */
    private void sync_wallete_transection_data(ResponseOfWalleteTransection getdata) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (getdata != null) {
                    wallet_transection_list = getdata.getWallet_transactions();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (wallet_transection_list != null) {
                    if (wallet_transection_list.size() > 0) {
                        set_wallete_transection_adapter();
                    } else {
                        wallet_transection_layout.setVisibility(View.GONE);
                    }
                } else {
                    wallet_transection_layout.setVisibility(View.GONE);
                }
                // Runs for every transactions reply that parses, whether or not any transactions
                // came back.
                main_content_layout.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    /**
     * Uses a vertical list, and shows the transactions section again in case an earlier empty
     * reply had hidden it.
     */
    public void set_wallete_transection_adapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        transection_recycler.setLayoutManager(linearLayoutManager);
        transection_recycler.setHasFixedSize(true);
        adapter_wallete_transection = new AdapterForWalleteTransection(WalletActivity.this, wallet_transection_list);
        transection_recycler.setAdapter(adapter_wallete_transection);
        wallet_transection_layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the payment screen started with ADD_CREDIT reloads; if the device
        // is offline at that point, nothing is refreshed and no alert is shown.
        if (requestCode == ADD_CREDIT && resultCode == Activity.RESULT_OK) {
            if (CheckInternetConnection.isConnectionAvailable(this)) {
                fatch_wallet_data();
                fatch_wallet_transections();
            }
        }
    }

    /**
     * Failures of every request code go to AppUtils.handle_error with a dismiss-only button;
     * main_content_layout is not made visible here.
     */
    @Override
    public void onError(VolleyError error, String request_code) {
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, null);
    }

}
