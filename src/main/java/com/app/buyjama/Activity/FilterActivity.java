/*
 * Shows a two-pane filter picker and hands the user's choices back to the screen that started it.
 * onCreate reads the request body and any previously applied filters from the intent extras, then
 * posts that body to the list-filters endpoint with this activity as the listener. onResult maps
 * the reply's data object with Gson and passes it to sync_filter_data. That method fills
 * options_list off the main thread and appends brand, rating and price groups, then restores
 * earlier picks on the main thread and builds the parent list. Taps on a parent group swap the
 * values shown in the child list, and taps on a child toggle or record a selection in the shared
 * options_list. The apply button turns those selections into four strings and returns them in the
 * result intent.
 */
package com.app.buyjama.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.app.buyjama.Adapter.AdapterForFilterOptions;
import com.app.buyjama.Adapter.AdapterForFilterSubOptions;
import com.app.buyjama.Bean.BeanForOptions;
import com.app.buyjama.Bean.BeanForSubOptions;
import com.app.buyjama.InterFace.FilterOptionSelectionListner;
import com.app.buyjama.InterFace.FilterSubOptionSelectionListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.RangeSeekBar.RangeSeekBar;
import com.app.buyjama.Response.ResponseOfFilterOprions;
import com.app.buyjama.Utility.AppUtils;
import com.app.buyjama.Utility.CheckInternetConnection;
import com.app.buyjama.Utility.Constants;
import com.app.buyjama.Utility.Logs;
import com.app.buyjama.Utility.NetworkClass;
import com.app.buyjama.Utility.Urls;
import com.app.buyjama.View.BJButton;
import com.app.buyjama.View.ProgressBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for three things: network replies, taps on a parent filter group and taps
 * on a value inside a group.
 */
public class FilterActivity extends AppCompatActivity implements VolleyResponse, FilterOptionSelectionListner, FilterSubOptionSelectionListner {

    AdapterForFilterOptions adapter_options_parent;
    AdapterForFilterSubOptions adapter_options_child;

