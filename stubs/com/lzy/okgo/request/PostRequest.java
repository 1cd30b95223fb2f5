/*
 * Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest; not served by any registry):
 * the body is a JSON string (upJson), plain text (upString) or empty.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody mBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        mBody = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest<T> upString(String string) {
        mBody = RequestBody.create(TEXT, string);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        return builder.post(mBody != null ? mBody : RequestBody.create(null, new byte[0]));
    }
}
