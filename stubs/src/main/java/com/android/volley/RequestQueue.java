// Stand-in for the Volley fork's com.android.volley.RequestQueue: each added request runs on its own
// worker thread over HttpURLConnection; the reply is delivered on the main thread. Errors: ServerError
// (non-2xx status), TimeoutError, NoConnectionError (other I/O failures), else VolleyError.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

public class RequestQueue {

    /** Nothing is cached, so there is nothing to clear. */
    public static class Cache {
        public void clear() {
        }
    }

    private final Cache cache = new Cache();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Cache getCache() {
        return cache;
    }

    public <T> Request<T> add(final Request<T> request) {
        // Volley runs requests on a fixed pool of four network dispatcher threads. Here each
        // request gets a new thread, so there is no limit on how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = request.parseResponse(perform(request));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    // A JSONException thrown by parseResponse ends up here as a plain VolleyError,
                    // where Volley's JSON requests report a ParseError.
                    final VolleyError error = e instanceof VolleyError ? (VolleyError) e
                            : e instanceof SocketTimeoutException ? new TimeoutError(e)
                            : e instanceof IOException ? new NoConnectionError(e) : new VolleyError(e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.errorListener.onErrorResponse(error);
                        }
                    });
                }
            }
        }).start();
        return request;
    }

    /** Sends the request and returns the body of a 2xx reply; any other status throws ServerError. */
    private static byte[] perform(Request<?> request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            int timeout = request.retryPolicy.getCurrentTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.method == Request.Method.POST) {
                conn.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            // Every other status, including 401 and 403, comes back as ServerError, where Volley
            // reports those two as AuthFailureError.
            if (status >= 200 && status < 300) {
                return readAll(conn.getInputStream());
            }
            throw new ServerError(new NetworkResponse(status, readAll(conn.getErrorStream())));
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
        }
        return bytes.toByteArray();
    }
}
