package com.app.ui.activity.web;

import android.os.Bundle;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.pm.WebMainPmFragment;
import com.app.ui.view.MyAppWebView;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.anyi.volunteer.R;

/**
 * 网页：shows the page of the "url" extra under the "title" extra. Opened without a url (the
 * home tile 排名), it shows the rankings page under "我看排名".
 */
public class WebMainActivity extends BaseActivity<String> {

    private MyAppWebView myAppWebView;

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
        myAppWebView = findView(R.id.webview_id);
        String url = getIntent().getStringExtra("url");
        myAppWebView.loadUrl(StringUtil.isEmptyString(url) ? WebMainPmFragment.PM_URL : url);
    }
}
