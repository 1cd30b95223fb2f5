package com.app.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.BaseActivity;
import com.app.ui.fragment.ordersheet.OrderPdCommentFragment;
import com.melnefen.anyi.volunteer.R;

/**
 * Shows a comment fragment in R.id.fg_id and shows the count that setData receives.
 */
public class OrderPdCommentDetailActivity extends BaseActivity<String> {

    OrderPdCommentFragment mOrderPdCommentFragment;

  /**
   * On first call the field is null, so a new fragment is built. Otherwise the same instance goes
   * through transaction.show before it is added again.
   */
  private void initFragment() {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      if (mOrderPdCommentFragment == null) {
          mOrderPdCommentFragment = new OrderPdCommentFragment();
      } else {
          transaction.show(mOrderPdCommentFragment);
      }
      transaction.add(R.id.fg_id, mOrderPdCommentFragment);
      transaction.commit();
  }

    @Override
    protected int getActivitylayout() {
        return R.layout.pd_detail_layout;
    }

    @Override
    protected String getTitleText() {
        return "评单详细";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // a recreated screen gets its list back from the fragment manager
        if (savedInstanceState == null)
            initFragment();
    }

    /**
     * Public so the count can be set from outside. For example, num 5 gives "5 评论".
     */
    public void setData(int num) {
        ((TextView) findView(R.id.num)).setText(num + " 评论");
    }
}
