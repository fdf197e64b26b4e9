// Stand-in for the Volley fork's com.android.volley.request.StringRequest: the reply body as text.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parseResponse(byte[] data) throws Exception {
        return new String(data, "UTF-8");
    }
}
