package com.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's pages and article bodies: JavaScript on (the article pages call
 * imgclick.onImageClick(url) when a picture is tapped), links open inside the view.
 */
public class MyAppWebView extends WebView {

    public MyAppWebView(Context context) {
        super(context);
        init();
    }

    public MyAppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient());
    }

    /**
     * 显示一段 HTML（例如 AppConfig.webViewImgAuto 包好的文章正文）
     */
    public void loadTextToHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
