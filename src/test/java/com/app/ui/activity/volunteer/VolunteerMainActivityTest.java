/*
 * Exercises the app module's volunteer centre against the test backend. openCentre writes a
 * logged-in user into the app's preferences and waits for the served hours. The tests then sign in
 * and out through CaptureActivity, cover the refused-permission and missing-position paths, open
 * the linked screens, log out, and try an unknown token. Permissions, QR codes and backend time
 * come from helpers shared with the library module's test. The @Before clears the application's
 * cached position and the @After clears the location.fix and capture.image system properties, so
 * no test inherits them from another.
 */
package com.app.ui.activity.volunteer;

import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.FIX;
import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.grantAll;
import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.hoursPass;
import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.next;
import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.showQrCode;
import static com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerMainActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.ThisAppApplication;
import com.app.ui.activity.camera.CaptureActivity;
import com.app.ui.activity.web.WebMainActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The app module's volunteer centre and its check-in (CaptureActivity), with the app login. */
public class VolunteerMainActivityTest extends JobTest {

    @Before
    public void noLastPosition() {
        // Clearing the cached position makes a check-in depend only on the position the test
        // supplies, which the no-position test relies on.
        ThisAppApplication.mMyLocation = null;
    }

    @After
    public void clearDevices() {
        // System properties outlive a single test in the JVM, so both are cleared whatever the
        // test set.
        System.clearProperty("location.fix");
        System.clearProperty("capture.image");
    }

    /** What UserLoginActivity stores for zhangsan. */
    private static VolunteerMainActivity openCentre() {
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        // The token and the ids match the fixture account, so the backend answers the centre's
        // requests as it would for that logged-in user.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setToken("101");
        prefs.setUserVolunteerAid(7);
        prefs.setUserVolunteerCid(1);
        prefs.setUserVolunteerZid(5);
        prefs.setIsLogin(true);
        VolunteerMainActivity centre = start(VolunteerMainActivity.class);
        // The hours text starts empty and is filled from the backend, so a non-empty value means
        // the first load has finished.
        waitUntil(() -> !text(centre, R.id.volunteer_main_time_id).isEmpty());
        return centre;
    }

    @Test
    public void aVolunteerSignsInThenOutAndTheCentreShowsTheRecordedHours() throws Exception {
        VolunteerMainActivity centre = openCentre();
        assertEquals("张三 您已累计服务", text(centre, R.id.volunteer_main_title_id));
        assertEquals("15.5", text(centre, R.id.volunteer_main_time_id));

        grantAll();
        // A fixed position is supplied so the check-in does not fail on location, unlike the
        // second test.
        System.setProperty("location.fix", FIX);
        showQrCode("http://checkin.example/sign?pid=3");
        tap(centre, R.id.voluntter_dk_click_id);
        CaptureActivity signIn = next(CaptureActivity.class);
        waitUntil(signIn::isFinishing);
        AppVolunteerSignSuccessActivity signedIn = next(AppVolunteerSignSuccessActivity.class);
        // Index 1 is the service row this sign-in created after the fixture's existing row; the
        // second test expects one row when no check-in happens.
        JsonObject service = backend.table("services").get(1);
        assertEquals("101", service.get("uid").getAsString());
        assertEquals("文明交通劝导", text(signedIn, R.id.logo_root_name_id));
        assertEquals("开始服务时间：" + service.get("time_start").getAsString(), text(signedIn, R.id.logo_root_time_id));

        // A second tap while signed in opens the success page directly, without the scanner.
        tap(centre, R.id.voluntter_dk_click_id);
        AppVolunteerSignSuccessActivity page = next(AppVolunteerSignSuccessActivity.class);
        // Moving backend time forward two hours makes the sign-out record a two-hour service.
        hoursPass(backend, 2);
        tap(page, R.id.logo_button_root_click2_id);
        CaptureActivity signOut = next(CaptureActivity.class);
        waitUntil(signOut::isFinishing);
        AppVolunteerSignSuccessActivity signedOut = next(AppVolunteerSignSuccessActivity.class);
        assertEquals("签退成功", text(signedOut, R.id.logo_stutes_txt_id));
        assertEquals("结束服务时间：" + backend.table("services").get(1).get("time_end").getAsString(),
                text(signedOut, R.id.logout_root_time2_id));
        // The duration shown is the two hours passed.
        assertEquals("本次服务时长：2", text(signedOut, R.id.logout_root_time3_id));

        // A new centre reloads the hours: the earlier 15.5 plus this service's 2 gives 17.5.
        VolunteerMainActivity after = start(VolunteerMainActivity.class);
        waitUntil(() -> !text(after, R.id.volunteer_main_time_id).isEmpty());
        assertEquals("17.5", text(after, R.id.volunteer_main_time_id));
    }

