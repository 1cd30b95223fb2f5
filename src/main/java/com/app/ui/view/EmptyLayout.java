package com.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中 / 无数据 / 网络错误 状态页，盖在内容（view_holder）上。
 * The base screens map their states to setErrorType: 2 while loading, 4 once data is shown, 5
 * for an empty list and 1 after a failed request. In the error and empty states a tap on the
 * layout goes to the listener set with setOnLayoutClickListener (the screens reload from there).
 * It starts in the loading look; whether it is visible at first is up to the layout.
 */
public class EmptyLayout extends LinearLayout {

    /** 网络错误，点击重新加载 */
    public static final int NETWORK_ERROR = 1;
    /** 加载中 */
    public static final int NETWORK_LOADING = 2;
    /** 隐藏 */
    public static final int HIDE_LAYOUT = 4;
    /** 暂无数据，点击重新加载 */
    public static final int NODATA = 5;

    private ProgressBar mProgressBar;
    private TextView mTextView;
    private OnClickListener mListener;
    private int mErrorState = NETWORK_LOADING;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(mTextView, textParams);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error and empty states offer a reload; taps while loading do nothing.
                if ((mErrorState == NETWORK_ERROR || mErrorState == NODATA) && mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        // The loading look, without touching the visibility the layout gave.
        mTextView.setText("加载中…");
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * @param type NETWORK_ERROR, NETWORK_LOADING, HIDE_LAYOUT or NODATA; other values change
     *             nothing
     */
    public void setErrorType(int type) {
        if (type == NETWORK_ERROR || type == NETWORK_LOADING || type == HIDE_LAYOUT || type == NODATA) {
            showState(type);
        }
    }

    private void showState(int type) {
        mErrorState = type;
        switch (type) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText("网络不给力，点击重新加载");
                break;
            case NETWORK_LOADING:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText("加载中…");
                break;
            case NODATA:
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText("暂无数据，点击重新加载");
                break;
            case HIDE_LAYOUT:
            default:
                setVisibility(GONE);
                break;
        }
    }
}
