/*
 * Walks the volunteer registration reached from the login screen's register link by tapping the
 * title bar's right button to advance and reading each validation toast in turn. next types into a
 * field and advances, and page advances, then asserts which page root is visible and the button
 * label. choose opens a pick row's VolunteerApplySelectDialog and selects rows by their displayed
 * text. pickAvatar hands a generated PNG back through the album picker's static result callback.
 * Every helper acts on mWizard, which the test assigns from the intent the login screen started.
 * The test ends by checking the backend's newest volunteers row and logging in with the new
 * account.
 */
package com.app.ui.activity.volunteer;

import static com.app.ui.fragment.main.MainFragmentUserTest.login;
import static com.app.ui.fragment.main.MainFragmentUserTest.shows;
import static com.melnefen.anyi.volunteer.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.JobTest;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.fragment.dialog.VolunteerApplySelectDialog;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The app login's register link: the four-page volunteer registration. */
public class UserDottedVolunteerActivityTest extends JobTest {
    /**
     * Null until the test starts the wizard from the login screen's intent.
     */
    private UserDottedVolunteerActivity mWizard;

    /** Types into a field, then 下一步 gives the next check's toast. */
    private void next(int field, String value, String toast) {
        type(mWizard, field, value);
        next(toast);
    }

    /**
     * Advances without typing, for checks that concern a pick or the agreement checkbox rather
     * than a text field.
     */
    private void next(String toast) {
        tap(mWizard, app_title_right_root);
        waitForToast(toast);
    }

    /**
     * Unlike next, this expects no toast: the tap has to pass the page's checks, after which root
     * is visible and the right button reads button.
     */
    private void page(int root, String button) {
        tap(mWizard, app_title_right_root);
        assertEquals(View.VISIBLE, mWizard.findViewById(root).getVisibility());
        assertEquals(button, text(mWizard, app_title_right_id));
    }

