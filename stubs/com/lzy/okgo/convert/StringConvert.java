/*
 * Stand-in for OkGo's string converter (com.lzy.okgo.convert.StringConvert; not served by any
 * registry): reads an okhttp3 response body as text.
 */
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

public class StringConvert {

    /** The whole body as a String, null when the response has no body. */
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
