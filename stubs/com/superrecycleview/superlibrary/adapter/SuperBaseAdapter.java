/*
 * Stand-in for SuperRecyclerView's adapter base (com.superrecycleview.superlibrary.adapter
 * .SuperBaseAdapter; not served by any registry): header views, then one row per data item with
 * the layout its subclass names; item clicks, child clicks and grid span sizes.
 *
 * Positions: convert and getItemViewLayoutId get the item's index in the data. The positions
 * given to the click listeners, and taken by getAllData(int)/getItem(int), count as in a
 * SuperRecyclerView, whose first row is its refresh header: headers come next, so the first data
 * item of an adapter without headers is 1. The callers rely on this (getAllData(position) for the
 * clicked item, position - 1 for its index, findViewByPosition(position) for its row); the same
 * numbering is kept when the adapter sits in a plain RecyclerView.
 */
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** View type of header i is TYPE_HEADER - i; item view types are their layout ids. */
    private static final int TYPE_HEADER = -1000;
    /** The refresh-header row of SuperRecyclerView that precedes this adapter's rows. */
    private static final int ROW_OFFSET = 1;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnRecyclerViewItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    public SuperBaseAdapter(Context context) {
        mContext = context;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /** Headers take the full width; a view without layout params gets MATCH_PARENT x WRAP_CONTENT. */
    public void addHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    /** Appends a copy of the items. */
    public void addData(List<T> data) {
        if (data == null) {
            // e.g. a pick list tapped before its items have arrived
            return;
        }
        int start = mHeaderViews.size() + mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mData;
    }

    /** The item at a click position. */
    public T getAllData(int position) {
        return mData.get(position - ROW_OFFSET - mHeaderViews.size());
    }

    /** The item at a click position, as getAllData(int). */
    public T getItem(int position) {
        return getAllData(position);
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER - position;
        }
        int index = position - mHeaderViews.size();
        return getItemViewLayoutId(index, mData.get(index));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(mHeaderViews.get(TYPE_HEADER - viewType));
        }
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = clickPosition(holder);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mHeaderViews.size()) {
            return;
        }
        int index = position - mHeaderViews.size();
        convert(holder, mData.get(index), index);
    }

    /** In a plain RecyclerView with a GridLayoutManager, headers take the whole row. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(recyclerView instanceof SuperRecyclerView) && manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeOf(grid, position);
                }
            });
        }
    }

    /** Span of this adapter's row at position: the whole row for a header, else the lookup's answer (1 without one). */
    public int spanSizeOf(GridLayoutManager manager, int position) {
        if (position < mHeaderViews.size()) {
            return manager.getSpanCount();
        }
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(manager, position + ROW_OFFSET);
    }

    private int clickPosition(BaseViewHolder holder) {
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION || holder.itemView.getParent() instanceof SuperRecyclerView) {
            return position;
        }
        return position + ROW_OFFSET;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /**
     * Click listener for a view inside a row, set with BaseViewHolder.setOnClickListener; reports
     * the row's position to the OnRecyclerViewItemChildClickListener.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (mOnItemChildClickListener == null || mViewHolder == null) {
                return;
            }
            int position = clickPosition(mViewHolder);
            if (position != RecyclerView.NO_POSITION) {
                mOnItemChildClickListener.onItemChildClick(SuperBaseAdapter.this, v, position);
            }
        }
    }
}
