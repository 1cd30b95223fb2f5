/*
 * Builds the user tab, which routes taps to login, message, web, order, list and volunteer
 * screens. Which entries show and what they open depend on the stored user type (1, 2 or 3) and
 * login state from SharedPreferencesUtil. onResume refreshes the avatar and name each time the tab
 * returns, and logout clears the session before reopening login. A message badge is shown through
 * setMessageCount and hidden when the messages entry is tapped. A camera and storage permission
 * check can lead into a single-image album picker, whose result is not used.
 */
package com.melnefen.civilizaitonaar.libaray.fragment.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserMessageActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserSuperMarketListActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.web.CvWebMainActivity;
import com.melnefen.civilizaitonaar.libaray.fragment.BaseFragment;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFragmentFive extends BaseFragment<String> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.cv_main_fragment_five_layout;
    }

    @Override
    protected void initView() {

        findView(R.id.unick).setOnClickListener(this);
        findView(R.id.uface).setOnClickListener(this);
        findView(R.id.click1).setOnClickListener(this);
        findView(R.id.click2).setOnClickListener(this);
        findView(R.id.click3).setOnClickListener(this);
        findView(R.id.click4).setOnClickListener(this);
        findView(R.id.click5).setOnClickListener(this);
        findView(R.id.click6).setOnClickListener(this);
        findView(R.id.click7).setOnClickListener(this);
        findView(R.id.click8).setOnClickListener(this);
        findView(R.id.zyfw_dk_id).setOnClickListener(this);

        // Visibility is set only here; a user type change needs the view rebuilt to take effect.
        int userType = SharedPreferencesUtil.getInstance().getUserType();

        // Type 3 hides entries 3, 4 and 6 with their icons; type 2 hides 4 and 5; any other type
        // shows all.
        if (userType==3){
            findView(R.id.click3).setVisibility(View.GONE);
            findView(R.id.click4).setVisibility(View.GONE);
            findView(R.id.click6).setVisibility(View.GONE);

            findView(R.id.img3).setVisibility(View.GONE);
            findView(R.id.img4).setVisibility(View.GONE);
            findView(R.id.img6).setVisibility(View.GONE);

        }else if (userType==2){

            findView(R.id.click4).setVisibility(View.GONE);
            findView(R.id.img4).setVisibility(View.GONE);
            findView(R.id.click5).setVisibility(View.GONE);
            findView(R.id.img5).setVisibility(View.GONE);

        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {


        int id = v.getId();

        // The name and the avatar open login only when not logged in; when logged in, taps do
        // nothing.
        if (id == R.id.unick){

            if (!SharedPreferencesUtil.getInstance().getIsLogin()){

                startMyActivity(CvUserLoginActivity.class);

            }

        }else if (id == R.id.uface){
            if (!SharedPreferencesUtil.getInstance().getIsLogin()){
                startMyActivity(CvUserLoginActivity.class);
            }

        }else if (id == R.id.click1){

            startMyActivity(CvUserMessageActivity.class);
            // Hides the badge that setMessageCount shows.
            findView(R.id.msg1_count_id).setVisibility(View.GONE);

        }else if (id == R.id.click2){
            startMyActivity(CvWebMainActivity.class);

        }else if (id == R.id.click3){

            // Type 1 opens the PDS list, type 2 the order sheet; type 3 does nothing, and its
            // entry is hidden anyway.
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            if (userType == 1) {
                startMyActivity(PdsListMainActivity.class);
            }else if (userType==2){
                startMyActivity(OrderSheetMainActivity.class);
            }

        }else if (id == R.id.click4){

            int userType = SharedPreferencesUtil.getInstance().getUserType();

            if (userType == 1) {
                startMyActivity(PdsListMainActivity.class);
            }

        }else if (id == R.id.click5){

            // Entry 5 opens the JD list for types 1 and 3; type 2 has it hidden.
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            if (userType == 1||userType==3) {
                startMyActivity(JdListMainActivity.class);
            }

        }else if (id == R.id.click6){
            int userType = SharedPreferencesUtil.getInstance().getUserType();
            if (userType == 2||userType==1) {
                startMyActivity(PdMainActivity.class);
            }
        }else if (id == R.id.click7){
                startMyActivity(CvUserSuperMarketListActivity.class);

        }else if (id == R.id.click8){
            // loginOut runs first so setUserInfo shows the logged-out state before this screen is
            // finished.
            SharedPreferencesUtil.getInstance().loginOut();
            setUserInfo();
            startMyActivity(CvUserLoginActivity.class);
            getActivity().finish();


        }else if (id == R.id.zyfw_dk_id){

            // The volunteer login flag is checked separately from the main login.
            if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()){
                startMyActivity(VolunteerUserLoginActivity.class);
            }else {
                startMyActivity(VolunteerMainActivity.class);
            }
        }

    }

    /**
     * Reloads the avatar from the stored URL, with a placeholder while it loads, and writes the
     * name line.
     */
    private void setUserInfo() {

        String uFace = SharedPreferencesUtil.getInstance().getUserFace();
        Glide.with(getActivity())
                .load(uFace)
                .placeholder(R.mipmap.default_user_bg).into(((ImageView) findView(R.id.uface)));


        if (SharedPreferencesUtil.getInstance().getIsLogin()) {
            // Type 3 shows only the user name; other logged-in types show the name, a space and
            // the nickname.
            if (SharedPreferencesUtil.getInstance().getUserType() == 3){
                ((TextView) findView(R.id.unick)).setText( SharedPreferencesUtil.getInstance().getUserName());
            }else {
                ((TextView) findView(R.id.unick)).setText(SharedPreferencesUtil.getInstance().getUserName()+" "+SharedPreferencesUtil.getInstance().getUserNick());
            }

        } else {
            ((TextView) findView(R.id.unick)).setText("未登录");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();

    }


    public void setMessageCount(String count){
        // The null check covers calls made when the badge view cannot be found.
        if (findView(R.id.msg1_count_id) != null) {
            findView(R.id.msg1_count_id).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.msg1_count_id)).setText(count);
        }
    }

    /**
     * Collects every permission not yet granted. It opens the picker right away when none are
     * missing; otherwise it asks for the missing ones under request code 1024.
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : getNeedCheckPermissions()) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        if (deniedPermissions.size() == 0) {
            selectPic();
        } else {
            String[] permissions = new String[deniedPermissions.size()];
            deniedPermissions.toArray(permissions);
            // 1024 must match the code checked in onRequestPermissionsResult.
            requestPermissions(permissions, 1024);
        }
    }

    public List<String> getNeedCheckPermissions() {
        return Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The picker opens only when every requested permission was granted; a partial grant does
        // nothing.
        if (requestCode == 1024 && AppConfig.hasAllPermissionsGranted(grantResults)) {

            selectPic();

        }
    }

    private void selectPic() {

        // Single-choice album; the picked files reach onAction, which leaves them unused.
        Album.album(this).singleChoice().onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(@NonNull ArrayList<AlbumFile> result) {


            }
        }).start();

    }
}
