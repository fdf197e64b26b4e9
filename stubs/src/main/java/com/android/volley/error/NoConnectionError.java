// Stand-in for the Volley fork's com.android.volley.error.NoConnectionError: the server could not be reached.
package com.android.volley.error;

public class NoConnectionError extends VolleyError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