    /**
     * Every filter group in the left list. The server's groups come first, followed by the
     * appended brand, rating and price groups. doInBackground replaces this whole list, so
     * adapters built before the reply arrives do not see it.
     */
    ArrayList<BeanForOptions> options_list = new ArrayList<>();
    @BindView(R.id.parent_options_recycler)
    RecyclerView parent_options_recycler;
    @BindView(R.id.child_options_recycler)
    RecyclerView child_options_recycler;
    @BindView(R.id.apply_filter_button)
    BJButton apply_filter_button;
    @BindView(R.id.filter_option_layout)
    LinearLayout filter_option_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.range_seekbar)
    RangeSeekBar range_seekbar;

    /**
     * An empty list given to the child adapter when it is created; the values it shows are
     * supplied later through replace_list.
     */
    ArrayList<BeanForSubOptions> sub_options_list = new ArrayList<>();
    ArrayList<BeanForSubOptions> brands_list = new ArrayList<>();

    String TAG="Filter";
    /**
     * The applied_* extras keep the formats they are parsed with below. applied_options is a JSON
     * object of group name to array of value names, applied_brands is a JSON array of names,
     * applied_price is "min,max" and applied_ratings is a rating id.
     */
    String body_json_str="";
    String applied_options="";
    String applied_ratings="";
    String applied_brands="";
    String applied_price="";
    /**
     * Ids of the current single choice in the rating and price groups, passed to the child adapter
     * so it can mark them.
     */
    String applied_ratings_option_id="";
    String applied_price_option_id="";
    /**
     * Stays an empty object when the extra is missing or cannot be parsed, and is still posted as
     * the request body.
     */
    JSONObject body_json=new JSONObject();
    /**
     * The price values with their min and max. apply uses this list to turn the selected price id
     * back into a "min,max" string.
     */
    ArrayList<BeanForSubOptions> sub_option_list_price=new ArrayList<>();
    /**
     * Controls whether the clear menu item does anything.
     */
    boolean is_filter_edited=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        if(getIntent().getExtras()!=null)
        {
             body_json_str=getIntent().getStringExtra("body_json");
             applied_options=getIntent().getStringExtra("applied_options");
             applied_ratings=getIntent().getStringExtra("applied_ratings");
             applied_brands=getIntent().getStringExtra("applied_brands");
             applied_price=getIntent().getStringExtra("applied_price");
             // A screen opened with filters already applied counts as edited, so the clear item
             // works before the user touches anything.
             if(!applied_options.isEmpty()||!applied_ratings.isEmpty()||!applied_brands.isEmpty()||!applied_price.isEmpty())
             {
                 is_filter_edited=true;
             }
            Logs.print(TAG,"====================json in filter activity=================="+body_json_str);
            Logs.print(TAG,"====================applied_options in filter activity=================="+applied_options);
            Logs.print(TAG,"====================applied_ratings in filter activity=================="+applied_ratings);
            Logs.print(TAG,"====================applied_brands in filter activity=================="+applied_brands);
            Logs.print(TAG,"====================applied_price in filter activity=================="+applied_price);
             try {
                 // A parse failure is swallowed, and body_json keeps its empty default.
                 body_json=new JSONObject(body_json_str);
             }
             catch (Exception e)
             {

             }
        }
        // set_option_adapter_child must run before notify_child_list is called, because
        // notify_child_list silently skips while adapter_options_child is null.
        initialize();
        onclick();
        get_filter_options();
        set_option_adapter_child();
    }

    public void initialize() {
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.apply_filters));
            AppUtils.apply_font_to_toolbar(this, toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_cancel_black));
        }
        // The seek bar covers 1000 to 100000, with its two thumbs starting at 30000 and 70000.
        range_seekbar.setRange(1000,100000);
        range_seekbar.setValue(30000,70000);
    }

    public void onclick() {
        apply_filter_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // options_json is created only when the first group with a selection is found, so
                // option_string stays "" when nothing is picked.
                JSONObject options_json=null;
                String option_string="";
                String rating_string="";
                String price_string="";
                String brand_string="";
                try {
                    for (int i=0;i<options_list.size();i++)
                    {
                        if(options_list.get(i).getId().matches(Constants.FILTER_OPTION_RATING))
                        {
                            // For the rating group the value sent back is the selected value's id,
                            // for example "4" for the "4 & above" entry.
                            rating_string=options_list.get(i).getSelected_option_id();
                            Logs.print(TAG,"======================selected rating is==================="+rating_string);
                            if(rating_string==null)
                            {
                                rating_string="";
                            }
                        }
                        else if(options_list.get(i).getId().matches(Constants.FILTER_OPTION_PRICE))
                        {
                            // The selected price id is looked up in sub_option_list_price. For
                            // example, id "3" gives price_string "1000,5000".
                            String selected_option=options_list.get(i).getSelected_option_id();
                            if(selected_option!=null)
                            {
                                for (int j=0;j<sub_option_list_price.size();j++)
                                {
                                    if(selected_option.equalsIgnoreCase(sub_option_list_price.get(j).getId()))
                                    {
                                        price_string=sub_option_list_price.get(j).getMin()+","+sub_option_list_price.get(j).getMax();
                                    }
                                }
                                Logs.print(TAG,"======================selected price is==================="+price_string);
                                if (price_string==null)
                                {
                                    price_string="";
                                }
                            }
                            else
                            {
                                price_string="";
                            }
                        }
                        else if(options_list.get(i).getId().matches(Constants.FILTER_OPTION_BRAND))
                        {
                            // Brand names that are selected are collected into a JSON array string
                            // such as ["X","Y"]. An empty string is sent when no brand is
                            // selected.
                            JSONArray array=new JSONArray();
                            ArrayList<BeanForSubOptions> filter_values=options_list.get(i).getOption_values();
                            for (int j=0;j<filter_values.size();j++)
                            {
                                if(filter_values.get(j).getIs_selected())
                                {
                                    array.put(filter_values.get(j).getName());
                                }
                            }
                            if(array.length()>0)
                            {
                                brand_string=array.toString();
                            }
                            else
                            {
                                brand_string="";
                            }
                            Logs.print(TAG,"================brand option is============"+brand_string);
                        }
                        else
                        {
                            // Every other group adds an entry keyed by its group name, for example
                            // {"Size":["M"]}. Groups with no selection are left out. option_string
                            // is re-serialised after each added group, so it ends up holding all
                            // of them.
                            JSONArray array=new JSONArray();
                            ArrayList<BeanForSubOptions> filter_values=options_list.get(i).getOption_values();
                            for (int j=0;j<filter_values.size();j++)
                            {
                                if(filter_values.get(j).getIs_selected())
                                {
                                    array.put(filter_values.get(j).getName());
                                }
                            }
                            if(array.length()>0)
                            {
                                if(options_json==null)
                                {
                                    options_json=new JSONObject();
                                }
                                options_json.put(options_list.get(i).getName(),array);
                                option_string=options_json.toString();
                            }
                        }
                    }
                    Logs.print(TAG,option_string+"================options is==============="+options_json);
                    // A result is returned when at least one filter is selected, or when the screen
                    // came with filters applied (so clearing them reaches the caller). Otherwise
                    // the activity finishes without setResult, so the caller receives
                    // RESULT_CANCELED.
                    if(!option_string.isEmpty()||!rating_string.isEmpty()||!price_string.isEmpty()||!brand_string.isEmpty()
                            ||!applied_options.isEmpty()||!applied_ratings.isEmpty()||!applied_brands.isEmpty()||!applied_price.isEmpty())
                    {
                        // The incoming intent is reused, so its original extras, such as
                        // body_json, go back together with the four new ones.
                        Intent intent=getIntent();
                        intent.putExtra("option_string",option_string);
                        intent.putExtra("rating_string",rating_string);
                        intent.putExtra("price_string",price_string);
                        intent.putExtra("brand_string",brand_string);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                    else
                    {
                        finish();
                    }
                }
                catch (Exception e)
                {
                    // A JSON error leaves the screen open and sets no result.
                    Logs.print(TAG,"================exception while creating body data in filter=========================="+e);
                }
            }
        });
    }

    private void get_filter_options() {
        if (CheckInternetConnection.isConnectionAvailable(this)) {
            HashMap<String, String> headers_param = new HashMap<>();
            NetworkClass networkClass = new NetworkClass(this, this);
            // The result comes back to onResult or onError under this request code, because this
            // activity is passed as the listener.
            networkClass.make_api_call_post_jsonreq("v1/client/list-filters/", true, body_json, headers_param, Urls.REQUEST_CODE_GET_FILTER_OPTIONS);
        } else {
            // When offline, only a dialog is shown and no request is retried.
            AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    @Override
    public void select_option_child(int parent_position, int child_position, String option_id) {
        is_filter_edited=true;
        // Rating and price are single choice. The tapped value's id replaces the group's
        // selected_option_id, which is what apply reads for these groups.
        if(option_id.matches(Constants.FILTER_OPTION_RATING))
        {
            options_list.get(parent_position).setSelected_option_id(options_list.get(parent_position).getOption_values().get(child_position).getId());
        }
        if(option_id.matches(Constants.FILTER_OPTION_PRICE))
        {
            Logs.print(TAG,options_list.get(parent_position).getOption_values().get(child_position).getMin()+"====================range is================"+options_list.get(parent_position).getOption_values().get(child_position).getMax());
            options_list.get(parent_position).setSelected_option_id(options_list.get(parent_position).getOption_values().get(child_position).getId());
        }
        // Every group also has the tapped value's is_selected flag flipped. For multi-select
        // groups this flag is what apply and clear act on.
        if (options_list.get(parent_position).getOption_values().get(child_position).getIs_selected()) {
            options_list.get(parent_position).getOption_values().get(child_position).setIs_selected(false);
        } else {
            options_list.get(parent_position).getOption_values().get(child_position).setIs_selected(true);
        }
        // The child list is redrawn from the same value list that was just changed.
        adapter_options_child.notify_list_when_selected(options_list.get(parent_position).getOption_values(), option_id);
    }

    @Override
    public void select_option_parent(ArrayList<BeanForSubOptions> option_list, int parent_position, boolean is_show_image, String option_id) {
        // Before showing a group, its current single choice is copied into applied_*_option_id, so
        // the child adapter receives the latest rating or price pick. Other groups leave both ids
        // unchanged.
        if(option_id.matches(Constants.FILTER_OPTION_RATING))
        {
            applied_ratings_option_id=options_list.get(parent_position).getSelected_option_id();
        }
        if(option_id.matches(Constants.FILTER_OPTION_PRICE))
        {
            applied_price_option_id=options_list.get(parent_position).getSelected_option_id();
        }
        Logs.print(TAG,applied_price_option_id+"====================Notify parent list is================"+applied_ratings_option_id);
        notify_child_list(option_list, parent_position, is_show_image, option_id);
    }

    @Override
    public void onResult(String responce, String request_code) {
        if (request_code == Urls.REQUEST_CODE_GET_FILTER_OPTIONS) {
            try {
                JSONObject jsonObject = new JSONObject(responce);
                // Missing success or message keys throw, are logged in the catch, and leave the
                // screen unchanged.
                boolean status = jsonObject.getBoolean("success");
                String msg = jsonObject.getString("message");
                if (status) {
                    JSONObject data=jsonObject.getJSONObject("data");
                    // Only the data object is mapped into ResponseOfFilterOprions.
                    sync_filter_data(new Gson().fromJson(data.toString(), ResponseOfFilterOprions.class));
                } else {
                    AppUtils.show_alert_dialog(this, getResources().getString(R.string.app_name), msg, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            } catch (Exception e) {
                Logs.print(TAG,"=========exception while fatching response of filter options=================="+e);
            }
        }
    }

    public void sync_filter_data(final ResponseOfFilterOprions response) {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                if(response!=null)
                {
                    options_list=response.getOption_data();
                    brands_list=response.getBrands_data();
                }
                // The brand group is added only when the server sent at least one brand.
                if(brands_list!=null&&brands_list.size()>0)
                {
                    add_brands_data_to_list(brands_list);
                }
                add_rating_data_to_list();
                add_price_data_to_list();
                return null;
            }
            @Override
            protected void onPostExecute(Integer result) {
                // onPostExecute runs on the main thread, where views and adapters are touched.
                super.onPostExecute(result);

                if(options_list!=null)
                {
                    if(options_list.size()>0)
                    {
                        try
                        {
                            for(int i=0;i<options_list.size();i++)
                            {
                                ArrayList<BeanForSubOptions> sub_options=options_list.get(i).getOption_values();
                                //to select options
                                if(applied_options!=null&&!applied_options.isEmpty())
                                {
                                    JSONObject jsonObject=new JSONObject(applied_options);
                                    if(jsonObject.has(options_list.get(i).getName()))
                                    {
                                        JSONArray array=jsonObject.getJSONArray(options_list.get(i).getName());
                                        for (int j=0;j<array.length();j++)
                                        {
                                            for (int b=0;b<sub_options.size();b++)
                                            {
                                                if(array.get(j).toString().equalsIgnoreCase(sub_options.get(b).getName()))
                                                {
                                                    Logs.print(TAG,"================selected array is============"+array.get(j));
                                                    sub_options.get(b).setIs_selected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                                //for selected brand
                                if(applied_brands!=null&&!applied_brands.isEmpty()&&options_list.get(i).getId().matches(Constants.FILTER_OPTION_BRAND))
                                {
                                    JSONArray array=new JSONArray(applied_brands);
                                    for (int j=0;j<array.length();j++)
                                    {
                                        for (int b=0;b<sub_options.size();b++)
                                        {
                                            if(array.get(j).toString().equalsIgnoreCase(sub_options.get(b).getName()))
                                            {
                                                Logs.print(TAG,"================selected array is============"+array.get(j));
                                                sub_options.get(b).setIs_selected(true);
                                            }
                                        }
                                    }
                                }
                                options_list.get(i).setOption_values(sub_options);
                            }
                        }
                        catch (Exception e)
                        {

                        }
                        set_option_adapter_parent();
                        // The first group's values fill the child list as though it had been
                        // tapped. The single-choice ids passed along are the ones set while the
                        // rating and price groups were built.
                        notify_child_list(options_list.get(0).getOption_values(), 0, options_list.get(0).isShow_image(), options_list.get(0).getId());
                        filter_option_layout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        filter_option_layout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    filter_option_layout.setVisibility(View.INVISIBLE);
                }
                // The main content becomes visible only after the reply has been processed,
                // whatever the outcome of the options checks.
                main_content_layout.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    //add brand options to filter list
    public void add_brands_data_to_list(ArrayList<BeanForSubOptions> brands_list)
    {
        // options_list is null here when the reply carried no option data; a new list is created
        // so the brand group can still be appended.
        if(options_list==null)
        {
            options_list=new ArrayList<>();
        }
        BeanForOptions beanForOptions=new BeanForOptions();
        beanForOptions.setId(Constants.FILTER_OPTION_BRAND);
        beanForOptions.setName(getResources().getString(R.string.brand));
        beanForOptions.setShow_image(true);
        // The group holds the brands list object it was given, so selection flags set on the
        // group's values are set on these same objects.
        beanForOptions.setOption_values(brands_list);
        options_list.add(beanForOptions);
    }

    //add rating options to filter list
    public void add_rating_data_to_list()
    {
        if(options_list==null)
        {
            options_list=new ArrayList<>();
        }
        BeanForOptions beanForOptions=new BeanForOptions();
        beanForOptions.setId(Constants.FILTER_OPTION_RATING);
        beanForOptions.setName(getResources().getString(R.string.rating));
        beanForOptions.setShow_image(false);
        // applied_ratings becomes both the group's selected id and the id passed to the child
        // adapter. An empty string means no rating is chosen.
        if(applied_ratings!=null)
        {
            beanForOptions.setSelected_option_id(applied_ratings);
            applied_ratings_option_id=applied_ratings;
        }
        ArrayList<BeanForSubOptions> rating_list=new ArrayList<>();
        // The ids "4" to "1" are what apply sends back as rating_string when the matching value is
        // chosen.
        BeanForSubOptions option_1=new BeanForSubOptions();
        option_1.setName("4 & above");
        option_1.setId("4");

        BeanForSubOptions option_2=new BeanForSubOptions();
        option_2.setName("3 & above");
        option_2.setId("3");

        BeanForSubOptions option_3=new BeanForSubOptions();
        option_3.setName("2 & above");
        option_3.setId("2");

        BeanForSubOptions option_4=new BeanForSubOptions();
        option_4.setName("1 & above");
        option_4.setId("1");

        rating_list.add(option_1);
        rating_list.add(option_2);
        rating_list.add(option_3);
        rating_list.add(option_4);
        beanForOptions.setOption_values(rating_list);
        options_list.add(beanForOptions);
    }

    //add price range to filter list
    public void add_price_data_to_list()
    {
        if(options_list==null)
        {
            options_list=new ArrayList<>();
        }
        BeanForOptions beanForOptions=new BeanForOptions();
        beanForOptions.setId(Constants.FILTER_OPTION_PRICE);
        beanForOptions.setName(getResources().getString(R.string.price));
        beanForOptions.setShow_image(false);
        // A new list is built on each call and shared with the price group, so the lookup in apply
        // finds the same objects the user picked from.
        sub_option_list_price = new ArrayList<>();

        // Each price value keeps min and max as strings, and apply joins them as "min,max" for the
        // result.
        BeanForSubOptions option_1 = new BeanForSubOptions();
        option_1.setName("LKR 5001 & above");
        option_1.setId("4");
        option_1.setMin("5001");
        option_1.setMax("100000");

        BeanForSubOptions option_2 = new BeanForSubOptions();
        option_2.setName("LKR 1000 to LKR 5000");
        option_2.setId("3");
        option_2.setMin("1000");
        option_2.setMax("5000");

        BeanForSubOptions option_3 = new BeanForSubOptions();
        option_3.setName("LKR 501 to LKR 1000");
        option_3.setId("2");
        option_3.setMin("501");
        option_3.setMax("1000");

        BeanForSubOptions option_4 = new BeanForSubOptions();
        option_4.setName("LKR 100 to LKR 500");
        option_4.setId("1");
        option_4.setMin("100");
        option_4.setMax("500");

        sub_option_list_price.add(option_1);
        sub_option_list_price.add(option_2);
        sub_option_list_price.add(option_3);
        sub_option_list_price.add(option_4);

        // Worked example: "5001,100000" splits into ["5001","100000"], matches option_1, and
        // preselects id "4". An empty applied_price splits into [""], which has length 1, so
        // nothing is preselected.
        String[] range_array=applied_price.split(",");
        if(range_array.length>=2)
        {
            for (int i=0;i<sub_option_list_price.size();i++)
            {
                if(range_array[0].equalsIgnoreCase(sub_option_list_price.get(i).getMin())&&range_array[1].equalsIgnoreCase(sub_option_list_price.get(i).getMax()))
                {
                    beanForOptions.setSelected_option_id(sub_option_list_price.get(i).getId());
                    applied_price_option_id=sub_option_list_price.get(i).getId();
                }
            }
        }
        beanForOptions.setOption_values(sub_option_list_price);
        options_list.add(beanForOptions);
    }

    //to set parent options recycler
    public void set_option_adapter_parent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        parent_options_recycler.setLayoutManager(layoutManager);
        parent_options_recycler.setHasFixedSize(true);
        // The adapter is given options_list as it is now, with this activity as the tap listener.
        adapter_options_parent = new AdapterForFilterOptions(this, this, options_list);
        parent_options_recycler.setAdapter(adapter_options_parent);
    }

    //to set sub options recycler
    public void set_option_adapter_child() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        child_options_recycler.setLayoutManager(layoutManager);
        child_options_recycler.setHasFixedSize(true);
        // Created with the empty sub_options_list; its content comes from notify_child_list.
        adapter_options_child = new AdapterForFilterSubOptions(this, this, sub_options_list);
        child_options_recycler.setAdapter(adapter_options_child);
    }

    //Notify sub options list
    public void notify_child_list(ArrayList<BeanForSubOptions> option_list, int parent_position, boolean is_show_image, String option_id) {
        // Does nothing until the child adapter exists. The current rating and price ids are passed
        // along so single choices can be marked.
        if (adapter_options_child != null) {
            Logs.print(TAG,applied_ratings_option_id+"=======================applied id while clicking is================"+applied_price_option_id);
            adapter_options_child.replace_list(option_list, parent_position, is_show_image, option_id,applied_ratings_option_id,applied_price_option_id);
        }
    }

    @Override
    public void onError(VolleyError error, String request_code) {
        // Closes any progress dialog before handle_error reports the failure in a dialog.
        ProgressBar.dissmissdialog();
        AppUtils.handle_error(this, error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        // menu_filter supplies the clear item handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            // The cancel icon goes through onBackPressed. No result is set on that path, so the
            // caller gets RESULT_CANCELED.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_clear_filter:
                // When nothing has been edited, the tap is consumed but does nothing.
                if(is_filter_edited)
                {
                    if(options_list!=null&&options_list.size()>0)
                    {
                        AppUtils.show_alert_dialog(this, getResources().getString(R.string.clear_filter), getResources().getString(R.string.clear_filter_desc), getResources().getString(R.string.yes_clear), getResources().getString(R.string.no_clear), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (int i=0;i<options_list.size();i++)
                                {
                                    // Rating and price are cleared by emptying their selected id.
                                    // Every other group has each value's is_selected flag reset.
                                    if(options_list.get(i).getId().matches(Constants.FILTER_OPTION_PRICE)||options_list.get(i).getId().matches(Constants.FILTER_OPTION_RATING))
                                    {
                                        options_list.get(i).setSelected_option_id("");
                                    }
                                    else
                                    {
                                        ArrayList<BeanForSubOptions> sub_options=options_list.get(i).getOption_values();
                                        for (int b=0;b<sub_options.size();b++)
                                        {
                                            sub_options.get(b).setIs_selected(false);
                                        }
                                        options_list.get(i).setOption_values(sub_options);
                                    }
                                }
                                // Resetting these ids stops the child adapter from marking a
                                // rating or price choice.
                                applied_ratings_option_id="";
                                applied_price_option_id="";
                                // Clearing neither returns a result nor closes the screen. The
                                // user must still press apply, which sends the empty picks back
                                // when filters had been applied.
                                is_filter_edited=false;
                                // The child list is redrawn showing the first group, as it was
                                // after loading.
                                notify_child_list(options_list.get(0).getOption_values(), 0, options_list.get(0).isShow_image(), options_list.get(0).getId());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
