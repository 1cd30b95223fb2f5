package com.app.ui.fragment.pm;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.view.MyAppWebView;
import com.melnefen.anyi.volunteer.R;

/**
 * 我看排名：排名网页（首页资讯的第 4 个页签）
 */
public class WebMainPmFragment extends BaseFragment<String> {

    /**
     * 排名页面地址；the web screens show it too when they are opened without a "url" extra (the
     * home tile 排名).
     */
    public static final String PM_URL = "https://web.portal.example/pm/";

    private MyAppWebView myAppWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_main_pm_layout;
    }

    @Override
    protected void initView() {
        myAppWebView = findView(R.id.webview_id);
    }

    @Override
    protected void initData() {
        // Loaded the first time the tab is shown.
        myAppWebView.loadUrl(PM_URL);
    }
}
