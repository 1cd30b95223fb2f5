/*
 * Covers the user centre on page 4 of the home screen and the platform login behind it: the header
 * name, the unread badge, the message list, the entries each account type sees, and logout. home()
 * builds the home the way the app launches it, from the Flutter MainActivity through its
 * native-activity method call. It returns the controller so a test can pause and resume the home.
 * started() takes the next recorded intent and removes it, so each tap's check sees only that
 * tap's screen. platformLogin logs in before a home is built, while the first test logs in from
 * the centre's own link with the home paused.
 */
package com.app.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.ixretro.zsay.MainActivity;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserMessageActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserSuperMarketListActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.web.CvWebMainActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user centre (tab 4 of the home screen) and the platform login behind it and the home tiles. */
public class MainFragmentUserTest extends JobTest {
    /**
     * The login screen's class name, compared with started intents in several tests.
     */
    private static final String LOGIN = name(CvUserLoginActivity.class);

    private static String name(Class<?> screen) {
        return screen.getName();
    }

    /** As openHome, keeping the controller to leave the home screen and come back. */
    public static ActivityController<AppMainActivity> home() {
        // A launcher intent for MainActivity, the form the system uses to start the app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity flutter = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The startNativeActivity call on this channel has the Flutter screen record an intent,
        // and the home is built from that intent below.
        flutter.getFlutterEngine().getDartExecutor()
                .invokeMethod("samples.flutter.dev/battery", "startNativeActivity", null);
        ActivityController<AppMainActivity> home = Robolectric.buildActivity(AppMainActivity.class,
                shadowOf(flutter).getNextStartedActivity()).setup();
        shadowOf(home.get()).clearNextStartedActivities(); // its permission request
        return home;
    }

