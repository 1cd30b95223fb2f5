/*
 * Binds shop items to rows that show a picture, a title with the price in red, and a background
 * that shows whether stock remains.
 */
package com.app.ui.adapter.supermark;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.ThisAppApplication;
import com.app.bean.jf.CompanListBean;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

public class HomeSuperShopListAdapter extends SuperBaseAdapter<CompanListBean> {
    public HomeSuperShopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, CompanListBean bean) {
        return R.layout.super_shop_item_list_layout;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CompanListBean bean, int position) {
        ThisAppApplication.loadImage(bean.getFace(),((ImageView) baseViewHolder.getView(R.id.face)));
        // Concatenating with an empty string turns the price into text, so its length gives the
        // end of the red span.
        String price=""+bean.getPrice();
        SpannableString spannableString = new SpannableString( bean.getTitle()+ price+"积分");
        // The span runs from the end of the title to the end of the price, leaving the points
        // suffix uncoloured; e.g. title "Pen", price 30 gives "Pen30积分" with indices 3 to 5 ("30")
        // in red.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(ThisAppApplication.getAppContext(), R.color.default_red_color)),
                bean.getTitle().length(),bean.getTitle().length()+price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        baseViewHolder.setText(R.id.title,spannableString);
        // Stock left is inventory minus sold; e.g. 10 and 10 gives 0, so the second background is
        // used.
        if (bean.getInventory()-bean.getSold()>0){
            baseViewHolder.setBackgroundResource(R.id.dh, R.drawable.super_shop_item_list_gh_bg);
        }else {
            baseViewHolder.setBackgroundResource(R.id.dh, R.drawable.super_shop_item_list_ugh_bg);
        }
    }
}
