/*
 * Collects a complaint form made of contact fields, a question type, a city and county from one
 * shared selection dialog, a map-picked location and up to six photos, then posts it as a
 * Base64-encoded JSON body. Each dialog pick is stored as a view tag, and the submit handler reads
 * those tags back as integer IDs. Picking a city clears the county and address and requests that
 * city's county list, which onSuccess keeps in mSelectData for the county dialog. Photos move from
 * the album picker into mAlbumFiles and pic_list, are compressed to Base64 on a worker thread and
 * cached on the reused request bean, and mHandler then starts the send. EventBus is registered in
 * init and unregistered in onDestroy so grid delete events reach onEventMainThread.
 */
package com.app.ui.fragment.take;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.AppBaseVolunteerModle;
import com.app.bean.bbs.BBsThemeAddPic;
import com.app.bean.bbs.WzListReqestBean;
import com.app.bean.complaints.ComplaintParameterBean;
import com.app.bean.complaints.ComplaintReqestBean;
import com.app.bean.complaints.ComplaintSeelctImg;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.HttpUrls;
import com.app.permission.RuntimeRationale;
import com.app.ui.activity.map.CivilizejxMapActivity;
import com.app.ui.adapter.dialog.ComplaintsImageGridAdapter;
import com.app.ui.fragment.BaseFragment;
import com.app.ui.fragment.dialog.ComplaintSelectDialog;
import com.app.ui.view.GridViewInnerScroll;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.app.utils.AppConstant;
import com.app.utils.DebugUntil;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.app.utils.FileUtils;
import com.app.utils.common.PhotoUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpListener;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/**
 *   文明投诉
 */
public class VolunteerComplaintFragment extends BaseFragment<List<ComplaintParameterBean>> implements View.OnClickListener {

    /**
     * Built in initGridView with 6 as its argument, the same limit the album picker uses for
     * selectCount.
     */
    private ComplaintsImageGridAdapter mPicGridAdapter;
    private GridViewInnerScroll mPicGridView;
    /**
     * Grid model holding the chosen photos in picker order, plus an add-button entry at the end
     * while fewer than six are chosen; the submit code treats size() > 1 as meaning photos were
     * chosen.
     */
    private ArrayList<BBsThemeAddPic> pic_list = new ArrayList<>();
    /**
     * Last picker result, passed back as checkedList so reopening the picker shows the earlier
     * picks as checked; kept index-aligned with pic_list for deletes.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private ComplaintSelectDialog mComplaintSelectDialog;
    /**
     * County list for the chosen city, filled by onSuccess; while it is null, tapping the county
     * row opens nothing.
     */
    private List<ComplaintParameterBean> mSelectData;
    /**
     * Location as "lon,lat", for example lon 116.4 and lat 39.9 give "116.4,39.9"; it is set by
     * the map result, cleared on a city change and required before submit.
     */
    String mLonLat;
    /**
     * Reused across submits so the compressed images stored on it can be sent again without
     * recompressing.
     */
    private ComplaintReqestBean mComplaintReqestBean;

    /**
     * Registers with EventBus so photo-delete events from the grid reach onEventMainThread, then
     * routes the clicks of every form row to onClick and builds the photo grid.
     */
    protected void init() {
        EventBus.getDefault().register(this);
        mPicGridView = (GridViewInnerScroll) findView(R.id.complaints_pic_noScrollgridview);
        findView(R.id.complain_item_fl_id).setOnClickListener(this);
        findView(R.id.complain_item_wtlx_id).setOnClickListener(this);
        findView(R.id.complain_item_area_id).setOnClickListener(this);
        findView(R.id.complain_item_wt_id).setOnClickListener(this);
        findView(R.id.complain_item_select_address_id).setOnClickListener(this);
        findView(R.id.complain_item_change_id).setOnClickListener(this);
        findView(R.id.take_send_id).setOnClickListener(this);
        initGridView();
    }

