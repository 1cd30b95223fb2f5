/*
 * Home tab fragment that sizes its banner image and an xmk tile to the screen width, loads the
 * area's project totals once in initData, and refreshes pending-count badges on every onResume.
 * Clicks on the tiles open different activities, or show an alert, depending on the user type
 * stored in SharedPreferencesUtil. setMessageCount shows the message badge and plays a
 * notification sound. The MediaPlayer is owned here: play() replaces it and onDestroy() releases
 * it.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserMessageActivity;
import com.melnefen.civilizaitonaar.libaray.bean.home.CountInfoBean;
import com.melnefen.civilizaitonaar.libaray.bean.home.ProjectNumBean;
import com.melnefen.civilizaitonaar.libaray.fragment.BaseFragment;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.StringUtil;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MainFragmentOne extends BaseFragment implements View.OnClickListener {
    /**
     * At most one sound player is held at a time; null means none is held.
     */
    private MediaPlayer managedMediaPlayer;
    /**
     * Pending-count badges, bound in initView and shown or hidden by getInfoPd for flag 0 and flag
     * 1.
     */
    private TextView mPdNum;
    private TextView mJdNum;

    @Override
    protected int getLayoutId() {
        return R.layout.cv_main_fragment_one_layout;
    }

    @Override
    protected void initData() {
        getProjecyNum();
    }

    @Override
    protected void initView() {

        // Resizes the views before their click listeners are bound; only heights change, widths
        // are left to the layout.
        calLoopImageHeight();
        mPdNum = (TextView) findView(R.id.pd_num_txt_id);
        mJdNum = (TextView) findView(R.id.jd_num_txt_id);
        findView(R.id.xmk_id).setOnClickListener(this);
        findView(R.id.click1_root1).setOnClickListener(this);
        findView(R.id.click1_root2).setOnClickListener(this);
        findView(R.id.click1_root3).setOnClickListener(this);
        findView(R.id.click1_root4).setOnClickListener(this);
        findView(R.id.msg_click_id).setOnClickListener(this);
    }

    /**
     * 根据屏幕分辨率计算图片高度
     */
    private void calLoopImageHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreentWidth = dm.widthPixels;
        int margin = getResources().getDimensionPixelOffset(R.dimen.space_24);
        // Scale factor is the usable width over a 690-wide design; for example a 1080 px screen
        // with a 30 px margin gives (1080 - 60) / 690 ≈ 1.478, and 1.478 × 288 truncates to a 425
        // px height.
        double widthLoop = (mScreentWidth - 2 * margin) / 690.0;
        double heightLoop = widthLoop * 288;
        View view = findView(R.id.loop_img_id);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) heightLoop;
        // The xmk tile uses the smaller space_12 margin and a 114-high design; at 1080 px with a
        // 15 px margin, 1.522 × 114 truncates to 173 px.
        margin = getResources().getDimensionPixelOffset(R.dimen.space_12);
        double widthXmk = (mScreentWidth - 2 * margin) / 690.0;
        double heightXmk = widthXmk * 114;
        view = findView(R.id.xmk_id);
        params = view.getLayoutParams();
        params.height = (int) heightXmk;
    }

    private void getProjecyNum() {
        // Only runs from initData; an empty body changes nothing, otherwise totalnum becomes digit
        // views and projectnum fills pnum_id.
        OkGo.<String>get("http://api.example/vol/index.php/Api/wmsjapp/user_project_num/" + SharedPreferencesUtil.getInstance().getUserAreaid())
                .tag("project").execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultData = response.body();
                if (!StringUtil.isEmptyString(resultData)) {
                    ProjectNumBean bean = Convert.fromJson(resultData, ProjectNumBean.class);
                    addCurrentNumView(bean.getTotalnum());
                    TextView pView = (TextView) findView(R.id.pnum_id);
                    pView.setText(bean.getProjectnum());
                }
            }
        });
    }

    private void addCurrentNumView(String num) {
        LinearLayout layout = (LinearLayout) findView(R.id.num_root_id);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // One inflated TextView per character, so "1024" becomes four views "1", "0", "2", "4"; an
        // empty string adds none, and views are appended after any already in num_root_id.
        for (int j = 0; j < num.length(); j++) {
            TextView numTxt = (TextView) inflater.inflate(R.layout.cv_home_num_item_layout, null);
            numTxt.setText(num.charAt(j) + "");
            // The first digit keeps the item layout's default spacing; every later digit gets a 15
            // px left margin, since setMargins takes pixels.
            if (j == 0) {
                layout.addView(numTxt);
            } else {
                LinearLayout.LayoutParams layoutpar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutpar.setMargins(15, 0, 0, 0);
                numTxt.setLayoutParams(layoutpar);
                layout.addView(numTxt);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // msg_click_id is routed first, then the four tiles; any other id does nothing.
        if (id == R.id.xmk_id) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            startMyActivity(intent, OrderSheetMainActivity.class);
        } else if (id == R.id.msg_click_id) {
            startMyActivity(CvUserMessageActivity.class);
            // Hides the message badge again once the message screen has been opened;
            // setMessageCount shows it.
            findView(R.id.msg_click_id).setVisibility(View.GONE);
        } else if (id == R.id.click1_root1) {
            // User types 1 and 2 open the order sheet; any other type only sees an alert.
            int type = SharedPreferencesUtil.getInstance().getUserType();
            if (type == 2) {
                startMyActivity(OrderSheetMainActivity.class);
            } else if (type == 1) {
                startMyActivity(OrderSheetMainActivity.class);
            } else {
                showAlertDialog("请登录宣传账号进行点单");
            }
        } else if (id == R.id.click1_root2) {
            // Only user type 1 can open this list.
            if (SharedPreferencesUtil.getInstance().getUserType() == 1) {
                startMyActivity(PdsListMainActivity.class);
            } else {
                showAlertDialog("请登录中心管理员账号进行点单");
            }
        } else if (id == R.id.click1_root3) {
            // User types 1 and 3 open the list; others get an alert.
            int type = SharedPreferencesUtil.getInstance().getUserType();
            if (type == 3) {
                startMyActivity(JdListMainActivity.class);
            } else if (type == 1) {
                startMyActivity(JdListMainActivity.class);
            } else {
                showAlertDialog("请登录志愿组织账号进行点单");
            }
        } else if (id == R.id.click1_root4) {
            // Every type reaches PdMainActivity; type 1 goes through the overload that takes an
            // empty Intent.
            int type = SharedPreferencesUtil.getInstance().getUserType();
            if (type == 2) {
                startMyActivity(PdMainActivity.class);
            } else if (type == 1) {
                startMyActivity(new Intent(), PdMainActivity.class);
            } else {
                startMyActivity(PdMainActivity.class);
            }
        }
    }

    private void showAlertDialog(String message) {
        // The dialog has a single confirm button whose null listener simply closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(message);
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Stop and release before the fragment dies, and clear the field so a later play() starts
        // fresh.
        if (managedMediaPlayer != null) {
            managedMediaPlayer.stop();
            managedMediaPlayer.release();
            managedMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on each resume so the badges follow changes made on other screens; getInfoPd
        // skips users it does not apply to.
        getInfoPd(0);
        getInfoPd(1);
    }

    /**
     * Callers pass the count as text; besides showing it, each call also replays the notification
     * sound.
     */
    public void setMessageCount(String count) {
        findView(R.id.msg_click_id).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findView(R.id.msg_count_id);
        textView.setText(count);
        play();
    }

    /**
     * 播放声音
     */
    private void play() {
        try {
            // The previous player is released before a new one is created, so repeated calls hold
            // one player.
            if (managedMediaPlayer != null) {
                managedMediaPlayer.stop();
                managedMediaPlayer.release();
                managedMediaPlayer = null;
            }
            managedMediaPlayer = MediaPlayer.create(getActivity(), R.raw.notify);
            managedMediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getInfoPd(final int flag) {
        // Type 2 never fetches; flag 0 is fetched only for type 1 and flag 1 only for type 3, so a
        // user gets at most one badge request.
        int type = SharedPreferencesUtil.getInstance().getUserType();
        if (type == 2) {
            return;
        }
        if (flag == 0 && type != 1) {
            return;
        }
        if (flag == 1 && type != 3) {
            return;
        }
        // The stored token fills the id segment, followed by the area id and the flag.
        String formatURL = String.format("https://api.example/vol/index.php/Api/wmsjapp/d_num/id/%s/aid/%s/flag/%d",
                SharedPreferencesUtil.getInstance().getToken(),
                SharedPreferencesUtil.getInstance().getUserAreaid(), flag);
        OkGo.<String>get(formatURL).tag("project" + flag).execute(new StringResponeListener() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtil.isEmptyString(body)) {

                    CountInfoBean bean = Convert.fromJson(body, CountInfoBean.class);
                    // A positive count shows the matching badge with that number; a null bean or a
                    // count of 0 or less hides it; an empty body leaves it unchanged.
                    if (bean != null && bean.getCount() > 0) {
                        if (flag == 0) {
                            mPdNum.setText(bean.getCount() + "");
                            mPdNum.setVisibility(View.VISIBLE);
                        }
                        if (flag == 1) {
                            mJdNum.setText(bean.getCount() + "");
                            mJdNum.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (flag == 0) {
                            mPdNum.setVisibility(View.GONE);
                        }
                        if (flag == 1) {
                            mJdNum.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request hides the badge for this flag, so an old count does not stay
                // visible.
                super.onError(response);
                if (flag == 0) {
                    mPdNum.setVisibility(View.GONE);
                }
                if (flag == 1) {
                    mJdNum.setVisibility(View.GONE);
                }
            }
        });

    }

}
