package com.app.ui.view.buttombar;

/**
 * 底部导航切换回调
 */
public interface OnTabChangedListner {
    /**
     * @param tabNum 选中的 tab 下标，从 0 开始
     */
    void onTabSelected(int tabNum);
}
