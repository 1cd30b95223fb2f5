/*
 * Base OkGo callback that runs the header hook before each request and parses the response body as
 * JSON into the type held by the TypeToken.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

public abstract class RequestCallback<T> extends AbsCallback<T> {

    private TypeToken<T> mTypeToken;
    private StringConvert convert;

    public RequestCallback(TypeToken<T> typeToken) {
        mTypeToken = typeToken;
        convert = new StringConvert();
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        String body = convert.convertResponse(response);
        // The body is already a string, so closing here frees the connection even if parsing then
        // throws.
        response.close();
        return Convert.fromJson(body, mTypeToken.getType());
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        //在这里添加http断首部
        HeadersUtils.getInstance().requestHeader(request);

        super.onStart(request);
    }
}
