/*
 * Abstract fragment base that inflates its layout once and keeps that view across view recreation.
 * It switches between a content view and an EmptyLayout status view, and runs initData lazily once
 * the view exists and the fragment is visible to the user. It keeps the request type and search
 * key in its arguments Bundle across view destruction and instance saving. The lifecycle calls run
 * in order: onAttach stores the host, onCreateView inflates and calls initView, and onViewCreated
 * marks the view ready and tries the lazy load. After that, onActivityCreated either restores the
 * saved state or calls onFirstTimeLaunched. Its HttpListener callbacks do nothing by default,
 * except that error replies and non-200 responses close the progress dialog and go to the host
 * BaseActivity.
 */
package com.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.http.HttpListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.view.EmptyLayout;
import com.melnefen.anyi.volunteer.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * fragment基类
 */

public abstract class BaseFragment<T> extends Fragment implements HttpListener<T>{

    /**
     * Holds the last Bundle built by saveState or read back from the arguments. Because it is
     * stored in the arguments, it outlives the view for as long as the fragment instance lives.
     */
    private Bundle savedState;

    /**
     * Holds the last value passed to setUserVisibleHint. Together with isInitView (true only from
     * onViewCreated until onDestroyView), it gates lazyLoadData.
     */
    private boolean isVisible = false;
    private boolean  isInitView = false;
    /**
     * Cleared after initData runs once. Subclasses set it back to true to make the next lazy load
     * call initData instead of initRecoveryData.
     */
    protected  boolean isFirstLoad = true;
    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity.
     */
    private BaseActivity<?> mActivity;
    protected EmptyLayout mEmptyLayout;
    protected View mSuccessView;
    protected String mRequestType = "";
    protected String mSearchKey = "";

    /**
     * Kept after onDestroyView, so onCreateView returns the same view instead of inflating again,
     * and initView runs only on the first inflate.
     */
    protected View convertView;
    /**
     * Caches findViewById results by id. A stored null reads as absent, so ids that are not found
     * are looked up again on each call.
     */
    private SparseArray<View> mViews;

    private String mTitle;

    /**
     * Makes sure an arguments Bundle exists, so the save and restore methods can write to
     * getArguments without a null check.
     */
    public BaseFragment() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    protected abstract int getLayoutId();

    public void initRequest(){

    }

    protected abstract  void initData();

    protected void initRecoveryData(){

    }

