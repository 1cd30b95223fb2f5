package com.melnefen.civilizaitonaar.libaray.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's WebView: the same as com.app.ui.view.MyAppWebView (JavaScript on, links stay in the
 * view, loadTextToHtml).
 */
public class MyAppWebView extends com.app.ui.view.MyAppWebView {

    public MyAppWebView(Context context) {
        super(context);
    }

    public MyAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
