/*
 * Adds page-number paging for list results, and on a refresh shows the loading status instead of
 * the progress dialog.
 */
package com.app.ui.fragment;

import java.util.List;

/**
 * list列表fragment基类
 */

public abstract class BaseRefreshFragment<T> extends BaseFragment<List<T>> {

    protected  int pageIndex = 1;
    protected  int pageSize = 20;
    protected  boolean isRefresh = true;

    /**
     * Type 0 starts a query string and any other type appends to one. Example: pageSize 20 and
     * pageIndex 1 give "?size=20&page=1".
     */
    protected String getCurrentPage(int type){
        if(type==0){
            return  "?size="+pageSize+"&page="+pageIndex;
        }
        return "&size="+pageSize+"&page="+pageIndex;
    }

    @Override
    protected void requestData() {
        if(isRefresh){
            if(mEmptyLayout !=null){
                isVisableView(3);
            }
        }else{
            super.requestData();
        }
    }


}
