package com.melnefen.civilizaitonaar.libaray.view;

import android.content.Context;

import com.app.ui.view.MyItemDecoration;

/**
 * The library's item spacing: the same as com.app.ui.view.MyItemDecoration.
 */
public class CvMyItemDecoration extends MyItemDecoration {

    public CvMyItemDecoration(Context context, boolean includeEdge) {
        super(context, includeEdge);
    }
}
