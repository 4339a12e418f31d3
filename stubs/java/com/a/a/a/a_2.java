package com.a.a.a;

import com.android.volley.toolbox.BasicNetwork;

/**
 * Replacement for the app's network, Volley's BasicNetwork.
 */
public class a_2 extends BasicNetwork {
    public a_2(f_2 httpStack) {
        super(httpStack);
    }
}
