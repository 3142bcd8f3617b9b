package com.prisaren.tnguideclass6.Constant;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.prisaren.tnguideclass6.Interface.AppConstant;

/**
 * The app's one Volley queue. Its responses are delivered on the main thread.
 */
public class MySingleton {
    private static MySingleton instance;
    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            /**
             * The system property "studyguide.api" points the web API at another server, such as
             * the stand-in on this machine: it replaces the API's address at each request.
             */
            @Override
            public String rewriteUrl(String originalUrl) {
                String api = System.getProperty("studyguide.api");
                if (api == null || !originalUrl.startsWith(AppConstant.BASE_URL)) {
                    return originalUrl;
                }
                return api + originalUrl.substring(AppConstant.BASE_URL.length());
            }
        }));
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
