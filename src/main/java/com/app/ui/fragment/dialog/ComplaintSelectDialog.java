/*
 * Shows a borderless, transparent-backed dialog holding a non-refreshing list of
 * ComplaintParameterBean items and reports the tapped item to a listener. Callers set the
 * listener, then call the four-argument show, which stores the type and the data. onCreateView
 * inflates the layout and configures the window; onActivityCreated then sizes the list, builds the
 * adapter and loads the data, in that order. Any tap sends the position, the bean and the stored
 * type to the listener and closes the dialog.
 */
package com.app.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bean.complaints.ComplaintParameterBean;
import com.app.ui.adapter.dialog.ComplaintSelectDialogAdapter;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

/**
 * 类描述：selectdialog
 */

public class ComplaintSelectDialog extends DialogFragment {

    private SuperRecyclerView mListView;
    private ComplaintSelectDialogAdapter mSelectAdapter;
    private DialogClickConfirm mDialogClickConfirm;
    private List<ComplaintParameterBean> mData;
    /**
     * Passed back unchanged in click so the caller can tell which request a tap answers; stays -1
     * unless show with a type is used.
     */
    private int mTypeSelect = -1;
    View mView;

    private void initData() {
        mSelectAdapter = new ComplaintSelectDialogAdapter(getActivity());
        mListView.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no listener set, a tap only dismisses the dialog.
                if (mDialogClickConfirm != null) {
                    mDialogClickConfirm.click(
                            position,
                            mSelectAdapter.getAllData(position),
                            mTypeSelect
                    );
                }
                dismiss();
            }
        });
    }

    private void initViewHegiht() {
        mListView = (SuperRecyclerView) mView.findViewById(R.id.complaint_select_recycler_id);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setRefreshEnabled(false);
        mListView.setLoadMoreEnabled(false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mListView.getLayoutParams();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 3 = 360, times 2 =
        // 720 pixels, and a 1920-pixel-tall screen gives a height of 640. The params object is
        // edited in place before the first layout pass.
        layoutParams.width = AppConfig.getScreenWidth() / 3 * 2;
        layoutParams.height = AppConfig.getScreenHeight() / 3;
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initViewHegiht();
        // Must follow initViewHegiht, which creates the adapter inside initData.
        mSelectAdapter.addData(mData);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.complaint_select_dialog_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Color 0 is fully transparent, so only the layout's own drawing shows around the list.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return mView;
    }

    public void setDialogClickConfirm(DialogClickConfirm mDialogClickConfirm) {
        this.mDialogClickConfirm = mDialogClickConfirm;
    }

    public void show(FragmentManager manager, String tag, List<ComplaintParameterBean> data, int type) {
        mTypeSelect = type;
        super.show(manager, tag);
        // Assigned after super.show(); the show transaction commits asynchronously, so mData is
        // set before onActivityCreated hands it to the adapter.
        mData = data;
    }

    public interface DialogClickConfirm {
        void click(int position, ComplaintParameterBean bean, int type);
    }

}
