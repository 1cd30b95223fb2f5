/*
 * Lets the user pick up to six images into a three-column grid, keeping two lists in step:
 * pic_list holds the beans the adapter shows, and mAlbumFiles holds the picked files. The last
 * cell is an add slot whenever fewer than six images are picked. Tapping it asks for storage and
 * camera permission, and permissionIsGranted opens the picker only when every permission is
 * granted. The picker result rebuilds both lists, a child click removes one image from both, and
 * tapping an image opens a dark preview of mAlbumFiles. Each change clears the adapter and re-adds
 * the whole of pic_list, so the grid follows that list.
 */
package com.app.ui.activity.show;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bean.bbs.BBsThemeAddPic;
import com.app.ui.activity.BaseActivity;
import com.app.ui.adapter.showcivi.ShowCivilizationSelectImageAdapter;
import com.melnefen.anyi.volunteer.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class ShowCivilixationSendActivity extends BaseActivity<String> implements SuperBaseAdapter.SpanSizeLookup, SuperBaseAdapter.OnItemClickListener, SuperBaseAdapter.OnRecyclerViewItemChildClickListener {
    private RecyclerView mSRecyclerView;
    private ShowCivilizationSelectImageAdapter mShowCivilizationSelectImageAdapter;
    /**
     * Backing list for the grid: one bean per picked image in picker order, then at most one
     * add-slot bean.
     */
    private List<BBsThemeAddPic> pic_list;
    /**
     * Cap passed to the picker's selectCount, and the count at which the add slot is left out: six
     * picked images leave no add slot.
     */
    private  final static  int MAX_SIZE=6;
    /**
     * Picked files, index-aligned with the image beans at the front of pic_list; also handed to
     * the picker and the preview as the checked list.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    @Override
    public int getSpanSize(GridLayoutManager layoutManager, int position) {
        // Every cell takes one of the three columns, so six images fill two rows.
        return 1;
    }

    private void initSelectImg() {
        // Before any picking, the grid shows only the add slot.
        pic_list = new ArrayList<>();
        BBsThemeAddPic addSlotBean = new BBsThemeAddPic();
        addSlotBean.setAddButton(true);
        pic_list.add(addSlotBean);
        mShowCivilizationSelectImageAdapter.addData(pic_list);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.show_civilization_send_layout;
    }

    @Override
    protected String getTitleText() {
        return "我秀文明";
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mSRecyclerView = findView(R.id.select_img_id);
        mSRecyclerView.setNestedScrollingEnabled(false);
        mShowCivilizationSelectImageAdapter = new ShowCivilizationSelectImageAdapter(this);
        mShowCivilizationSelectImageAdapter.setSpanSizeLookup(this);
        mSRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSRecyclerView.setAdapter(mShowCivilizationSelectImageAdapter);
        mShowCivilizationSelectImageAdapter.setOnItemClickListener(this);
        mShowCivilizationSelectImageAdapter.setOnItemChildClickListener(this);
        initSelectImg();
    }

    @Override
    public void onItemChildClick(SuperBaseAdapter adapter, View view, int position) {
        // The adapter position is one ahead of the list index here, so position 2 removes index 1
        // from both lists.
        pic_list.remove(position - 1);
        mAlbumFiles.remove(position-1);
        boolean isAdd = false;
        // Looks for a remaining add slot; when six images were shown there was none, so removing
        // one must bring it back.
        for (int i = 0; i < pic_list.size(); i++) {
            if (pic_list.get(i).isAddButton()) {
                isAdd = true;
            }
        }
         // The adapter is emptied and refilled from pic_list rather than edited in place.
         mShowCivilizationSelectImageAdapter.clearAll();
        // re-add the "add picture" slot if it is not in the list any more
        if (!isAdd) {
            BBsThemeAddPic addSlotBean = new BBsThemeAddPic();
            addSlotBean.setAddButton(true);
            addSlotBean.setSource_image("");
            pic_list.add(addSlotBean);
        }
        mShowCivilizationSelectImageAdapter.addData(pic_list);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add slot starts the permission flow; any other cell previews the picked files.
        if (mShowCivilizationSelectImageAdapter.getAllData(position).isAddButton()) {
            hasPermission(Permission.Group.STORAGE, Permission.Group.CAMERA);
        } else {
            // The preview starts at position - 1, the same one-ahead offset used for removal.
            Album.galleryAlbum(ShowCivilixationSendActivity.this)
                    .checkedList(mAlbumFiles)
                    .currentPosition(position - 1)
                    .widget(
                            Widget.newDarkBuilder(ShowCivilixationSendActivity.this)
                                    .title("图片预览")
                                    .build())
                    .start();

        }
    }

    @Override
    protected void permissionIsGranted(String permissionsName, boolean isAllGranted) {
        if (isAllGranted) {
            selectPicture();
        }
        // super runs whether or not every permission was granted.
        super.permissionIsGranted(permissionsName, isAllGranted);
    }

    private void selectPicture() {
        Album.image(ShowCivilixationSendActivity.this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(MAX_SIZE)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The result replaces the previous selection; the old list was passed as
                        // checkedList, so the picker opened with those files already marked.
                        mAlbumFiles = result;
                        if (mAlbumFiles != null) {
                            pic_list.clear();
                            mShowCivilizationSelectImageAdapter.clearAll();
                            int size = mAlbumFiles.size();
                            for (int i = 0; i < size; i++) {
                                BBsThemeAddPic selectImageListBean = new BBsThemeAddPic();
                                selectImageListBean.setSource_image(mAlbumFiles.get(i).getPath());
                                pic_list.add(selectImageListBean);
                            }
                            // For example, four picked files give four image cells plus the add
                            // slot; six give six cells and no slot.
                            if(size<MAX_SIZE) {
                                BBsThemeAddPic addSlotBean = new BBsThemeAddPic();
                                addSlotBean.setAddButton(true);
                                addSlotBean.setSource_image("");
                                pic_list.add(addSlotBean);
                            }
                        }
                        mShowCivilizationSelectImageAdapter.addData(pic_list);

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }
}
