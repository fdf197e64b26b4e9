// Stand-in for the Volley fork's com.android.volley.request.JsonObjectRequest: sends a JSON body,
// parses the reply as a JSONObject.
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.Charset;

public class JsonObjectRequest extends Request<JSONObject> {

    private final JSONObject body;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected JSONObject parseResponse(byte[] data) throws Exception {
        // This always decodes as UTF-8, while Volley takes the charset from the reply's
        // Content-Type header.
        return new JSONObject(new String(data, "UTF-8"));
    }
}
