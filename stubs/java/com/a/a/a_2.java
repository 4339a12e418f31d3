package com.a.a;

import com.android.volley.AuthFailureError;

/**
 * Replacement for the app's authentication failure, Volley's AuthFailureError.
 */
public class a_2 extends AuthFailureError {
}
