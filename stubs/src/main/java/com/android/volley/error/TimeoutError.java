// Stand-in for the Volley fork's com.android.volley.error.TimeoutError: no reply within the retry policy's timeout.
package com.android.volley.error;

public class TimeoutError extends VolleyError {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
