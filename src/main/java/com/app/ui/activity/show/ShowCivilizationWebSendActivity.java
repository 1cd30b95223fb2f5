/*
 * Loads the web page whose URL arrives in the "_url" extra, with the title chosen from the "type"
 * extra in the same way as the list screen that launches it.
 */
package com.app.ui.activity.show;

import android.os.Bundle;

import com.app.ui.activity.BaseActivity;
import com.app.ui.view.MyAppWebView;
import com.melnefen.anyi.volunteer.R;

public class ShowCivilizationWebSendActivity extends BaseActivity<String> {
    private MyAppWebView myAppWebView;

    @Override
    protected int getActivitylayout() {
        return R.layout.show_civilization_web_layout;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getIntExtra("type", 0)==0?"我秀文明":"我拍陋习";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        myAppWebView = findView(R.id.webview_id);
        String url = getIntent().getStringExtra("_url");
        myAppWebView.loadUrl(url);
    }
}
