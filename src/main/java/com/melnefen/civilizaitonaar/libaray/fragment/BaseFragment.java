/*
 * Base fragment that inflates its layout once, caches child views, and shows loading, empty or
 * error overlays over the content view. Data loads lazily: onViewCreated and setUserVisibleHint
 * both call lazyLoadData, which runs initData the first time the view exists and is visible, and
 * initRecoveryData on later visible passes. mRequestType, mSearchKey and whatever subclasses add
 * in onSaveState are stored as a bundle inside the fragment's own arguments when the view is
 * destroyed or state is saved. That bundle is read back in onActivityCreated. Progress dialogs,
 * errors and navigation are handed to the host, which must be a CivliBaseActivity.
 */
package com.melnefen.civilizaitonaar.libaray.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.view.EmptyLayout;
import com.lzy.okgo.model.Response;

public abstract class BaseFragment<T> extends Fragment implements OkHttpListener<T> {
    /**
     * The view with id view_holder; it is hidden whenever the overlay shows a no-data, error or
     * loading state.
     */
    protected View mSuccessView;
    /**
     * Kept across onDestroyView, so a recreated view returns this same instance and initView does
     * not run again.
     */
    protected View convertView;
    /**
     * Cache of looked-up views keyed by id; it is created in onCreateView.
     */
    private SparseArray<View> mViews;
    protected EmptyLayout mEmptyLayout;

    private String mTitle;
    private Bundle savedState;
    /**
     * Both this and isInitView must allow loading; isInitView goes false in onDestroyView so
     * visibility changes without a view load nothing.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;
    /**
     * Protected so subclasses can set it back to true and make the next visible pass run initData
     * again.
     */
    protected boolean isFirstLoad = true;
    protected String mRequestType = "";
    protected String mSearchKey = "";

    /**
     * Guarantees an arguments bundle exists, so the save and restore helpers can call getArguments
     * without a null check.
     */
    public BaseFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    private void initEmptyLayout() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayoutClick();
                }
            });
        }
    }

    /**
     * Trace: setUserVisibleHint(true) before the view exists does nothing; onViewCreated then
     * finds both flags set, runs initData and clears isFirstLoad; every later visible pass runs
     * initRecoveryData.
     */
    private void lazyLoadData() {
        if (isFirstLoad && isInitView && (isVisible || getUserVisibleHint())) {
            initData();
            isFirstLoad = false;
        } else if (isInitView && (isVisible || getUserVisibleHint())) {
            initRecoveryData();
        }
        if (isFirstLoad && isVisible && !isInitView) {
        }
    }

    /**
     * getString yields null for a missing key, so both fields can become null after a restore.
     */
    private void restoreState() {
        if (savedState != null) {
            mRequestType = savedState.getString("mRequestType");
            mSearchKey = savedState.getString("mSearchKey");
            onRestoreState(savedState);
        }
    }

    /**
     * A true result tells onActivityCreated this is a recreation, so onFirstTimeLaunched is
     * skipped.
     */
    private boolean restoreStateFromArguments() {
        Bundle arguments = getArguments();
        savedState = arguments.getBundle("jmjs_savestate");
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putString("mRequestType", mRequestType);
        state.putString("mSearchKey", mSearchKey);
        onSaveState(state);
        return state;
    }

    /**
     * With a view, a fresh snapshot is taken; without one, the last snapshot is written again, so
     * saving after onDestroyView keeps the earlier values.
     */
    private void saveStateToArguments() {
        if (getView() != null) {
            savedState = saveState();
        }
        if (savedState != null) {
            Bundle arguments = getArguments();
            arguments.putBundle("jmjs_savestate", savedState);
        }
    }


    protected void dissmisCustomProgressDialog() {
        if (getActivity() != null)
            ((CivliBaseActivity) getActivity()).dissmisCustomProgressDialog();
    }

    public void error(Response response) {
        dissmisCustomProgressDialog();
        if (getActivity() != null)
            ((CivliBaseActivity) getActivity()).error(response);
    }

    /**
     * Returns null before onCreateView; the unchecked cast means the caller's expected type must
     * match the real view.
     */
    protected <E extends View> E findView(int id) {
        if (convertView != null) {
            View view = mViews.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                mViews.put(id, view);
            }
            return (E) view;
        } else return null;

    }

    protected abstract int getLayoutId();

    public String getmRequestType() {
        return mRequestType;
    }

    public String getmTitle() {
        return mTitle;
    }

    protected abstract void initData();

    protected void initRecoveryData() {
    }// 非首次加载且fragment可见时需要执行的操作

    public void initRequest() {
    }// 首次请求数据

    protected abstract void initView();

    public void click(View view) {
    }//view被点击时回调

    protected void emptyLayoutClick() {
    }//空布局被点击时重试回调

    protected void onFirstTimeLaunched() {
    }//仅第一次创建该fragment时执行的操作

    protected void onRestoreState(Bundle savedInstanceState) {
    }//重新实例化的时需要恢复的参数

    protected void onSaveState(Bundle outState) {
    }//fragment销毁后需要保存的参数

    /**
     * Type 0 hides the overlay and shows content, 1 no data, 2 network error, 3 loading; other
     * values and a missing empty layout change nothing.
     */
    protected void isVisableView(int type) {
        if (mEmptyLayout != null) {
            if (type == 0) {
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mSuccessView.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                mSuccessView.setVisibility(View.GONE);
            } else if (type == 2) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mSuccessView.setVisibility(View.GONE);
            } else if (type == 3) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mSuccessView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!restoreStateFromArguments()) {
            onFirstTimeLaunched();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, overlay lookup and initView happen only for the first view.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), container, false);
            mEmptyLayout = (EmptyLayout) convertView
                    .findViewById(R.id.error_layout);
            mSuccessView = convertView
                    .findViewById(R.id.view_holder);
            initEmptyLayout();
            mViews = new SparseArray<View>();
            initView();
        }
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitView = false;
        saveStateToArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onSuccess(Response<T> response) {

    }

    @Override
    public void onError(Response<T> response) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        // 初始化的时候去加载数据
        lazyLoadData();
    }

    public void setmRequestType(String mRequestType) {
        this.mRequestType = mRequestType;
    }


    public void setmSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * The default only shows the progress dialog; subclasses override it to send the actual
     * request.
     */
    protected void requestData() {
        shouCustomProgressDialog();
    }

    protected void shouCustomProgressDialog() {
        if (getActivity() != null)
            ((CivliBaseActivity) getActivity()).shouCustomProgressDialog();
    }

    protected void startMyActivity(Class<?> targetActivity) {
        ((CivliBaseActivity) getActivity()).startMyActivity(targetActivity);
    }

    protected void startMyActivity(Intent intent, Class<?> targetActivity) {
        ((CivliBaseActivity) getActivity()).startMyActivity(intent, targetActivity);
    }

    public void startMyActivity(Intent intent) {
        ((CivliBaseActivity) getActivity()).startMyActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is set before lazyLoadData so the visibility check inside it already sees true.
        if (isVisibleToUser) {
            isVisible = true;
            // 在fragment对用户可见时 去加载数据
            lazyLoadData();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
