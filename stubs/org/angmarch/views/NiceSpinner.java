/*
 * Stand-in for NiceSpinner (org.angmarch.views.NiceSpinner; not served by any registry): a TextView
 * showing the selected entry. A tap drops the entries down in a ListPopupWindow; tapping one
 * selects it (text and index), reports it to the listener and closes the drop-down.
 * attachDataSource and setSelectedIndex change the selection without calling the listener.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener mListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Shows the first entry and selects index 0. */
    public void attachDataSource(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : mItems.get(0));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            mSelectedIndex = index;
            setText(mItems.get(index));
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void dismissDropDown() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!mItems.isEmpty()) {
            showDropDown();
        }
        return true;
    }

    private void showDropDown() {
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            mSelectedIndex = position;
            setText(mItems.get(position));
            if (mListener != null) {
                mListener.onItemSelected(this, view, position, id);
            }
            dismissDropDown();
        });
        mPopup.show();
    }
}
