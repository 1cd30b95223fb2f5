/*
 * Stand-in for BulletinView's adapter (me.bakumon.library.adapter.BulletinAdapter; not served by
 * any registry): holds the items and makes the view shown for each.
 */
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {
    protected Context mContext;
    protected List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    /** Inflates the layout without a parent. */
    public View getRootView(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public abstract View getView(int position);
}
