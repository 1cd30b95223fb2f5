package com.melnefen.civilizaitonaar.libaray.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's ViewPager with switchable swiping: the same as com.app.ui.view.NoScrollViewPager.
 * Being a subclass, a layout shared by both modules can name this class and both casts work.
 */
public class NoScrollViewPager extends com.app.ui.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
