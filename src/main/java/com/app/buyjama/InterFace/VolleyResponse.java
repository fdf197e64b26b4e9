/*
 * Network callback with either a response string or a Volley error, each with a tag so that one
 * implementer can tell requests apart.
 */
package com.app.buyjama.InterFace;

import com.android.volley.error.VolleyError;

public interface VolleyResponse {
    public void onResult(String data_response,String tag);
    public void onError(VolleyError volleyError,String tag);
}
