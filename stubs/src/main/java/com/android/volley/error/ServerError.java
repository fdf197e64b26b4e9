// Stand-in for the Volley fork's com.android.volley.error.ServerError: a reply with a non-2xx status.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
