/*
 * Tests the volunteer centre VolunteerMainActivity and its QR check-in through CvCaptureActivity.
 * Camera and location come from two system properties: capture.image names a PNG made by
 * showQrCode, and location.fix holds FIX. Screens are followed in the order the code starts them,
 * through nextController and next. hoursPass reaches the backend's private store by reflection to
 * move an open check-in's start time back. A test logs in either through the real login form or
 * with volunteerLogin, which writes the preferences directly, and both properties are cleared
 * after each test.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.camera.CvCaptureActivity;
import com.melnefen.civilizaitonaar.libaray.activity.web.CvWebMainActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import backend.Backend;

/** The library's volunteer centre (J12) and its QR check-in (J13), behind the volunteer login. */
public class VolunteerMainActivityTest extends JobTest {
    /**
     * Set as location.fix; a check-in scan goes ahead only once this is present, as the second
     * test shows.
     */
    public static final String FIX = "28.68,115.86,江西省,南昌市,163";

    @After
    public void clearDevices() {
        // System properties are JVM-wide, so both are cleared after each test so that a code or
        // position set in one test cannot reach the next.
        System.clearProperty("location.fix");
        System.clearProperty("capture.image");
    }

    /** The next screen the program started, which must be of this class, as Android creates it. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> screen) {
        // The application's shadow also sees screens started by another activity, and each call
        // takes the next started intent off its queue, so calls must follow the order the screens
        // were started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The controller is built with the started intent but not yet created; callers run setup
        // or drive the lifecycle themselves.
        return Robolectric.buildActivity(screen, intent);
    }

    public static <T extends Activity> T next(Class<T> screen) {
        // setup takes the screen through create, start and resume until it is visible.
        return nextController(screen).setup().get();
    }

    /** The camera stand-in is shown a QR code with this text (made with zxing core). */
    public static void showQrCode(String text) throws Exception {
        // The 200 × 200 matrix maps one bit to one pixel: set bits become black (0) and clear bits
        // white (0xffffff).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        // The PNG is a temp file removed when the JVM exits, and only its path goes into
        // capture.image.
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty("capture.image", png.getPath());
    }

    /** Time passes: the open check-in in the backend started this many hours earlier. */
    @SuppressWarnings("unchecked")
    public static void hoursPass(Backend backend, int hours) throws Exception {
        Field field = Backend.class.getDeclaredField("mStore");
        field.setAccessible(true);
        Object store = field.get(backend);
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        // Times are read and written in this one pattern; a stored time in any other form makes
        // parse throw.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        for (JsonObject service : (List<JsonObject>) all.invoke(store, "services")) {
            // An empty time_end marks a check-in not yet signed out, and only those rows are
            // moved.
            if (service.get("time_end").getAsString().isEmpty()) {
                long start = format.parse(service.get("time_start").getAsString()).getTime();
                // The L keeps hours × 3600_000 a long; for 2 hours the start moves 7,200,000 ms
                // back and is written in the same pattern, so it still parses.
                service.addProperty("time_start", format.format(start - hours * 3600_000L));
            }
        }
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Taps the list row at this adapter position (0 is the refresh header). */
    public static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates row views only on layout, so it is measured and laid out at 480 ×
        // 1600 first; findViewByPosition returns null for a row that was not laid out, and the
        // click would then fail.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    /** What VolunteerUserLoginActivity stores for zhangsan. */
    private static void volunteerLogin() {
        com.app.ThisAppApplication.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setVolunteerToken("101");
        prefs.setVolunteerUserAid("7");
        prefs.setVolunteerUserCid("1");
        prefs.setVolunteerUserZid("5");
        prefs.setVolunteerIsLogin(true);
    }

    private static VolunteerMainActivity openCentre() {
        VolunteerMainActivity centre = start(VolunteerMainActivity.class);
        // The hours field is filled only after the centre's data arrives, so waiting on it puts
        // every later tap after the load.
        waitUntil(() -> !text(centre, R.id.volunteer_main_time_id).isEmpty());
        return centre;
    }

