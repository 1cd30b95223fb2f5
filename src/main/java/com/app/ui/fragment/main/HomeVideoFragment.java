/*
 * Inflates home_video_fragment_layout and does nothing more, because both the data and view setup
 * hooks are empty.
 */
package com.app.ui.fragment.main;

import com.app.ui.fragment.BaseFragment;
import com.melnefen.anyi.volunteer.R;

public class HomeVideoFragment extends BaseFragment<String> {

    @Override
    protected int getLayoutId() {
        return R.layout.home_video_fragment_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
