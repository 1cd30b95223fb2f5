/*
 * Presents a list of VolunteerRegisterParam items in a transparent dialog whose fragment tag,
 * parsed as an integer, picks single or multiple selection. Callers set the listener and call the
 * four-argument show; the tag must be a numeric string or Integer.valueOf throws when the adapter
 * is built. In single mode a tap sends the bean to click and dismisses. With tag 3, taps toggle
 * row checkboxes and a bottom button sends every bean whose isSelect() is true to
 * multiselectClick. onActivityCreated builds the list and adapter, wires the button, then adds the
 * data.
 */
package com.app.ui.fragment.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ThisAppApplication;
import com.app.bean.volunteer.VolunteerRegisterParam;
import com.app.ui.adapter.dialog.VolunteerApplySelectDialogAdapter;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VolunteerApplySelectDialog extends DialogFragment {

    private SuperRecyclerView mListView;
    private VolunteerApplySelectDialogAdapter mSelectAdapter;
    private DialogClickConfirm mDialogClickConfirm;
    private List<VolunteerRegisterParam> mData;
    private int mTypeSelect;
    View mView;

    private void initData() {
        mSelectAdapter = new VolunteerApplySelectDialogAdapter(getActivity());
        mSelectAdapter.setType(Integer.valueOf(getTag()));
        mListView.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag is parsed again on every tap. Tag 3 keeps the dialog open and only flips
                // the tapped row's checkbox; any other tag behaves like a single-choice picker.
                if (Integer.valueOf(getTag()) == 3) {
                    changeCheckBoxStatu(position);
                } else {
                    if (mDialogClickConfirm != null) {
                        mDialogClickConfirm.click(
                                position,
                                mSelectAdapter.getAllData(position),
                                mTypeSelect
                        );
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * 多选列表选择
     */
    private void changeCheckBoxStatu(int position) {
        // Looks up the row view currently laid out at this adapter position and reaches its
        // checkbox through the library's BaseViewHolder.
        View view = ((LinearLayoutManager) mListView.getLayoutManager()).findViewByPosition(position);
        if (mListView.getChildViewHolder(view) != null) {
            CheckBox checkBox = (CheckBox) ((BaseViewHolder) mListView.getChildViewHolder(view)).getView(R.id.apply_volunteer_select_item_check_id);
            // Flips the visible checkbox state; the confirm button later reads selection from the
            // beans' isSelect(), not from these views.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * 多选
     */
    private void initMultie() {
        // The bottom button is made visible and given a listener only for tag 3.
        if (Integer.valueOf(getTag()) == 3) {
            mView.findViewById(R.id.volunteer_apply_select_buttom_id).setVisibility(View.VISIBLE);
            // Matches the list width, which is two thirds of the screen width.
            mView.findViewById(R.id.volunteer_apply_select_buttom_id).getLayoutParams().width = AppConfig.getScreenWidth() / 3 * 2;
            mView.findViewById(R.id.volunteer_apply_select_buttom_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no data there is nothing to report, and the dialog stays open.
                    if (mData == null) {
                        return;
                    }
                    List<VolunteerRegisterParam> dataList = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isSelect()) {
                            dataList.add(mData.get(i));
                        }
                    }
                    if (mDialogClickConfirm != null) {
                        // Position is fixed at -1 because the result covers several rows; an empty
                        // list is still delivered when nothing is selected.
                        mDialogClickConfirm.multiselectClick(-1, dataList, mTypeSelect);
                    }
                    dismiss();
                }
            });
        }
    }

    private void initViewHegiht() {
        mListView = (SuperRecyclerView) mView.findViewById(R.id.volunteer_apply_select_recycler_id);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setRefreshEnabled(false);
        mListView.setLoadMoreEnabled(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mListView.getLayoutParams();
        layoutParams.width = AppConfig.getScreenWidth() / 3 * 2;
        // Height is five space_35 units plus one space_15. If those resolve to 105 and 45 pixels,
        // the list is 5 × 105 + 45 = 570 pixels tall regardless of item count.
        layoutParams.height = ThisAppApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.space_35) * 5 + ThisAppApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.space_15);
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initViewHegiht();
        // initMultie runs after the view lookup and before the data is added; addData needs the
        // adapter that initData creates inside initViewHegiht.
        initMultie();
        mSelectAdapter.addData(mData);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.volunteer_apply_select_dialog_layout, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return mView;
    }

    public void setDialogClickConfirm(DialogClickConfirm mDialogClickConfirm) {
        this.mDialogClickConfirm = mDialogClickConfirm;
    }

    public void show(FragmentManager manager, String tag, List<VolunteerRegisterParam> data, int type) {
        mTypeSelect = type;
        super.show(manager, tag);
        // Set after super.show(), which commits asynchronously, so the list is present when
        // onActivityCreated and the button handler read it.
        mData = data;
    }

    public interface DialogClickConfirm {
        void click(int position, VolunteerRegisterParam bean, int type);

        void multiselectClick(int position, List<VolunteerRegisterParam> bean, int type);
    }
}
