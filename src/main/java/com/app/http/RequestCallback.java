/*
 * Base OkGo callback that turns a response into a typed object. When a request starts, the
 * callback hands it to a header helper. When the response arrives, it reads the body as text and
 * parses that text with Gson, using the TypeToken given at construction.
 */
package com.app.http;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

/**
 * 对okgo 的泛型数据进行封装请求，对封装的数据进行转换
 *
 * @param <T>
 */
public abstract class RequestCallback<T> extends AbsCallback<T> {
    /**
     * Holds the full generic type, for example List<Foo>, which would otherwise be lost to
     * erasure. Gson needs it to build the right element objects.
     */
    private TypeToken<T> mTypeToken;


    private StringConvert convert;


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Uses the HeadersUtils referenced here by full package name, not the one in this package,
        // and runs it before OkGo's own start handling.
        com.melnefen.civilizaitonaar.libaray.http.HeadersUtils.getInstance().requestHeader(request);

        super.onStart(request);
    }

    // 这是一个当前网络请求的Callback回调，主要完成对数据的解析
    public RequestCallback(TypeToken<T> typeToken) {
        this.mTypeToken = typeToken;
        convert = new StringConvert();
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        String body = convert.convertResponse(response);
        // Closed once the text has been read, because the body is no longer needed and the
        // response holds a connection until it is closed.
        response.close();
        return com.melnefen.civilizaitonaar.libaray.http.Convert.fromJson(body, mTypeToken.getType());
    }


}