    /** The first fragment of this type under the activity, pager pages included. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            // A fragment of the type is returned itself; otherwise its child fragment manager is
            // searched, so fragments nested in pager pages are found depth-first.
            F found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tapView(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the work the click posted before the caller checks views or intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does a shown text under root read exactly this? */
    public static boolean shows(View root, String text) {
        // Applies the same depth-first test as HomeNewsTest.find, but answers yes or no instead of
        // returning the view.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen started last (null: none). */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call after one tap
        // gives null.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Fills and sends one of the three login forms. */
    public static <T extends Activity> T login(Class<T> screen, Intent intent, String user, String password) {
        T login = start(screen, intent);
        type(login, R.id.uname, user);
        type(login, R.id.pwd, password);
        // Returns right after the tap; callers wait on the toast or on isFinishing themselves.
        tap(login, R.id.login_click_id);
        return login;
    }

    public static void platformLogin(String user) {
        CvUserLoginActivity login = login(CvUserLoginActivity.class, new Intent(), user, "123456");
        // The login screen finishes after a successful login, so the account is stored before the
        // caller builds a home.
        waitUntil(login::isFinishing);
    }

    private static View centre(AppMainActivity home) {
        ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Page index 4 is the user centre.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.main_page_id)).getCurrentItem());
        // The view comes from the MainFragmentUser fragment, found through the fragment managers.
        return fragment(home, MainFragmentUser.class).getView();
    }

    @Test
    public void loggingInFromTheCentreShowsTheAccountItsUnreadCountAndItsMessages() {
        ActivityController<AppMainActivity> controller = home();
        AppMainActivity home = controller.get();
        View centre = centre(home);
        assertEquals("未登录", text(centre, R.id.unick));
        tapView(centre, R.id.unick);
        Intent gate = shadowOf(home).getNextStartedActivity();
        // When no one is logged in, the header tap opens the platform login.
        assertEquals(LOGIN, gate.getComponent().getClassName());

        // Pausing the home puts it behind the login screen; the header name is read only after the
        // later resume.
        controller.pause();
        CvUserLoginActivity login = login(CvUserLoginActivity.class, gate, "admin", "123456");
        waitForToast("登入成功");
        assertTrue(login.isFinishing());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // One assertion covers the token, area id and phone at once: 29, 7 and 13900000029 for
        // admin.
        assertEquals("29 7 13900000029", prefs.getToken() + " " + prefs.getUserAreaid() + " " + prefs.getUserTel());
        assertTrue(prefs.getUserFace().endsWith("a29.png"));
        // the login's event 1006 has the centre fetch the unread count: two for admin
        View badge = centre.findViewById(R.id.msg1_count_id);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", text(centre, R.id.msg1_count_id));
        controller.resume();
        assertEquals("刘明 中心主任", text(centre, R.id.unick));

        tapView(centre, R.id.click1);
        // Opening the messages hides the badge at once.
        assertEquals(View.GONE, badge.getVisibility());
        Intent messages = shadowOf(home).getNextStartedActivity();
        View list = start(CvUserMessageActivity.class, messages).getWindow().getDecorView();
        waitUntil(() -> shows(list, "党的政策进村宣讲"));
        assertTrue(shows(list, "平台使用说明"));
        assertFalse(shows(list, "防诈骗知识讲座")); // another account's
    }

    @Test
    public void theEntriesOpenTheScreensOfTheUserTypeAndHideTheOthers() {
        String pds = name(PdsListMainActivity.class), jd = name(JdListMainActivity.class);
        String pd = name(PdMainActivity.class), order = name(OrderSheetMainActivity.class);
        // account, header, screens of click3..6 (null: none), hidden ones
        Object[][] cases = {
                {"admin", "刘明 中心主任", new String[]{pds, pds, jd, pd}, new boolean[]{false, false, false, false}},
                {"xuanchuan", "陈静 宣传员", new String[]{order, null, null, pd}, new boolean[]{false, true, true, false}},
                {"zuzhi", "安义县青年志愿服务队", new String[]{null, null, jd, null}, new boolean[]{true, true, false, true}},
        };
        // The entries click3 to click6, in the order of each case's arrays.
        int[] clicks = {R.id.click3, R.id.click4, R.id.click5, R.id.click6};
        for (Object[] c : cases) {
            // Each case logs in first and then builds a fresh home, so the centre draws for that
            // account.
            platformLogin((String) c[0]);
            AppMainActivity home = home().get();
            View centre = centre(home);
            assertEquals(c[1], text(centre, R.id.unick));
            for (int i = 0; i < clicks.length; i++) {
                String what = c[0] + " click" + (i + 3);
                // The message names the account and entry, for example "xuanchuan click4"; a GONE
                // entry is still tapped, since performClick fires regardless of visibility, which
                // shows that hidden entries start nothing.
                assertEquals(what, ((boolean[]) c[3])[i], centre.findViewById(clicks[i]).getVisibility() == View.GONE);
                tapView(centre, clicks[i]);
                assertEquals(what, ((String[]) c[2])[i], started(home));
            }
            tapView(centre, R.id.unick);
            // When logged in, the header tap opens nothing.
            assertNull(started(home));
        }

        // This home is built after the zuzhi case's login; click2, the volunteer entry and click7
        // are checked once.
        AppMainActivity home = home().get();
        View centre = centre(home);
        tapView(centre, R.id.click2);
        assertEquals(name(CvWebMainActivity.class), started(home));
        tapView(centre, R.id.zyfw_dk_id);
        assertEquals(name(VolunteerUserLoginActivity.class), started(home));
        tapView(centre, R.id.click7);
        CvUserSuperMarketListActivity gifts = start(CvUserSuperMarketListActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("我的礼遇", text(gifts, R.id.app_title_txt_id));
        ViewPager tabs = gifts.findViewById(R.id.page_id);
        assertEquals(4, tabs.getAdapter().getCount());
        tap(gifts, R.id.super_tab_click_3);
        // super_tab_click_3 selects page index 2, the third of the four tabs.
        assertEquals(2, tabs.getCurrentItem());
        assertFalse(shows(gifts.getWindow().getDecorView(), "加载中…")); // the tabs load nothing
    }

    @Test
    public void logoutRedrawsTheCentreOpensTheLoginAndTheEntriesAskForItAgain() {
        platformLogin("admin");
        AppMainActivity home = home().get();
        View centre = centre(home);
        // click8 logs out, and the centre redraws without a new home.
        tapView(centre, R.id.click8);
        assertEquals("未登录", text(centre, R.id.unick));
        assertFalse(SharedPreferencesUtil.getInstance().getIsLogin());
        assertEquals(LOGIN, started(home));
        // After logout, each of the four entries opens the login screen.
        for (int id : new int[]{R.id.click3, R.id.click4, R.id.click5, R.id.click6}) {
            tapView(centre, id);
            assertEquals(LOGIN, started(home));
        }
    }
}
