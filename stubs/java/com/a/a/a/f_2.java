package com.a.a.a;

import com.android.volley.toolbox.HurlStack;

/**
 * Replacement for the app's HTTP stack, Volley's HurlStack.
 */
public class f_2 extends HurlStack {
}
