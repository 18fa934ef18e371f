/*
 * Stand-in for Volley's VolleyError under the short name the app's error listeners receive.
 */
package com.a.a;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }
}
