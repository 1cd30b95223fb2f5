/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request; not served by any registry).
 * execute hands the request to the okhttp3.OkHttpClient of OkGo, asynchronously, and drives the
 * callback as OkGo does: onStart on the main thread before the request goes out, convertResponse
 * on OkHttp's thread, then onSuccess or onError on the main thread. HTTP 404 and 5xx, IO failures,
 * bad URLs and conversion exceptions are errors; other statuses are converted. Calls cancelled
 * through OkGo.cancelTag get no further callbacks.
 *
 * Setting: the system property backend.url (read for each request). When it is set, a request
 * whose host ends in ".example" goes to that base URL instead, path and query kept.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Sets the HTTP method and body of the call. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    /**
     * Sends the request. The callback's type is not tied to T: a few callers hand a list-typed
     * callback to a String request, and the callback's own convertResponse decides the body type.
     */
    public void execute(Callback<?> callback) {
        Callback<Object> cb = (Callback<Object>) callback;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(cb);
        } else {
            runOnUiThread(() -> start(cb));
        }
    }

    private void start(Callback<Object> cb) {
        cb.onStart((Request) this);
        Call call;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(targetUrl()).tag(tag);
            call = OkGo.getInstance().getOkHttpClient().newCall(method(builder).build());
        } catch (RuntimeException e) {
            // e.g. a URL without scheme and host
            runOnUiThread(() -> cb.onError(Response.error(null, null, e)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> cb.onError(Response.error(call, null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    IOException e = new IOException("HTTP " + code + " " + raw.message());
                    deliver(call, () -> cb.onError(Response.error(call, raw, e)));
                    return;
                }
                try {
                    Object body = cb.convertResponse(raw);
                    deliver(call, () -> cb.onSuccess(Response.success(body, call, raw)));
                } catch (Throwable t) {
                    raw.close();
                    deliver(call, () -> cb.onError(Response.error(call, raw, t)));
                }
            }
        });
    }

    /** The URL to call: the request's own, or the backend.url base for *.example hosts. */
    private HttpUrl targetUrl() {
        HttpUrl target = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty() || !target.host().endsWith(".example")) {
            return target;
        }
        HttpUrl base = HttpUrl.get(backend);
        String basePath = base.encodedPath();
        if (basePath.endsWith("/")) {
            basePath = basePath.substring(0, basePath.length() - 1);
        }
        return base.newBuilder()
                .encodedPath(basePath + target.encodedPath())
                .encodedQuery(target.encodedQuery())
                .build();
    }

    private static void deliver(Call call, Runnable runnable) {
        runOnUiThread(() -> {
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }

    private static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
