package com.melnefen.civilizaitonaar.libaray.activity.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.ui.fragment.pm.WebMainPmFragment;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;

/**
 * 网页：shows the page of the "url" extra under the "title" extra. Opened without a url (the user
 * centre entry), it shows the rankings page under "我看排名".
 */
public class CvWebMainActivity extends CivliBaseActivity<String> {

    private WebView mWebView;

    @Override
    protected int getActivitylayout() {
        return R.layout.show_civilization_web_layout;
    }

    @Override
    protected String getTitleText() {
        if (StringUtil.isEmptyString(getIntent().getStringExtra("url"))) {
            return "我看排名";
        }
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The layout's webview_id is a MyAppWebView (either module's), which keeps links inside
        // the view and has JavaScript on.
        mWebView = findView(R.id.webview_id);
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(StringUtil.isEmptyString(url) ? WebMainPmFragment.PM_URL : url);
    }
}
