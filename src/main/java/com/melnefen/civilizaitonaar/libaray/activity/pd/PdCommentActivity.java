/*
 * Lets a user rate an item fetched from the server on four rating bars, attach up to three
 * pictures and submit a comment. Startup loads the item's detail by the intent's id, and onSuccess
 * stores it and prefills name and phone. Tapping the picture grid checks camera and storage
 * permissions before opening the album picker, whose result rebuilds pic_list. Submitting fills
 * mPdCommentRequestBean, then compassSelectBitmap encodes the pictures on a background thread and
 * posts the result to mHandler, which runs uploadRequest on the main thread. The progress dialog
 * shown at the start of that chain is dismissed on a read failure and on every server reply or
 * error.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pd;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.utils.FileUtils;
import com.app.utils.NativeUtil;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.CivliLibarayApplication;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.adapter.pd.FeedBackAddImageGridAdapter;
import com.app.bean.errorv3.ErrorBeanV3;
import com.melnefen.civilizaitonaar.libaray.bean.pd.BBsThemeAddPic;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdCommentRequestBean;
import com.melnefen.civilizaitonaar.libaray.bean.pd.PdDpDetailBean;
import com.app.bean.complaints.ComplaintSeelctImg;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.civilizaitonaar.libaray.view.ButtonClickUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PdCommentActivity extends CivliBaseActivity<PdDpDetailBean> implements RatingBar.OnRatingBarChangeListener {

    /**
     * Built on the first submit and reused afterwards; handleMessage writes the encoded images
     * into it before uploading, so it must exist before compassSelectBitmap runs.
     */
    private PdCommentRequestBean mPdCommentRequestBean;
    private GridView noScrollgridview;
    /**
     * Grid items: the selected picture paths, plus a trailing add-button entry while fewer than
     * three are selected; it starts with only the add button.
     */
    private ArrayList<BBsThemeAddPic> pic_list = new ArrayList<>();
    private FeedBackAddImageGridAdapter mImageGridAdapter;
    /**
     * Current album selection, passed back to the picker as its checked list so earlier choices
     * stay ticked.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private RatingBar mRatingBar1, mRatingBar2, mRatingBar3, mRatingBar4;
    /**
     * Null until the detail request succeeds; submit does nothing while it is null.
     */
    private PdDpDetailBean mPdDpDetailBean;
    /**
     * Created lazily by waitRelease and reused for later submits.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void click(View view) {
        // Drops the tap when the fast-click check fails, which keeps a quick double tap from
        // submitting twice.
        if (!ButtonClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.submmit_click_id) {
            if (mPdDpDetailBean == null) return;
            String all_fs = ((TextView) findView(R.id.all_fs)).getText().toString();
            String content = ((TextView) findView(R.id.edit_id)).getText().toString();
            String mess = ((TextView) findView(R.id.edit1_id)).getText().toString();

            String name = ((TextView) findView(R.id.name)).getText().toString();
            String tel = ((TextView) findView(R.id.tel)).getText().toString();

            // Name and phone are the only required fields; comment text and message may be empty.
            if (StringUtil.isEmptyString(name)) {
                Toast.makeText(PdCommentActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtil.isEmptyString(tel)) {
                Toast.makeText(PdCommentActivity.this, "请填写联系电话", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mPdCommentRequestBean == null) mPdCommentRequestBean = new PdCommentRequestBean();
            // The stored token is sent as the volunteer id.
            mPdCommentRequestBean.setVid(SharedPreferencesUtil.getInstance().getToken());
            mPdCommentRequestBean.setVname(name);
            mPdCommentRequestBean.setVphone(tel);
            mPdCommentRequestBean.setP_id(mPdDpDetailBean.getId());
            mPdCommentRequestBean.setPname(mPdDpDetailBean.getMtitle());
            mPdCommentRequestBean.setContent(content);
            mPdCommentRequestBean.setMess(mess);
            mPdCommentRequestBean.setCity(mPdDpDetailBean.getCity());
            mPdCommentRequestBean.setArea(mPdDpDetailBean.getArea());
            mPdCommentRequestBean.setTown(mPdDpDetailBean.getTown());

            // Each rating goes as its float text, so 3.5 becomes "3.5".
            mPdCommentRequestBean.setSkill(mRatingBar1.getRating() + "");
            mPdCommentRequestBean.setAttitude(mRatingBar2.getRating() + "");
            mPdCommentRequestBean.setEffect(mRatingBar3.getRating() + "");
            mPdCommentRequestBean.setManage(mRatingBar4.getRating() + "");

            // The total is read back from the label written by onRatingChanged rather than
            // recomputed here.
            mPdCommentRequestBean.setScore(all_fs);

            // The upload happens later, from mHandler, once the pictures are encoded.
            compassSelectBitmap();
            return;
        }
        // Other views fall through to the base class handling.
        super.click(view);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_pd_comment_main_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The submit button is made visible only for user type 2; for any other type its
        // visibility stays as the layout sets it.
        if (SharedPreferencesUtil.getInstance().getUserType() == 2) {
            findViewById(R.id.submmit_click_id).setVisibility(View.VISIBLE);
        }
        noScrollgridview = (GridView) findViewById(R.id.theme_add_noScrollgridview);

        mImageGridAdapter = new FeedBackAddImageGridAdapter(this, 3);
        BBsThemeAddPic bBsThemeAddPic = new BBsThemeAddPic();
        bBsThemeAddPic.setAddButton(true);
        // The initial add button carries a drawable name string while later ones carry an empty
        // path; only the isAddButton flag is checked when uploading.
        bBsThemeAddPic.setSource_image("R.drawable.skin_bbs_select_add");
        pic_list.add(bBsThemeAddPic);
        mImageGridAdapter.addData(pic_list);
        noScrollgridview.setAdapter(mImageGridAdapter);

        mRatingBar1 = findView(R.id.r1);
        mRatingBar2 = findView(R.id.r2);
        mRatingBar3 = findView(R.id.r3);
        mRatingBar4 = findView(R.id.r4);
        // All four bars share one listener, so the total updates after a change to any of them.
        mRatingBar1.setOnRatingBarChangeListener(this);
        mRatingBar2.setOnRatingBarChangeListener(this);
        mRatingBar3.setOnRatingBarChangeListener(this);
        mRatingBar4.setOnRatingBarChangeListener(this);
        initEvent();
        // Starts the detail request; submit stays inert until it answers.
        requestData();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A bar dragged to zero is forced back to 1, so every category scores at least one.
        if (rating == 0) ratingBar.setRating(1);

        final float rating1 = mRatingBar1.getRating();
        final float rating2 = mRatingBar2.getRating();
        final float rating3 = mRatingBar3.getRating();
        final float rating4 = mRatingBar4.getRating();

        // The cast binds before the multiply, so the summed rating is truncated and then scaled by
        // 5: ratings 4, 4.5, 3.5 and 4.5 sum to 16.5, truncate to 16 and give 80.
        int allf = (int) (rating1 + rating2 + rating3 + rating4) * 5;

        ((TextView) findView(R.id.all_fs)).setText(allf + "");
    }

    /**
     * checkSelfPermission and requestPermissions are API 23 methods.
     */
    @TargetApi(23)

    private void checkAndRequestPermission() {  //检查各项权限
        List<String> lackedPermission = new ArrayList<String>();
        for (String permission : getNeedCheckPermissions()) {  //实例化检测权限变量 通过循环检测权限
            if (!(checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(permission);
            }
        }

        if (lackedPermission.size() == 0) {  //权限全部已经授权
            selectPicture();
        } else {
            // Only the missing permissions are requested; request code 1024 is matched in
            // onRequestPermissionsResult.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024); //对该权限进行申请授权
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {   //获取授予权限的结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only if every requested permission was granted; a denial does nothing.
        if (requestCode == 1024 && AppConfig.hasAllPermissionsGranted(grantResults)) {
            selectPicture();
        }
    }

    /**
     * Checked on each grid tap, so a permission revoked later is asked for again.
     */
    public List<String> getNeedCheckPermissions() {
        return Arrays.asList("android.permission.CAMERA",  //相机
                "android.permission.WRITE_EXTERNAL_STORAGE",  //写
                "android.permission.READ_EXTERNAL_STORAGE"); //读
    }

    private void initEvent() {
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Any cell, picture or add button, leads to the permission check and then the
                // picker.
                checkAndRequestPermission();
            }
        });
    }

    private void selectPicture() {
        // Multiple choice of up to three images with a camera option, pre-checked with the current
        // selection.
        Album.image(this)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The result replaces the whole selection, so deselected images drop out
                        // of pic_list.
                        mAlbumFiles = result;
                        if (mAlbumFiles != null) {
                            pic_list.clear();
                            int size = mAlbumFiles.size();
                            for (int i = 0; i < size; i++) {
                                BBsThemeAddPic selectedPhotoInfo = new BBsThemeAddPic();
                                selectedPhotoInfo.setSource_image(mAlbumFiles.get(i).getPath());
                                pic_list.add(selectedPhotoInfo);
                            }
                            // The trailing add button appears only below the three-image limit;
                            // with three picked, the grid shows no add cell.
                            if (size < 3) {
                                BBsThemeAddPic bBsThemeAddPic = new BBsThemeAddPic();
                                bBsThemeAddPic.setAddButton(true);
                                bBsThemeAddPic.setSource_image("");
                                pic_list.add(bBsThemeAddPic);
                            }
                        }
                        // With a null result pic_list is left as it was and is handed to the
                        // adapter again.
                        mImageGridAdapter.addData(pic_list);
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
    public void onSuccess(Response<PdDpDetailBean> response) {
        // Stored before the base handling so that submit can use it.
        mPdDpDetailBean = response.body();
        super.onSuccess(response);
        ((TextView) findView(R.id.title)).setText(response.body().getMtitle());
        ((TextView) findView(R.id.remark)).setText(response.body().getUnit());

        ((TextView) findView(R.id.name)).setText(SharedPreferencesUtil.getInstance().getUserName());
        ((TextView) findView(R.id.tel)).setText(SharedPreferencesUtil.getInstance().getUserTel());

    }

    @Override
    protected void requestData() {
        OkGo.<PdDpDetailBean>get("http://vol-api.example/vol/index.php/Api/wmsjapp/pro_info/id/" + getIntent().getStringExtra("id"))
                .tag(this)
                .execute(new OkHttpResponeListener<PdDpDetailBean>(new TypeToken<PdDpDetailBean>() {
                }, this));
    }

    /**
     * 显示dialog
     */
    private void waitRelease() {
        // Cancelable by back (last argument true) but not by touching outside.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", "正在提交，请稍后...", true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        } else {
            mProgressDialog.show();
        }
    }

    private void dissmisswaitRelease() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void compassSelectBitmap() {
        waitRelease();
        // No pictures: send -1, which handleMessage treats as an upload without images.
        if (pic_list.size() == 0) {
            mHandler.sendEmptyMessage(-1);
            return;
        }

        // A lone entry that is the add button means nothing was picked.
        if (pic_list.size() == 1) {
            if (pic_list.get(0).isAddButton()) {
                mHandler.sendEmptyMessage(-1);
                return;
            }
        }

        // Decoding and compressing run off the main thread; results come back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ComplaintSeelctImg> lists = new ArrayList<>();
                    for (int i = 0; i < pic_list.size(); i++) {
                        // Add-button entries carry no file and are skipped.
                        if (pic_list.get(i).isAddButton()) continue;
                        // Files under 512 KB (524,288 bytes) are decoded and encoded as they are;
                        // larger ones are first compressed into the cache directory.
                        if (FileUtils.getFileSize(pic_list.get(i).getSource_image()) < 1024 * 512) {

                            ComplaintSeelctImg complaintSeelctImg = new ComplaintSeelctImg();
                            complaintSeelctImg.setImage(sendGetBase64(BitmapFactory.decodeFile(pic_list.get(i).getSource_image())));
                            complaintSeelctImg.setExt(FileUtils.getFileFormat(pic_list.get(i).getSource_image()));

                            lists.add(complaintSeelctImg);

                        } else {
                            FileInputStream fileInputStream = new FileInputStream(pic_list.get(i).getSource_image());
                            Bitmap bitmap;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving
                            // memory for large images.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                            fileInputStream.close();
                            // An undecodable file aborts the whole batch through the IOException
                            // path, reported as -2.
                            if (bitmap == null) throw new IOException("cannot decode " + pic_list.get(i).getSource_image());

                            // The cache file name is derived from the source path through
                            // AppConfig.getFileName.
                            File cacheFile = new File(CivliLibarayApplication.getAppContext().getCacheDir(), AppConfig.getFileName(pic_list.get(i).getSource_image()));
                            // BBscompressBitmap is given quality 90 and the cache path; the file
                            // at that path is decoded again below.
                            NativeUtil.BBscompressBitmap(bitmap, 90, cacheFile.getAbsolutePath(), true);
                            // The large bitmap is released before the cache copy is decoded, so
                            // both are not held at once.
                            bitmap.recycle();
                            ComplaintSeelctImg complaintSeelctImg = new ComplaintSeelctImg();
                            complaintSeelctImg.setImage(sendGetBase64(BitmapFactory.decodeFile(cacheFile.getAbsolutePath())));
                            complaintSeelctImg.setExt(FileUtils.getFileFormat(cacheFile.getAbsolutePath()));
                            lists.add(complaintSeelctImg);
                        }
                    }
                    // what 0 carries the encoded list; handleMessage stores it on the request bean
                    // and then uploads.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = lists;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    // Any read failure discards all images and reports -2 instead of uploading.
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = -2;
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Returns an empty string for a null bitmap, such as when decodeFile cannot read the file; a
     * non-null bitmap is recycled here, so callers must not use it afterwards.
     */
    private String sendGetBase64(Bitmap myBitmap) {
        String encodedString = "";

        if (myBitmap != null) {
            byte[] poBytes = Bitmap2Bytes(myBitmap);
            encodedString = JavaBase64.encode(poBytes, 0, poBytes.length);

            myBitmap.recycle();
            System.gc();
        }
        return encodedString;
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Every image is re-encoded as JPEG at quality 50 before Base64, whatever its original
        // format.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        return baos.toByteArray();
    }

    /**
     * Created on the main thread, so handleMessage runs there: 0 sets the images and uploads, -1
     * uploads without images, -2 stops with a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The unchecked cast matches the List<ComplaintSeelctImg> the worker thread put in
                // msg.obj.
                mPdCommentRequestBean.setImage((List<ComplaintSeelctImg>) msg.obj);
            }
            if (msg.what == -2) {
                dissmisswaitRelease();
                Toast.makeText(PdCommentActivity.this, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            uploadRequest();
            super.handleMessage(msg);
        }
    };

    private void uploadRequest() {
        // The whole request bean, including the Base64 images, is sent as one JSON body.
        OkGo.<String>post("https://vol-api.example/vol/index.php/Api/Wmsjapp/send_pd")
                .upJson(Convert.toJson(mPdCommentRequestBean))
                .tag("up")
                .execute(new StringResponeListener() {
                    @Override
                    public void onError(Response<String> response) {
                        dissmisswaitRelease();
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        dissmisswaitRelease();
                        // An empty body only closes the dialog and keeps the screen open.
                        if (!StringUtil.isEmptyString(response.body())) {
                            ErrorBeanV3 baseBean = Convert.fromJson(response.body(), ErrorBeanV3.class);
                            Toast.makeText(PdCommentActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // Only status 1 closes the screen; any other status shows the server
                            // message and lets the user retry.
                            if (baseBean.status == 1) {
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "待评价";
    }
}
