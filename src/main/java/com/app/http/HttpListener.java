package com.app.http;

import k.f0;
import k.f_2;

/**
 * Request results for one screen. T is the type the response body is parsed into.
 */
public interface HttpListener<T> {

    void onSuccess(T data, f_2 call, f0 response);

    void onCacheSuccess(T data, f_2 call);

    void onError(f_2 call, f0 response, Exception e);

    void onCacheError(f_2 call, Exception e);

    void parseError(f_2 call, Exception e);

    void onAfter(T data, Exception e);
}
