/*
 * Stand-in for Volley's RequestQueue under the short name the app calls; a(request) adds the
 * request to the served Volley 1.2.1 queue.
 */
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class o {
    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
