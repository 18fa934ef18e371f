/*
 * Stand-in for the Volley entry point under the short name that LastFmApi and Application call
 * (com.android.volley.toolbox.Volley.newRequestQueue); it hands on to the served Volley 1.2.1.
 * The system property lastfm.url, when set, points the Last.fm requests at another server (the
 * stand-in in stubs/server): HurlStack rewrites every URL that starts with LASTFM_URL.
 */
package com.a.a.a;

import android.content.Context;

import com.a.a.o;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class n {
    static final String LASTFM_URL = "https://ws.audioscrobbler.com/2.0/";

    public static o a(Context context) {
        return new o(Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                String base = System.getProperty("lastfm.url");
                return base != null && url.startsWith(LASTFM_URL) ? base + url.substring(LASTFM_URL.length()) : url;
            }
        })));
    }
}
