/*
 * Lists the people who joined, from JoinBean items. Each bound row passes the photo to the
 * application's image loader, shows the real name and sizes the avatar view to a sixth of the
 * screen width.
 */
package com.app.ui.adapter.ordersheet;

import android.content.Context;
import android.widget.ImageView;

import com.app.ThisAppApplication;
import com.app.bean.dd.OrderSheetDetailBean.JoinBean;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class OrderSheetReceiptDetailListAdapter extends SuperBaseAdapter<JoinBean> {
    public OrderSheetReceiptDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinBean item, int position) {
        ThisAppApplication.loadImage(item.getPhoto(), (ImageView) holder.getView(R.id.face));
        holder.setText(R.id.nick,item.getRealname());
        // Width and height come from the same integer division, so the avatar stays square. A
        // 1080-pixel screen gives 180 by 180, and a 1000-pixel screen gives 166 by 166 because the
        // remainder is dropped.
        holder.getView(R.id.face).getLayoutParams().width = AppConfig.getScreenWidth() / 6;
        holder.getView(R.id.face).getLayoutParams().height = AppConfig.getScreenWidth() / 6;
    }

    @Override
    protected int getItemViewLayoutId(int position, JoinBean item) {
        return R.layout.order_sheet_pd_people_item_layout;
    }
}