    @Test
    public void checkInNeedsTheLocationPermissionAndAPosition() throws Exception {
        VolunteerMainActivity centre = openCentre();
        showQrCode("pid=3");
        CaptureActivity denied = start(CaptureActivity.class);
        // AndPermission asks through its bridge screen; the location is refused there
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BridgeActivity bridge = next(BridgeActivity.class);
        PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // Fine and coarse location are requested together, in that order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
        // -1 is PackageManager.PERMISSION_DENIED, so both location permissions are refused and the
        // scanner closes with the settings toast.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitUntil(denied::isFinishing);
        assertEquals("没有定位权限，去设置里面授权吧！", ShadowToast.getTextOfLatestToast());

        grantAll();
        // Permissions are now granted, but no position is set and the cached one was cleared, so
        // the scanner stays open with a location toast.
        tap(centre, R.id.voluntter_dk_click_id);
        CaptureActivity noFix = next(CaptureActivity.class);
        waitForToast("定位失败，请开启定位权限！");
        assertFalse(noFix.isFinishing());
        // Still only the fixture's existing row, so the failed check-in created no service.
        assertEquals(1, backend.table("services").size());
    }

    @Test
    public void theCentreOpensTheBackendsProjectsProfilesAndFaq() {
        VolunteerMainActivity centre = openCentre();
        tap(centre, R.id.voluntter_myxm_click_id);
        RecyclerView projects = next(VolunteerMyActivity.class).findViewById(R.id.view_holder);
        waitUntil(() -> projects.getAdapter().getItemCount() == 4);
        // Position 2 of the list opens the project whose id label reads 2.
        tapRow(projects, 2);
        VolunteerDetailActivity detail = next(VolunteerDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.volunteer_detail_title_id).isEmpty());
        assertEquals("社区环境清洁日", text(detail, R.id.volunteer_detail_title_id));
        assertEquals("项目id：2", text(detail, R.id.volunteer_detail_id_id));
        // trim drops whitespace around the rendered summary text.
        assertEquals("项目简介：清扫社区公共区域。", text(detail, R.id.volunteer_detail_jj_id).trim());

        tap(centre, R.id.voluntter_myzl_click_id);
        VolunteerUserInfoActivity mine = next(VolunteerUserInfoActivity.class);
        waitUntil(() -> !text(mine, R.id.user_center_name_click_id).isEmpty());
        assertEquals("张三", text(mine, R.id.user_center_name_click_id));
        assertEquals("所在组织：安义县青年志愿服务队", text(mine, R.id.user_center_zz_id));

        tap(centre, R.id.voluntter_yxzyz_click_id);
        RecyclerView honours = next(VolunteerGoodListActivity.class).findViewById(R.id.view_holder);
        waitUntil(() -> honours.getAdapter().getItemCount() == 4);
        // Position 2 of the honour list opens another volunteer's profile, checked by name and
        // hours.
        tapRow(honours, 2);
        VolunteerUserInfoActivity hers = next(VolunteerUserInfoActivity.class);
        waitUntil(() -> !text(hers, R.id.user_center_name_click_id).isEmpty());
        assertEquals("李娜", text(hers, R.id.user_center_name_click_id));
        assertEquals("志愿时长：6", text(hers, R.id.user_center_time_id));

        tap(centre, R.id.voluntter_cjwt_click_id);
        WebMainActivity faq = next(WebMainActivity.class);
        assertEquals("常见问题", text(faq, R.id.app_title_txt_id));
        // The FAQ address is read from the WebView's shadow, which records the last URL loaded.
        assertEquals("http://help.example/faq/", shadowOf((WebView) faq.findViewById(R.id.webview_id)).getLastLoadedUrl());
    }

    @Test
    public void logoutAsksThenClearsTheVolunteerLoginAndCloses() {
        VolunteerMainActivity centre = openCentre();
        // Logout clears the library module's volunteer flag, so the flag is set true first to make
        // the change visible.
        com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil volunteer =
                com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil.getInstance();
        volunteer.setVolunteerIsLogin(true);
        tap(centre, R.id.login_click_id);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs anything the positive click queued before the flag and the finish are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(volunteer.getVolunteerIsLogin());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void anUnknownUserGets402AndTheCentreCloses() {
        // No preferences besides an unknown token are set; the backend refuses it, and the centre
        // finishes without starting any other screen.
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.getInstance().setToken("999");
        VolunteerMainActivity centre = start(VolunteerMainActivity.class);
        waitUntil(centre::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
