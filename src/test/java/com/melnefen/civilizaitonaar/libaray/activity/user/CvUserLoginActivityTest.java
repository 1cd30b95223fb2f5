/*
 * Walks each of the three login screens through the same four steps: no name, a name without a
 * password, a known name with a wrong password, and a name that screen does not know. Each pair
 * lists first a user that exists for that screen and then one that does not. So the same two
 * accounts serve the platform screen and both volunteer-based ones.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.app.JobTest;
import com.app.ui.activity.user.UserLoginActivity;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;

import org.junit.Test;

/** The checks of the three login forms; their logins: MainFragmentUserTest, VolunteerUserLoginActivityTest, UserLoginActivityTest. */
public class CvUserLoginActivityTest extends JobTest {

    @Test
    public void eachLoginAsksForNameAndPasswordAndShowsTheServersRefusal() {
        // platform and volunteer accounts are apart: admin is no volunteer, zhangsan no platform account
        String[][] users = {{"admin", "zhangsan"}, {"zhangsan", "admin"}, {"zhangsan", "admin"}};
        // Screen i uses users[i], so the two arrays must keep the same length and order.
        Class<?>[] screens = {CvUserLoginActivity.class, VolunteerUserLoginActivity.class, UserLoginActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity login = start(screens[i].asSubclass(Activity.class));
            tap(login, R.id.login_click_id);
            waitForToast("请输入用户名");
            type(login, R.id.uname, users[i][0]);
            tap(login, R.id.login_click_id);
            waitForToast("请输入密码");
            // 654321 is a wrong password for both accounts; the volunteer test logs in with
            // 123456.
            type(login, R.id.pwd, "654321");
            tap(login, R.id.login_click_id);
            waitForToast("密码错误");
            type(login, R.id.uname, users[i][1]);
            tap(login, R.id.login_click_id);
            waitForToast("无此用户");
            // None of the refusals closes the screen.
            assertFalse(login.isFinishing());
        }
    }
}
