/*
 * Drives SeekHelpMainActivity against the backend's wishes table, using form helpers shared with
 * SeekHelpMainFragmentTest. Page 0 sends a wish and the other pages list wishes. The first test
 * starts the screen from the intent the home tile produced and sends a wish. It then finds that
 * wish heading page 2 and opens it in SeekHelpDetailActivity. The second shows which city and area
 * ids are stored, first with the defaults and then after another city is picked. The third shows
 * the order of the checks: login first, then each empty field, then the server's message.
 */
package com.melnefen.civilizaitonaar.libaray.activity.seekHelp;

import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.fill;
import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.firstRow;
import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.page;
import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.submit;
import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.walkTheChecks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

/** The library's help screen, opened by the home tile "user_qz". */
public class SeekHelpMainActivityTest extends JobTest {

    @Test
    public void aWishSentFromTheHomeTileShowsInTheNewListAndItsDetail() {
        AppMainActivity home = openHome();
        home.findViewById(R.id.user_qz_click_root).performClick();
        // The tile's intent is kept and used for both starts below, so each start gets whatever
        // the tile put in it.
        Intent tile = shadowOf(home).getNextStartedActivity();
        // xuanchuan (id 30, area 7) as CvUserLoginActivity stores the account
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        // The account is written straight into the preferences before the screen starts.
        SharedPreferencesUtil.getInstance().setToken("30");
        SharedPreferencesUtil.getInstance().setUserAreaid("7");
        SeekHelpMainActivity screen = start(SeekHelpMainActivity.class, tile);
        View form = page(screen, 0);
        // Waiting for the city text puts the area popup pick after the form's load.
        waitUntil(() -> !text(form, R.id.city).isEmpty());
        form.findViewById(R.id.quyu).performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0); // the account's 安义县
        fill(form, 7, "需要助听器", "老人听力下降", "郑爷爷", "13711112222", "安义县龙津镇");
        submit(form);
        waitForToast("提交成功");
        // A successful send closes the screen.
        assertTrue(screen.isFinishing());

        SeekHelpMainActivity again = start(SeekHelpMainActivity.class, tile);
        tap(again, R.id.super_tab_click_2);
        // super_tab_click_2 shows page 1, whose first row is an older wish; super_tab_click_1
        // shows page 2, which the new wish heads.
        assertEquals("陪伴聊天", text(firstRow(page(again, 1)), R.id.title));
        tap(again, R.id.super_tab_click_1);
        View row = firstRow(page(again, 2));
        assertEquals("需要助听器", text(row, R.id.title));
        row.performClick();
        // The detail is started with the intent the row click produced.
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, shadowOf(again).getNextStartedActivity());
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        assertEquals("求助人：郑爷爷", text(detail, R.id.name));
        // The area line shows the full province, city and county path of the county picked in the
        // popup.
        assertEquals("地区：江西省-南昌市-安义县", text(detail, R.id.area));
        assertEquals("详细地址：安义县龙津镇", text(detail, R.id.address));
        assertEquals("时间：2024-5-1至2024-6-30", text(detail, R.id.time));
    }

    @Test
    public void aWishIsSentWithTheCityAndAreaTheListsShowAlsoForAnotherCity() {
        // Login is written only after the screen has started, and the send below still succeeds.
        SeekHelpMainActivity screen = start(SeekHelpMainActivity.class);
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setToken("30");
        View form = page(screen, 0);
        waitUntil(() -> !text(form, R.id.city).isEmpty());
        // Neither popup is touched, so the form keeps its default city and district.
        assertEquals("南昌市 新建区", text(form, R.id.city) + " " + text(form, R.id.quyu)); // untouched
        fill(form, 7, "需要拐杖", "腿脚不便", "钱奶奶", "13711113333", "新建区长堎镇");
        submit(form);
        waitForToast("提交成功");
        JsonObject untouched = backend.table("wishes").stream().filter(w -> w.get("mtitle").getAsString().equals("需要拐杖")).findFirst().get();
        // The default pair is stored as city 1 and area 8.
        assertEquals("1/8", untouched.get("city").getAsString() + "/" + untouched.get("area").getAsString());

        View again = page(start(SeekHelpMainActivity.class), 0);
        waitUntil(() -> !text(again, R.id.city).isEmpty());
        again.findViewById(R.id.city).performClick();
        // Picking another city also replaces the district text.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(3);
        assertEquals("修水县", text(again, R.id.quyu));
        fill(again, 7, "需要轮椅", "腿脚不便", "钱奶奶", "13711113333", "修水县义宁镇");
        submit(again);
        // The third test finds 5 rows when nothing is stored, so 7 means both wishes of this test
        // arrived; waiting on the count lets the lookup below find the second one.
        waitUntil(() -> backend.table("wishes").size() == 7);
        JsonObject wish = backend.table("wishes").stream().filter(w -> w.get("mtitle").getAsString().equals("需要轮椅")).findFirst().get();
        // The stored ids follow the newly picked city and its county, not the defaults 1 and 8.
        assertEquals("4", wish.get("city").getAsString());
        assertEquals("41", wish.get("area").getAsString());
    }

    @Test
    public void theSendPageAsksForThePlatformLoginThenEachEmptyFieldInOrderAndShowsTheServersMessage() {
        SeekHelpMainActivity screen = start(SeekHelpMainActivity.class);
        View form = page(screen, 0);
        // With no login in the preferences, the submit of an untouched form opens
        // CvUserLoginActivity, so login is checked before any field.
        submit(form);
        assertEquals(CvUserLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setToken("999"); // an account the server does not know
        walkTheChecks(form);
        // After the field checks, the server's rejection of token 999 comes back as this toast.
        waitForToast("请先登录");
        assertFalse(screen.isFinishing());
        // The refused send leaves the 5 stored wishes as they were.
        assertEquals(5, backend.table("wishes").size());
    }
}