    @Override
    protected void initView() {
        // Layout setup is all done in init.
        init();
    }

    @Override
    public void initRequest() {
        // With a null list this only creates the dialog and attaches its callback; nothing is
        // shown until a row is tapped.
        initCompaintSelectDialog(null, 0);
        super.initRequest();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // 101 is the request code both map buttons pass to startActivityForResult; a cancelled
        // pick with no data leaves the form unchanged.
        if (requestCode == 101 && null != data) {
            // Missing coordinate extras default to 0.
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            // Longitude comes first, matching the order sent as the coordinate field.
            mLonLat = lon + "," + lat;
            String add = data.getStringExtra("address");
            // Swaps the select button for the filled address field and the change button.
            findView(R.id.complain_item_select_address_id).setVisibility(View.GONE);
            findView(R.id.complain_item_address_id).setVisibility(View.VISIBLE);
            findView(R.id.complain_item_change_id).setVisibility(View.VISIBLE);
            ((EditText) findView(R.id.complain_item_address_id)).setText(add);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.volunter_complaints_main_layout;
    }

    @Override
    protected void initData() {
    }

    /**
     * The dialog and its callback are created only once; flag tells the callback which row the
     * pick belongs to: 0 for the fl row, 1 for county, 2 for city, and anything else, such as 3,
     * for the question type.
     */
    private void initCompaintSelectDialog(List<ComplaintParameterBean> temp, final int flag) {
        if (mComplaintSelectDialog == null) {
            mComplaintSelectDialog = new ComplaintSelectDialog();
            mComplaintSelectDialog.setDialogClickConfirm(new ComplaintSelectDialog.DialogClickConfirm() {
                @Override
                public void click(int position, ComplaintParameterBean text, int flag) {
                    TextView mTextView;
                    if (flag == 0) {
                        mTextView = (TextView) findView(R.id.complain_item_fl_id);
                    } else if (flag == 1) {
                        mTextView = (TextView) findView(R.id.complain_item_wtlx_id);
                        // Reveals item_12 once a county has been chosen.
                        findView(R.id.item_12).setVisibility(View.VISIBLE);
                    } else if (flag == 2) {
                        // A new city starts a county-list request for its ID, and the county
                        // choice and address are reset because they belonged to the previous city.
                        requestData(text.getID());
                        TextView mTitleTextView = (TextView) findView(R.id.complain_item_wtlx_id);
                        EditText mContentEditText = (EditText) findView(R.id.complain_item_address_id);
                        mTitleTextView.setText("");
                        mTitleTextView.setTag(null);
                        findView(R.id.complain_item_address_id).setVisibility(View.GONE);
                        findView(R.id.complain_item_change_id).setVisibility(View.GONE);
                        findView(R.id.complain_item_select_address_id).setVisibility(View.VISIBLE);
                        // Cleared so the submit check forces a new map pick inside the new city.
                        mLonLat = null;
                        mContentEditText.setText("");
                        // Reveals item_7 once a city has been chosen.
                        findView(R.id.item_7).setVisibility(View.VISIBLE);
                        mTextView = (TextView) findView(R.id.complain_item_area_id);
                    } else {
                        mTextView = (TextView) findView(R.id.complain_item_wt_id);
                    }
                    // The name is shown and the ID kept as the tag; the submit code checks these
                    // tags for null and casts them to Integer.
                    mTextView.setText(text.getName());
                    mTextView.setTag(text.getID());
                }
            });
        }
        // The isAdded check stops a second tap from showing the dialog twice; the tag is "SELECT"
        // plus the flag, for example "SELECT2" for cities.
        if (temp != null && !mComplaintSelectDialog.isAdded()) {
            mComplaintSelectDialog.show(getChildFragmentManager(), "SELECT" + flag, temp, flag);
        }
    }

    private void initGridView() {
        // The adapter is created before addDefaultData, which adds the first entry to it.
        mPicGridAdapter = new ComplaintsImageGridAdapter(getActivity(), 6);
        addDefaultData();
        getActivity().getIntent().getExtras();
        initEvent();
    }

    /**
     * Resets the grid to a single add-button entry; it is also called after an accepted submit to
     * empty the grid.
     */
    private void addDefaultData() {
        BBsThemeAddPic mBBsThemeAddPic = new BBsThemeAddPic();
        mBBsThemeAddPic.setAddButton(true);
        mBBsThemeAddPic.setSource_image("R.drawable.skin_bbs_select_add");
        pic_list.add(mBBsThemeAddPic);
        mPicGridAdapter.addData(pic_list);
        mPicGridView.setAdapter(mPicGridAdapter);
    }

    private void initEvent() {
        // A tap on any cell, a photo or the add button, leads to the permission check and then the
        // picker.
        mPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, final int mPosition, long id) {
                hasPermission();
            }
        });
    }

    private void selectPicture() {
        // Multiple choice with the camera offered and at most six picks.
        Album.image(this) // Image selection.
                .multipleChoice()
                .widget(
                        Widget.newLightBuilder(getActivity())
                                .statusBarColor(getResources().getColor(R.color.white))
                                .toolBarColor(getResources().getColor(R.color.white))
                                .build()
                )
                .camera(true)
                .columnCount(3)
                .selectCount(6)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // pic_list is rebuilt from scratch in result order; for example 4 photos
                        // give 5 entries with the add button last, while 6 photos give 6 entries
                        // and no add button.
                        mAlbumFiles = result;
                        if (mAlbumFiles != null) {
                            pic_list.clear();
                            int temp = mAlbumFiles.size();
                            for (int i = 0; i < temp; i++) {
                                BBsThemeAddPic mBBsThemeAddPic = new BBsThemeAddPic();
                                mBBsThemeAddPic.setSource_image(mAlbumFiles.get(i).getPath());
                                pic_list.add(mBBsThemeAddPic);
                            }
                            if (temp < 6) {
                                BBsThemeAddPic mBBsThemeAddPic = new BBsThemeAddPic();
                                mBBsThemeAddPic.setAddButton(true);
                                mBBsThemeAddPic.setSource_image("");
                                pic_list.add(mBBsThemeAddPic);
                            }
                        }
                        // Pushes the rebuilt list to the grid adapter.
                        mPicGridAdapter.addData(pic_list);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();
    }

    @Override
    public void click(View v) {
        // Clicks routed through the base fragment are handled by the same switch.
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complaint_select_click_id) {//上传照片
            File tempFile = PhotoUtil.getCameraTempFile("poto");
            PhotoUtil.getPhoto(getActivity(), AppConstant.TAKE_PHONE, AppConstant.SELECT_PHONE, tempFile);
        } else if (id == R.id.complain_item_fl_id) {//问题法律


        } else if (id == R.id.complain_item_wtlx_id) {
            // The county dialog only opens after the county list for a chosen city has arrived.
            if (mSelectData != null) {
                initCompaintSelectDialog(mSelectData, 1);
            }
        } else if (id == R.id.complain_item_area_id) {
            // The city list is rebuilt from the string array on each tap.
            initCompaintSelectDialog(getCityData(), 2);
        } else if (id == R.id.complain_item_wt_id) {
            // Three fixed question types with IDs 1, 2 and 3; flag 3 sends the pick to the else
            // branch of the callback, which fills the complain_item_wt_id row.
            List<ComplaintParameterBean> temp = new ArrayList<>();
            ComplaintParameterBean reportType = new ComplaintParameterBean();
            reportType.setID(1);
            reportType.setName("\u6295\u8bc9\u4e3e\u62a5");
            ComplaintParameterBean goodDeedType = new ComplaintParameterBean();
            goodDeedType.setID(2);
            goodDeedType.setName("\u597d\u4eba\u597d\u4e8b");
            ComplaintParameterBean tourismType = new ComplaintParameterBean();
            tourismType.setID(3);
            tourismType.setName("\u6587\u660e\u65c5\u6e38");
            temp.add(reportType);
            temp.add(goodDeedType);
            temp.add(tourismType);
            initCompaintSelectDialog(temp, 3);
        } else if (id == R.id.complain_item_select_address_id) {
            // Select and change both open the same map screen with request code 101, handled in
            // onActivityResult.
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), CivilizejxMapActivity.class);
            startActivityForResult(mIntent, 101);
        } else if (id == R.id.complain_item_change_id) {
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), CivilizejxMapActivity.class);
            startActivityForResult(mIntent, 101);
        } else if (id == R.id.take_send_id) {
            // Submit starts by reading every text field, then validates in a fixed order.
            String mNameString = ((EditText) findView(R.id.complain_item_name_id)).getText().toString();
            String mTelString = ((EditText) findView(R.id.complain_item_tel_id)).getText().toString();
            String mQQString = ((EditText) findView(R.id.complain_item_qq_id)).getText().toString();
            String mEmailString = ((EditText) findView(R.id.complain_item_email_id)).getText().toString();
            String mTitleString = ((EditText) findView(R.id.complain_item_title_id)).getText().toString();
            String mContentString = ((EditText) findView(R.id.complain_item_content_id)).getText().toString();
            String mAddress = ((EditText) findView(R.id.complain_item_address_id)).getText().toString();

            // Each check shows a toast and returns at its first failure, so only the first missing
            // item is reported.
            if (StringUtil.isEmptyString(mNameString)) {
                DebugUntil.createInstance().toastStr("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d");
                return;
            }
            if (StringUtil.isEmptyString(mTelString)) {
                DebugUntil.createInstance().toastStr("\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd");
                return;
            }
            if (findView(R.id.complain_item_wt_id).getTag() == null) {
                DebugUntil.createInstance().toastStr("\u8bf7\u9009\u62e9\u95ee\u9898\u7c7b\u578b");
                return;
            }
            if (findView(R.id.complain_item_area_id).getTag() == null) {
                DebugUntil.createInstance().toastStr("\u8bf7\u9009\u62e9\u6240\u5728\u57ce\u5e02");
                return;
            }
            if (findView(R.id.complain_item_wtlx_id).getTag() == null) {
                DebugUntil.createInstance().toastStr("\u8bf7\u9009\u62e9\u6240\u5728\u57ce\u5e02\u53bf\u533a");
                return;
            }
            // An address needs both the map coordinates and the text, so typing text alone or a
            // cleared field both fail.
            if (StringUtil.isEmptyString(mLonLat) || StringUtil.isEmptyString(mAddress)) {
                DebugUntil.createInstance().toastStr("\u8bf7\u9009\u62e9\u5730\u5740");
                return;
            }
            if (StringUtil.isEmptyString(mTitleString)) {
                DebugUntil.createInstance().toastStr("\u8bf7\u8f93\u5165\u95ee\u9898\u6807\u9898");
                return;
            }
            if (StringUtil.isEmptyString(mContentString)) {
                DebugUntil.createInstance().toastStr("\u8bf7\u8f93\u5165\u95ee\u9898\u5185\u5bb9");
                return;
            }

            if (findView(R.id.complain_item_wt_id).getTag() == null) {
                DebugUntil.createInstance().toastStr("\u8bf7\u9009\u62e9\u4fe1\u606f\u7c7b\u578b");
                return;
            }
            // The tag holds the Integer ID set by the dialog callback.
            int TypeID = (Integer) findView(R.id.complain_item_wt_id).getTag();

            // AreaId stays 0 when the county tag is missing.
            int AreaId = 0;

            if (findView(R.id.complain_item_wtlx_id).getTag() != null) {
                AreaId = (Integer) findView(R.id.complain_item_wtlx_id).getTag();
            }
            int CityId = (Integer) findView(R.id.complain_item_area_id).getTag();

            if (mComplaintReqestBean == null) {
                mComplaintReqestBean = new ComplaintReqestBean();
            }
            // Free-text fields are Base64-encoded with encode1, while email, QQ and phone go as
            // typed; app is 2, and department and industry are 0.
            mComplaintReqestBean.setNickname(JavaBase64.encode1(SharedPreferencesUtil.getInstance().getUserNick()));
            mComplaintReqestBean.setApp(2);//app来源
            mComplaintReqestBean.setAreaid(CityId);//文明城市ID
            mComplaintReqestBean.setContent(JavaBase64.encode1(mContentString));//举报内容
            mComplaintReqestBean.setDepartmentid(0);
            mComplaintReqestBean.setEmail(mEmailString);//邮箱
            mComplaintReqestBean.setIndustryid(0);
            mComplaintReqestBean.setName(JavaBase64.encode1(mNameString));//姓名
            mComplaintReqestBean.setQq(mQQString);//QQ
            mComplaintReqestBean.setQuestionType(TypeID);//问题类型ID
            mComplaintReqestBean.setTel(mTelString);//电话
            mComplaintReqestBean.setTitle(JavaBase64.encode1(mTitleString));//标题
            mComplaintReqestBean.setXqid(AreaId);//问题县区id
            mComplaintReqestBean.setAddress(JavaBase64.encode1(mAddress));
            mComplaintReqestBean.setZb(mLonLat);

            // When a video URL is set and photos are chosen, the cached images are reused if
            // present, otherwise they are compressed first.
            if (!StringUtil.isEmptyString(mComplaintReqestBean.getVideourl())) {
                if (pic_list.size() > 1 && mComplaintReqestBean.getImages() == null) {
                    shouCustomProgressDialog();
                    compassSelectBitmap();
                    return;
                } else if (pic_list.size() > 1 && mComplaintReqestBean.getImages() != null) {
                    shouCustomProgressDialog();
                    mHandler.sendEmptyMessage(1);
                    return;
                }
            }

            // Otherwise the photos are compressed whenever any are chosen, or the form is sent at
            // once through message 1 when none are.
            shouCustomProgressDialog();
            if (pic_list.size() > 1) {
                compassSelectBitmap();
            } else {
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Compresses the chosen photos on a worker thread. Only the submit request, or the message
     * that a photo could not be read, goes back through mHandler. Entries flagged as the add
     * button have no file and are skipped.
     */
    private void compassSelectBitmap() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (mComplaintReqestBean == null) {
                    mComplaintReqestBean = new ComplaintReqestBean();
                }

                try {
                    AppConfig.deleteDirectory("/MelneFen/photo/");
                    List<ComplaintSeelctImg> images = new ArrayList<>();
                    // Add-button entries are skipped, so only real photo paths are opened.
                    for (int i = 0; i < pic_list.size(); i++) {
                        if (!pic_list.get(i).isAddButton()) {
                            String filePath = pic_list.get(i).getSource_image();
                            // A file that no longer exists throws FileNotFoundException, an
                            // IOException, which takes the catch branch below.
                            FileInputStream fis = new FileInputStream(new File(filePath));
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888,
                            // halving decode memory.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;// 同时设置才会有效
                            options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
                            Bitmap mBitmap = BitmapFactory.decodeStream(fis, null, options);
                            fis.close();
                            ComplaintSeelctImg mComplaintSeelctImg = new ComplaintSeelctImg();
                            // Each photo becomes a Base64 string paired with the format taken from
                            // its path.
                            mComplaintSeelctImg.setImage(sendGetBase64(mBitmap));
                            mComplaintSeelctImg.setExt(FileUtils.getFileFormat(filePath));
                            images.add(mComplaintSeelctImg);
                        }
                    }
                    // Images are stored on the reused request bean, so a later submit can skip
                    // recompression until a delete event or an accepted submit clears them.
                    mComplaintReqestBean.setImages(images);
                    // Message 1 makes the handler send the bean with the images just set.
                    mHandler.sendEmptyMessage(1);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A photo that can no longer be read (deleted or moved) stops the submit: the
                    // dialog is closed and the user told, on the handler's thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dissmisCustomProgressDialog();
                            DebugUntil.createInstance().toastStr("\u56fe\u7247\u8bfb\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * Compresses the bitmap to bytes through PhotoUtil and Base64-encodes them; a null bitmap from
     * a failed decode yields an empty string, so that image entry is still sent but with no data.
     */
    private String sendGetBase64(Bitmap bitmap) {
        String encode = "";
        if (bitmap != null) {
            byte[] pictureData = PhotoUtil.Bitmap2Bytes(bitmap);
            encode = JavaBase64.encode(pictureData, 0, pictureData.length);
            // The bitmap is recycled once encoded so large photos do not pile up in memory during
            // the loop.
            bitmap.recycle();
            System.gc();
        }
        return encode;
    }

    /**
     * City IDs are one-based positions in the city_array resource, so the third entry gets ID 3;
     * reordering that array changes the IDs sent to the server.
     */
    private List<ComplaintParameterBean> getCityData() {
        String[] cities = getResources().getStringArray(R.array.city_array);
        List<ComplaintParameterBean> temp = new ArrayList<>();
        for (int i = 0; i < cities.length; i++) {
            ComplaintParameterBean mCivilizationCities = new ComplaintParameterBean();
            mCivilizationCities.setName(cities[i]);
            mCivilizationCities.setID(i + 1);
            temp.add(mCivilizationCities);
        }
        return temp;
    }

    /**
     * The picker opens only once both storage and camera are granted, straight away if already
     * held.
     */
    public void hasPermission() {
        if (AndPermission.hasPermissions(this, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
            selectPicture();
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                    .rationale(new RuntimeRationale())
                    .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A denial shows a toast naming the missing permissions, one per line,
                            // inside the rationale string.
                            List<String> settingList = Permission.transformText(getActivity(), permissions);
                            String message = getString(R.string.message_permission_rationale, TextUtils.join("\n", settingList));
                            DebugUntil.createInstance().toastStr(message);
                        }
                    })
                    .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            selectPicture();
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the registration in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The delete event carries the grid index of a removed photo. The same index is removed from
     * pic_list and mAlbumFiles because pic_list is rebuilt from mAlbumFiles in the same order,
     * with the add button last.
     */
    public void onEventMainThread(AppConstant event) {
        // 删除已选图片
        if (event.type == AppConstant.EVENT_COMPLAINTS_DELETE_PIC) {
            // The object carried by the event is the grid index, cast to Integer.
            int postion = (Integer) event.getObj();
            pic_list.remove(postion);
            mAlbumFiles.remove(postion);
            // Clearing the cached images makes the next submit recompress the remaining photos.
            if (mComplaintReqestBean != null) {
                mComplaintReqestBean.setImages(null);
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the send and the failure runnable run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 compresses first when photos are chosen and sends directly otherwise;
            // message 1 sends the bean as it stands.
            if (msg.what == 2) {
                if (pic_list.size() > 1) {
                    compassSelectBitmap();
                } else {
                    requestData(mComplaintReqestBean);
                }
            } else if (msg.what == 1) {
                requestData(mComplaintReqestBean);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests the county list for a city: the city ID goes in as cid, the JSON is Base64-encoded
     * with encode1, and HttpResponeListener hands the parsed list back to this fragment's
     * onSuccess.
     */
    protected void requestData(int ID) {
        WzListReqestBean requestBean = new WzListReqestBean();
        requestBean.setCid(ID);
        // Tagging the request with this fragment lets it be looked up by that tag through OkGo.
        PostRequest postRequest = OkGo.post(HttpUrls.TAKE + "arealist").upString(JavaBase64.encode1(Convert.toJson(requestBean)));
        postRequest.tag(this).execute(new HttpResponeListener<List<ComplaintParameterBean>>(new TypeToken<List<ComplaintParameterBean>>() {
        }, this));

    }

    @Override
    public void onSuccess(List<ComplaintParameterBean> mDatas, okhttp3.Call call, okhttp3.Response response) {
        super.onSuccess(mDatas, call, response);
        // A null result keeps the previous county list.
        if (mDatas != null) {
            mSelectData = mDatas;
        }
    }

    /**
     * Sends the complaint; with no photos the images field is replaced by an empty list, so the
     * JSON carries an empty array.
     */
    private void requestData(ComplaintReqestBean requestBean) {

        if (requestBean.getImages() == null) {
            requestBean.setImages(new ArrayList<ComplaintSeelctImg>());
        }

        // Unlike the county request, this post has no tag.
        PostRequest postRequest = OkGo.post(HttpUrls.TAKE + "sendts")
                .upString(JavaBase64.encode1(Convert.toJson(requestBean)));
        postRequest.execute(new OkHttpResponeListener<AppBaseVolunteerModle>(new TypeToken<AppBaseVolunteerModle>() {
        }, new OkHttpListener<AppBaseVolunteerModle>() {
            @Override
            public void onSuccess(Response<AppBaseVolunteerModle> response) {
                // The progress dialog is closed before the response is inspected.
                dissmisCustomProgressDialog();
                // When a status is present, the server's Base64 error text is shown decoded;
                // status "1" means the complaint was accepted, and only then is the form reset.
                if (response.body() != null && !StringUtil.isEmptyString(response.body().getStatus())) {
                    DebugUntil.createInstance().toastStr(AppConfig.base64Totring(response.body().getError()));
                    if (response.body().getStatus().equals("1")) {
                        DebugUntil.createInstance().toastStr("\u63d0\u4ea4\u6210\u529f\uff0c\u7b49\u5f85\u5ba1\u6838\uff01");
                        // Empties the grid and puts back the single add button.
                        pic_list.clear();
                        mPicGridAdapter.clearAll();
                        addDefaultData();
                        // The sent photos are dropped too, so the next complaint neither sends
                        // them again nor finds them checked in the picker.
                        mAlbumFiles = new ArrayList<>();
                        // The cached images are dropped so the next complaint compresses its own
                        // photos.
                        mComplaintReqestBean.setImages(null);
                        ((EditText) findView(R.id.complain_item_name_id)).setText("");
                        ((EditText) findView(R.id.complain_item_tel_id)).setText("");
                        ((EditText) findView(R.id.complain_item_qq_id)).setText("");
                        ((EditText) findView(R.id.complain_item_email_id)).setText("");
                        ((EditText) findView(R.id.complain_item_title_id)).setText("");
                        ((EditText) findView(R.id.complain_item_content_id)).setText("");
                        ((TextView) findView(R.id.complain_item_wt_id)).setTag(null);
                        ((TextView) findView(R.id.complain_item_fl_id)).setTag(null);
                        ((TextView) findView(R.id.complain_item_wtlx_id)).setTag(null);
                        ((TextView) findView(R.id.complain_item_area_id)).setTag(null);

                        ((TextView) findView(R.id.complain_item_wt_id)).setText("");
                        ((TextView) findView(R.id.complain_item_fl_id)).setText("");
                        ((TextView) findView(R.id.complain_item_wtlx_id)).setText("");
                        ((TextView) findView(R.id.complain_item_area_id)).setText("");
                    }
                } else {
                    // A missing body or status is passed to the base error handling with the raw
                    // response.
                    error(response.getRawResponse());
                }
            }

            @Override
            public void onError(Response<AppBaseVolunteerModle> response) {
                // Request failures go to the same base error handling.
                error(response.getRawResponse());

            }
        }));
    }

}
