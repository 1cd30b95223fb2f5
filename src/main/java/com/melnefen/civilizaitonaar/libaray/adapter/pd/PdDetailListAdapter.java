/*
 * Binds PdDetailBean evaluation records into rows. Each row shows the HTML content in a web view,
 * a title made of the name followed by the score styled white on red, and lines for the add time,
 * the executing unit, the evaluator, the phone number and the start-end range.
 */
package com.melnefen.civilizaitonaar.libaray.adapter.pd;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdDetailBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.view.MyAppWebView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class PdDetailListAdapter extends SuperBaseAdapter<PdDetailBean> {
    public PdDetailListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, PdDetailBean pdDetailBean, int position) {
        ((MyAppWebView) holder.getView(R.id.webview_id)).loadDataWithBaseURL("", AppConfig.webViewImgAuto(pdDetailBean.getContent()), "text/html", "utf-8", null);
        ((MyAppWebView) holder.getView(R.id.webview_id)).setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        String userName = pdDetailBean.getPname();
        String score = pdDetailBean.getScore() + "分";
        // A name that StringUtil reports as empty becomes "", so the span offsets below begin at 0
        // and no text is put in front of the score.
        if (StringUtil.isEmptyString(userName))
            userName = "";
        SpannableString spannableString = new SpannableString(userName + score);
        // The spans cover only the score: name "AB" with score 5 gives "AB5分", and both spans run
        // from 2 to 2+2=4, over "5分".
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), userName.length(), userName.length() + score.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(Color.RED), userName.length(), userName.length() + score.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.title, spannableString);
        holder.setText(R.id.time1, pdDetailBean.getAddtime());
        holder.setText(R.id.dw, "执行单位：" + pdDetailBean.getUnit());
        holder.setText(R.id.ren, "评价人：" + pdDetailBean.getUname());
        holder.setText(R.id.tel, "联系电话：" + pdDetailBean.getUphone());
        // Start and end times are joined with a hyphen and nothing more.
        holder.setText(R.id.time, pdDetailBean.getStarttime() + "-" + pdDetailBean.getEndtime());
    }

    @Override
    protected int getItemViewLayoutId(int position, PdDetailBean pdDetailBean) {
        return R.layout.cv_pd_detail_list_item_layout;
    }
}
