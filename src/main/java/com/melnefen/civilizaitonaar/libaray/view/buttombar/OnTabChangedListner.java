package com.melnefen.civilizaitonaar.libaray.view.buttombar;

/**
 * 底部导航切换回调（同 com.app.ui.view.buttombar.OnTabChangedListner）
 */
public interface OnTabChangedListner extends com.app.ui.view.buttombar.OnTabChangedListner {
}
