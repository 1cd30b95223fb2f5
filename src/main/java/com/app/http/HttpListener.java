/*
 * Callback contract for typed HTTP results: network success or failure, cached success or failure,
 * parse failure, and a final onAfter hook that receives either the data or the exception.
 */
package com.app.http;

import okhttp3.Response;
import okhttp3.Call;

public interface HttpListener<T> {

    void onSuccess(T data, Call call, Response response);

    void onCacheSuccess(T data, Call call);

    void onError(Call call, Response response, Exception e);

    void onCacheError(Call call, Exception e);

    void parseError(Call call, Exception e);

    void onAfter(T data, Exception e);
}
