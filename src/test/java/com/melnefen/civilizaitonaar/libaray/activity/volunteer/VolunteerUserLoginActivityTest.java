/*
 * Drives the home screen's volunteer tile through a volunteer login and checks what that login
 * leaves in SharedPreferencesUtil, all in one test. It then taps the same tile, and the volunteer
 * shortcut on MainFragmentUser, and expects both to open VolunteerMainActivity rather than the
 * login screen.
 */
package com.melnefen.civilizaitonaar.libaray.activity.volunteer;

import static com.app.ui.fragment.main.MainFragmentUserTest.fragment;
import static com.app.ui.fragment.main.MainFragmentUserTest.login;
import static com.app.ui.fragment.main.MainFragmentUserTest.started;
import static com.app.ui.fragment.main.MainFragmentUserTest.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.fragment.main.HomeMainFragment;
import com.app.ui.fragment.main.MainFragmentUser;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;

public class VolunteerUserLoginActivityTest extends JobTest {

    @Test
    public void theVolunteerTileOpensTheVolunteerLoginAndAfterItTheVolunteerCentre() {
        AppMainActivity home = openHome();
        View tiles = fragment(home, HomeMainFragment.class).getView();
        tapView(tiles, R.id.user_zyfw_click_root);
        // The tap must start the login screen; this Intent is passed to login() so the same launch
        // is what gets filled in.
        Intent gate = shadowOf(home).getNextStartedActivity();
        assertEquals(VolunteerUserLoginActivity.class.getName(), gate.getComponent().getClassName());

        VolunteerUserLoginActivity login = login(VolunteerUserLoginActivity.class, gate, "zhangsan", "123456");
        waitForToast("登入成功");
        assertTrue(login.isFinishing());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertTrue(prefs.getVolunteerIsLogin());
        assertEquals("101", prefs.getVolunteerToken());
        assertEquals("张三", prefs.getVolunteerUserName());
        // Joins the area, city and unit ids in that order, so "7/1/5" means area 7, city 1 and
        // unit 5.
        assertEquals("7/1/5", prefs.getVolunteerUserAid() + "/" + prefs.getVolunteerUserCid() + "/" + prefs.getVolunteerUserZid());
        assertFalse(prefs.getIsLogin()); // the platform login is another

        // Reuses the home view from the first tap, so the stored volunteer login now decides where
        // the tile goes.
        tapView(tiles, R.id.user_zyfw_click_root);
        assertEquals(VolunteerMainActivity.class.getName(), started(home));
        tapView(fragment(home, MainFragmentUser.class).getView(), R.id.zyfw_dk_id);
        assertEquals(VolunteerMainActivity.class.getName(), started(home));
    }
}
