/*
 * Shows the user's saved addresses in a swipeable list and lets the user add, edit or delete them.
 * onCreate binds the views, sets up the toolbar and the swipe listener, then asks the server for
 * the addresses. NetworkClass reports back through onResult or onError with a request code.
 * onResult either passes the parsed data to sync_address_data, which fills the list or shows the
 * empty layout, or removes the row that was just deleted. Add and edit open AddAddressActivity for
 * a result, and a RESULT_OK reply fetches the list again. delete_position links the start of a
 * delete to its reply.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForManageAddress;
import com.app.buyjama.Bean.BeanForAddress;
import com.app.buyjama.InterFace.DeleteAddressListner;
import com.app.buyjama.InterFace.EditAddressListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfManageAddress;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.google.gson.Gson;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back into this activity through the delete and edit listener interfaces, and
 * NetworkClass calls back through VolleyResponse.
 */
public class ManageAddressAcrivity extends AppCompatActivity implements
        VolleyResponse, DeleteAddressListner, EditAddressListner {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.address_recycler)
    RecyclerView address_recycler;

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;

    /**
     * Request codes for startActivityForResult, checked in onActivityResult to tell an add reply
     * from an edit reply.
     */
    private final int ADD_ADDRESS = 1000;
    private final int EDIT_ADDRESS = 2000;

    String TAG = "Manage_Address";

    private AdapterForManageAddress adapter_address;
    /**
     * The rows on screen. Each successful fetch replaces this list, and each successful delete
     * removes one entry.
     */
    ArrayList<BeanForAddress> address_list = new ArrayList<>();

    /**
     * Built in onclick and attached to the recycler only between onResume and onPause.
     */
    RecyclerTouchListener onTouchListener;

    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    /**
     * Index of the row being deleted. delete_address(String,int) sets it and the delete reply in
     * onResult reads it.
     */
    int delete_position;

    /**
     * ButterKnife calls this when add_new_address is clicked; the result comes back to
     * onActivityResult with ADD_ADDRESS.
     */
    @OnClick(R.id.add_new_address)
    void onAddAddressButtonClick() {
        Intent intent_add_address = new Intent(ManageAddressAcrivity.this, AddAddressActivity.class);
        startActivityForResult(intent_add_address, ADD_ADDRESS);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so onTouchListener has already been built by onclick when it
        // is added here.
        address_recycler.addOnItemTouchListener(onTouchListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener on pause pairs with adding it on resume, so a second resume does
        // not register it twice.
        address_recycler.removeOnItemTouchListener(onTouchListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address_acrivity);
        ButterKnife.bind(this);

        preferences_default = PreferenceManager.get_def_sharedpreference(ManageAddressAcrivity.this);
        editor_default = preferences_default.edit();

        // Logs only whether a token is stored, not the token itself.
        Logs.print(TAG, "============access token present============="
                + !preferences_default.getString(Pref.ACCESS_TOKEN, "").isEmpty());

        // onclick must run in onCreate, because onResume, which runs next, adds the
        // onTouchListener it creates.
        initialize();
        onclick();

        get_manage_addresses();

    }

    public void initialize() {

        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.manage_address));
            AppUtils.apply_font_to_toolbar(ManageAddressAcrivity.this, toolbar);
            setSupportActionBar(toolbar);
            // Enabling home-as-up makes the back arrow arrive in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    public void onclick() {

        onTouchListener = new RecyclerTouchListener(ManageAddressAcrivity.this, address_recycler);
        // delete_layout is the option view revealed when item_layout is swiped aside over
        // back_view. The option click handler is empty, so a tap on the revealed option does
        // nothing here.
        onTouchListener
                .setSwipeOptionViews(R.id.delete_layout)
                .setSwipeable(R.id.item_layout, R.id.back_view, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                    }
                });

        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                Logs.print(TAG, "==============on row clicked==============");
                // Tapping a row opens its swipe options instead of opening a detail screen.
                onTouchListener.openSwipeOptions(position);
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        });

    }

    /**
     * Posts an empty parameter map with an Authorization header. The reply reaches onResult tagged
     * with REQUEST_CODE_GET_ADDRESSES, or reaches onError.
     */
    public void get_manage_addresses() {

        if (CheckInternetConnection.isConnectionAvailable(ManageAddressAcrivity.this)) {

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();

            header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            NetworkClass networkClass = new NetworkClass(ManageAddressAcrivity.this, ManageAddressAcrivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/get-addresses/",
                    true,
                    params,
                    header,
                    Urls.REQUEST_CODE_GET_ADDRESSES);
        } else {
            // When offline, only a dialog is shown; no request is sent and the list stays as it
            // was.
            AppUtils.show_alert_dialog(
                    ManageAddressAcrivity.this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }

    }

    @Override
    public void onResult(String result, String REQUEST_CODE) {

        // Each reply is handled according to the request code passed when the call was made.
        if (REQUEST_CODE == Urls.REQUEST_CODE_GET_ADDRESSES) {

            try {
                // The reply must be a JSON object with success and message. If either is missing,
                // a JSONException is thrown, which the catch below only logs, so the screen does
                // not change.
                JSONObject jsonobject = new JSONObject(result);
                boolean success = jsonobject.getBoolean("success");
                String message = jsonobject.getString("message");

                if (success) {
                    // Only the data object is mapped by Gson to ResponseOfManageAddress; the
                    // success and message fields are read above.
                    JSONObject jsonobject_data = jsonobject.getJSONObject("data");
                    Gson gson = new Gson();
                    sync_address_data(gson.fromJson(jsonobject_data.toString(), ResponseOfManageAddress.class));

                } else {
                    AppUtils.show_alert_dialog(ManageAddressAcrivity.this,
                            getResources().getString(R.string.app_name),
                            message,
                            getResources().getString(R.string.ok),
                            "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (JSONException e) {
                Logs.print(TAG, "===============exception while fatching manage ship_address response is============="
                        + e);
            }

        } else if (REQUEST_CODE == Urls.REQUEST_CODE_DELETE_MANAGE_ADDRESSES) {

            try {
                JSONObject jsonobject = new JSONObject(result);
                boolean success = jsonobject.getBoolean("success");
                String message = jsonobject.getString("message");

                if (success) {
                    // Removes the entry at the stored index. For example, with three addresses and
                    // delete_position 1, two remain and go to replace_list; deleting the only
                    // address leaves size 0 and switches to the no-data layout.
                    address_list.remove(delete_position);
                    if (address_list.size() > 0) {
                        adapter_address.replace_list(address_list);
                    } else {
                        main_content_layout.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.show_alert_dialog(ManageAddressAcrivity.this,
                            getResources().getString(R.string.app_name),
                            message,
                            getResources().getString(R.string.ok),
                            "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }
            } catch (JSONException e) {
                Logs.print(TAG, "===============exception while fatching delete ship_address response is============="
                        + e);
            }

        }

    }

    public void sync_address_data(final ResponseOfManageAddress resp) {

        // doInBackground only swaps in the new list, and onPostExecute updates the views on the
        // main thread.
        new AsyncTask<Void, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                if (resp != null) {
                    // A null resp keeps the previous address_list, which onPostExecute then shows.
                    address_list = resp.getAddress_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                // A null list from the response and an empty list both end in the no-data layout;
                // only a list with at least one entry builds the adapter.
                if (address_list != null) {

                    if (address_list.size() > 0) {
                        set_address_adapter();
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

    /**
     * Errors from the fetch and the delete are handled the same way, and REQUEST_CODE is not
     * consulted.
     */
    @Override
    public void onError(VolleyError error, String REQUEST_CODE) {
        AppUtils.handle_error(ManageAddressAcrivity.this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * Builds a new layout manager and adapter on every successful fetch. The activity is passed
     * three times, as the context and as the implementer of both listener interfaces.
     */
    public void set_address_adapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(ManageAddressAcrivity.this);
        address_recycler.setLayoutManager(layoutManager);
        // setHasFixedSize tells the recycler that changes in the adapter's contents do not change
        // its own size.
        address_recycler.setHasFixedSize(true);
        adapter_address = new AdapterForManageAddress(ManageAddressAcrivity.this,
                ManageAddressAcrivity.this,
                ManageAddressAcrivity.this,
                address_list);
        address_recycler.setAdapter(adapter_address);

        // Reverses the no-data state, which an earlier empty fetch or last delete may have set.
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads, so a cancelled add or edit leaves the list alone. When offline,
        // this returns silently without the dialog.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            if (CheckInternetConnection.isConnectionAvailable(ManageAddressAcrivity.this)) {
                get_manage_addresses();
            }
        } else if (requestCode == EDIT_ADDRESS && resultCode == RESULT_OK) {
            if (CheckInternetConnection.isConnectionAvailable(ManageAddressAcrivity.this)) {
                get_manage_addresses();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void delete_address(String addressId, int position) {
        // The index is stored before the request is sent, because the reply in onResult needs it
        // to pick the row to remove.
        delete_position = position;
        delete_address(addressId);
    }

    /**
     * Sends the delete request; when it succeeds, the row removed is whatever delete_position
     * holds at that moment.
     */
    public void delete_address(String addressId) {
        if (CheckInternetConnection.isConnectionAvailable(ManageAddressAcrivity.this)) {

            HashMap<String, String> params = new HashMap<>();
            // The address id goes as a form parameter, and the Authorization header is built the
            // same way as for the fetch.
            params.put("addressId", addressId);

            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));

            NetworkClass networkClass = new NetworkClass(ManageAddressAcrivity.this, ManageAddressAcrivity.this);
            networkClass.make_api_call_post_stringreq("v1/client/delete-ship_address/",
                    true,
                    params,
                    header,
                    Urls.REQUEST_CODE_DELETE_MANAGE_ADDRESSES);
        } else {
            AppUtils.show_alert_dialog(ManageAddressAcrivity.this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok),
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }
    }

    @Override
    public void edit_address(BeanForAddress address_obj) {
        Intent intent_add_address = new Intent(ManageAddressAcrivity.this, AddAddressActivity.class);
        // The FROM_EDIT_ADDRESS mode and the address bean go to AddAddressActivity; a RESULT_OK
        // reply with EDIT_ADDRESS triggers a fresh fetch.
        intent_add_address.putExtra("from_where", Constants.FROM_EDIT_ADDRESS);
        intent_add_address.putExtra("address_obj", address_obj);
        startActivityForResult(intent_add_address, EDIT_ADDRESS);
    }

}
