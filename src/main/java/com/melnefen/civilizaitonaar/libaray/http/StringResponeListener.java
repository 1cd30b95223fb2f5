/*
 * Plain-string OkGo callback that runs the shared header hook before each request; subclasses
 * supply the success handling.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

public abstract class StringResponeListener extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        //在这里添加http断首部
        HeadersUtils.getInstance().requestHeader(request);

        super.onStart(request);
    }
}
