/*
 * Lets the user pick a city by typing part of its name and returns the chosen city to the calling
 * screen. Each text change posts a search, and the parsed reply fills a single adapter created
 * once in initialize. The adapter calls back into select_city through SearchCityListner.
 * select_city puts the chosen city into the launching intent, sets RESULT_OK and closes the
 * screen. The text field takes focus with the keyboard shown, so the user can type at once.
 */
package com.app.buyjama.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForSearchCity;
import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.app.buyjama.InterFace.SearchCityListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfGetSpinnerData;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCityActivity extends AppCompatActivity implements SearchCityListner, VolleyResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.city_name_edittxt)
    BJEditText city_name_edittxt;
    @BindView(R.id.search_city_recycler)
    RecyclerView search_city_recycler;

    /**
     * Created once in initialize; later results are swapped in with replace_list rather than by
     * building a new adapter.
     */
    AdapterForSearchCity city_adapter;
    /**
     * Replaced by each reply's list, and also handed to the adapter when it is created.
     */
    ArrayList<BeanForGetSpinnerData> city_list = new ArrayList<>();
    String TAG="Search";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        initialize();
        set_onclick();
    }

    public void initialize() {
        // The title is also set on the action bar below, since a title set on the toolbar after
        // setSupportActionBar can be replaced by the bar's own title.
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.search_city));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
            getSupportActionBar().setTitle(getResources().getString(R.string.search_city));
        }

        // A vertical list that is not reversed.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        search_city_recycler.setLayoutManager(layoutManager);
        search_city_recycler.setHasFixedSize(true);
        // The activity is passed both as the context and as the SearchCityListner that receives
        // the tapped city.
        city_adapter=new AdapterForSearchCity(this,this,city_list);
        search_city_recycler.setAdapter(city_adapter);

        city_name_edittxt.requestFocus();
        // Keeps the soft keyboard showing so the focused field can be typed in right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void set_onclick(){
        city_name_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                String input=sequence.toString();
                if(!input.isEmpty()){
                    // When offline, the change is ignored and the list keeps its last results.
                    if(CheckInternetConnection.isConnectionAvailable(SearchCityActivity.this)){
                        search_city(input);
                    }

                }else{
                    // Empty text clears the list by giving the adapter a new empty list.
                    city_adapter.replace_list(new ArrayList<BeanForGetSpinnerData>());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void search_city(String city_name){
        try{
            HashMap<String,String> map=new HashMap<>();
            JSONObject jsonObject=new JSONObject();
            JSONObject inner_json=new JSONObject();
            // Builds a body like {"search":{"name":"Pa"},"page":1,"limit":40}, asking for the
            // first page of at most 40 cities.
            inner_json.put("name",city_name);
            jsonObject.put("search",inner_json);
            jsonObject.put("page",1);
            jsonObject.put("limit",40);

            NetworkClass networkClass=new NetworkClass(this,this);
            // No headers are sent, and the request code tags the reply for onResult.
            networkClass.make_api_call_post_jsonreq("v1/client/get-cities/",false,jsonObject,map,Urls.REQUEST_CODE_SEARCH_CITY);
        }catch (Exception e){}
    }
    @Override
    public void select_city(BeanForGetSpinnerData city) {
        // A null city is ignored, and the screen stays open.
        if(city!=null){
            // Reusing the launching intent returns any extras the caller put in it, together with
            // the chosen city.
            Intent intent=getIntent();
            intent.putExtra("selected_city_bean",city);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onResult(String resp, String request_code) {
        if(request_code==Urls.REQUEST_CODE_SEARCH_CITY){
            try{
                JSONObject jsonObject=new JSONObject(resp);
                boolean success=jsonObject.getBoolean("success");
                // The message is read only so that a reply without it throws and skips the update.
                jsonObject.getString("message");
                // When success is false, nothing is shown, and the list keeps its last results.
                if(success){
                    JSONObject data=jsonObject.getJSONObject("data");
                    // Gson maps only the data object onto ResponseOfGetSpinnerData.
                    ResponseOfGetSpinnerData bean_city=new Gson().fromJson(data.toString(),ResponseOfGetSpinnerData.class);
                    sync_city_data(bean_city);
                }
            }catch (JSONException e){
                Logs.print(TAG,"===============exception while fatching get city response is============="+e);
            }
        }
    }

    /**
     * Copies the reply's cities into city_list off the UI thread, then hands them to the adapter
     * on the UI thread.
     */
    public void sync_city_data(final ResponseOfGetSpinnerData resp){
        AsyncTask <Integer,Void,Void> sync_city=new AsyncTask<Integer, Void, Void>() {
            @Override
            protected Void doInBackground(Integer... integers) {
                if(resp!=null){
                    // With a null reply, city_list keeps its last value, and that value is shown
                    // again.
                    city_list=resp.getCities_list();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // A null list leaves the adapter as it is; an empty list clears it.
                if(city_list!=null){
                    city_adapter.replace_list(city_list);
                }
            }
        };
        sync_city.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's back arrow closes the screen without setting a result.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Errors are not reported; the list keeps whatever it last showed.
     */
    @Override
    public void onError(VolleyError error, String request_code) {

    }
}
