/*
 * Shows a form for adding a new delivery address or editing an existing one, with cascading
 * province, district and city spinners filled from the server. onCreate sets up the toolbar,
 * listeners and placeholder-only spinners, then requests the provinces. Each server reply comes
 * back through onResult, which rebuilds the matching list on the main thread and reselects the
 * remembered id. Picking a province loads its districts, and picking a district loads its cities.
 * The three selected_*_id fields carry the choices between these steps. The submit button
 * validates every field in a fixed order and posts either an add or an edit request, and a
 * successful reply finishes the screen with RESULT_OK.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForSpinner;
import com.app.buyjama.Bean.BeanForAddress;
import com.app.buyjama.Bean.BeanForGetSpinnerData;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfGetSpinnerData;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the results of every request it starts through NetworkClass in onResult or onError, and
 * tells them apart by the request code that was passed when the request was made.
 */
public class AddAddressActivity extends AppCompatActivity implements VolleyResponse {

    String TAG = "Add_Address";

    /**
     * Stays 0 unless the starting intent has extras; only a value equal to
     * Constants.FROM_EDIT_ADDRESS switches the toolbar title, the button text, the prefill and the
     * submit call to edit mode.
     */
    int from_where = 0;

    @BindView(R.id.next_button)
    BJButton next_button;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_name_error)
    BJTextView full_name_error;

    @BindView(R.id.full_name_edit_txt)
    BJEditText full_name_edit_txt;

    @BindView(R.id.phone_error)
    BJTextView phone_error;

    @BindView(R.id.phone_edit_txt)
    BJEditText phone_edit_txt;

    @BindView(R.id.email_error)
    BJTextView email_error;

    @BindView(R.id.email_edit_txt)
    BJEditText email_edit_txt;


    @BindView(R.id.province_error)
    BJTextView province_error;

    @BindView(R.id.district_error)
    BJTextView district_error;

    @BindView(R.id.city_error)
    BJTextView city_error;

    @BindView(R.id.address_error)
    BJTextView address_error;

    @BindView(R.id.address_edit_text)
    BJEditText address_edit_text;


    /**
     * These three lists are the same objects handed to the spinner adapters, so a spinner position
     * indexes straight into them. Index 0 always holds a placeholder whose id is "-1", and server
     * items follow from index 1.
     */
    ArrayList<BeanForGetSpinnerData> provience_list=new ArrayList<>();

    ArrayList<BeanForGetSpinnerData> district_list=new ArrayList<>();

    ArrayList<BeanForGetSpinnerData> city_list=new ArrayList<>();


    @BindView(R.id.provience_spinner)
    Spinner provience_spinner;

    @BindView(R.id.district_spinner)
    Spinner district_spinner;

    @BindView(R.id.city_spinner)
    Spinner city_spinner;

    AdapterForSpinner provience_adapter;

    AdapterForSpinner district_adapter;

    AdapterForSpinner city_adapter;

    /**
     * These start as "" and take "-1" while a placeholder is chosen or a parent selection has
     * changed. The submit check treats both values as nothing selected, and the sync methods use
     * them to find which row to reselect.
     */
    String selected_provience_id="";

    String selected_district_id="";

    String selected_city_id="";

    /**
     * Filled only from the intent extras. In add mode it stays null, and the submit handler then
     * sends an empty address id.
     */
    BeanForAddress address_obj;


    /**
     * Default preferences, read for the access token that both the add and the edit request send
     * as their Authorization header.
     */
    SharedPreferences preferences_default;
    SharedPreferences.Editor editor_default;


    /**
     * Order matters here. The extras must be read before initialize so the title reflects edit
     * mode, and the spinners and their adapters must exist before get_provience, because the reply
     * handler reselects on those spinners and updates those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(AddAddressActivity.this);

        preferences_default = PreferenceManager.get_def_sharedpreference(AddAddressActivity.this);
        editor_default = preferences_default.edit();

        // Extras are read only when some were passed. A caller opening the screen in edit mode is
        // expected to supply both from_where and the address object.
        if (getIntent().getExtras()!=null){

            from_where=getIntent().getIntExtra("from_where",0);
            address_obj = (BeanForAddress) getIntent().getSerializableExtra("address_obj");
            Logs.print(TAG,"================parced data is================="+address_obj.getAddress_line());
        }


        initialize();

        onclick();

        // Each spinner starts with only its placeholder, so position 0 is always valid for the
        // listeners set in onclick even before any server data arrives.
        set_provience_spinner();
        set_district_spinner();
        set_city_spinner();

        get_provience();

    }

    /**
     * Sets the toolbar title by mode and enables the up arrow; onOptionsItemSelected handles taps
     * on that arrow. Nothing here runs when the layout has no toolbar.
     */
    public void initialize() {


        if (toolbar != null) {
            if(from_where==Constants.FROM_EDIT_ADDRESS){
                toolbar.setTitle(getResources().getString(R.string.edit_address));
            }else {
                toolbar.setTitle(getResources().getString(R.string.add_new_address));
            }
            AppUtils.apply_font_to_toolbar(AddAddressActivity.this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }

    }




    /**
     * Runs only in edit mode, after the provinces have arrived. It fills the text fields and
     * stores the saved zone, district and city ids, then moves the province spinner to the saved
     * province. When that selection is reported, the province listener sees an unchanged id, so it
     * keeps the stored district and city ids and requests the districts. sync_district_data and
     * sync_city_data then reselect the stored ids in turn.
     */
    public void set_data_for_edit_address(){
        next_button.setText(this.getResources().getString(R.string.edit));
        full_name_edit_txt.setText(address_obj.getFull_name());
        phone_edit_txt.setText(address_obj.getTelephone());
        address_edit_text.setText(address_obj.getAddress_line());
        email_edit_txt.setText(address_obj.getEmail());

        // The ids are stored before setSelection on purpose. The province listener would otherwise
        // see a changed province and reset the district and city to "-1", losing the saved
        // choices.
        selected_provience_id=address_obj.getZone().getId();
        selected_district_id=address_obj.getDistrict().getId();
        selected_city_id=address_obj.getCity().getId();

        if(provience_list!=null){
            // The loop compares ids without regard to case and does not stop at the first match,
            // so if ids repeat, the last matching row is the one selected.
            for (int i=0;i<provience_list.size();i++){
                if(provience_list.get(i).getId().equalsIgnoreCase(selected_provience_id)) {
                    Logs.print(TAG,provience_list.get(i).getId()+"===============matched provience id is=============="+selected_provience_id);
                    Logs.print(TAG,"===============matched position in provience is=============="+i);

                    provience_spinner.setSelection(i, false);

                }
            }
        }

    }

    /**
     * Wires the submit button, the error-hiding text watchers and the three spinner listeners. The
     * spinner listeners form the cascade province to district to city, each one updating the
     * selected ids that the submit handler reads.
     */
    public void onclick() {

        next_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String full_name=full_name_edit_txt.getText().toString();
                String phone_no=phone_edit_txt.getText().toString();
                String address=address_edit_text.getText().toString();
                String email=email_edit_txt.getText().toString();
                // In add mode there is no address object, so an empty id is used; only the edit
                // request sends it.
                String address_id=address_obj!=null ?  address_obj.getId() : "";

                // String.matches tests the whole string as a regex, and "-1" has no special
                // characters, so only the exact placeholder id is mapped to "". For example, "-1"
                // becomes "", while "12" stays "12".
                String selected_city=selected_city_id.matches("-1") ? "" : selected_city_id;
                String selected_provience=selected_provience_id.matches("-1") ? "" : selected_provience_id;
                String selected_district=selected_district_id.matches("-1") ? "" : selected_district_id;

                // The checks run in a fixed order and stop at the first failure, so only one error
                // label is shown per tap. For example, an empty phone number with a bad email
                // shows only the phone error.
                if(full_name.isEmpty()){
                    full_name_error.setVisibility(View.VISIBLE);
                }else if(phone_no.isEmpty()){
                    phone_error.setText(getResources().getString(R.string.empty_error));
                    phone_error.setVisibility(View.VISIBLE);
                }else if(!AppUtils.is_phone_number(phone_no)){
                    phone_error.setText(getResources().getString(R.string.enter_valid_mobile));
                    phone_error.setVisibility(View.VISIBLE);
                }else if(email.isEmpty()){
                    email_error.setText(getResources().getString(R.string.empty_error));
                    email_error.setVisibility(View.VISIBLE);
                }else if(!email.matches(AppUtils.EMAIL_PATTERN)){
                    email_error.setText(getResources().getString(R.string.enter_valid_email));
                    email_error.setVisibility(View.VISIBLE);
                }else if(selected_provience.isEmpty()){
                    province_error.setVisibility(View.VISIBLE);
                }else if(selected_district.isEmpty()){
                    district_error.setVisibility(View.VISIBLE);
                }else if(selected_city.isEmpty()){
                    city_error.setVisibility(View.VISIBLE);
                }else if(address.isEmpty()){
                    address_error.setVisibility(View.VISIBLE);
                }else {
                    // The add and edit calls receive the same validated values, and the edit call
                    // also gets the address id.
                    if(from_where==Constants.FROM_EDIT_ADDRESS){
                        edit_manage_address(full_name,phone_no,email,selected_provience,selected_district,selected_city,address,address_id);
                    }else {
                        Logs.print(TAG,"==============add address============");
                        add_manage_address(full_name,phone_no,email,selected_provience,selected_district,selected_city,address);
                    }
                }
            }
        });

        // Each text field hides its own error label as soon as its text starts to change.
        apply_ontext_chage(full_name_edit_txt, full_name_error);
        apply_ontext_chage(phone_edit_txt, phone_error);
        apply_ontext_chage(email_edit_txt, email_error);
        apply_ontext_chage(address_edit_text, address_error);


        // When the adapter is first set, the spinner reports position 0. The placeholder id "-1"
        // differs from the initial "", so the district and city become "-1" and no districts are
        // requested.
        provience_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                province_error.setVisibility(View.GONE);

                BeanForGetSpinnerData obj = provience_list.get(position);
                // Another province drops the district and city picked under the old one: "-1"
                // puts their spinners back on the placeholder when the new lists arrive.
                if(!obj.getId().equalsIgnoreCase(selected_provience_id)){
                    selected_district_id="-1";
                    selected_city_id="-1";
                }
                selected_provience_id=obj.getId();

                // The placeholder row never triggers a request, so the district list stays
                // unchanged until a real province is picked.
                if(!selected_provience_id.matches("-1")){
                    // The chosen province's count is sent as the page size, so all of its
                    // districts can arrive in a single page 1 request.
                    get_district(obj.getId(),obj.getCount());
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {

                province_error.setVisibility(View.GONE);
            }

        });


        // Mirrors the province listener one level down. A real district requests its cities, with
        // the district's count used as the limit.
        district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                district_error.setVisibility(View.GONE);

                BeanForGetSpinnerData obj = district_list.get(position);
                // Likewise another district drops the city picked under the old one.
                if(!obj.getId().equalsIgnoreCase(selected_district_id)){
                    selected_city_id="-1";
                }
                selected_district_id=obj.getId();

                if(!selected_district_id.matches("-1")){
                    get_city(obj.getId(),obj.getCount());
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

                district_error.setVisibility(View.GONE);
            }

        });


        // This is the last level of the cascade: it only records the id, and the placeholder
        // leaves "-1", which the submit check rejects.
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                city_error.setVisibility(View.GONE);

                BeanForGetSpinnerData obj = city_list.get(position);
                selected_city_id=obj.getId();

            }

            public void onNothingSelected(AdapterView<?> arg0) {

                city_error.setVisibility(View.GONE);
            }

        });


    }


    /**
     * Requests the province list as a JSON body and shows a dialog when there is no connection.
     * The reply reaches onResult under REQUEST_CODE_GET_PROVIENCE.
     */
    public void get_provience(){

        if (CheckInternetConnection.isConnectionAvailable(AddAddressActivity.this)) {

            try {

                HashMap<String, String> header_params = new HashMap<>();

                JSONObject obj = new JSONObject();
                // The limit, page and country id are fixed values, so at most 30 provinces from
                // page 1 are requested.
                obj.put("limit",30);
                obj.put("page",1);

                JSONObject search_obj = new JSONObject();
                search_obj.put("country_id",1);

                obj.put("search",search_obj);

                // Any exception while the body is built or the request is started is caught, and
                // then no request is sent.
                new NetworkClass(AddAddressActivity.this, this).make_api_call_post_jsonreq("v1/client/get-provinces/", true, obj, header_params, Urls.REQUEST_CODE_GET_PROVIENCE);

            } catch (Exception e) {

            }

        } else {
            AppUtils.show_alert_dialog(AddAddressActivity.this, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }

    }

    /**
     * Requests the districts of one province. Unlike the province request, it does nothing at all
     * when offline, so the district spinner simply keeps its current list.
     */
    public void get_district(String zone_id,int limit){

        if (CheckInternetConnection.isConnectionAvailable(AddAddressActivity.this)) {

            try {

                HashMap<String, String> header_params = new HashMap<>();

                JSONObject obj = new JSONObject();
                // The limit comes from the caller, which is the count of the chosen province.
                obj.put("limit", limit);
                obj.put("page", 1);

                JSONObject search_obj = new JSONObject();
                search_obj.put("zone_id",zone_id);

                obj.put("search",search_obj);

                new NetworkClass(AddAddressActivity.this, this).make_api_call_post_jsonreq("v1/client/get-districts/", false, obj, header_params, Urls.REQUEST_CODE_GET_DISTRICT);

            } catch (Exception e) {

            }

        }
    }

    /**
     * Requests the cities of one district in the same way as get_district. It also stays silent
     * when offline, and the reply reaches onResult under REQUEST_CODE_GET_CITY.
     */
    public void get_city(String district_id,int limit){

        if (CheckInternetConnection.isConnectionAvailable(AddAddressActivity.this)) {

            try {

                HashMap<String, String> header_params = new HashMap<>();

                JSONObject obj = new JSONObject();
                obj.put("limit", limit);
                obj.put("page", 1);

                JSONObject search_obj = new JSONObject();
                search_obj.put("district_id",district_id);

                obj.put("search",search_obj);

                new NetworkClass(AddAddressActivity.this, this).make_api_call_post_jsonreq("v1/client/get-cities/", false, obj, header_params, Urls.REQUEST_CODE_GET_CITY);

            } catch (Exception e) {

            }

        }

    }

    /*full_name,email,telephone,address_line,zone,district,city*/
    public void add_manage_address(String full_name,String telephone, String email,String zone,String district,
                                   String city, String address_line){


        // Sends the new address as string form parameters. The location keys here are zone,
        // district and city, which differ from the *_id keys that the edit request uses.
        if (CheckInternetConnection.isConnectionAvailable(AddAddressActivity.this)) {

            HashMap<String, String> postparams=new HashMap<>();
            postparams.put("full_name", full_name);
            postparams.put("email", email);
            postparams.put("telephone", telephone);
            postparams.put("address_line", address_line);
            postparams.put("zone", zone);
            postparams.put("district", district);
            postparams.put("city", city);


            HashMap<String,String> params=new HashMap<>();
            // The header value is the token prefix followed by the stored access token, or the
            // prefix alone when no token is stored.
            params.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));


            new NetworkClass(AddAddressActivity.this,this)
                    .make_api_call_post_stringreq("v1/client/add-address/",true,postparams,params,Urls.REQUEST_CODE_ADD_ADDRESSES);

        }else {
            AppUtils.show_alert_dialog(AddAddressActivity.this,getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }




    }


    /**
     * Sends the edited address together with its id. The location ids are sent under zone_id,
     * district_id and city_id.
     */
    public void edit_manage_address(String full_name,String telephone,String email, String zone_id, String district_id, String city_id, String address_line,String address_id){

        if (CheckInternetConnection.isConnectionAvailable(AddAddressActivity.this)) {

            HashMap<String, String> postparams=new HashMap<>();
            postparams.put("full_name", full_name);
            postparams.put("email", email);
            postparams.put("telephone", telephone);
            postparams.put("address_line", address_line);
            postparams.put("zone_id",zone_id);
            postparams.put("district_id",district_id);
            postparams.put("city_id",city_id);
            postparams.put("address_id",address_id);


            HashMap<String,String> params=new HashMap<>();
            params.put("Authorization", Constants.TOKEN_PREFIX+preferences_default.getString(Pref.ACCESS_TOKEN,""));


            new NetworkClass(AddAddressActivity.this,this)
                    .make_api_call_post_stringreq("v1/client/edit-address/",true,postparams,params,Urls.REQUEST_CODE_EDIT_ADDRESSES);

        }else {
            AppUtils.show_alert_dialog(AddAddressActivity.this,getResources().getString(R.string.app_name),
                    getResources().getString(R.string.internet_error),
                    getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
        }

    }


    /**
     * Each branch parses the reply as JSON with a boolean "success" and a string "message". A
     * parse failure or a missing key is only logged, so the screen stays as it is.
     */
    @Override
    public void onResult(String response, String request_code) {

        if(request_code==Urls.REQUEST_CODE_ADD_ADDRESSES) {

            try {

                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("success");
                String result = obj.getString("message");

                if (status) {

                    AppUtils.show_toast(AddAddressActivity.this, result);

                    // The intent that started the screen is returned with RESULT_OK, so the caller
                    // can tell that the address list changed.
                    setResult(RESULT_OK, getIntent());
                    finish();

                } else {

                    // A rejected add shows the server's message in a dialog and keeps the form
                    // open for correction.
                    AppUtils.show_alert_dialog(AddAddressActivity.this, getResources().getString(R.string.app_name),
                            result, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }

            } catch (JSONException e) {

                Logs.print(TAG, "===============exception while fatching add ship_address response is=============" + e);
            }

        }else if(request_code==Urls.REQUEST_CODE_EDIT_ADDRESSES) {

            try {

                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("success");
                String result = obj.getString("message");

                if (status) {

                    AppUtils.show_toast(AddAddressActivity.this, result);

                    // Same outcome as a successful add: the caller gets RESULT_OK and the screen
                    // closes.
                    setResult(RESULT_OK, getIntent());
                    finish();

                } else {

                    AppUtils.show_alert_dialog(AddAddressActivity.this, getResources().getString(R.string.app_name),
                            result, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                }

            } catch (JSONException e) {

                Logs.print(TAG, "===============exception while fatching add ship_address response is=============" + e);
            }

        }else if(request_code==Urls.REQUEST_CODE_GET_PROVIENCE){

            try {

                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("success");
                // The message value is not used, but it is still read. A reply without "message"
                // throws here, and then the list is not updated.
                obj.getString("message");

                if (status) {

                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson= new Gson();
                    // Only the "data" object is mapped through Gson; the province, district and
                    // city replies share one response type and differ only in which list is read
                    // from it.
                    ResponseOfGetSpinnerData resp=gson.fromJson(data_obj.toString(),ResponseOfGetSpinnerData.class);

                    sync_provience_data(resp);

                }

            } catch (JSONException e) {

                Logs.print(TAG, "===============exception while fatching get provience response is=============" + e);
            }


        }else if(request_code==Urls.REQUEST_CODE_GET_DISTRICT){

            try {

                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("success");
                obj.getString("message");

                if (status) {

                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson= new Gson();
                    ResponseOfGetSpinnerData resp=gson.fromJson(data_obj.toString(),ResponseOfGetSpinnerData.class);

                    sync_district_data(resp);

                }

            } catch (JSONException e) {

                Logs.print(TAG, "===============exception while fatching get district response is=============" + e);
            }


        }else if(request_code==Urls.REQUEST_CODE_GET_CITY){

            try {

                JSONObject obj = new JSONObject(response);
                boolean status = obj.getBoolean("success");
                obj.getString("message");

                if (status) {

                    JSONObject data_obj=obj.getJSONObject("data");

                    Gson gson= new Gson();
                    ResponseOfGetSpinnerData resp=gson.fromJson(data_obj.toString(),ResponseOfGetSpinnerData.class);

                    sync_city_data(resp);

                }

            } catch (JSONException e) {

                Logs.print(TAG, "===============exception while fatching get city response is=============" + e);
            }


        }

    }


    /**
     * Rebuilds the province list from a reply and, in edit mode, prefills the form. The work
     * happens in onPostExecute, so it runs after the current main-thread work finishes;
     * doInBackground does nothing.
     */
    public void sync_provience_data(final ResponseOfGetSpinnerData resp){
        new AsyncTask<Integer, Void, Void>() {
            protected Void doInBackground(Integer... params)
            {

                return null;
            }

            protected void onPostExecute(Void file_url) {
                super.onPostExecute(file_url);
                // The list shared with the adapter and the views are changed here, on the main
                // thread, where the spinner reads the list and its listeners run.
                if(resp!=null) {
                    provience_list.clear();

                    // A null response skips the rebuild and leaves the previous list, placeholder
                    // included, in place.
                    ArrayList<BeanForGetSpinnerData> list=resp.getProvinces_list();
                    BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
                    // The placeholder is added again after the clear, so index 0 is still the "-1"
                    // row that the listeners and the submit check depend on.
                    beans.setId("-1");
                    beans.setName(getResources().getString(R.string.province));
                    provience_list.add(beans);

                    for (int i=0;i<list.size();i++){

                        provience_list.add(list.get(i));
                    }

                }

                // The prefill waits for this point because the saved province can only be matched
                // once the real provinces are in the list.
                if(from_where==Constants.FROM_EDIT_ADDRESS){
                    set_data_for_edit_address();
                }

                // The adapter is told of the rebuilt list last.
                if(provience_list!=null && provience_adapter!=null){
                    provience_adapter.replace_list(provience_list);
                }

            }
        }.execute();
    }


    /**
     * Rebuilds the district list and selects the row whose id equals selected_district_id, then
     * tells the adapter.
     */
    public void sync_district_data(final ResponseOfGetSpinnerData resp){
        new AsyncTask<Integer, Void, Void>() {
            protected Void doInBackground(Integer... params)
            {

                return null;
            }

            protected void onPostExecute(Void file_url) {
                super.onPostExecute(file_url);
                // Rebuilt and reselected on the main thread, as for the provinces.
                if(resp!=null) {
                    district_list.clear();

                    ArrayList<BeanForGetSpinnerData> list=resp.getDistricts_list();
                    BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
                    beans.setId("-1");
                    beans.setName(getResources().getString(R.string.district));
                    district_list.add(beans);

                    for (int i=0;i<list.size();i++){

                        district_list.add(list.get(i));
                    }

                }


                // After a new province, the id is "-1", so row 0 (the placeholder) is chosen and
                // no cities are requested. In edit mode, the stored district id matches its row
                // instead, and selecting that row leads to the city request.
                if(district_list!=null){
                    for (int i=0;i<district_list.size();i++){
                        if(district_list.get(i).getId().equalsIgnoreCase(selected_district_id)){
                            Logs.print(TAG,district_list.get(i).getId()+"===============matched id in district is=============="+selected_district_id);
                            Logs.print(TAG,"===============matched position in district is=============="+i);

                            district_spinner.setSelection(i, false);
                        }
                    }
                }

                if(district_list!=null && district_adapter!=null){
                    district_adapter.replace_list(district_list);
                }

            }
        }.execute();
    }


    /**
     * Rebuilds the city list in the same way and reselects selected_city_id. This is the end of
     * the edit-mode prefill chain.
     */
    public void sync_city_data(final ResponseOfGetSpinnerData resp){
        new AsyncTask<Integer, Void, Void>() {
            protected Void doInBackground(Integer... params)
            {

                return null;
            }

            protected void onPostExecute(Void file_url) {
                super.onPostExecute(file_url);
                // Rebuilt and reselected on the main thread, as for the provinces.
                if(resp!=null) {
                    city_list.clear();

                    ArrayList<BeanForGetSpinnerData> list=resp.getCities_list();
                    BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
                    beans.setId("-1");
                    beans.setName(getResources().getString(R.string.city));
                    city_list.add(beans);

                    for (int i=0;i<list.size();i++){

                        city_list.add(list.get(i));
                    }

                }


                // A "-1" id selects the placeholder at row 0, while a stored city id selects that
                // city's row.
                if(city_list!=null){
                    for (int i=0;i<city_list.size();i++){
                        if(city_list.get(i).getId().equalsIgnoreCase(selected_city_id)){
                            Logs.print(TAG,city_list.get(i).getId()+"===============matched id in city is=============="+selected_city_id);
                            Logs.print(TAG,"===============matched position in city is=============="+i);

                            city_spinner.setSelection(i, false);
                        }
                    }
                }

                if(city_list!=null && city_adapter!=null){
                    city_adapter.replace_list(city_list);
                }

            }
        }.execute();
    }



    /**
     * Gives the province spinner its placeholder row and an adapter built on provience_list. Later
     * rebuilds change that same list and pass it to replace_list.
     */
    public void set_provience_spinner() {

        BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
        beans.setName(AddAddressActivity.this.getResources().getString(R.string.province));
        beans.setId("-1");
        provience_list.add(beans);

        provience_adapter=new AdapterForSpinner(AddAddressActivity.this, provience_list);
        provience_spinner.setAdapter(provience_adapter);

    }


    /**
     * Same setup for districts; this list only holds the placeholder until a province is chosen.
     */
    public void set_district_spinner() {

        BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
        beans.setName(AddAddressActivity.this.getResources().getString(R.string.district));
        beans.setId("-1");
        district_list.add(beans);

        district_adapter=new AdapterForSpinner(AddAddressActivity.this, district_list);
        district_spinner.setAdapter(district_adapter);

    }

    /**
     * Same setup for cities; this list only holds the placeholder until a district is chosen.
     */
    public void set_city_spinner() {

        BeanForGetSpinnerData beans=new BeanForGetSpinnerData();
        beans.setName(AddAddressActivity.this.getResources().getString(R.string.city));
        beans.setId("-1");
        city_list.add(beans);

        city_adapter=new AdapterForSpinner(AddAddressActivity.this, city_list);
        city_spinner.setAdapter(city_adapter);

    }




    @Override
    public void onError(VolleyError error, String request_code) {
        // A failed add or edit request shows an error dialog. Failures of list requests produce
        // no message.
        if(request_code==Urls.REQUEST_CODE_ADD_ADDRESSES || request_code==Urls.REQUEST_CODE_EDIT_ADDRESSES) {
            AppUtils.handle_error(AddAddressActivity.this, error, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }

    }


    /**
     * Attaches a watcher that hides the given error label. Programmatic setText, such as the
     * edit-mode prefill, triggers it as well.
     */
    public void apply_ontext_chage(BJEditText edit_text, final BJTextView error_textview) {

        edit_text.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The label is hidden in beforeTextChanged, so any edit clears it, including one
                // that leaves the field empty again. The next submit re-checks the field.
                error_textview.setVisibility(View.GONE);

            }

            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The toolbar arrow behaves like the back button. Because no result is set on that path, the
     * caller receives RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
