/*
 * Shows activities in a two-column grid loaded from a fixed URL, with pull-to-refresh and
 * load-more turned off. The first load goes through emptyLayoutClick, the same path as a retry,
 * which sets the view state and then sends the request with this fragment as the response
 * callback. Tapping an item opens its detail screen with its p_id. Tapping a child view inside an
 * item asks for confirmation and then sends a sign-up request; this needs a volunteer login first
 * and keeps a progress dialog up until a reply arrives.
 */
package com.app.ui.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.http.HttpResponeListener;
import com.app.ui.fragment.RecyclerViewBaseRefreshFragment;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.iwant.IWantDetailPostActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.iwant.HomeIwantGridListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyListBean;
import com.melnefen.civilizaitonaar.libaray.bean.volunteer.AppBaseVolunteerModle;
import com.melnefen.civilizaitonaar.libaray.http.HttpUtils;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class MainFragmentCy extends RecyclerViewBaseRefreshFragment<CyListBean> implements SuperBaseAdapter.SpanSizeLookup, SuperBaseAdapter.OnRecyclerViewItemChildClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_cy_layout;
    }

    @Override
    protected void initData() {
        // The initial load reuses the retry path, so both set the view state before requesting.
        emptyLayoutClick();
    }


    @Override
    protected void initView() {
        // The list lives inside mSuccessView, the layout shown when content loads.
        mRecyclerView = (SuperRecyclerView) mSuccessView.findViewById(R.id.view_holder);
        mSuperBaseAdapter = new HomeIwantGridListAdapter(getActivity());
        mSuperBaseAdapter.setSpanSizeLookup(this);
        // With two columns and getSpanSize always 1, each item takes one column, giving two items
        // per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mSuperBaseAdapter);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mSuperBaseAdapter.setOnItemClickListener(this);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        mRecyclerView.setLoadingMoreProgressStyle(0);//设置上拉刷新Progress的样式
        mRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mSuperBaseAdapter.setOnItemClickListener(this);
        mSuperBaseAdapter.setOnItemChildClickListener(this);
    }


    @Override
    protected void emptyLayoutClick() {
        isVisableView(3);
        requestData();
    }

    @Override
    protected void requestData() {
        // The request is tagged with this fragment and parsed as a list of CyListBean by
        // HttpResponeListener.
        GetRequest<List<CyListBean>> request = OkGo.<List<CyListBean>>get("http://ad.volunteer.example/vol/index.php/Api/wmsjapp/new_active/aid/9").tag(this);
        request.execute(new HttpResponeListener(new TypeToken<List<CyListBean>>() {
        }, this));
    }


    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Every position spans one of the two grid columns, including any header or footer
        // positions the adapter reports.
        return 1;
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The detail screen receives the item's p_id under the "id" extra.
        intent.putExtra("id", mSuperBaseAdapter.getAllData(position).getP_id());
        startMyActivity(intent, IWantDetailPostActivity.class);
        super.onItemClick(view, position);
    }


    @Override
    public void onItemChildClick(SuperBaseAdapter superBaseAdapter, View view, int position) {
        // The p_id of the row that owns the tapped child view is what gets signed up if the user
        // confirms.
        showAlertDialog(mSuperBaseAdapter.getItem(position).getP_id());
    }


    /**
     * 参与活动确认弹窗
     */
    private void showAlertDialog(final String pid) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定参与活动");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button sends the sign-up; the negative one just closes the
                // dialog.
                addVolunteerActivity(pid);
            }
        });


        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    public void addVolunteerActivity(String pid) {
        // Without a volunteer login the user is sent to the volunteer login screen, and no request
        // or progress dialog is started.
        if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
            startMyActivity(VolunteerUserLoginActivity.class);
            return;
        }
        // The query is built by string concatenation from stored values, and both u_name and
        // u_realname are filled from the stored volunteer user name.
        GetRequest<AppBaseVolunteerModle> task = OkGo.<AppBaseVolunteerModle>get(HttpUtils.SUB_WX + "&p_id=" + pid + "&u_id=" + SharedPreferencesUtil.getInstance().getVolunteerToken() + "&u_name=" + SharedPreferencesUtil.getInstance().getVolunteerUserName() + "&u_realname=" + SharedPreferencesUtil.getInstance().getVolunteerUserName()).tag("sub_mx");
        task.execute(new OkHttpResponeListener(new TypeToken<AppBaseVolunteerModle>() {
        }, new OkHttpListener<AppBaseVolunteerModle>() {
            @Override
            public void onError(Response<AppBaseVolunteerModle> response) {
                // A failed request only closes the progress dialog; no message is shown.
                dissmisCustomProgressDialog();
            }

            @Override
            public void onSuccess(Response<AppBaseVolunteerModle> response) {
                dissmisCustomProgressDialog();
                // The screen may have been left before the reply came; there is no toast to show.
                if (getActivity() == null) {
                    return;
                }
                AppBaseVolunteerModle appBaseVolunteerModle = response.body();
                // A body with a non-empty status shows the server's error text; a null body or an
                // empty status shows the fixed failure message.
                if (appBaseVolunteerModle != null && !StringUtil.isEmptyString(appBaseVolunteerModle.getStatus())) {
                    Toast.makeText(getActivity(), appBaseVolunteerModle.getError(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "报名失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }));
        // The dialog is shown after the request starts, and both callbacks close it.
        shouCustomProgressDialog();
    }

}
