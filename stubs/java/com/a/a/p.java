/*
 * Stand-in for Volley's Response listeners under the short names the app implements: b<T> is
 * Response.Listener (a = onResponse), a is Response.ErrorListener (a = onErrorResponse).
 */
package com.a.a;

public class p {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(u error);
    }
}