    /** Taps a pick row, then in its dialog the rows named (a multi-select then takes 确定). */
    private void choose(int row, String... names) {
        // the user waits for the lists the last choice asked for
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Once no network calls are running, idling the main looper runs the callbacks that apply
        // the previous choice's results.
        shadowOf(Looper.getMainLooper()).idle();
        tap(mWizard, row);
        // The dialog can appear before its list is filled, so the wait is for the first name to
        // show in its view.
        waitUntil(() -> dialog() != null && shows(dialog().getView(), names[0]));
        View view = dialog().getView();
        ViewGroup list = view.findViewById(volunteer_apply_select_recycler_id);
        for (String name : names) {
            // Only children currently laid out in the list are searched, and every child showing
            // the name is clicked, so two rows with the same text would both be toggled.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), name)) {
                    list.getChildAt(i).performClick();
                }
            }
        }
        View confirm = view.findViewById(volunteer_apply_select_buttom_id);
        // When the confirm button is hidden, the list is single-select and is expected to close on
        // the row click alone, which the wait below checks.
        if (confirm.getVisibility() == View.VISIBLE) {
            confirm.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting until the dialog is gone keeps the next tap from reaching a dialog that is still
        // being dismissed.
        waitUntil(() -> dialog() == null);
    }

    private VolunteerApplySelectDialog dialog() {
        for (Fragment f : mWizard.getSupportFragmentManager().getFragments()) {
            // isAdded and a non-null view skip a dialog that was removed or has not yet built its
            // view, so null means no usable dialog.
            if (f instanceof VolunteerApplySelectDialog && f.isAdded() && f.getView() != null) {
                return (VolunteerApplySelectDialog) f;
            }
        }
        return null;
    }

    /** In the gallery the user picks a photo (the crop is the app's own). */
    private void pickAvatar() throws Exception {
        // These permissions are granted first so that the avatar tap reaches the gallery launch
        // the next assertion expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(mWizard, volunteer_release_area_img_id);
        // Only the start of AlbumActivity is checked; that screen never runs, and its result is
        // delivered by hand below.
        assertEquals(AlbumActivity.class.getName(), shadowOf(mWizard).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 480 by 640 PNG is written so the app's own crop step gets a file it can
            // decode.
            Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        // Calling the album's static sResult callback hands the chosen file to the wizard without
        // running the album screen.
        AlbumActivity.sResult.onAction(new ArrayList<>(List.of(file)));
        // The avatar view's tag becomes non-null once the picked photo has been handled, and the
        // test uses that as its ready signal.
        waitUntil(() -> mWizard.findViewById(volunteer_release_area_img_id).getTag() != null);
    }

    @Test
    public void theWizardChecksEachPageInOrderAndRegistersAnAccountThatLogsIn() throws Exception {
        UserLoginActivity login = start(UserLoginActivity.class);
        tap(login, register_click_id);
        // The register tap only records a started intent, so the wizard is started from it
        // explicitly.
        mWizard = start(UserDottedVolunteerActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("下一步", text(mWizard, app_title_right_id));

        // With every field empty, the first check fires on the ID-card number, and each later
        // toast names the next field once the earlier ones pass.
        next("请填写身份证号");
        next(user_apply_volunteer_sfz_id, "360123199205052341", "请填写有效的证件号！"); // wrong check digit
        next(user_apply_volunteer_sfz_id, "360123200001010023", "请填写登录名");
        next(user_apply_volunteer_name_id, "xiaohong", "请填写密码");
        next(user_apply_volunteer_pwd_id, "pw1234", "请填写确认密码");
        // A mismatched confirmation is caught before the e-mail check, then corrected on the
        // following step.
        next(user_apply_volunteer_pwd1_id, "pw12345", "两次密码不一致");
        next(user_apply_volunteer_pwd1_id, "pw1234", "请填写电子邮箱!");
        next(user_apply_volunteer_email_id, "xiaohong.example.com", "请填写正确的邮箱！");
        next(user_apply_volunteer_email_id, "xiaohong@example.com", "请填写手机号");
        next(user_apply_volunteer_tel_id, "13800000010", "请选择头像");
        pickAvatar();
        tap(mWizard, volunteer_release_close_id); // 女
        page(user_apply_volunteer_root2_id, "下一步");

        // the unit level by level; a level chosen blanks the lower ones
        tap(mWizard, user_apply_volunteer_select_gkdw_click2_id);
        waitForToast("请先选择上一级！");
        // Advancing with no unit chosen stops at the unit check.
        next("请选择选择归口单位");
        choose(user_apply_volunteer_select_gkdw_click1_id, "南昌县文明办");
        choose(user_apply_volunteer_select_gkdw_click2_id, "南昌县志愿者联合会");
        // Choosing a different first-level office here must blank the second level's text, which
        // is asserted next.
        choose(user_apply_volunteer_select_gkdw_click1_id, "安义县文明办");
        assertEquals("", text(mWizard, user_apply_volunteer_gkdw_txt2_id));
        tap(mWizard, user_apply_volunteer_select_gkdw_click3_id);
        waitForToast("请先选择上一级！");
        choose(user_apply_volunteer_select_gkdw_click2_id, "安义县志愿者联合会");
        choose(user_apply_volunteer_select_gkdw_click3_id, "龙津镇志愿服务站");
        choose(user_apply_volunteer_select_gkdw_click4_id, "安义县青年志愿服务队");
        page(user_apply_volunteer_root3_id, "下一步");

        next(user_apply_volunteer_realname_id, "小红", "请选择出生国/地区");
        choose(user_apply_volunteer_select_jxxx_csg_id, "中国");
        next("请选择证件所属国/地区");
        choose(user_apply_volunteer_select_jxxx_ssg_id, "中国");
        next("请选择政治面貌");
        choose(user_apply_volunteer_select_jxxx_zzmm_id, "共青团员");
        next("请选择民族");
        choose(user_apply_volunteer_select_jxxx_mz_id, "汉族");
        next("请选择地市");
        // The district row refuses to open until a city is chosen.
        tap(mWizard, user_apply_volunteer_select_jxxx_qx_id);
        waitForToast("请先选择城市！");
        choose(user_apply_volunteer_select_jxxx_ds_id, "南昌市");
        next("请选择区县");
        choose(user_apply_volunteer_select_jxxx_qx_id, "新建区");
        page(user_apply_volunteer_root4_id, "提交");
        // Back returns to the previous page instead of closing the wizard, and the entries
        // survive, since advancing again passes without a toast.
        mWizard.onBackPressed(); // a page back
        assertEquals(View.VISIBLE, mWizard.findViewById(user_apply_volunteer_root3_id).getVisibility());
        page(user_apply_volunteer_root4_id, "提交");

        int[] rows = {user_apply_volunteer_select_fwyx1_id, user_apply_volunteer_select_fwyx2_id, user_apply_volunteer_select_fwyx3_id,
                user_apply_volunteer_select_fwyx4_id, user_apply_volunteer_select_fwyx5_id, user_apply_volunteer_select_fwyx6_id};
        String[] toasts = {"请选择服务时间", "请选择服务时段", "请选择服务对象", "请选择服务区域", "请选择服务类型", "请选择专业或特长"};
        String[] picks = {"节假日", "上午", "儿童", "安义县", "文化服务", "计算机"};
        // rows, toasts and picks are parallel arrays: each service row is first left empty to see
        // its own check, then filled.
        for (int i = 0; i < rows.length; i++) {
            next(toasts[i]);
            // The first row is multi-select, so two options are picked and the dialog's confirm
            // button closes it.
            choose(rows[i], i == 0 ? new String[]{"周末", picks[i]} : new String[]{picks[i]});
        }
        // The two picks are shown in the row joined by a comma.
        assertEquals("周末,节假日", text(mWizard, user_apply_volunteer_select_fwyx_time_id));
        next("请认真阅读服务协议！");
        // The agreement checkbox is the last check before the form is submitted.
        tap(mWizard, user_apply_volunteer_check_id);
        next("注册成功，去登录吧！");
        assertTrue(mWizard.isFinishing());

        // the Base64 body as the backend read it
        List<JsonObject> volunteers = backend.table("volunteers");
        // The newest row is taken to be the one this registration added.
        JsonObject v = volunteers.get(volunteers.size() - 1);
        // Seven stored fields are joined into one string so a single comparison checks the fields
        // the backend decoded from the registration body.
        assertEquals("xiaohong 小红 中国 2 5 8 2,3", String.join(" ", v.get("username").getAsString(),
                v.get("realname").getAsString(), v.get("birthcountry").getAsString(), v.get("gender").getAsString(),
                v.get("z_id").getAsString(), v.get("a_id").getAsString(), v.get("serviceweek").getAsString()));
        // Only the presence of the photo is checked, not its content.
        assertTrue(v.get("photo").getAsString().length() > 0);
        // Logging in with the new name and password shows that the account was created.
        login(UserLoginActivity.class, new Intent(), "xiaohong", "pw1234");
        waitForToast("登入成功");
    }
}
