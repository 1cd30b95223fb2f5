/*
 * Callback pair a caller supplies to receive a typed response's outcome.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.lzy.okgo.model.Response;

public interface OkHttpListener<T> {

    void onError(Response<T> response);

    void onSuccess(Response<T> response);
}
