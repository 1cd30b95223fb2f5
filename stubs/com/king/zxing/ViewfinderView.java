/*
 * Stand-in for zxing-lite 1.x's ViewfinderView (not served by any registry): a plain view where
 * the scan frame would be drawn.
 */
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
