/*
 * Shows a list of order-sheet entries for one city, area and type id, and opens a detail screen or
 * a seek-help screen from it. The three ids are fields with defaults; setId replaces them and
 * requestData reads them when it builds the request URL, so setId has to run before a request is
 * made. Responses come back through OkHttpResponeListener to onSuccess or onError. These hand the
 * data or error state to the base refresh fragment's adapter and views, and load-more is switched
 * off again after every success.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.dd;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.DDetailMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.seekHelp.SeekHelpMainActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.dd.OrderSheetRightListAdapter;
import com.melnefen.civilizaitonaar.libaray.bean.dd.OrderSheetListBean;
import com.melnefen.civilizaitonaar.libaray.fragment.RecyclerViewBaseRefreshFragment;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OrderSheetRightFragment extends RecyclerViewBaseRefreshFragment<OrderSheetListBean> implements View.OnClickListener {

   /**
    * Defaults used in the request URL and in the seek-help extras until setId replaces them.
    */
   private String cid="1";
   private String aid="9";
   private String tid="1";

    @Override
    protected void initData() {

    }

    public void setId(String cid,String aid,String tid){

        this.cid=cid;
        this.aid=aid;
        this.tid=tid;

    }

    @Override
    public void emptyLayoutClick() {
        // The adapter is cleared first so a retry starts from an empty list. The view is then
        // switched to state 3 before the new request is made.
        mSuperBaseAdapter.clearAll();
        isVisableView(3);
        requestData();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.cv_order_sheet_right_list_layout;
    }

    @Override
    protected void initView() {

        // The adapter is created before super.initView() runs, the same order the other list
        // fragments here use.
        mSuperBaseAdapter=new OrderSheetRightListAdapter(getActivity());
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        findView(R.id.start_dd_id).setOnClickListener(this);
        mRecyclerView.setLoadMoreEnabled(false);

    }

    @Override
    public void onClick(View v) {

        Intent intent=new Intent();
        // Only aid and cid are passed, under the keys "area" and "city"; tid is not sent to the
        // seek-help screen.
        intent.putExtra("area",aid);
        intent.putExtra("city",cid);
        startMyActivity(intent,SeekHelpMainActivity.class);
    }

    @Override
    public void onError(Response<List<OrderSheetListBean>> response) {
        super.onError(response);
        // Switches to view state 1 only when a response reached onError with HTTP status 200; a
        // null response or any other status leaves whatever super.onError set.
        if (response!=null&&response.code()==200){
            isVisableView(1);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ((OrderSheetRightListAdapter)mSuperBaseAdapter).setmPosition(position-1);
        Intent intent=new Intent();
        intent.putExtra("pid",mSuperBaseAdapter.getAllData(position).getPid());
        startMyActivity(intent,DDetailMainActivity.class);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onSuccess(Response<List<OrderSheetListBean>> response) {
        // Calls successData directly instead of super.onSuccess, then turns load-more off again in
        // case successData enabled it.
        successData(response.body());
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void requestData() {
        // With the default ids this builds .../order_lists/cid/1/aid/9/tid/1.
        String oUrl = String.format("http://api.service.example/vol/index.php/Api/Wmsjapp/order_lists/cid/%s/aid/%s/tid/%s", cid, aid,tid);
        // Tagging with the fragment lets OkGo cancel this request by tag.
        OkGo.<List<OrderSheetListBean>>get(oUrl)
                .tag(this)
                .execute(new OkHttpResponeListener(new TypeToken<List<OrderSheetListBean>>() {}, this));
    }
}
