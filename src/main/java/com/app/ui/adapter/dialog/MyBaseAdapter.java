/*
 * Base ListView adapter that keeps its items in mData, while each subclass builds its own rows in
 * getView. addData appends a non-null list and refreshes, and clearAll empties the list and
 * refreshes. The subject id, id, title, isNews and string list are stored for subclasses but not
 * read here.
 */
package com.app.ui.adapter.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {
  protected List<T> mData = new ArrayList<T>();
  protected LayoutInflater mLayoutInflater;
  protected Context mContext;
  protected int subjectid;
  protected int id;
  protected String title;
  public String isNews;   //判断评论是否为新闻评论
  protected List<String> list;

  public MyBaseAdapter(Context mContext) {
    this.mContext = mContext;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  @Override public int getCount() {
    return mData.size();
  }

  @Override public T getItem(int position) {
    // Positions at or past the end return null instead of throwing.
    if (position < mData.size()) return mData.get(position);

    return null;
  }

  @Override public long getItemId(int position) {

    // Every row reports id 0.
    return 0;
  }

  public abstract View getView(final int position, View convertView, ViewGroup parent);

  public void addData(List<T> data) {
    // A null list is ignored without a refresh.
    if (data != null) {
      mData.addAll(data);
      notifyDataSetChanged();
    }
  }

  public List<T> getAllData() {
    // Returns the backing list itself, so changes made through it skip notifyDataSetChanged.
    return mData;
  }

  public void clearAll() {
    mData.clear();
    notifyDataSetChanged();
    System.out.println("删除数据");
  }

  public void setSubjectId(int subjectid) {
    this.subjectid = subjectid;
  }

  public void setData(int id, String title) {
    this.id = id;
    this.title = title;
  }

  public void addList(List<String> list) {
    this.list = list;
  }
}
