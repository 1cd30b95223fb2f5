/*
 * Fetches one help request by the intent's "id" extra and shows its fields as labelled lines of
 * text. requestData issues the GET, and onSuccess fills the views only when a parsed body is
 * present.
 */
package com.melnefen.civilizaitonaar.libaray.activity.seekHelp;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpDetailBean;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 *
 * 求助详情
 *
 */
public class SeekHelpDetailActivity extends CivliBaseActivity<SeekHelpDetailBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.seek_help_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    public void onSuccess(Response<SeekHelpDetailBean> response) {
        // The base class handles the response before the views are filled, and runs even when the
        // body is null.
        super.onSuccess(response);
        // A null body leaves every text view as the layout defines it.
        if(response.body()!=null){
            ((TextView)findView(R.id.title)).setText(response.body().getMtitle());
            ((TextView)findView(R.id.name)).setText("求助人："+response.body().getName());//需协助人名称
            ((TextView)findView(R.id.tel)).setText("联系电话："+response.body().getPhone());
            ((TextView)findView(R.id.area)).setText("地区：江西省-"+response.body().getCity()+"-"+response.body().getArea());
            ((TextView)findView(R.id.address)).setText("详细地址："+response.body().getAddress());//详细协助地址
            ((TextView)findView(R.id.time)).setText("时间："+response.body().getStarttime()+"至"+response.body().getEndtime());
            ((TextView)findView(R.id.remark)).setText("求助描述："+response.body().getMcontent());
        }
    }

    @Override
    protected String getTitleText() {
        return "求助详细";
    }
    @Override
    protected void requestData() {
        // The id goes into the URL path; the listener parses the reply into SeekHelpDetailBean and
        // calls back into onSuccess.
        OkGo.<SeekHelpDetailBean>get("http://service.example/vol/index.php/Api/Navi/tiny_wish_detail/id/"+getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new OkHttpResponeListener<>(new TypeToken<SeekHelpDetailBean>() {
                }, this));
    }
}
