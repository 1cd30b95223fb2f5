/*
 * Fetches one help request by the id extra from the launching intent. It then fills a detail
 * screen with its title, requester, phone, region, address, time span and description, each line
 * behind a fixed label.
 */
package com.app.ui.activity.seekHelp;

import android.os.Bundle;
import android.widget.TextView;

import com.melnefen.civilizaitonaar.libaray.bean.seekhelp.SeekHelpDetailBean;
import com.app.http.HttpResponeListener;
import com.app.ui.activity.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Response;
import okhttp3.Call;

public class SeekHelpDetailActivity extends BaseActivity<SeekHelpDetailBean> {
    @Override
    protected int getActivitylayout() {
        return R.layout.seek_help_detail_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected String getTitleText() {
        return "求助详细";
    }

    @Override
    protected void requestData() {
        // The id extra is concatenated into the path. A missing extra becomes the text null in the
        // URL.
        GetRequest<SeekHelpDetailBean> listGetRequest = OkGo.<SeekHelpDetailBean>get("https://api.example/vol/index.php/Api/areaapi/wish_info/id/" + getIntent().getStringExtra("id"));
        listGetRequest.tag(this).execute(new HttpResponeListener(new TypeToken<SeekHelpDetailBean>() {
        }, this));
    }


    @Override
    public void onSuccess(SeekHelpDetailBean seekHelpDetailBean, Call call, Response response) {
        // A null bean leaves every view unchanged, and the base onSuccess is still called.
        if (seekHelpDetailBean != null) {
            ((TextView) findView(R.id.title)).setText(seekHelpDetailBean.getMtitle());
            ((TextView) findView(R.id.name)).setText("求助人：" + seekHelpDetailBean.getName());
            ((TextView) findView(R.id.tel)).setText("联系电话：" + seekHelpDetailBean.getPhone());
            ((TextView) findView(R.id.area)).setText("地区：" + "江西省-" + seekHelpDetailBean.getCity() + "-" + seekHelpDetailBean.getArea());
            ((TextView) findView(R.id.address)).setText("详细地址：" + seekHelpDetailBean.getAddress());
            ((TextView) findView(R.id.time)).setText("时间：" + seekHelpDetailBean.getStarttime() + "至" + seekHelpDetailBean.getEndtime());
            ((TextView) findView(R.id.remark)).setText("求助描述：" + seekHelpDetailBean.getMcontent());
        }
        super.onSuccess(seekHelpDetailBean, call, response);
    }


}
