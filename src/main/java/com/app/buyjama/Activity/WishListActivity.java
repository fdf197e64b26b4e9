/*
 * Shows the user's wishlist as a two-column product grid, or an empty-state layout when there is
 * nothing to show. onCreate binds the views, sets up the toolbar, starts a GET request for the
 * wishlist through NetworkClass and registers a broadcast receiver. NetworkClass reports back
 * through onResult or onError, tagged with the request code. A successful response is mapped by
 * Gson, and sync_wishlist_data pulls out its product list; the grid is built only when that list
 * has items. Broadcasts about wishlist changes are passed to the grid's adapter, so they only take
 * effect once the grid exists.
 */
package com.app.buyjama.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForProducts;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.InterFace.AddRemoveFromWishListListner;
import com.app.buyjama.InterFace.ProductDetailListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfWishList;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Pref;
import com.app.buyjama.Utility.PreferenceManager;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.GridItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WishListActivity extends AppCompatActivity implements VolleyResponse,ProductDetailListner,AddRemoveFromWishListListner {

    String TAG="WishList";
    AdapterForProducts adapter_wishlist;
    @BindView(R.id.wish_list_recycler)
    RecyclerView wish_list_recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;

    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    /**
     * Starts empty and is replaced by the server's product list in sync_wishlist_data; the adapter
     * is given this same list object when the grid is built.
     */
    ArrayList<BeanForProducts> wishlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);
        ButterKnife.bind(this);
        preferences_default= PreferenceManager.get_def_sharedpreference(this);
        editor_default=preferences_default.edit();
        initialize();
       fatch_wishlist_data();
        // Registered once, to match the unregister in onDestroy. Listens only for the action in
        // Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER.
        registerReceiver(receiver,new IntentFilter(Constants.ADD_OR_REMOVE_WISHLIST_RECEIVER));

    }
    /**
     * Sets the title, font and a back-arrow home button on the toolbar; skipped entirely when the
     * layout has no toolbar view.
     */
    public void initialize() {
        if(toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.wishlist));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    /**
     * Requests the wishlist only when a connection is available. Otherwise no request is made and
     * an alert with a single dismiss button is shown, so the screen stays as first laid out.
     */
    private void fatch_wishlist_data() {
        if(CheckInternetConnection.isConnectionAvailable(this)) {
            HashMap<String, String> header = new HashMap<>();
            // The header value is Constants.TOKEN_PREFIX followed by the stored access token; with
            // no stored token the prefix is sent alone.
            header.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN,""));
            new NetworkClass(WishListActivity.this, this).make_api_call_get("v1/client/get-wishlist/", true, header, Urls.REQUEST_CODE_GET_WISHLIST_DATA);
        }else{
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    /**
     * Handles only the wishlist request code. A body with success true goes on to
     * sync_wishlist_data. With success false and code 400 the empty layout is shown. With success
     * false and any other code, or no code field at all (code stays 0), the server message appears
     * in an alert. For example {"success":false,"code":400,"message":"..."} shows the empty layout
     * without an alert.
     */
    @Override
    public void onResult(String resp, String request_code) {
        if(request_code == Urls.REQUEST_CODE_GET_WISHLIST_DATA) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                boolean success = jsonObject.getBoolean("success");
                int code=0;
                if(jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                String msg = jsonObject.getString("message");
                if (success) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    // Only the data object is mapped, so ResponseOfWishList describes the contents
                    // of data, not the whole body.
                    ResponseOfWishList response_of_wishlist = gson.fromJson(dataObject.toString(), ResponseOfWishList.class);
                    sync_wishlist_data(response_of_wishlist);
                } else {
                    if (code == 400) {
                        main_content_layout.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), msg, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a body missing success or message, ends here: the raw
                // response is logged and the screen is left unchanged.
                Logs.print(TAG, request_code + "================exception while fatching response of wishlist is=============" + resp);
            }
        }
    }

    /**
     * Every failed request goes through AppUtils.handle_error with a dismiss-only button, whatever
     * its request code.
     */
    @Override
    public void onError(VolleyError error, String request_code) {
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },null);
    }

    /**
     * Pulls the product list out of the response on a background thread, then chooses between grid
     * and empty layout on the UI thread in onPostExecute. With a null response the field keeps its
     * current list, so a null response on first load shows the empty layout. For example 3
     * products build the grid, while 0 products or a null product list show no_data_layout.
     */
    public void sync_wishlist_data(final ResponseOfWishList resp) {
        new AsyncTask<Void,Integer,Integer>(){

            @Override
            protected Integer doInBackground(Void... voids) {
                if(resp!=null) {
                    wishlist=resp.getWishlist().getProducts();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if(wishlist!=null) {
                    if(wishlist.size()>0) {
                        set_wishlist_adapter();

                    }else {
                        main_content_layout.setVisibility(View.GONE);
                        no_data_layout.setVisibility(View.VISIBLE);
                    }
                }else {
                    main_content_layout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /**
     * Builds the grid with two columns, spacing from the _8sdp dimension for a span count of 2,
     * and an adapter in wishlist mode that has this activity as both of its listeners. It then
     * shows the grid and hides the empty layout, the reverse of the empty cases in onResult and
     * sync_wishlist_data.
     */
    public void set_wishlist_adapter(){
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        wish_list_recycler.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes do not alter the list view's own size, so it can
        // skip relayout of its parent.
        wish_list_recycler.setHasFixedSize(true);
        wish_list_recycler.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen._8sdp),2));
        adapter_wishlist=new AdapterForProducts(this,wishlist, Constants.FROM_WISHLIST,wish_list_recycler,this,this);
        wish_list_recycler.setAdapter(adapter_wishlist);
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);

    }


    /**
     * The toolbar's home arrow (android.R.id.home) acts as the back button; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }


    /**
     * Opens the product detail screen, passing the product id, slug and origin value as extras
     * under the keys product_id, product_slug and from_where.
     */
    @Override
    public void show_product_detail(String product_id, String product_slug, int from) {
        Intent i = new Intent(this, ProductDetailActivity.class);
        i.putExtra("product_id", product_id);
        i.putExtra("product_slug", product_slug);
        i.putExtra("from_where", from);
        startActivity(i);
    }

    /**
     * Callback from the adapter: switches the screen to the empty-state layout, hiding the grid.
     */
    @Override
    public void add_or_remove_from_wishlist(ArrayList<BeanForProducts> wishlist) {
        main_content_layout.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Receives wishlist change broadcasts carrying a type extra and a product_id extra, and passes
     * both to the adapter's change_wishlist_status. Before the grid is built, or when the list
     * came back empty, adapter_wishlist is null and the broadcast is only logged.
     */
    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String add_or_remove = intent.getStringExtra("type");
          String product_id=intent.getStringExtra("product_id");
            Logs.print(TAG, product_id+"===========receive of wishlist============" + add_or_remove);
            if(adapter_wishlist!=null) {
                adapter_wishlist.change_wishlist_status(add_or_remove, product_id);
            }
        }
    };

    /**
     * Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, so the two calls must stay matched.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
