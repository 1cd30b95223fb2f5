/*
 * Lazily created singleton whose requestHeader hook runs from the onStart of both request
 * callbacks; it adds no headers.
 */
package com.melnefen.civilizaitonaar.libaray.http;

import com.lzy.okgo.request.base.Request;

public class HeadersUtils {
   private static HeadersUtils mHeadersUtils;

    private HeadersUtils(){

    }
    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized HeadersUtils getInstance(){
        if (mHeadersUtils == null){
            mHeadersUtils = new HeadersUtils();
        }
        return mHeadersUtils;
    }

    public void requestHeader(Request request){
    }

}
