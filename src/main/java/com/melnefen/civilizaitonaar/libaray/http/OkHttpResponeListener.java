/*
 * Adapts RequestCallback's JSON parsing to an OkHttpListener, forwarding success and error
 * responses to it.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

public class OkHttpResponeListener<T> extends RequestCallback<T> implements Callback<T> {

    private OkHttpListener<T> mHttpListener;

    public OkHttpResponeListener(TypeToken<T> typeToken, OkHttpListener<T> listener) {
        super(typeToken);
        this.mHttpListener = listener;
    }

    @Override
    public void onError(Response<T> response) {
        // A null listener is allowed; the outcome is then dropped.
        if (mHttpListener != null)
            mHttpListener.onError(response);
        // Runs after the listener, so the inherited error handling still happens.
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<T> response) {
         if (mHttpListener != null)
             mHttpListener.onSuccess(response);
    }

}
