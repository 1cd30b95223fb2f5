/*
 * Stand-in for OkGo's request callback (com.lzy.okgo.callback.Callback; not served by any registry).
 * Order of calls: onStart (main thread, before the request is sent), convertResponse (background
 * thread), then onSuccess or onError (main thread). Progress hooks run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** Never called here: the only cache mode is NO_CACHE. */
    void onCacheSuccess(Response<T> response);

    /** HTTP 404 and 5xx, IO failures, bad URLs and exceptions thrown by convertResponse. */
    void onError(Response<T> response);

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns the raw response into the body handed to onSuccess; runs off the main thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
