// Stand-in for the Volley fork's com.android.volley.DefaultRetryPolicy. Only the timeout is used
// (connect and read timeout); no retries are made, which is what the app asks for (0 retries).
package com.android.volley;

public class DefaultRetryPolicy {

    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private final int timeoutMs;

    public DefaultRetryPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
    }

    public int getCurrentTimeout() {
        return timeoutMs;
    }
}
