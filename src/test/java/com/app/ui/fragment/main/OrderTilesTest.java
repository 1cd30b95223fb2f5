/*
 * Checks the four order-platform tiles on the home screen with the helpers of OrderFlowTest. With
 * no platform login, each tile opens CvUserLoginActivity. Once an account is logged in, a tile
 * either opens its screen or shows a dialog naming the account type it needs. One home screen is
 * reused across the three logins, so each tap acts on the account stored last.
 */
package com.app.ui.fragment.main;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.dialogMessage;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.opened;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.tapTile;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.OrderSheetMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;

import org.junit.Test;

/** The home tiles of the order platform: a platform login first, then the account type each one needs. */
public class OrderTilesTest extends JobTest {

    @Test
    public void theOrderTilesAskForAPlatformLoginAndTheRightAccountType() {
        Activity home = openHome();
        for (int tile : new int[]{R.id.user_dd_click_root, R.id.user_xwm_click_root, R.id.user_jd_click_root, R.id.user_plx_click_root}) {
            opened(tapTile(home, tile), CvUserLoginActivity.class);
        }

        // The organisation account reaches JdListMainActivity and PdMainActivity but is refused
        // the order tile.
        platformLogin("31", 3, "安义县青年志愿服务队", "队长", "13900000031");
        tapTile(home, R.id.user_dd_click_root);
        assertEquals("请登录宣传账号进行点单", dialogMessage());
        opened(tapTile(home, R.id.user_jd_click_root), JdListMainActivity.class);
        opened(tapTile(home, R.id.user_plx_click_root), PdMainActivity.class);

        // The publicity account is refused both the xwm tile and the jd tile, each with its own
        // message.
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        tapTile(home, R.id.user_xwm_click_root);
        assertEquals("请登录中心管理员账号进行点单", dialogMessage());
        tapTile(home, R.id.user_jd_click_root);
        assertEquals("请登录志愿组织账号进行点单", dialogMessage());

        // Admin's figures 29 and 13900000029 match the admin login checked in
        // MainFragmentUserTest.
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        opened(tapTile(home, R.id.user_dd_click_root), OrderSheetMainActivity.class);
        opened(tapTile(home, R.id.user_jd_click_root), JdListMainActivity.class);
    }
}
