/*
 * Stand-in for OkGo's text callback (com.lzy.okgo.callback.StringCallback; not served by any
 * registry): the body is handed to onSuccess as a String.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {
    private final StringConvert convert = new StringConvert();

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String body = convert.convertResponse(response);
        response.close();
        return body;
    }
}