    @Test
    public void aVolunteerSignsInThenOutAtAProjectAndTheCentreShowsTheRecordedHours() throws Exception {
        AppMainActivity home = openHome();
        View tile = home.findViewById(R.id.user_zyfw_click_root);
        // While logged out the tile leads to the volunteer login; the same tile view is tapped
        // again after login and then opens the centre.
        tile.performClick();
        VolunteerUserLoginActivity login = next(VolunteerUserLoginActivity.class);
        type(login, R.id.uname, "zhangsan");
        type(login, R.id.pwd, "123456");
        tap(login, R.id.login_click_id);
        // A successful login closes the login screen.
        waitUntil(login::isFinishing);
        tile.performClick();
        VolunteerMainActivity centre = next(VolunteerMainActivity.class);
        waitUntil(() -> !text(centre, R.id.volunteer_main_time_id).isEmpty());
        assertEquals("张三 您已累计服务", text(centre, R.id.volunteer_main_title_id));
        // The seeded volunteer starts with 15.5 hours and 200 points.
        assertEquals("15.5", text(centre, R.id.volunteer_main_time_id));
        assertEquals("积分：200", text(centre, R.id.volunteer_main_jf_id));

        grantAll();
        System.setProperty("location.fix", FIX);
        // The code is a URL carrying pid=3, the project to sign in at.
        showQrCode("http://zyfw.example/sign?pid=3");
        tap(centre, R.id.voluntter_dk_click_id);
        CvCaptureActivity signIn = next(CvCaptureActivity.class);
        // After a successful scan the capture screen closes itself and starts the success page.
        waitUntil(signIn::isFinishing);
        AppVolunteerSignSuccessActivity signedIn = next(AppVolunteerSignSuccessActivity.class);
        // services holds one row before any scan, as the second test asserts, so the new check-in
        // is row 1.
        JsonObject service = backend.table("services").get(1);
        assertEquals("3", service.get("pid").getAsString());
        assertEquals("文明交通劝导", text(signedIn, R.id.logo_root_name_id));
        assertEquals("开始服务时间：" + service.get("time_start").getAsString(), text(signedIn, R.id.logo_root_time_id));

        // signed in, 打卡 opens that page again; its 签退 scans to sign out
        tap(centre, R.id.voluntter_dk_click_id);
        AppVolunteerSignSuccessActivity page = next(AppVolunteerSignSuccessActivity.class);
        // The open check-in is moved 2 hours back before the sign-out, so the recorded duration
        // below is 2.
        hoursPass(backend, 2);
        tap(page, R.id.logo_button_root_click2_id);
        CvCaptureActivity signOut = next(CvCaptureActivity.class);
        waitUntil(signOut::isFinishing);
        AppVolunteerSignSuccessActivity signedOut = next(AppVolunteerSignSuccessActivity.class);
        // The row is read again to get the end time the sign-out wrote.
        service = backend.table("services").get(1);
        assertEquals("签退成功", text(signedOut, R.id.logo_stutes_txt_id));
        assertEquals("文明交通劝导", text(signedOut, R.id.logout_root_name_id));
        assertEquals("开始服务时间：" + service.get("time_start").getAsString(), text(signedOut, R.id.logout_root_time1_id));
        assertEquals("结束服务时间：" + service.get("time_end").getAsString(), text(signedOut, R.id.logout_root_time2_id));
        assertEquals("本次服务时长：2", text(signedOut, R.id.logout_root_time3_id));

        tile.performClick();
        VolunteerMainActivity after = next(VolunteerMainActivity.class);
        waitUntil(() -> !text(after, R.id.volunteer_main_time_id).isEmpty());
        // 15.5 hours plus this visit's 2 gives 17.5.
        assertEquals("17.5", text(after, R.id.volunteer_main_time_id));
        tap(after, R.id.voluntter_dk_click_id);
        next(CvCaptureActivity.class); // signed out: 打卡 scans again
    }

