/*
 * Sends HTTP requests with Volley to paths under Urls.BASE_URL, as a POST with form fields, a POST
 * with a JSON body, or a GET. Each call can show the shared progress dialog, turns spaces in the
 * full URL into %20, clears the queue's cache and adds one request to a shared queue made on first
 * use. A reply goes to the listener's onResult and a failure goes to onError. Both carry the
 * caller's request_code so one listener can serve several calls, and the dialog is hidden when the
 * request ends.
 */
package com.app.buyjama.Utility;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonObjectRequest;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.buyjama.InterFace.VolleyResponse;
import com.app.buyjama.View.ProgressBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * All calls share one request queue; each call clears its cache and makes a single attempt; results
 * reach listner tagged with request_code.
 */
public class NetworkClass
{
    /**
     * The form POST and GET calls skip their callbacks when this is null; the JSON call invokes it
     * without a check, so it must be set for that call, and its dismiss runs only after onResult
     * returns normally.
     */
    VolleyResponse listner;
    Context mcontext;

    /**
     * Made on first use and kept for the app's life: each queue starts its own dispatcher threads.
     */
    static RequestQueue request_queue;

    String TAG = "Network";

    /**
     * Socket timeout in milliseconds; with zero retries in each policy, a request fails after a
     * single 40 second attempt.
     */
    int TIME_OUT_DURATION = 40000;

    public NetworkClass(VolleyResponse listner, Context context) {
        this.mcontext=context;
        this.listner=listner;
    }

    /**
     * Synchronized so two threads cannot both see null and build two queues; the application
     * context keeps the long-lived queue from holding on to an activity.
     */
    static synchronized RequestQueue get_request_queue(Context context) {
        if (request_queue == null) {
            request_queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return request_queue;
    }

    public void make_api_call_post_stringreq(String url_after_base, final boolean is_progress_show, final HashMap<String, String> vars, final HashMap<String, String> headers, final String request_code) {
        final String final_url = Urls.BASE_URL + url_after_base;
        // Only spaces are escaped: BASE_URL + "products?q=red shoe" becomes
        // ...products?q=red%20shoe, while other characters pass through as given.
        final String f_url = final_url.replace(" ", "%20");

        Logs.print(TAG, "=====================params of api for post string request is================" + vars);
        Logs.print(TAG, "=====================header of api for post string request is================" + headers);

        // Show and dismiss are paired per call: each completion path below dismisses only when
        // is_progress_show was true, so a call made without the dialog never hides one.
        if (is_progress_show) {
            ProgressBar.showdialog(mcontext);
        }
        RequestQueue queue = get_request_queue(mcontext);
        // Clearing before each call keeps a stored response from being served; the cache belongs
        // to the shared queue, so every call's entries are emptied, not only this one's.
        queue.getCache().clear();
        StringRequest request = new StringRequest(StringRequest.Method.POST, f_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Logs.print(TAG, f_url + "=======================response of post string is===================================" + response);
                if (listner != null) {
                    // A throw from onResult is caught and logged, so the dialog is still dismissed
                    // and the exception does not leave the response callback.
                    try {
                        listner.onResult(response, request_code);

                        if (is_progress_show) {
                            ProgressBar.dissmissdialog();
                        }

                    } catch (Exception e) {

                        Logs.print(TAG, request_code + "==============exception in post string api call is=============" + e);
                        if (is_progress_show) {
                            ProgressBar.dissmissdialog();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logs.print(TAG, request_code + "=======================error response of post string is===================================" + error);

                if (listner != null) {
                    listner.onError(error, request_code);
                }

                if (is_progress_show) {
                    ProgressBar.dissmissdialog();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley reads this when it builds the form body; vars must be non-null because
                // checkParams iterates it, and its null values are replaced in the caller's own
                // map.
                return checkParams(vars);
            }

            @Override
            public Map<String, String> getHeaders() {
                // Returned as given: unlike the JSON and GET calls, null header values are not
                // replaced with empty strings here.
                return headers;
            }
        };

        // Zero retries means one attempt that either answers or reaches onErrorResponse, so the
        // backoff multiplier never applies.
        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_DURATION, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    // Replaces null values with empty strings so Volley can encode them
    private Map<String, String> checkParams(Map<String, String> map)
    {
        // Calling put on a key already present in the HashMaps passed here does not change the
        // map's structure, so this loop does not throw ConcurrentModificationException; the map is
        // edited in place, e.g. {name=null, id=5} becomes {name=, id=5}.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, String> pairs = it.next();
            if(pairs.getValue()==null){
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }

    public void make_api_call_post_jsonreq(String url_after_base, final boolean is_progress_show, JSONObject vars, final HashMap<String, String> headers, final String request_code) {
        final String final_url = Urls.BASE_URL + url_after_base;
        final String f_url = final_url.replace(" ", "%20");

        Logs.print(TAG, "=====================params of api for post json request is================" + vars);
        Logs.print(TAG, "=====================header of api for post json request is================" + headers);


        if (is_progress_show) {
            ProgressBar.showdialog(mcontext);
         }
        RequestQueue queue = get_request_queue(mcontext);
        queue.getCache().clear();
        // Volley sends vars as the JSON body and parses the reply as a JSON object; a reply that
        // does not parse reaches onErrorResponse instead.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, f_url, vars, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Logs.print(TAG, f_url + "=======================response of post json is===================================" + response);
                listner.onResult(response.toString(), request_code);

                if (is_progress_show) {
                    ProgressBar.dissmissdialog();
                }
             }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logs.print(TAG, request_code + "=======================error response of post json is===================================" + error);
                // Here the dialog is hidden before onError runs, the reverse of the order in the
                // other two error paths.
                if (is_progress_show) {
                    ProgressBar.dissmissdialog();
                }
                listner.onError(error, request_code);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // headers must be non-null here, since checkParams iterates it and replaces null
                // values with empty strings.
                return checkParams(headers);
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_DURATION, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public void make_api_call_get(String url_after_base, final boolean is_progress_show, final HashMap<String, String> headers,final String request_code) {
        final String final_url = Urls.BASE_URL + url_after_base;
        final String f_url = final_url.replace(" ", "%20");

        Logs.print(TAG, "=====================header of get api is================" + headers);

        if (is_progress_show) {
            ProgressBar.showdialog(mcontext);
         }
        RequestQueue queue = get_request_queue(mcontext);
        queue.getCache().clear();

        StringRequest request = new StringRequest(StringRequest.Method.GET, f_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logs.print(TAG, f_url + "=======================response of get is===================================" + response);
                if (listner != null) {
                    try {
                        listner.onResult(response, request_code);

                        if (is_progress_show) {
                            ProgressBar.dissmissdialog();
                        }

                    } catch (Exception e) {

                        Logs.print(TAG, request_code + "==============exception in get api call is=============" + e);
                        if (is_progress_show) {
                            ProgressBar.dissmissdialog();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logs.print(TAG, request_code + "=======================erro response of get is===================================" + error);
                if (listner != null) {
                    listner.onError(error, request_code);
                }
                if (is_progress_show) {
                    ProgressBar.dissmissdialog();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // An empty map: any query for this GET must already be in url_after_base.
                return new HashMap<>();
            }

            @Override
            public Map<String, String> getHeaders() {

                return checkParams(headers);
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT_DURATION, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }


}
