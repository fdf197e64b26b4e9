/*
 * Shows a product's star-rating breakdown and a paged, newest-first list of its reviews, and lets
 * the user post a new review from a dialog. onCreate reads product_id and calls get_review;
 * NetworkClass hands each reply to onResult, which picks a handler by request code. sync_data
 * loads the first page and builds both adapters, and sync_load_more_data merges each later page
 * that get_review_load_more asks for. The fields page_count, total_pages, review_list and
 * rate_analysis_list are shared by these callbacks and are reset after a review is posted. A
 * successful post also sets is_review_added, so leaving the screen reports RESULT_OK.
 */
package com.app.buyjama.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.app.buyjama.Adapter.AdapterForRatingAnalysis;
import com.app.buyjama.Adapter.AdapterForReview;
import com.app.buyjama.Bean.BeanForRatingsAnalysis;
import com.app.buyjama.Bean.BeanForReview;
import com.app.buyjama.InterFace.LoadMoreListner;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.R;
import com.app.buyjama.Response.ResponseOfGetReview;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResponse so that every NetworkClass request made here reports back to onResult
 * or onError, along with the request code it was sent with.
 */
public class AddReviewActivity extends AppCompatActivity implements VolleyResponse {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.main_content_layout)
    LinearLayout main_content_layout;
    @BindView(R.id.whole_layout)
    LinearLayout whole_layout;
    @BindView(R.id.write_review_textview)
    BJTextView write_review_textview;
    @BindView(R.id.total_rated_by_textview)
    BJTextView total_rated_by_textview;
    @BindView(R.id.average_rating_textview)
    BJTextView average_rating_textview;
    @BindView(R.id.rate_analysis_recycler)
    RecyclerView rate_analysis_recycler;
    @BindView(R.id.review_recycle)
    RecyclerView review_recycle;


    /**
     * Used as the log tag when a reply cannot be parsed in onResult.
     */
    String TAG = "Review";
    /**
     * Stays null if the starting intent had no extras; it is sent as productId when fetching
     * reviews and as product_id when posting one.
     */
    String product_id;
    /**
     * preferences supplies IS_LOGIN, USER_FULL_NAME and USER_EMAIL, while preferences_default
     * supplies ACCESS_TOKEN for the Authorization header.
     */
    SharedPreferences preferences, preferences_default;
    SharedPreferences.Editor editor, editor_default;
    /**
     * Backs adapter_review. sync_data replaces the whole list, and while a further page is loading
     * its last element is a null placeholder row.
     */
    ArrayList<BeanForReview> review_list = new ArrayList<>();
    /**
     * Holds only the most recently fetched load-more page until it is appended to review_list.
     */
    ArrayList<BeanForReview> new_list = new ArrayList<>();
    /**
     * One entry per star value with its count; it feeds both the breakdown list and the average.
     */
    ArrayList<BeanForRatingsAnalysis> rate_analysis_list = new ArrayList<>();
    AdapterForRatingAnalysis adapter_rating_analysis;
    AdapterForReview adapter_review;
    /**
     * The next page to request. It starts at 1, rises by one after each parsed reply and returns
     * to 1 after a review is posted, so once the first page has loaded it is 2.
     */
    int page_count = 1;
    /**
     * total_pages limits paging, because onload_more only requests while page_count <=
     * total_pages. total_rated_person is the rater count shown on screen and the divisor of the
     * average.
     */
    int total_pages = 0, total_rated_person = 0;
    /**
     * Set only after the server accepts a new review, and read by onBackPressed.
     */
    boolean is_review_added = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind fills the @BindView
        // fields from the views already in the content view.
        setContentView(R.layout.activity_add_review);
        ButterKnife.bind(this);
        //--------------------------get intent values------------------------------------------
        if (getIntent().getExtras() != null) {
            // product_id is read only when extras exist; otherwise it stays null and is sent as
            // such.
            product_id = getIntent().getStringExtra("product_id");
        }
        preferences = PreferenceManager.get_sharedpreference(AddReviewActivity.this);
        editor = preferences.edit();
        preferences_default = PreferenceManager.get_def_sharedpreference(AddReviewActivity.this);
        editor_default = preferences_default.edit();
        // Order matters: the toolbar is set up and the write-review click is wired before the
        // first fetch, which shows the loader (true).
        initialize();
        onclick();
        get_review(true);
    }

    //----------------------------initialize views-------------------------------------------------
    public void initialize() {
        // The guard keeps a layout without a toolbar from failing here.
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.review));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            AppUtils.apply_font_to_toolbar(AddReviewActivity.this, toolbar);
            // setSupportActionBar must run before getSupportActionBar, which returns the action
            // bar built from this toolbar.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Pressing this back arrow arrives as android.R.id.home in onOptionsItemSelected.
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow_black));
        }
    }


    //-----------------------------set onclick listener-------------------------------------------

    public void onclick() {
        write_review_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap, so its fields always start empty.
                show_add_review_dialog();
            }
        });
    }

    //--------------------------end onclick listener--------------------------------------------------

    //------------------call get review api-------------------------------------------------------
    public void get_review(boolean loader_status) {
        // Connectivity is checked first. When offline, only an alert is shown and no request is
        // made, so the layouts keep their current visibility.
        if (CheckInternetConnection.isConnectionAvailable(AddReviewActivity.this)) {
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            params.put("productId", product_id);
            // The page size is fixed at 10 per request, and page comes from page_count.
            params.put("limit", "" + 10);
            params.put("page", "" + page_count);
            NetworkClass network = new NetworkClass(AddReviewActivity.this, AddReviewActivity.this);
            // Replies come back under REQUEST_CODE_GET_REVIEW, which onResult routes to sync_data
            // and which replaces the list. loader_status is passed straight through: true on the
            // first open, false on the reload after posting.
            network.make_api_call_post_stringreq("v1/client/get-review/", loader_status, params, headers, Urls.REQUEST_CODE_GET_REVIEW);
        } else {
            AppUtils.show_alert_dialog(AddReviewActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    //-------------------------- call api on load more loader-----------------------------------------------------
    public void get_review_load_more() {
        // There is no connectivity check here, because onload_more checks before it schedules this
        // call. The separate request code makes onResult append the page instead of replacing the
        // list, and the loader is off because the null row is shown as the loading indicator.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("productId", product_id);
        params.put("limit", "" + 10);
        params.put("page", "" + page_count);
        NetworkClass network = new NetworkClass(AddReviewActivity.this, AddReviewActivity.this);
        network.make_api_call_post_stringreq("v1/client/get-review/", false, params, headers, Urls.REQUEST_CODE_GET_REVIEW_LOAD_MORE);
    }
    //-------------------------end api call with load more loader    ------------------------------------

    //-----------------------------------create dialog for adding a review-------------------------------------
    public void show_add_review_dialog() {
        // My_Dialog_Style is applied, and the window is widened to match the screen width just
        // below.
        final Dialog dialog = new Dialog(AddReviewActivity.this, R.style.My_Dialog_Style);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        BJButton button_cancel = dialog.findViewById(R.id.button_cancel);
        BJButton button_submit = dialog.findViewById(R.id.button_submit);
        final RatingBar rating_bar = dialog.findViewById(R.id.rating_bar);
        final TextInputLayout review_textinput_layout = dialog.findViewById(R.id.review_textinput_layout);
        final BJEditText review_edit_text = dialog.findViewById(R.id.review_edit_text);
        final BJEditText email_edit_text = dialog.findViewById(R.id.email_edit_text);
        final TextInputLayout email_textinput_layout = dialog.findViewById(R.id.email_textinput_layout);
        final BJEditText full_name_edit_text = dialog.findViewById(R.id.full_name_edit_text);
        final TextInputLayout fullname_textinput_layout = dialog.findViewById(R.id.fullname_textinput_layout);

        // Each field's error is cleared as soon as the user edits it, so a failed submit does not
        // leave a stale message.
        on_text_change(full_name_edit_text, fullname_textinput_layout);
        on_text_change(email_edit_text, email_textinput_layout);
        on_text_change(review_edit_text, review_textinput_layout);

        // Logged-in users do not see the name and email fields; on submit those values come from
        // preferences instead.
        if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
            fullname_textinput_layout.setVisibility(View.GONE);
            email_textinput_layout.setVisibility(View.GONE);
        } else {
            fullname_textinput_layout.setVisibility(View.VISIBLE);
            email_textinput_layout.setVisibility(View.VISIBLE);
        }

        //-------------------------------call onclick listener of cancel button------------------------------
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //-----------------------------------end cancel button onclick listener-----------------------------------------

        //-------------------------------call onclick listener of submit button---------------------------------------
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email_string = email_edit_text.getText().toString();
                String name_string = full_name_edit_text.getText().toString();
                String review_string = review_edit_text.getText().toString();
                // The rating is sent as the float's string form, so four stars become "4.0". It is
                // not validated against a minimum.
                float user_rating = rating_bar.getRating();
                // The login state is read again at submit time, so it follows the current
                // preference value rather than the one seen when the dialog opened.
                if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                    // For logged-in users only the review text is required. The dialog closes only
                    // when validation passes; otherwise it stays open with the field's error
                    // shown.
                    if (review_string.isEmpty()) {
                        review_textinput_layout.setError(getResources().getString(R.string.empty_error));
                    } else {
                        dialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("product_id", product_id);
                        map.put("rating", "" + user_rating);
                        // Name and email fall back to "" if they were never stored in preferences.
                        map.put("author", "" + preferences.getString(Pref.USER_FULL_NAME, ""));
                        map.put("text", "" + review_string);
                        map.put("email", "" + preferences.getString(Pref.USER_EMAIL, ""));
                        add_product_review(map);
                    }
                } else {
                    // Guests are checked in this order: name, empty email, email format, then
                    // review text. Only the first failing field gets an error on each tap.
                    if (name_string.isEmpty()) {
                        fullname_textinput_layout.setError(getResources().getString(R.string.empty_error));
                    } else if (email_string.isEmpty()) {
                        email_textinput_layout.setError(getResources().getString(R.string.empty_error));
                    } else if (!email_string.matches(AppUtils.EMAIL_PATTERN)) {
                        email_textinput_layout.setError(getResources().getString(R.string.enter_valid_email));
                    } else if (review_string.isEmpty()) {
                        review_textinput_layout.setError(getResources().getString(R.string.empty_error));
                    } else {
                        dialog.dismiss();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("product_id", product_id);
                        map.put("rating", "" + user_rating);
                        map.put("author", name_string);
                        map.put("text", "" + review_string);
                        map.put("email", "" + email_string);
                        add_product_review(map);
                    }
                }
            }
        });
        //-------------------------------end submit button onclick listener--------------------------------------------
        dialog.show();
    }
    //----------------------------- end dialog code------------------------------------------------

    //-----------------------remove error on text change----------------------------------------
    public void on_text_change(BJEditText edit_text, final TextInputLayout text_input_layout) {
        // Errors are cleared in beforeTextChanged, so any edit, including a deletion, removes the
        // error. setErrorEnabled(false) also collapses the space kept for the error text.
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
    //-----------------------end text change event-----------------------------------------------

    //---------------------------call add user review api--------------------------------------------
    private void add_product_review(HashMap<String, String> params) {
        // As with get_review, going offline shows an alert and drops the submission, and the
        // dialog has already been dismissed.
        if (CheckInternetConnection.isConnectionAvailable(AddReviewActivity.this)) {
            HashMap<String, String> headers = new HashMap<>();
            if (preferences.getBoolean(Pref.IS_LOGIN, false)) {
                // Only logged-in users send Authorization, built as TOKEN_PREFIX plus the stored
                // access token. Guests send no header and rely on the name and email in params.
                headers.put("Authorization", Constants.TOKEN_PREFIX + preferences_default.getString(Pref.ACCESS_TOKEN, ""));
            }
            NetworkClass network = new NetworkClass(AddReviewActivity.this, AddReviewActivity.this);
            // The loader is shown (true) while the post is in flight, and the reply arrives under
            // REQUEST_CODE_ADD_PRODUCT_REVIEW.
            network.make_api_call_post_stringreq("v1/client/add-review/", true, params, headers, Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW);
        } else {
            AppUtils.show_alert_dialog(AddReviewActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.internet_error), getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }
    //---------------------------end user review api-----------------------------------------------

    //------------------------------get response of api---------------------------------------------
    @Override
    public void onResult(String response, String request_code) {
        // Dispatches on the request code each call was sent with. Any other code is ignored.
        if (request_code == Urls.REQUEST_CODE_GET_REVIEW) {
            try {
                // Every reply is an envelope holding success, message and, on success, data. A
                // missing key throws JSONException, which is only logged, so the screen stays as
                // it was.
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");
                if (success) {
                    JSONObject data_object = object.getJSONObject("data");
                    Gson gson = new Gson();
                    // Gson maps the data object's fields onto ResponseOfGetReview by name, giving
                    // the reviews, rating statistics, total and total_pages.
                    ResponseOfGetReview response_object = gson.fromJson(data_object.toString(), ResponseOfGetReview.class);
                    sync_data(response_object);
                } else {
                    // A refused first load shows the server's message in an alert and leaves the
                    // lists untouched.
                    AppUtils.show_alert_dialog(AddReviewActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }

            } catch (JSONException e) {
                Logs.print(TAG, "===============exception while fatching response of review is=============" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_GET_REVIEW_LOAD_MORE) {
            try {
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");
                if (success) {
                    JSONObject data_object = object.getJSONObject("data");
                    Gson gson = new Gson();
                    ResponseOfGetReview response_object = gson.fromJson(data_object.toString(), ResponseOfGetReview.class);
                    sync_load_more_data(response_object);
                } else {
                    // A refused load-more page only removes the trailing null loader row. After
                    // the removal, size() equals the index of the removed row: with 11 rows and
                    // the null at index 10, the size becomes 10, so index 10 is notified.
                    review_list.remove(review_list.size() - 1);
                    adapter_review.notifyItemRemoved(review_list.size());
                    adapter_review.replace_list(review_list, review_list.size());
                }
            } catch (JSONException e) {
                Logs.print(TAG, "===============exception while fatching response of review load more is=============" + e);
            }
        } else if (request_code == Urls.REQUEST_CODE_ADD_PRODUCT_REVIEW) {
            try {
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                String message = object.getString("message");
                if (success) {
                    AppUtils.show_toast(AddReviewActivity.this, message);
                    // On success everything paging depends on is reset before page 1 is fetched
                    // again without the loader. The adapter is first given the emptied list so old
                    // rows disappear until sync_data rebuilds it.
                    review_list.clear();
                    if (adapter_review != null) {
                        adapter_review.replace_list(review_list, 0);
                    }
                    rate_analysis_list.clear();
                    total_rated_person = 0;
                    total_pages = 0;
                    page_count = 1;
                    // Set here, so onBackPressed will report RESULT_OK even if the reload that
                    // follows fails.
                    is_review_added = true;
                    get_review(false);
                } else {
                    AppUtils.show_alert_dialog(AddReviewActivity.this, getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                }
            } catch (Exception e) {
                // This branch catches any Exception, not only JSONException, and only logs it.
                Logs.print(TAG, "=========exception while fatching response of add user review is==================" + e);
            }
        }
    }
    //-----------------------------end get response of api-------------------------------------------

    //--------------------------- set response of get review in arraylist--------------------------------------------------
    public void sync_data(final ResponseOfGetReview response) {
        // Fields are assigned in doInBackground and read in onPostExecute, which AsyncTask runs on
        // the UI thread after the background step, so the views are touched only there.
        AsyncTask<Void, Integer, Integer> sync_task = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // A null response keeps the previous lists and does not advance page_count.
                if (response != null) {
                    review_list = response.getReviews();
                    rate_analysis_list = response.getRating_statistics();
                    total_rated_person = response.getTotal();
                    total_pages = response.getTotal_pages();
                    // Moves page_count past the page just received, so the next load-more asks for
                    // the following page.
                    page_count++;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // Four outcomes: either list null, or both empty, gives a zero summary and an
                // empty breakdown. Ratings without reviews show the breakdown plus the no-data
                // layout. Reviews show the review list, with the breakdown too if ratings exist.
                if (review_list != null && rate_analysis_list != null) {
                    // Both lists must be empty for this path. If only the ratings are empty,
                    // set_rating_analysis_adapter skips itself and just the reviews are shown.
                    if (review_list.size() == 0 && rate_analysis_list.size() == 0) {
                        total_rated_by_textview.setText(getResources().getString(R.string.rated_by) + "\n" + 0 + " " + getResources().getString(R.string.people));
                        average_rating_textview.setText("0.0");
                        create_and_set_dummy_list();
                    } else {
                        set_rating_analysis_adapter();
                        if (review_list.size() > 0) {
                            set_review_adapter();
                        } else {
                            // The rated-by text and the average were already filled in by
                            // set_rating_analysis_adapter just above, so only the review area
                            // switches to no-data.
                            main_content_layout.setVisibility(View.GONE);
                            no_data_layout.setVisibility(View.VISIBLE);
                            whole_layout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    total_rated_by_textview.setText(getResources().getString(R.string.rated_by) + "\n" + 0 + " " + getResources().getString(R.string.people));
                    average_rating_textview.setText("0.0");
                    create_and_set_dummy_list();
                }
            }
        };
        sync_task.execute();
    }
    //---------------------------- end create arraylist--------------------------------------------------

    //------------------------------- create dummy data and set for rating------------------------------------------
    public void create_and_set_dummy_list() {
        // Builds five zero-count rows from 5 stars down to 1, so the breakdown still shows every
        // star level with nothing rated. Only whole_layout is made visible here; the main and
        // no-data layouts keep their current state.
        rate_analysis_list = new ArrayList<>();
        BeanForRatingsAnalysis rating_five = new BeanForRatingsAnalysis();
        rating_five.setRating(5);
        rating_five.setTotal(0);
        BeanForRatingsAnalysis rating_four = new BeanForRatingsAnalysis();
        rating_four.setRating(4);
        rating_four.setTotal(0);
        BeanForRatingsAnalysis rating_three = new BeanForRatingsAnalysis();
        rating_three.setRating(3);
        rating_three.setTotal(0);
        BeanForRatingsAnalysis rating_two = new BeanForRatingsAnalysis();
        rating_two.setRating(2);
        rating_two.setTotal(0);
        BeanForRatingsAnalysis rating_one = new BeanForRatingsAnalysis();
        rating_one.setRating(1);
        rating_one.setTotal(0);

        rate_analysis_list.add(rating_five);
        rate_analysis_list.add(rating_four);
        rate_analysis_list.add(rating_three);
        rate_analysis_list.add(rating_two);
        rate_analysis_list.add(rating_one);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddReviewActivity.this);
        rate_analysis_recycler.setLayoutManager(linearLayoutManager);
        rate_analysis_recycler.setHasFixedSize(true);
        adapter_rating_analysis = new AdapterForRatingAnalysis(AddReviewActivity.this, rate_analysis_list);
        rate_analysis_recycler.setAdapter(adapter_rating_analysis);
        whole_layout.setVisibility(View.VISIBLE);
    }

    //-------------------------- end create dummy rating list-----------------------------------------------------------
    //---------------------------set response of load more data in to arraylist-----------------------------
    public void sync_load_more_data(final ResponseOfGetReview response) {
        // Only the reviews and total_pages are updated from a later page. The rated-by count and
        // the rating breakdown keep the first page's values.
        AsyncTask<Void, Integer, Integer> sync_task = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // As in sync_data, a null response leaves new_list unchanged and does not advance
                // page_count.
                if (response != null) {
                    new_list = response.getReviews();
                    total_pages = response.getTotal_pages();
                    page_count++;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (new_list != null) {
                    if (adapter_review != null) {
                        // The null loader row that onload_more appended is removed before the new
                        // page is added, so it never stays inside the merged list.
                        review_list.remove(review_list.size() - 1);
                        adapter_review.notifyItemRemoved(review_list.size());
                        review_list.addAll(new_list);
                        // The whole merged list is re-sorted, not just the new page, so rows from
                        // every page stay in one newest-first order.
                        Collections.sort(review_list, SORT_COMPARE_DATE);
                        adapter_review.replace_list(review_list, review_list.size());
                        // setLoaded lets the adapter report the end of the list again for the next
                        // page.
                        adapter_review.setLoaded();
                    } else {
                        review_list.remove(review_list.size() - 1);
                        adapter_review.notifyItemRemoved(review_list.size());
                        adapter_review.replace_list(review_list, review_list.size());
                    }
                } else {
                    review_list.remove(review_list.size() - 1);
                    adapter_review.notifyItemRemoved(review_list.size());
                    adapter_review.replace_list(review_list, review_list.size());
                }
            }
        };
        sync_task.execute();
    }
    //------------------------------end load more data in arraylist----------------------------------------------------


    //-------------------error response of api-----------------------------------------------------
    @Override
    public void onError(VolleyError error, String request_code) {
        // Only a failed initial load switches to the no-data layout. A failed load more drops the
        // null loader row that onload_more added, and a later scroll may ask again. A failure of
        // posting a review leaves the screen as it is.
        if (request_code == Urls.REQUEST_CODE_GET_REVIEW) {
            // An empty no-data screen replaces the content when the first page fails to load.
            if (error instanceof VolleyError) {
                no_data_layout.setVisibility(View.VISIBLE);
                main_content_layout.setVisibility(View.GONE);
                whole_layout.setVisibility(View.VISIBLE);
            }
        } else if (request_code == Urls.REQUEST_CODE_GET_REVIEW_LOAD_MORE) {
            // The null loader row is removed again, and setLoaded resets the adapter so a later
            // scroll can retry the same page_count.
            review_list.remove(review_list.size() - 1);
            adapter_review.notifyItemRemoved(review_list.size());
            adapter_review.replace_list(review_list, review_list.size());
            adapter_review.setLoaded();
        }
    }
    //---------------------------end error response-------------------------------------------------------

    //--------------------------------review recycler view set adapter------------------------------

    public void set_review_adapter() {
        // Captured before sorting and passed to the adapter. Sorting changes only the order, so
        // this equals the list's size.
        int from = review_list.size();
        // The first page is sorted newest first with the same comparator used when pages are
        // merged.
        Collections.sort(review_list, SORT_COMPARE_DATE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddReviewActivity.this);
        review_recycle.setLayoutManager(linearLayoutManager);
        review_recycle.setHasFixedSize(true);
        adapter_review = new AdapterForReview(review_recycle, AddReviewActivity.this, review_list, from);
        adapter_review.setOnLoadMoreListener(new LoadMoreListner() {
            @Override
            public void onload_more() {
                if (CheckInternetConnection.isConnectionAvailable(AddReviewActivity.this)) {
                    // More pages are fetched only when the list is longer than MINIMUM_LIST_SIZE
                    // and pages remain. For example, with total_pages 3, page_count is 2 after the
                    // first load, then 3, then 4, at which point requests stop.
                    if (review_list.size() > Constants.MINIMUM_LIST_SIZE && page_count <= total_pages) {
                        // The null loader row is added through post, so the adapter is changed on
                        // a later UI-thread pass instead of inside this callback. The request
                        // itself waits LOAD_MORE_TIME.
                        review_recycle.post(new Runnable() {
                            @Override
                            public void run() {
                                review_list.add(null);
                                adapter_review.replace_list(review_list, review_list.size());
                            }
                        });
                        review_recycle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_review_load_more();
                            }
                        }, Constants.LOAD_MORE_TIME);
                        // The adapter is marked loaded as soon as the work is queued, not when the
                        // reply arrives.
                        adapter_review.setLoaded();
                    }
                } else {
                    // When offline, only a toast is shown and no loader row is added.
                    AppUtils.show_toast(AddReviewActivity.this, getResources().getString(R.string.internet_error));
                }
            }
        });
        review_recycle.setAdapter(adapter_review);
        main_content_layout.setVisibility(View.VISIBLE);
        no_data_layout.setVisibility(View.GONE);
        whole_layout.setVisibility(View.VISIBLE);
    }

    //----------------------------create rating analysis array and recycler view set adapter--------------
    public void set_rating_analysis_adapter() {
        // A null or empty list leaves the breakdown and both summary texts unchanged.
        if (rate_analysis_list != null && rate_analysis_list.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddReviewActivity.this);
            rate_analysis_recycler.setLayoutManager(linearLayoutManager);
            rate_analysis_recycler.setHasFixedSize(true);
            adapter_rating_analysis = new AdapterForRatingAnalysis(AddReviewActivity.this, rate_analysis_list);
            rate_analysis_recycler.setAdapter(adapter_rating_analysis);
            total_rated_by_textview.setText(getResources().getString(R.string.rated_by) + "\n" + total_rated_person + " " + getResources().getString(R.string.people));
            int multipication_sum = 0;
            for (int i = 0; i < rate_analysis_list.size(); i++) {
                // Weights each star value by its count. For example, three 5-star and one 4-star
                // ratings give 15 + 4 = 19. The divisor is the server's total, not the sum of the
                // counts.
                multipication_sum = multipication_sum + (rate_analysis_list.get(i).getRating()) * (rate_analysis_list.get(i).getTotal());
            }
            // Shown with one decimal: 19 / 4 shows "4.8". The guard avoids dividing by zero when
            // nobody has rated.
            double average_rating = total_rated_person > 0 ? (double) multipication_sum / total_rated_person : 0;
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
            average_rating_textview.setText(String.format(Locale.ENGLISH, "%.1f", average_rating));
        }
    }
    //----------------------------end rating analysis recycler view adapter-------------------------------

    //---------------------------------onBack press event----------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar arrow goes through onBackPressed, so both ways out report a posted
            // review in the same way.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After a successful post, the screen closes with RESULT_OK and its own starting intent as
        // the result data; otherwise back behaves normally.
        if (is_review_added) {
            Intent intent = AddReviewActivity.this.getIntent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
    //--------------------------------end onBack press event------------------------------------------------

    //--------------------sort review list according to date added----------------------------------------

    static final Comparator<BeanForReview> SORT_COMPARE_DATE = new Comparator<BeanForReview>() {
        // Every date_added string is parsed with DATE_FORMAT_REVIEW_POSTED, so dates in another
        // format fail to parse.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_FORMAT_REVIEW_POSTED);

        @Override
        public int compare(BeanForReview object1, BeanForReview object2) {
            Date d1 = null, d2 = null;
            try {
                d1 = sdf.parse(object1.getDate_added());
                d2 = sdf.parse(object2.getDate_added());
            } catch (ParseException e) {
            }
            // The arguments are compared in reverse. If object1 is the later date,
            // d2.compareTo(d1) is negative, so object1 sorts first.
            return d2.compareTo(d1);  //descending
        }
    };

    //------------------------------end shorting way--------------------------------------------------------

}
