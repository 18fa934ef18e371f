/*
 * Stand-in for Volley's JsonObjectRequest under the short name LastFmApi builds; it hands the
 * response and errors of the served Volley 1.2.1 to the app's p.b and p.a listeners, on the main
 * thread as Volley delivers them.
 */
package com.a.a.a;

import com.a.a.p;
import com.a.a.u;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class k extends JsonObjectRequest {
    public k(int method, String url, JSONObject body, final p.b<JSONObject> listener, final p.a errorListener) {
        super(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                listener.a(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.a(new u(error));
            }
        });
    }
}
