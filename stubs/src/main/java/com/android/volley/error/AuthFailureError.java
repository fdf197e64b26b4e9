// Stand-in for the Volley fork's com.android.volley.error.AuthFailureError, declared by getHeaders()/getParams().
package com.android.volley.error;

public class AuthFailureError extends VolleyError {
}
