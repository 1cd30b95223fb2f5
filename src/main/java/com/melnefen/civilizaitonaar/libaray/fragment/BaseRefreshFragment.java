/*
 * Adds paging state for list responses: pageIndex starts at 1, pageSize at 20, and isRefresh
 * decides whether a response replaces or extends the list.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

import java.util.List;

/**
 * 下拉数据刷新基类
 */
public abstract class BaseRefreshFragment<T> extends BaseFragment<List<T>> {

    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isRefresh = true;

    /**
     * Index 0 starts a query string, anything else extends one; with defaults index 0 gives
     * "?size=20&page=1".
     */
    protected String getCurrentPage(int index) {
        if (index == 0) {
            return "?size=" + pageSize + "&page=" + pageIndex;
        } else {
            return "&size=" + pageSize + "&page=" + pageIndex;
        }
    }

    /**
     * A refresh shows the loading overlay instead of the progress dialog; a load-more shows the
     * dialog.
     */
    @Override
    protected void requestData() {
        if (isRefresh) {
            if (mEmptyLayout != null)
                isVisableView(3);
        } else {
            super.requestData();
        }
    }
}
