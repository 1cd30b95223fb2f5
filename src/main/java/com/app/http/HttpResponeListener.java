/*
 * Adapts OkGo's typed callback to an HttpListener. The parent RequestCallback parses the body with
 * the given TypeToken. This class then forwards network success, network error and cache success
 * to the listener, splitting OkGo's Response into the parsed body, the raw Call and the raw okhttp
 * Response.
 */
package com.app.http;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class HttpResponeListener<T> extends RequestCallback<T> {
    private HttpListener<T> mHttpListener;

    public HttpResponeListener(TypeToken<T> typeToken, HttpListener<T> httpListener) {
        super(typeToken);
        this.mHttpListener = httpListener;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public void onSuccess(Response<T> response) {
        // The listener is optional; with none set, a successful result is dropped. The superclass
        // onSuccess is not called here.
        if (mHttpListener != null)
            mHttpListener.onSuccess(response.body(), response.getRawCall(), response.getRawResponse());
    }


    @Override
    public void onError(Response<T> response) {
        // The failure is passed on; the raw response is null when none arrived (no network).
        Throwable exception = response.getException();
        // A Throwable that is not an Exception, such as an Error, is wrapped in a new Exception so
        // it fits the listener's signature.
        if (mHttpListener != null)
            mHttpListener.onError(response.getRawCall(), response.getRawResponse(),
                    exception instanceof Exception ? (Exception) exception : new Exception(exception));

        // The listener is notified before OkGo's own onError handling runs.
        super.onError(response);
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
        if (mHttpListener != null)
            mHttpListener.onCacheSuccess(response.body(), response.getRawCall());
        // The cached body reaches the listener first, and then OkGo's default cache handling runs.
        super.onCacheSuccess(response);
    }
}
