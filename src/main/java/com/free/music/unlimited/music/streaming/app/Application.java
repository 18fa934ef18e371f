package com.free.music.unlimited.music.streaming.app;

import android.content.Context;

import com.a.a.a.n;
import com.a.a.o;
import com.c.b.a.b.a.e;
import com.c.b.a.b.q;
import com.c.b.a.c.a.a;
import com.c.b.b.a.a_2;
import com.free.music.unlimited.music.streaming.R;

public class Application extends android.app.Application {
    private static o imageLoader;
    private static a_2 requestQueue;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = n.a(this);
        // appContext must be set before the request queue is built, because the builder reads the
        // app name through getAppContext(). All three statics stay null until onCreate runs.
        appContext=this;
        requestQueue = new a_2.a(new e(), new a(), new q() {
            @Override
            public void a(com.c.b.a.b.o request) {
                // Requests need no extra initialization.
            }
        }).k(getAppContext().getString(R.string.app_name)).a();
    }

    public static a_2 getImageLoader() {
        return requestQueue;
    }

    public static o getRequestQueue() {
        return imageLoader;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
