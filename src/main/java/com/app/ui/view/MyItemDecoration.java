/*
 * Decides spacing per item. Cells of a GridLayoutManager get left and right shares based on their
 * column, and full-width cells get nothing. Other layouts get a bottom gap, plus side and
 * first-item gaps with includeEdge. The dp value is converted to pixels once, in the constructor.
 */
package com.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between list or grid items (5dp). In a grid every column ends up the same width;
 * with includeEdge the outer border gets the same space as the gaps between cells.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;

    public MyItemDecoration(Context context, boolean includeEdge) {
        this(context, 5, includeEdge);
    }

    protected MyItemDecoration(Context context, int spaceDp, boolean includeEdge) {
        // Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5, which truncates to 8.
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be -1 (NO_POSITION) for a view being removed; the position checks below then
        // add no top space.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == spanCount) {
                // Full-width rows (headers, footers) get no spacing.
                return;
            }
            int column = params.getSpanIndex();
            if (mIncludeEdge) {
                // With space 9 and 3 columns, left/right are 9/3, 6/6 and 3/9. Every cell loses 12
                // pixels, so the columns stay equal, and each inner gap is 3 + 6 = 9.
                outRect.left = mSpace - column * mSpace / spanCount;
                outRect.right = (column + 1) * mSpace / spanCount;
                // Only the first row, judged by adapter position, gets top space; later rows are
                // separated by the bottom space of the row above.
                if (position >= 0 && position < spanCount) {
                    outRect.top = mSpace;
                }
                outRect.bottom = mSpace;
            } else {
                // With space 9 and 3 columns, left/right are 0/6, 3/3 and 6/0. Each cell loses 6
                // pixels, inner gaps are 9, and the outer edges get 0.
                outRect.left = column * mSpace / spanCount;
                outRect.right = mSpace - (column + 1) * mSpace / spanCount;
                // No space above the first row and none below the last.
                if (position >= spanCount) {
                    outRect.top = mSpace;
                }
            }
        } else {
            if (mIncludeEdge) {
                outRect.left = mSpace;
                outRect.right = mSpace;
                if (position == 0) {
                    outRect.top = mSpace;
                }
            }
            // Every linear item gets a bottom gap, including the last one.
            outRect.bottom = mSpace;
        }
    }
}
