/*
 * Stand-in for OkGo's logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor; not
 * served by any registry): an okhttp3 application interceptor that logs each call to logcat.
 */
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /** Nothing is logged. */
        NONE,
        /** Method, URL, status and time. */
        BASIC,
        /** BASIC plus headers and the first 64 KB of the response body. */
        BODY
    }

    private final String mTag;
    private volatile Level mPrintLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        mTag = tag;
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = mPrintLevel;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(mTag, "--> " + request.method() + " " + request.url());
        if (level == Level.BODY) {
            Log.d(mTag, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(mTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        Log.d(mTag, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        if (level == Level.BODY) {
            Log.d(mTag, response.headers().toString());
            Log.d(mTag, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
