/*
 * Shows a project's introduction, contact person and contact phone, taken from a CyDetailBean. The
 * views are filled only inside initView, so setData must be called before the view is built; a
 * later setData call only stores the bean.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.iwant;

import android.widget.TextView;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.bean.cy.CyDetailBean;
import com.melnefen.civilizaitonaar.libaray.fragment.BaseFragment;

public class IWantLeftFragment extends BaseFragment<String> {

    private CyDetailBean mCyDetailBean;


    @Override
    protected int getLayoutId() {
        return R.layout.i_want_left_fragment_layout;
    }

    @Override
    protected void initView() {

        // With no bean set, the three text views keep their layout text.
        if (mCyDetailBean!=null){
            ((TextView)findView(R.id.remark)).setText("活动简介："+mCyDetailBean.getP_introduction());
            ((TextView)findView(R.id.lxr)).setText("项目联系人："+mCyDetailBean.getP_linkman());
            ((TextView)findView(R.id.telf)).setText("项目人电话："+mCyDetailBean.getP_linkphone());
        }

    }

    public void setData(CyDetailBean cyDetailBean){

        mCyDetailBean=cyDetailBean;



    }

    @Override
    protected void initData() {

    }
}
