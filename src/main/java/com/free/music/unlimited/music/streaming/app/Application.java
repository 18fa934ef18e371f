package com.free.music.unlimited.music.streaming.app;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.free.music.unlimited.music.streaming.R;

public class Application extends android.app.Application {
    private static final String LASTFM_URL = "https://ws.audioscrobbler.com/2.0/";
    private static RequestQueue requestQueue;
    private static YouTube youTube;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                // The system property lastfm.url, when set, points the Last.fm requests at another server.
                String base = System.getProperty("lastfm.url");
                return base != null && url.startsWith(LASTFM_URL) ? base + url.substring(LASTFM_URL.length()) : url;
            }
        }));
        // appContext must be set before the YouTube client is built, because the builder reads the
        // app name through getAppContext(). All three statics stay null until onCreate runs.
        appContext=this;
        youTube = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                // Requests need no extra initialization.
            }
        }).setRootUrl(System.getProperty("youtube.url", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName(getAppContext().getString(R.string.app_name)).build();
    }

    public static YouTube getYouTube() {
        return youTube;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
