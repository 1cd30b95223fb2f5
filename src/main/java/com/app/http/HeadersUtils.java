/*
 * A lazily created, process-wide singleton that request callbacks pass each OkGo request to before
 * the request starts.
 */
package com.app.http;

import com.lzy.okgo.request.base.Request;

public class HeadersUtils {
    private static HeadersUtils mHeadersUtils;

    private HeadersUtils() {

    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public synchronized static HeadersUtils getInstance() {
        if (mHeadersUtils == null)
            mHeadersUtils = new HeadersUtils();
        return mHeadersUtils;
    }

    public void requestHeader(Request request) {
    }
}
