/*
 * Abstract BaseAdapter that keeps its items in one list and leaves drawing to subclasses through
 * getView. It also stores a string list, a subject id, an id and a title for subclasses to read,
 * and none of those setters triggers a redraw.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.pd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 重写BaseAdapter
 * 作用: 1. 其实就是所有数据都用如下构建的adatper，只要调用如下方法，基本上就OK
 * addData 添加数据
 * getAllData 获取当前所有的数据 （当前页面如果没数据就直接调用）
 * clearAll 数据清理
 * <p/>
 * 2.减少直接重写BaseAdapter的冗余代码
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    /**
     * Backing list; getAllData returns this same object, so outside changes reach the adapter on
     * its next redraw.
     */
    protected List<T> mData = new ArrayList<T>();
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    public String isNews;
    protected List<String> list;
    protected int subjectid, id;
    protected String title;

    public MyBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void addData(List<T> data) {
        // A null list is ignored and no redraw happens.
        if (null != data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addList(List<String> list) {
        this.list = list;
    }

    public void setSubjectId(int subjectId) {
        this.subjectid = subjectId;
    }

    public void setData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
        System.out.println("删除数据");
    }

    public List<T> getAllData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing, but a negative position
        // still reaches get and throws.
        if (position < mData.size())
            return mData.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