    @Test
    public void checkInAsksForPermissionsAndIgnoresScansUntilItHasAPosition() throws Exception {
        volunteerLogin();
        // The code here is a plain pid=4 text with no URL around it.
        showQrCode("pid=4");
        VolunteerMainActivity centre = openCentre();
        tap(centre, R.id.voluntter_dk_click_id);
        // The first 打卡 while the camera is not granted asks for camera and storage permissions
        // instead of scanning.
        PermissionsRequest camera = shadowOf(centre).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(camera.requestedPermissions));
        // 0 is PackageManager.PERMISSION_GRANTED, so all three are granted and the capture screen
        // is started.
        centre.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{0, 0, 0});

        // The controller is kept so the capture screen can be paused and resumed later.
        ActivityController<CvCaptureActivity> controller = nextController(CvCaptureActivity.class).setup();
        CvCaptureActivity capture = controller.get();
        PermissionsRequest location = shadowOf(capture).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(location.requestedPermissions));
        // With no location.fix set, the scan waits for a position and stores nothing, so services
        // still has its one row.
        waitForToast("正在定位，请稍后！");
        assertEquals(1, backend.table("services").size());

        System.setProperty("location.fix", FIX);
        capture.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{0, 0});
        controller.pause().resume(); // the camera sees the code again, now with a position
        waitUntil(capture::isFinishing);
        // The new row carries the pid read from the plain code.
        assertEquals("4", backend.table("services").get(1).get("pid").getAsString());
        assertEquals("敬老院慰问演出", text(next(AppVolunteerSignSuccessActivity.class), R.id.logo_root_name_id));
    }

    @Test
    public void checkInDoesNotScanWithoutTheCameraAndClosesWithoutTheLocation() {
        volunteerLogin();
        VolunteerMainActivity centre = openCentre();
        tap(centre, R.id.voluntter_dk_click_id);
        PermissionsRequest camera = shadowOf(centre).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED; refusing only the camera is enough to keep the
        // scan from starting.
        centre.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{-1, 0, 0});
        // the last screen started is still the permission dialog, not the camera
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The capture screen is started directly to reach its own location request.
        CvCaptureActivity capture = start(CvCaptureActivity.class);
        PermissionsRequest location = shadowOf(capture).getLastRequestedPermission();
        capture.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{-1, -1});
        assertEquals("没有定位权限，去设置里面授权吧！", ShadowToast.getTextOfLatestToast());
        // Without location the capture screen shows the toast and closes.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aRefusedScanShowsTheServersErrorAndCloses() throws Exception {
        volunteerLogin();
        grantAll();
        System.setProperty("location.fix", FIX);
        showQrCode("http://zyfw.example/sign?pid=4");
        // The intent carries type 1; the server refuses this scan for pid 4.
        CvCaptureActivity signOut = start(CvCaptureActivity.class, new Intent().putExtra("type", 1));
        waitUntil(signOut::isFinishing);
        assertEquals("您还未签到", ShadowToast.getTextOfLatestToast());
        // The refusal starts no success page and records no successful scan.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess());
    }

    @Test
    public void myProjectsListTheVolunteersProjectsAndOpenTheirDetail() {
        volunteerLogin();
        tap(openCentre(), R.id.voluntter_myxm_click_id);
        VolunteerMyActivity my = next(VolunteerMyActivity.class);
        RecyclerView list = my.findViewById(R.id.view_holder);
        waitUntil(() -> list.getAdapter().getItemCount() == 4); // refresh header, two projects, footer
        // Position 1 is the first project, after the refresh header.
        tapRow(list, 1);
        // The remark is read from the tapped row, which is still laid out after tapRow.
        assertEquals("早高峰路口文明劝导。", text(list.getLayoutManager().findViewByPosition(1), R.id.volunteer_my_item_remark_id));

        VolunteerDetailActivity detail = next(VolunteerDetailActivity.class);
        waitUntil(() -> !text(detail, R.id.volunteer_detail_title_id).isEmpty());
        assertEquals("文明交通劝导", text(detail, R.id.volunteer_detail_title_id));
        assertEquals("项目id：3", text(detail, R.id.volunteer_detail_id_id));
        assertEquals("项目类型：文明实践", text(detail, R.id.volunteer_detail_lx_id));
        assertEquals("开始时间：2024-04-08 07:30", text(detail, R.id.volunteer_detail_start_time_id));
        assertEquals("结束时间：2024-04-08 09:30", text(detail, R.id.volunteer_detail_end_time_id));
        assertEquals("联系人：刘洋", text(detail, R.id.volunteer_detail_lxr_id));
        assertEquals("发布组织：安义县青年志愿服务队", text(detail, R.id.volunteer_detail_fb_id));
        // trim drops whitespace around the description before the comparison.
        assertEquals("项目简介：早高峰路口文明劝导。", text(detail, R.id.volunteer_detail_jj_id).trim());
        assertEquals("服务内容：劝导行人和非机动车文明出行", text(detail, R.id.volunteer_detail_fwnr_id));
    }

    @Test
    public void myProfileAndTheHonourRollShowTheBackendsVolunteers() {
        volunteerLogin();
        VolunteerMainActivity centre = openCentre();
        tap(centre, R.id.voluntter_myzl_click_id);
        // Opened from the centre, the profile shows the logged-in volunteer.
        VolunteerUserInfoActivity mine = next(VolunteerUserInfoActivity.class);
        waitUntil(() -> !text(mine, R.id.user_center_name_click_id).isEmpty());
        assertEquals("张三", text(mine, R.id.user_center_name_click_id));
        assertEquals("性别：男", text(mine, R.id.user_center_xb_click_id));
        assertEquals("所属区域：南昌市", text(mine, R.id.user_center_qy_click_id));
        assertEquals("志愿时长：15.5", text(mine, R.id.user_center_time_id));
        assertEquals("服务区域：安义县", text(mine, R.id.user_center_area_id));
        assertEquals("所在组织：安义县青年志愿服务队", text(mine, R.id.user_center_zz_id));
        assertEquals("服务类别：文明宣传", text(mine, R.id.user_center_lb_id));

        tap(centre, R.id.voluntter_yxzyz_click_id);
        VolunteerGoodListActivity honours = next(VolunteerGoodListActivity.class);
        RecyclerView grid = honours.findViewById(R.id.view_holder);
        // This list also has 4 rows, and the honour roll lays them out two per line.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 2 is the second volunteer on the roll; tapping it opens that volunteer's
        // profile, not the logged-in one.
        tapRow(grid, 2);
        assertEquals("李娜", text(grid.getLayoutManager().findViewByPosition(2), R.id.good_item_name_id));
        VolunteerUserInfoActivity hers = next(VolunteerUserInfoActivity.class);
        waitUntil(() -> !text(hers, R.id.user_center_name_click_id).isEmpty());
        assertEquals("李娜", text(hers, R.id.user_center_name_click_id));
        assertEquals("志愿时长：6", text(hers, R.id.user_center_time_id));
    }

    @Test
    public void faqOpensItsPageAndLogoutAsksThenLogsOut() {
        volunteerLogin();
        VolunteerMainActivity centre = openCentre();
        tap(centre, R.id.voluntter_cjwt_click_id);
        CvWebMainActivity faq = next(CvWebMainActivity.class);
        assertEquals("常见问题", text(faq, R.id.app_title_txt_id));
        // The FAQ is the web screen with a fixed title and URL.
        assertEquals("http://news.example/lm/2017/m-zyfww/",
                shadowOf((WebView) faq.findViewById(R.id.webview_id)).getLastLoadedUrl());

        tap(centre, R.id.login_click_id);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(ask.getWindow().getDecorView(), android.R.id.message));
        // BUTTON_NEGATIVE cancels, and idleMainLooper runs the click's posted work before the
        // checks that the login flag stays set and the centre stays open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SharedPreferencesUtil.getInstance().getVolunteerIsLogin());
        assertFalse(centre.isFinishing());
        tap(centre, R.id.login_click_id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming clears the volunteer login flag and closes the centre.
        ShadowLooper.idleMainLooper();
        assertFalse(SharedPreferencesUtil.getInstance().getVolunteerIsLogin());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void anUnknownVolunteerGets402AndTheCentreCloses() {
        volunteerLogin();
        // 999 is a token the backend does not know; the centre closes before its hours are filled
        // in, so that text stays empty.
        SharedPreferencesUtil.getInstance().setVolunteerToken("999");
        VolunteerMainActivity centre = start(VolunteerMainActivity.class);
        waitUntil(centre::isFinishing);
        assertEquals("", text(centre, R.id.volunteer_main_time_id));
    }
}
