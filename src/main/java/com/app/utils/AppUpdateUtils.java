/*
 * Compares the server version with the installed one, shows an update dialog, then downloads and
 * installs the new package. showUpdateRemark decides whether to offer an update and whether it is
 * forced. Its buttons call showUpdateProgress, which opens the progress dialog and starts the
 * download with this object as its own callback. The callbacks then drive the same progress dialog
 * and, on success, pass the file on for installation. mDownUrl and mProgressDialog are shared
 * across these steps, so the URL must be set and the dialog created before the request starts.
 */
package com.app.utils;

import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.text.format.Formatter;

import com.app.ThisAppApplication;
import com.app.bean.update.AppUpdateBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;

import java.io.File;
import java.lang.reflect.Field;

public class AppUpdateUtils extends FileCallback {
    private String mDownUrl;
    private ProgressDialog mProgressDialog;
    private AlertDialog.Builder mBuilder;

    public AppUpdateUtils(){
    }

    /**
     * Tags the request with this instance so it can be cancelled through OkGo by tag; progress and
     * results come back to the overrides below.
     */
    private void setDownLoadConfigration() {
        OkGo.<File>get(mDownUrl)
                .tag(this)
                .execute(this);
    }

    /**
     * 显示更新下载进度
     */
    private void showUpdateProgress(Context context, boolean forceUpdate){
        // Returns before any dialog or request exists, so an empty link starts nothing.
        if (StringUtil.isEmptyString(mDownUrl)) {
            DebugUntil.createInstance().toastStr("更新文件损坏！");
            return;
        }
        //创建Dialog对象
        mProgressDialog = new ProgressDialog(context);
        //设置Dialog样式为进度条
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载更新");
        //设置Dialog最大进度为100
        mProgressDialog.setMax(100);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // A forced update cannot be backed out of; otherwise cancelling only hides the dialog
        // while the download keeps running.
        if (forceUpdate) {
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DebugUntil.createInstance().toastStr("后台下载更新程序！");
            }
        });
        mProgressDialog.show();
        // Started after show, so the dialog exists before the first progress callback.
        setDownLoadConfigration();
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
    }

    @Override
    public void downloadProgress(Progress progress) {
        String currentSize = Formatter.formatFileSize(ThisAppApplication.getAppContext().getApplicationContext(),
                progress.currentSize);
        String totalSize = Formatter.formatFileSize(ThisAppApplication.getAppContext().getApplicationContext(),
                progress.totalSize);
        mProgressDialog.setMax(100);
        // fraction runs from 0 to 1, so 0.375 becomes 37 of the 100 steps; the number text shows
        // formatted sizes such as 1.5 MB/4.0 MB.
        mProgressDialog.setProgress((int)(progress.fraction * 100));
        mProgressDialog.setProgressNumberFormat(currentSize + "/" + totalSize);
        super.downloadProgress(progress);
    }

    @Override
    public void onSuccess(Response<File> response) {
        mProgressDialog.dismiss();
        AppConfig.Instanll(response.body());
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        mProgressDialog.dismiss();
    }

    public void showUpdateRemark(AppUpdateBean bean, boolean isCheckUpdate, Activity activity) {
        if (bean == null) {
            return;
        }
        //服务器版本号
        String versionName = bean.getVersion();
        // Both versions must have at least three numeric dot-separated parts, or the parsing below
        // throws.
        String[] versionNumArr = versionName.split("\\.");
        //本地版本号
        String localVN = AppConfig.getVersionName();
        String[] localVNnumArr = localVN.split("\\.");

        mDownUrl = bean.getLink();
        int vnV1 = Integer.valueOf(versionNumArr[0]);
        int localV1 = Integer.valueOf(localVNnumArr[0]);
        int vnV2 = Integer.valueOf(versionNumArr[1]);
        int localV2 = Integer.valueOf(localVNnumArr[1]);
        int vnV3 = Integer.valueOf(versionNumArr[2]);
        int localV3 = Integer.valueOf(localVNnumArr[2]);

        boolean isEquals_v1 = versionNumArr[0].equals(localVNnumArr[0]);
        boolean isEquals_v2 = versionNumArr[1].equals(localVNnumArr[1]);
        boolean forceUpdate = false;
        //版本相同，小版本比较
        if (isEquals_v1 && isEquals_v2 ) {
            if (AppConfig.getVersionName().equals(versionName)) {
                // isCheckUpdate suppresses the up-to-date toast, so a silent check shows nothing
                // when there is no update.
                if (!isCheckUpdate){
                    DebugUntil.createInstance().toastStr("已经是最新版本了！");
                }
                return;
            }
            //服务器版本<本地版本或者更小
            if (vnV3 < localV3 || vnV2 < localV2 || vnV1 < localV1) {
                if (!isCheckUpdate){
                    DebugUntil.createInstance().toastStr("已经是最新版本了！");
                }
                return;
            }
            forceUpdate = false;   //小版本比较
        }else{
            // Different major or minor: server 2.0.0 against local 1.5.3 passes this test and the
            // update is forced, while 1.4.0 against 1.5.3 returns.
            if (vnV1 < localV1 || vnV1 == localV1 && vnV2 < localV2){
                if (!isCheckUpdate){
                    DebugUntil.createInstance().toastStr("已经是最新版本了！");
                }
                return;
            }
            forceUpdate = true;    //大版本比较
        }
        //创建AlertDialog
        mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setTitle("新版本：V"+bean.getVersion());
        mBuilder.setMessage(bean.getRemark());
        mBuilder.setCancelable(false);
        if (forceUpdate) {
            mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //反射技术,强制更新
                    try {
                        // Clears the private mShowing flag declared on the dialog's superclass, so
                        // the dismiss that follows the click leaves the dialog on screen; a
                        // failure is only printed and the download still starts.
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showUpdateProgress(activity, true);
                }
            });
            mBuilder.setPositiveButton("关闭程序", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Goes to the home screen, then kills this process, so the old version cannot
                    // keep running.
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    activity.startActivity(i);
                    Process.killProcess(Process.myPid());
                }
            });
        }else {
            mBuilder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showUpdateProgress(activity, false);
                }
            });
            mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        mBuilder.create().show();
    }
}
