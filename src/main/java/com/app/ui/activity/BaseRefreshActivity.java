/*
 * Adds paging state for list screens whose data is a List<T>. It builds the page query in the
 * forms the servers expect. Refreshes show the empty layout's loading state, while later pages
 * show the progress dialog.
 */
package com.app.ui.activity;

import java.util.List;

public abstract class BaseRefreshActivity<T> extends BaseActivity<List<T>> {
    protected int pageIndex = 1;// 默认从第一页开始
    protected int pageSize = 20;// 默认一页拥有20条记录
    protected boolean isRefresh = true;

    /**
     * 拼接当前的页码，pageSize、打他pageIndex
     *
     * @param method 0:?    1:&
     * @return
     */
    protected String getCurrentPage(int method) {
        // With the defaults, method 0 gives "?pageSize=20&pageIndex=1". Any other value gives the
        // same text starting with "&", for URLs that already have a query.
        if (method == 0)
            return "?pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        else
            return "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
    }

    /**
     * 拼接当前的页码，pageSize、打他pageIndex 适用于新闻
     *
     * @param method 0:?    1:&
     * @return
     */
    protected String getCurrentPageNews(int method) {
        // Same idea as getCurrentPage, with lowercase keys: "?pagesize=20&page=1".
        if (method == 0)
            return "?pagesize=" + pageSize + "&page=" + pageIndex;
        else
            return "&pagesize=" + pageSize + "&page=" + pageIndex;
    }

    protected String getPage() {
        // A path-style page segment; page 3 gives "/3".
        return "/" + pageIndex;
    }


    @Override
    protected void requestData() {
        // A refresh with no empty layout shows nothing at all. pageIndex is not changed here, so
        // subclasses move it themselves between refresh and load-more.
        if (isRefresh) {
            if (mEmptyLayout != null)
                isVisableView(3);
        }
        else
            super.requestData();
    }
}
