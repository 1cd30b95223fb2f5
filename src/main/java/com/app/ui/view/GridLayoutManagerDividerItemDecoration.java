package com.app.ui.view;

import android.content.Context;

/**
 * Grid divider: spaceDp between neighbouring cells, none on the outer border.
 */
public class GridLayoutManagerDividerItemDecoration extends MyItemDecoration {

    public GridLayoutManagerDividerItemDecoration(Context context, int spaceDp) {
        super(context, spaceDp, false);
    }
}
