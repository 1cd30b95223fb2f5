package com.melnefen.civilizaitonaar.libaray.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's status layout: the same as com.app.ui.view.EmptyLayout (error types 1, 2, 4, 5,
 * click to reload). Being a subclass, a layout that names this class also serves the app's screens.
 */
public class EmptyLayout extends com.app.ui.view.EmptyLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
