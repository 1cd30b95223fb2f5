/*
 * Plain-text OkGo callback for subclasses to complete; before each request starts it passes the
 * request to this package's HeadersUtils singleton.
 */
package com.app.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

public abstract class StringResponeListener extends StringCallback {
    @Override
    public void onStart(Request<String, ? extends Request> request) {
        HeadersUtils.getInstance().requestHeader(request);

        super.onStart(request);
    }

}
