package com.melnefen.civilizaitonaar.libaray.view.buttombar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's bottom tab bar: the same as com.app.ui.view.buttombar.AlphaTabsIndicator; its
 * setOnTabChangedListner takes this package's OnTabChangedListner, which extends the app's.
 */
public class AlphaTabsIndicator extends com.app.ui.view.buttombar.AlphaTabsIndicator {

    public AlphaTabsIndicator(Context context) {
        super(context);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