    /**
     * Does nothing when the layout has no R.id.error_layout view.
     */
    private void initEmptyLayout(){
        if(mEmptyLayout !=null) {
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyLayoutClick();
                }
            });
        }
    }

    protected  void emptyLayoutClick(){

    }

    /**
     * Codes: 0 hides the status layout and shows the content, 1 shows no data, 2 shows network
     * error, 3 shows loading. Codes 1 to 3 hide the content view, and any other value changes
     * nothing. mSuccessView must exist whenever mEmptyLayout does.
     */
    protected void isVisableView(int type){
        if(mEmptyLayout !=null) {
            switch (type) {
                case 0:
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mSuccessView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                    mSuccessView.setVisibility(View.GONE);
                    break;
                case 2:
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mSuccessView.setVisibility(View.GONE);
                    break;
                case 3:
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mSuccessView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    protected abstract void initView();

    public void click(View view){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onFirstTimeLaunched runs only when the arguments hold no saved Bundle under the
        // saved-state key.
        if (!restoreStateFromArguments()) {
            onFirstTimeLaunched();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), container, false);
            // Either lookup yields null if the layout lacks that id, and isVisableView then does
            // nothing.
            mEmptyLayout = convertView.findViewById(R.id.error_layout);
            mSuccessView = convertView.findViewById(R.id.view_holder);
            initEmptyLayout();

            mViews = new SparseArray<>();
            initView();
        }
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, a visibility change cannot trigger initData until a new view has
        // been created.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility is recorded before lazyLoadData runs, because lazyLoadData reads
        // isVisible.
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoadData();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Runs initData only on the first pass where the view is ready and the fragment is visible,
     * and runs initRecoveryData on later passes. Example: in a pager, a true hint that arrives
     * before the view exists does nothing. onViewCreated then calls this again with isInitView
     * true, and initData runs.
     */
    private void lazyLoadData(){
        if (isFirstLoad && isInitView && (isVisible || getUserVisibleHint())) {
            initData();
            isFirstLoad = false;
        }else  if(isInitView && (isVisible || getUserVisibleHint())){
            initRecoveryData();
        }

        if(isFirstLoad && isVisible  && !isInitView){

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        lazyLoadData();
    }

    /**
     * 开启加载框
     */
    protected void shouCustomProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).shouCustomProgressDialog();
        }
    }

    /**
     * 关闭加载框
     */
    protected void dissmisCustomProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dissmisCustomProgressDialog();
        }
    }

    @Override
    public void parseError(Call request, Exception e) {

    }

    @Override
    public void onCacheSuccess(T data, Call request) {

    }

    @Override
    public void onCacheError(Call request, Exception e) {

    }

    @Override
    public void onSuccess(T data, Call request, Response response) {
        // A 200 reply does nothing here, so subclasses handle the data themselves.
        if (response.code() != 200) {
            error(response);
        }
    }

    @Override
    public void onError(Call request, Response response, Exception e) {
        error(response);
    }

    /**
     * The progress dialog is closed first. The response goes to the activity only while the
     * fragment is attached.
     */
    public void error(Response response) {
        dissmisCustomProgressDialog();
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            baseActivity.error(response);
        }
    }

    @Override
    public void onAfter(T data, Exception e) {

    }

    /**
     * These navigation helpers require the fragment to be attached to a BaseActivity.
     */
    protected void startMyActivity(Class<?> cls) {
        ((BaseActivity) getActivity()).startMyActivity(cls);
    }

    protected void startMyActivity(Intent intent, Class<?> cls) {
        ((BaseActivity) getActivity()).startMyActivity(intent, cls);
    }

    public void startMyActivity(Intent intent) {
        ((BaseActivity) getActivity()).startMyActivity(intent);
    }


    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(int viewId) {
        if (convertView != null) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (E) view;
        }
        return null;
    }


    /**
     * 保存状态：
     */
    private void saveStateToArguments() {
        // The state is rebuilt only while a view exists. Otherwise the earlier savedState is
        // written again, so a save that follows onDestroyView keeps the values captured there.
        if (getView() != null)
            savedState = saveState();
        if (savedState != null) {
            Bundle arguments = getArguments();
            arguments.putBundle("jmjs_savestate", savedState);
        }
    }

    /**
     * 恢复状态
     *
     * @return
     */
    private boolean restoreStateFromArguments() {
        // Returns true only when a Bundle was stored earlier, and after its values have been
        // applied.
        Bundle arguments = getArguments();
        savedState = arguments.getBundle("jmjs_savestate");
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }


    /**
     * The base fields are written before the subclass hook, so the hook can overwrite the keys
     * mRequestType and mSearchKey.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        state.putString("mRequestType", this.mRequestType);
        state.putString("mSearchKey", this.mSearchKey);
        onSaveState(state);
        return state;
    }


    private void restoreState() {
        if (savedState != null) {
            this.mRequestType = savedState.getString("mRequestType");
            this.mSearchKey = savedState.getString("mSearchKey");
            onRestoreState(savedState);
        }
    }

    /**
     * 第一次启动时
     */
    protected void onFirstTimeLaunched() {

    }

    /**
     * 重新创建时数据恢复
     *
     * @param savedInstanceState
     */
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * 保存自定义参数 将欲保存的信息保存到 outState 中
     */
    protected void onSaveState(Bundle outState) {

    }

    public BaseActivity getAppBaseActivity() {
        return mActivity;
    }

    /**
     * Shows the progress dialog. Subclasses override this to send their request.
     */
    protected void requestData() {
        shouCustomProgressDialog();
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    public void setmRequestType(String mRequestType) {
        this.mRequestType = mRequestType;
    }

    public String getmRequestType() {
        return mRequestType;
    }



}
