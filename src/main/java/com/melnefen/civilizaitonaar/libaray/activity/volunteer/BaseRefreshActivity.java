/*
 * Holds paging state for list screens (a 1-based pageIndex, a page size of 20 and an isRefresh
 * flag) plus builders for the paging part of request URLs.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;

import java.util.List;

public abstract class BaseRefreshActivity<T> extends CivliBaseActivity<List<T>> {

    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isRefresh = true;

    @Override
    protected void requestData() {
        // In refresh mode only the view state is switched; super.requestData is called only for
        // load-more.
        if (isRefresh) {
            if (mEmptyLayout != null)
                isVisableView(3);
        } else {
            super.requestData();
        }
    }

    /**
     * index 0 starts a query string and any other value appends to one: page 2 gives
     * "?pageSize=20&pageIndex=2" or "&pageSize=20&pageIndex=2".
     */
    protected String getCurrentPage(int index) {
        return index == 0 ? "?pageSize=" + pageSize + "&pageIndex=" + pageIndex :
                "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
    }

    protected String getCurrentPageNews(int index) {
        return index == 0 ? "?pagesize=" + pageSize + "&page=" + pageIndex :
                "&pagesize=" + pageSize + "&page=" + pageIndex;
    }

    protected String getPage() {
        return "/" + pageIndex;
    }
}
