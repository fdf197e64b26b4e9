/*
 * Runs a live product search from an action-bar SearchView. onCreateOptionsMenu expands and styles
 * the search field and listens for text changes. Each non-empty change posts a search, while empty
 * text clears the results and hides both content layouts. Replies pass through an inner listener
 * that forwards them to onResult or onError only if their text still matches the current query.
 * onResult then parses the envelope and hands the products to sync_search_data, which stores them
 * and shows either the list or the empty-state view. searchView is only set once the menu is
 * created, and the reply filter reads it.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForSearch;
import com.app.buyjama.Bean.BeanForProducts;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfProducts;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Urls;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_recycle)
    RecyclerView search_recycle;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    /**
     * Stays null until the first non-empty result builds it; the clear branch in onQueryTextChange
     * checks for that.
     */
    AdapterForSearch adapter;

    /**
     * Replaced by the list from each reply rather than merged with it.
     */
    ArrayList<BeanForProducts> search_list=new ArrayList<>();

    /**
     * Assigned in onCreateOptionsMenu; the reply filter in fatch_search_data compares each reply's
     * text with this view's current query.
     */
    SearchView searchView;
    String TAG="Search_Activity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initialize();

    }

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.search));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Get the SearchView
        final MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
        // The menu item is expected to host a support SearchView as its action view; the cast
        // fails otherwise.
        searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setGravity(Gravity.CENTER_VERTICAL);
        // Let the widget take the full width and expand it by default
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Expanding the item opens the search field as soon as the screen shows, without a tap on
        // the icon.
        myActionMenuItem.expandActionView();

        // These lookups use the support library's own ids for the SearchView's inner views, so
        // that the text size, hint and icons can be changed.
        EditText searchEditText = (EditText)searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._14sdp));
        // An empty hint leaves the expanded field blank.
        searchEditText.setHint("");

        ImageView search_cancel_btn=(ImageView)searchView.findViewById(R.id.search_close_btn);
        search_cancel_btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_black));
        ImageView search_button=(ImageView)searchView.findViewById(R.id.search_button);
        ImageView search_mag_icon=(ImageView)searchView.findViewById(R.id.search_mag_icon);

        search_mag_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        search_button.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves SearchView's default handling in place (the keyboard
                // is hidden); the results for the typed text stay on screen.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Logs.print(TAG,"===========on text changed =================="+newText);
                // A request is sent for every change, so typing "abc" sends "a", "ab" and "abc" in
                // turn.
                if(!newText.isEmpty()){
                    fatch_search_data(newText);
                }else{
                    // The adapter is null if no result has been shown yet, and then there is no
                    // list to clear.
                    if(adapter!=null){
                        search_list.clear();
                        adapter.replacelist(search_list);
                    }
                    // Both layouts are hidden, so empty text shows a blank screen rather than the
                    // no-data message.
                    no_data_layout.setVisibility(View.GONE);
                    main_content_layout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void fatch_search_data(final String search){
        try{
            // When offline, nothing is sent and no alert is shown, so typing has no visible
            // effect.
            if(CheckInternetConnection.isConnectionAvailable(this)){
                HashMap<String,String> map=new HashMap<>();
                JSONObject jsonObject=new JSONObject();
                // The body is {"search": text}, and no headers are added.
                jsonObject.put("search",search);
                // A reply is handled only while its text is still the query, so a late reply to
                // an older text neither replaces newer results nor refills a cleared list.
                NetworkClass networkClass=new NetworkClass(new VolleyResponse() {
                    @Override
                    public void onResult(String resp, String request_code) {
                        if(search.equals(searchView.getQuery().toString())){
                            SearchActivity.this.onResult(resp,request_code);
                        }
                    }

                    @Override
                    public void onError(VolleyError error, String request_code) {
                        if(search.equals(searchView.getQuery().toString())){
                            SearchActivity.this.onError(error,request_code);
                        }
                    }
                },this);
                networkClass.make_api_call_post_jsonreq("v1/client/list-products/",false,jsonObject,map,Urls.REQUEST_CODE_SEARCH);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String resp, String request_code) {
        // Only replies tagged as search results are handled here.
        if(request_code==Urls.REQUEST_CODE_SEARCH){
            try{
                // A missing success or message key throws, and the catch below only logs it, so
                // the earlier results stay on screen.
                JSONObject jsonObject=new JSONObject(resp);
                boolean success=jsonObject.getBoolean("success");
                String message=jsonObject.getString("message");
                if(success){
                    JSONObject data=jsonObject.getJSONObject("data");
                    // Gson maps only the data object onto ResponseOfProducts.
                    ResponseOfProducts bean_product=new Gson().fromJson(data.toString(),ResponseOfProducts.class);
                    sync_search_data(bean_product);
                }else {
                    // When success is false, the server's message is shown in a dismissable
                    // dialog.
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
                Logs.print(TAG,"=========exception while fatching response of search=================="+e);
            }
        }
    }

    /**
     * Copies the reply's product list into search_list on a background thread, then sets the
     * adapter and layouts on the UI thread.
     */
    public void sync_search_data(final ResponseOfProducts resp){
        AsyncTask<Void,Integer,Integer> sync_search=new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if(resp!=null){
                    // With a null reply, search_list keeps its last value, and what is shown
                    // depends on that value.
                    search_list=resp.getProduct_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // A null or empty list shows the no-data view; at least one product shows the
                // results.
                if(search_list!=null){
                    if(search_list.size()>0){
                        set_search_adapter();
                        // Visibility is set here because set_search_adapter only attaches the
                        // list.
                        main_content_layout.setVisibility(View.VISIBLE);
                        no_data_layout.setVisibility(View.GONE);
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
        sync_search.execute();
    }

    /**
     * Creates a new adapter over search_list for every result, replacing the one from the previous
     * reply.
     */
    public void set_search_adapter(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        search_recycle.setLayoutManager(layoutManager);
        search_recycle.setHasFixedSize(true);
        adapter=new AdapterForSearch(this,search_list);
        search_recycle.setAdapter(adapter);
    }

    /**
     * A failed search shows neither results nor the no-data view, and no dialog appears.
     */
    @Override
    public void onError(VolleyError error, String request_code) {
        main_content_layout.setVisibility(View.GONE);
        no_data_layout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen at once, which also handles the toolbar arrow through
        // onOptionsItemSelected.
        finish();
    }
}
