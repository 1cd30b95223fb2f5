/*
 * Drives the app's login screen under Robolectric and checks what it leaves behind. The
 * help-request form on the home pager sends a logged-out user to UserLoginActivity. A successful
 * login there posts one EventBus event and fills the app's SharedPreferencesUtil, while the
 * library module's copy stays logged out, and the same form then lets the user through. The other
 * tests log in through appLogin first, then open the activity records, the wishes tab and the team
 * screen, waiting for backend data to show in their views.
 */
package com.app.ui.activity.user;

import static com.app.ui.fragment.main.MainFragmentUserTest.fragment;
import static com.app.ui.fragment.main.MainFragmentUserTest.login;
import static com.app.ui.fragment.main.MainFragmentUserTest.shows;
import static com.app.ui.fragment.main.MainFragmentUserTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.fragment.main.HomeNewsMainFragment;
import com.app.ui.fragment.seekhelp.SeekHelpSendFragment;
import com.app.ui.fragment.user.UserHartActivityListFragment;
import com.app.utils.AppConstant;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.melnefen.anyi.volunteer.R;

import de.greenrobot.event.EventBus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The app login, and the app's records of the logged-in volunteer. */
public class UserLoginActivityTest extends JobTest {

    /** Receives the app's events, as the app's screens do. */
    public static class Events {
        /**
         * Event types in arrival order; the login test compares this with a one-element list, so
         * any extra or missing event fails it.
         */
        final List<Integer> types = new ArrayList<>();

        /**
         * EventBus 2 finds subscriber methods named onEvent by reflection, so the name and the
         * public modifier are what make this method receive events.
         */
        public void onEvent(AppConstant event) {
            types.add(event.type);
        }
    }

    /**
     * Logs in with the shared fixture password and blocks until the login screen is finishing,
     * which the tests take as the login having completed.
     */
    private static void appLogin(String user) {
        UserLoginActivity login = login(UserLoginActivity.class, new Intent(), user, "123456");
        waitUntil(login::isFinishing);
    }

    @Test
    public void theWishFormOpensTheAppLoginAndAfterItLetsTheUserThrough() {
        AppMainActivity home = openHome();
        // The pager is looked up inside HomeNewsMainFragment's view rather than on the activity.
        ViewPager pages = fragment(home, HomeNewsMainFragment.class).getView().findViewById(R.id.main_tab_id);
        pages.setCurrentItem(2); // 我要求助
        // Idling the main looper lets the pager attach the page's fragment before that fragment is
        // looked up below.
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment(home, SeekHelpSendFragment.class).getView();
        tapView(form, R.id.submmit_click_id);
        // While logged out, the submit tap starts an activity instead of validating; that intent
        // is passed on to the login so it keeps whatever extras the form set.
        Intent gate = shadowOf(home).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), gate.getComponent().getClassName());

        Events events = new Events();
        // Registered only around the login, so events from opening home or from later steps are
        // not counted.
        EventBus.getDefault().register(events);
        UserLoginActivity login = login(UserLoginActivity.class, gate, "zhangsan", "123456");
        waitForToast("登入成功");
        EventBus.getDefault().unregister(events);
        assertTrue(login.isFinishing());
        assertEquals(List.of(1006), events.types);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getIsLogin());
        // Token, name, zid and volunteer aid are joined with spaces so one comparison checks all
        // four stored values.
        assertEquals("101 张三 5 7", prefs.getToken() + " " + prefs.getUserName() + " " + prefs.getZidId() + " " + prefs.getUserVolunteerAid());
        // The library module keeps a separate SharedPreferencesUtil, and the app login leaves that
        // one logged out.
        assertFalse(com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil.getInstance().getIsLogin());

        // The earlier form view is reused, so no new navigation is needed to see that the stored
        // login is now honoured.
        tapView(form, R.id.submmit_click_id);
        waitForToast("请输入标题"); // past the gate, at the form's first check
    }

    @Test
    public void activityRecordsListTheActivitiesTheVolunteerJoined() {
        appLogin("zhangsan");
        UserActivityMainActivity records = start(UserActivityMainActivity.class);
        assertEquals("活动记录", text(records, R.id.app_title_txt_id));
        View root = records.getWindow().getDecorView();
        // The list loads asynchronously, so only the first title is awaited and the others are
        // checked without waiting.
        waitUntil(() -> shows(root, "文明交通劝导"));
        assertTrue(shows(root, "社区环境清洁日"));
        assertTrue(shows(root, "发布：安义县青年志愿服务队"));
        assertFalse(shows(root, "关爱留守儿童")); // joined by others only
    }

    @Test
    public void theSecondRecordsTabShowsTheVolunteersWishes() {
        appLogin("wangwu");
        UserActivityMainActivity records = start(UserActivityMainActivity.class);
        tap(records, R.id.super_tab_click_2);
        // Tapping the second tab must move the records pager to index 1.
        assertEquals(1, ((ViewPager) records.findViewById(R.id.super_tab_scroll_page_id)).getCurrentItem());
        RecyclerView wishes = fragment(records, UserHartActivityListFragment.class).getView().findViewById(R.id.view_holder);
        // The adapter is polled because the wishes arrive from the backend after the fragment is
        // already shown.
        waitUntil(() -> wishes.getAdapter().getItemCount() == 5); // three wishes, the refresh header and the footer
    }

    @Test
    public void myTeamShowsTheVolunteersTeamAndItsProjects() {
        appLogin("zhangsan");
        UserRanksMainActivity team = start(UserRanksMainActivity.class);
        assertEquals("我的队伍", text(team, R.id.app_title_txt_id));
        View root = team.getWindow().getDecorView();
        waitUntil(() -> shows(root, "安义县青年志愿服务队"));
        assertTrue(shows(root, "2")); // its two published activities
    }
}
