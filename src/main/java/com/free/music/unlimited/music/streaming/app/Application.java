package com.free.music.unlimited.music.streaming.app;

import android.content.Context;

import com.a.a.a.n;
import com.a.a.o;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.free.music.unlimited.music.streaming.R;

public class Application extends android.app.Application {
    private static o imageLoader;
    private static YouTube requestQueue;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = n.a(this);
        // appContext must be set before the request queue is built, because the builder reads the
        // app name through getAppContext(). All three statics stay null until onCreate runs.
        appContext=this;
        requestQueue = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                // Requests need no extra initialization.
            }
        }).setRootUrl(System.getProperty("youtube.url", YouTube.DEFAULT_ROOT_URL))
                .setApplicationName(getAppContext().getString(R.string.app_name)).build();
    }

    public static YouTube getImageLoader() {
        return requestQueue;
    }

    public static o getRequestQueue() {
        return imageLoader;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
