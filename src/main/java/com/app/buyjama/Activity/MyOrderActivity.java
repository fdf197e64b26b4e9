/*
 * Shows the signed-in user's orders from a paged POST endpoint, adds further pages as the list
 * scrolls, and lets each row open order details or a review dialog whose text is posted back to
 * the server. onCreate reads the launch extra and preferences, sets up the toolbar and asks for
 * page 1. NetworkClass answers through onResult or onError with a request code: a first-page reply
 * replaces the list through sync_order_data, and a load-more reply appends through
 * sync_order_data_load_more. These paths share order_list, page_count and adapter_order. The
 * load-more listener exists only after the first non-empty page creates the adapter, and it
 * appends a null placeholder that every load-more reply path removes again.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForMyOrder;
import com.app.buyjama.Bean.BeanForMyOrder;
import com.app.buyjama.InterFace.LoadMoreListner;
import com.app.buyjama.InterFace.OrderDetailListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfMyOrder;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MyOrderActivity extends AppCompatActivity implements VolleyResponse, OrderDetailListner {

    String TAG = "MY_ORDER";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.order_recycle)
    RecyclerView order_recycle;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    /**
     * Null until the first non-empty page arrives; set_order_adapter creates it once and later
     * pages go through replace_list.
     */
    private AdapterForMyOrder adapter_order;
    /**
     * Rows handed to the adapter; while a load-more request is pending its last entry is a null
     * placeholder.
     */
    ArrayList<BeanForMyOrder> order_list = new ArrayList<>();
    /**
     * Orders of the latest load-more reply, held until onPostExecute appends them to order_list.
     */
    ArrayList<BeanForMyOrder> new_list = new ArrayList<>();

    /**
     * preferences holds the login flag and the user's name and email, while preferences_default
     * holds the access token.
     */
    SharedPreferences preferences_default, preferences;
    SharedPreferences.Editor editor_default, editor;
    /**
     * Request code for the order detail screen; onActivityResult reloads the list when that screen
     * returns RESULT_OK.
     */
    public final int ORDER_DETAILS = 1000;
    /**
     * Next page to ask for: it starts at 1, goes up after each non-null reply and is reset to 1
     * before a reload. After page 1 succeeds it is 2, so the first load more asks for page 2 with
     * limit 10.
     */
    int page_count = 1;
    /**
     * Stays 0 when the intent has no extras; onBackPressed compares it with
     * Constants.FROM_CHECKOUT.
     */
    int from_where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            from_where = getIntent().getIntExtra("from_where", 0);
        }
        preferences = PreferenceManager.get_sharedpreference(this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(this);
        editor_default = preferences_default.edit();
        // The toolbar is set up before the first request goes out with page_count at 1.
        initialize();
        fatch_order_data();
    }

    /**
     * Makes the toolbar the action bar with the app font and a cancel icon as the up indicator;
     * pressing it reaches onBackPressed through onOptionsItemSelected.
     */
    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.my_orders));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_cancel_black));
        }
    }

    /*************************************
     * FUNCTION TO FATCH ORDER DETAILS
     **********************************/
    private void fatch_order_data() {
        // Asks for the first page only when a connection is available, otherwise shows an alert;
        // exceptions from building the JSON body are ignored.
        try {
            if (CheckInternetConnection.isConnectionAvailable(this)) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The header is the token prefix plus the stored access token, or the prefix alone
                // if no token is saved.
                hashMap.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN,""));
                JSONObject object_data = new JSONObject();
                object_data.put("page", page_count);
                object_data.put("limit", 10);
                // The reply comes back to onResult under REQUEST_CODE_MY_ORDER, whose handler
                // replaces the list rather than appending.
                new NetworkClass(this, this).make_api_call_post_jsonreq("v1/client/order/", true, object_data, hashMap, Urls.REQUEST_CODE_MY_ORDER);
            } else {
                AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, null);
            }
        } catch (Exception e) {
        }
    }

    /********************************
     * FUNCTION TO FATCH ORDER DETAIL ON LOAD MORE
     ****************************************/
    private void fatch_order_data_load_more() {
        // Same request as the first page but under the load-more code; it has no connectivity
        // check of its own because the load-more listener checks before scheduling it.
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN,""));
            JSONObject object_data = new JSONObject();
            object_data.put("page", page_count);
            object_data.put("limit", 10);
            new NetworkClass(this, this).make_api_call_post_jsonreq("v1/client/order/", false, object_data, hashMap, Urls.REQUEST_CODE_MY_ORDER_LOAD_MORE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResult(String result, String requestCode) {
        // Each branch reads "success" and "message" first; a missing key throws and falls into
        // that branch's catch.
        if (requestCode == Urls.REQUEST_CODE_MY_ORDER) {
            try {
                JSONObject object = new JSONObject(result);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");
                if (success) {
                    JSONObject data_object = object.getJSONObject("data");
                    Gson gson = new Gson();
                    // Only the "data" object is mapped to ResponseOfMyOrder.
                    ResponseOfMyOrder response = gson.fromJson(data_object.toString(), ResponseOfMyOrder.class);

                    sync_order_data(response);
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);
                }
            } catch (Exception e) {
                // A parse failure is only logged, so the screen keeps whatever it showed before.
                Logs.print(TAG,"=========exception while fatching response of my order=================="+e);
            }

        } else if (requestCode == Urls.REQUEST_CODE_MY_ORDER_LOAD_MORE) {

            try {
                JSONObject object = new JSONObject(result);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");

                if (success) {
                    JSONObject data_object = object.getJSONObject("data");
                    Gson gson = new Gson();
                    ResponseOfMyOrder response = gson.fromJson(data_object.toString(), ResponseOfMyOrder.class);

                    sync_order_data_load_more(response);
                } else {
                    // message is not show here so handle its scroll view here
                    order_list.remove(order_list.size() - 1);
                    // Removing the last entry drops the placeholder, and the new size is its old
                    // index. With 10 orders plus the placeholder, size 11 becomes 10 and row 10 is
                    // reported removed.
                    adapter_order.notifyItemRemoved(order_list.size());
                    adapter_order.replace_list(order_list);
                }
            } catch (Exception e) {
                Logs.print(TAG,"=========exception while fatching response of my order load more=================="+e);
            }
        } else if (requestCode == Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW) {
            try {
                JSONObject object = new JSONObject(result);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");

                if (success) {
                    // Success shows the server message as a toast, failure as an alert.
                    AppUtils.show_toast(this, message);
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, null);

                }
            } catch (Exception e) {
                Logs.print(TAG,"=========exception while fatching response of add user review is=================="+e);
            }
        }
    }

    /*********************************
     * FUNCTION TO SYNC ORDER DETAILS
     ***********************************/
    public void sync_order_data(final ResponseOfMyOrder resp) {
        // doInBackground takes the reply's list and advances page_count; onPostExecute runs on the
        // UI thread and picks which layout to show.
        AsyncTask<Void, Integer, Integer> sync = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    // The list is replaced outright, so a reload after order details drops any
                    // pages appended earlier.
                    order_list = resp.getOrder_list();
                    page_count++;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                if (order_list != null) {
                    if (order_list.size() > 0) {
                        // Reloads reuse the existing adapter; only the first non-empty page
                        // creates it together with its load-more listener.
                        if (adapter_order != null) {
                            adapter_order.replace_list(order_list);
                        } else {
                            set_order_adapter();
                        }
                        main_content_layout.setVisibility(View.VISIBLE);
                        no_data_layout.setVisibility(View.GONE);

                    } else {
                        //no orders
                        no_data_layout.setVisibility(View.VISIBLE);
                        main_content_layout.setVisibility(View.GONE);
                    }
                } else {
                    // A null list from the reply is treated like an empty one and shows the
                    // no-data layout.
                    no_data_layout.setVisibility(View.VISIBLE);
                    main_content_layout.setVisibility(View.GONE);
                }
            }
        };
        sync.execute();
    }

    /******************************
     * FUNCTION TO SET ADAPTER TO ORDER RECYCLE VIEW
     ***************************************/
    public void set_order_adapter() {
        // Builds the adapter once over order_list and registers the load-more listener on it.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        order_recycle.setLayoutManager(llm);
        order_recycle.setHasFixedSize(true);
        // The activity is passed as OrderDetailListner, so row actions come back to order_details.
        adapter_order = new AdapterForMyOrder(this, order_list, this, order_recycle);
        order_recycle.setAdapter(adapter_order);
        adapter_order.setOnLoadMoreListener(new LoadMoreListner() {
            @Override
            public void onload_more() {
                // Loading more needs a connection and more rows than Constants.MINIMUM_LIST_SIZE,
                // so a short first page never asks for another.
                if (CheckInternetConnection.isConnectionAvailable(MyOrderActivity.this)) {
                    if (order_list.size() > Constants.MINIMUM_LIST_SIZE) {
                        order_recycle.post(new Runnable() {
                            @Override
                            public void run() {
                                // The placeholder is added through post, so it lands on a later
                                // turn of the UI thread, before the delayed request below can
                                // send.
                                order_list.add(null);
                                adapter_order.replace_list(order_list);
                            }
                        });
                        // The request waits Constants.LOAD_MORE_TIME before going out; its reply,
                        // success or failure, removes the last entry, which assumes the
                        // placeholder is still there.
                        order_recycle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fatch_order_data_load_more();
                            }
                        }, Constants.LOAD_MORE_TIME);
                        adapter_order.setLoaded();
                    }
                } else {
                    AppUtils.show_toast(MyOrderActivity.this, getResources().getString(R.string.internet_error));
                }
            }
        });
    }

    /*****************************
     * FUNCTION TO LOAD MORE DATA
     ******************************************/
    public void sync_order_data_load_more(final ResponseOfMyOrder resp) {
        // Same thread split as sync_order_data, but onPostExecute first drops the placeholder and
        // then appends the new page.
        AsyncTask<Void, Integer, Integer> sync = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    new_list = resp.getOrder_list();
                    page_count++;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer s) {
                super.onPostExecute(s);
                if (new_list != null) {
                    if (adapter_order != null) {
                        // The placeholder is removed before addAll so the new orders follow the
                        // old ones directly. With 10 orders plus null, the list becomes 10 and
                        // then 20 after a full page, and page_count becomes 3.
                        order_list.remove(order_list.size() - 1);
                        adapter_order.notifyItemRemoved(order_list.size());
                        order_list.addAll(new_list);
                        adapter_order.replace_list(order_list);
                        adapter_order.setLoaded();
                    } else {
                        order_list.remove(order_list.size() - 1);
                        adapter_order.notifyItemRemoved(order_list.size());
                        adapter_order.replace_list(order_list);
                    }
                } else {
                    // A null list from the reply only removes the placeholder and adds nothing.
                    order_list.remove(order_list.size() - 1);
                    adapter_order.notifyItemRemoved(order_list.size());
                    adapter_order.replace_list(order_list);
                }
            }
        };
        sync.execute();
    }

    /**************************************
     * OVERRIDE FUNCTION TO OPEN ORDER DETAIL SCREEN FROM HERE
     *******************************************/
    @Override
    public void order_details(String order_id, int detail_type) {
        // Called by the adapter for a row action, with detail_type choosing between details and
        // review.
        Logs.print(TAG,"===============detail type is================="+detail_type);
        // Only detail_type 1 opens order details. Any other value opens the review dialog for
        // order_id.
        if (detail_type == 1) {
            //open order detail here
            Intent order_intent = new Intent(this, OrderDetailActivity.class);
            order_intent.putExtra("order_id", order_id);
            // Started for a result so that a RESULT_OK return reloads the list from page 1.
            startActivityForResult(order_intent, ORDER_DETAILS);
        } else {
            // add review
            show_add_review_dialog(order_id);
        }
    }

    /****************************
     * FUNCTION TO SHOW UPLOAD REVIEW DIALOG
     ************************************/
    public void show_add_review_dialog(final String order_id) {
        // Builds the review dialog at full width and content height; the rating, name, email and
        // review fields come from its layout.
        final Dialog dialog = new Dialog(this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final RatingBar rating_bar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        TextInputLayout full_name_layout = (TextInputLayout) dialog.findViewById(R.id.fullname_textinput_layout);
        final BJEditText full_name_edit_text = (BJEditText) dialog.findViewById(R.id.full_name_edit_text);
        TextInputLayout email_layout = (TextInputLayout) dialog.findViewById(R.id.email_textinput_layout);
        final BJEditText email_edit_text = (BJEditText) dialog.findViewById(R.id.email_edit_text);
        final TextInputLayout review_textinput_layout = (TextInputLayout) dialog.findViewById(R.id.review_textinput_layout);
        final BJEditText review_edit_text = (BJEditText) dialog.findViewById(R.id.review_edit_text);
        BJButton btn_cancel = (BJButton) dialog.findViewById(R.id.button_cancel);
        BJButton btn_submit = (BJButton) dialog.findViewById(R.id.button_submit);

        // Each field's error clears as soon as its text starts to change.
        on_text_change(full_name_edit_text, full_name_layout);
        on_text_change(email_edit_text, email_layout);
        on_text_change(review_edit_text, review_textinput_layout);

        // For a logged-in user, the name and email layouts are hidden.
        if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
            full_name_layout.setVisibility(View.GONE);
            email_layout.setVisibility(View.GONE);
        } else {
            full_name_layout.setVisibility(View.VISIBLE);
            email_layout.setVisibility(View.VISIBLE);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email_value = email_edit_text.getText().toString();
                String name_value = full_name_edit_text.getText().toString();
                String review_value = review_edit_text.getText().toString();
                float rating_value = rating_bar.getRating();

                // Only the review text is required; an empty name or email from a guest goes
                // through. The rating is sent as its float text, so four stars gives "4.0".
                if (review_value.isEmpty()) {
                    review_textinput_layout.setError(getResources().getString(R.string.empty_error));
                } else {
                    // The dialog closes before the request is made, so a failed post leaves no
                    // form to resend.
                    dialog.dismiss();
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("rating", "" + rating_value);
                    // Author and email come from the stored preferences for a logged-in user, and
                    // from the dialog fields for a guest.
                    boolean is_login = preferences.getBoolean(Pref.IS_LOGIN, false);
                    hashMap.put("order_id", order_id);
                    hashMap.put("author", is_login ? preferences.getString(Pref.USER_FULL_NAME,"") : name_value);
                    hashMap.put("text", review_value);
                    hashMap.put("email", is_login ? preferences.getString(Pref.USER_EMAIL,"") : email_value);

                    // The server reply arrives in onResult under REQUEST_CODE_ADD_PRODUCT_REVIEW.
                    add_product_review(hashMap);
                }
            }
        });
        dialog.show();
    }

    /************************************
     * FUNCTION TO ADD PRODUCT REVIEW
     **************************************/
    private void add_product_review(HashMap<String, String> hashMap) {
        // A logged-in user's review carries the access token header, while a guest's is sent with
        // no headers.
        if (CheckInternetConnection.isConnectionAvailable(this)) {
            HashMap<String, String> header_map = new HashMap<String, String>();
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                header_map.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN,""));
            }
            // The review goes as form fields in a string request, unlike the JSON body of the
            // order requests.
            new NetworkClass(this, this).make_api_call_post_stringreq("v1/client/add-review/", true, hashMap, header_map, Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW);
        } else {
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, null);
        }
    }

    /******************************************
     * FUNCTION TO HANDLE TEXT CHANGE OF EDITTEXT
     ************************************/
    public void on_text_change(BJEditText bjEditText, final TextInputLayout text_input_layout) {
        // Only beforeTextChanged does work; the other two callbacks are empty.
        bjEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the message and turns error display off; the next setError from submit
                // turns it on again.
                text_input_layout.setError(null);
                text_input_layout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or other result from the detail screen leaves the list as it is.
        if (requestCode == ORDER_DETAILS && resultCode == RESULT_OK) {
            // With page_count back at 1 the fetch asks for the first page, and its reply replaces
            // the whole list.
            page_count = 1;
            fatch_order_data();
        }
    }

    @Override
    public void onError(VolleyError error, String requestCode) {
        // A failed load more drops its placeholder row, as a failed reply does, and the next
        // scroll to the end may ask for the page again.
        if (requestCode == Urls.REQUEST_CODE_MY_ORDER_LOAD_MORE) {
            order_list.remove(order_list.size() - 1);
            adapter_order.notifyItemRemoved(order_list.size());
            adapter_order.replace_list(order_list);
            adapter_order.setLoaded();
        }
        // Every failed request, including a failed load more, is then reported through
        // AppUtils.handle_error with a button that only dismisses.
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's cancel icon arrives as the home item and behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from checkout, back starts HomeActivity and finishAffinity closes this
        // activity and those below it in the task, so back does not return to the checkout
        // screens.
        if (from_where == Constants.FROM_CHECKOUT){
            //open Home Activity
            Intent home_intent = new Intent(this,HomeActivity.class);
            startActivity(home_intent);
            finishAffinity();

        }else{
            super.onBackPressed();
        }
    }
}
