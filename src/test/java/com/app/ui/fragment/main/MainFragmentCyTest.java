/*
 * Exercises the 我要参与 tab of the home screen: its grid of volunteer activities, the quick join with
 * its confirmation dialog, the activity detail with its joiners, and the error layout that retries
 * a failed load. openTab selects page 2 and clears the intents recorded so far. Because of that,
 * later checks on started screens see only what a join or an item tap starts. logIn writes the
 * volunteer login straight into SharedPreferencesUtil instead of going through the login screen.
 * The backend's joins table is read to check what was stored.
 */
package com.app.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.iwant.IWantDetailPostActivity;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The volunteer activities of the home screen's tab 2 (我要参与). */
public class MainFragmentCyTest extends JobTest {

    /** A screen tall enough for the detail's list of those who joined. */
    @Test
    @Config(qualifiers = "h800dp")
    public void aQuickJoinOnTheGridShowsInTheActivitysJoinersAndCount() {
        AppMainActivity home = openHome();
        RecyclerView grid = openTab(home);
        // openTab waits for more than two children, so items 1 and 2 exist here.
        View cleaning = grid.getChildAt(1);
        assertEquals("社区环境清洁日", text(cleaning, R.id.title));
        assertEquals("关爱留守儿童", text(grid.getChildAt(2), R.id.title));
        logIn("102", "李娜");
        // Logged in as 102 before the join, so accepting the dialog signs up instead of opening
        // the login screen.
        join(cleaning, DialogInterface.BUTTON_POSITIVE);
        waitForToast("报名成功");

        cleaning.performClick();
        // Tapping the item only records the detail intent; starting it builds the detail screen.
        IWantDetailPostActivity detail = start(IWantDetailPostActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        assertEquals("社区环境清洁日", text(detail, R.id.title));
        assertEquals("向塘镇社区广场", text(detail, R.id.adress));
        assertEquals("已招募：3 计划招募：30", text(detail, R.id.yzm));
        assertEquals("项目开始时间：2024-04-06 08:00", text(detail, R.id.start_time));
        assertEquals("项目结束时间：2024-04-06 11:00", text(detail, R.id.end_time));
        assertEquals("活动简介：清扫社区公共区域。", text(detail, R.id.remark));
        assertEquals("项目人电话：13600000002", text(detail, R.id.telf));
        // The recruited count and the joiners tab label must both read 3.
        assertEquals("报名3", text(detail, R.id.super_tab_click_2));

        tap(detail, R.id.super_tab_click_2);
        ViewGroup joiners = detail.findViewById(R.id.recy_id);
        // Waits for a fourth child, because the new joiner 李娜 is expected at index 3.
        waitUntil(() -> joiners.getChildCount() > 3);
        assertEquals("李娜", text(joiners.getChildAt(3), R.id.nick));
    }

    @Test
    public void theJoinAsksThenNeedsTheVolunteerLoginAndShowsTheServersText() {
        AppMainActivity home = openHome();
        View cleaning = openTab(home).getChildAt(1);
        join(cleaning, DialogInterface.BUTTON_NEGATIVE);
        // openTab cleared earlier intents, so null here means the 否 button started no screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        join(cleaning, DialogInterface.BUTTON_POSITIVE);
        // Accepting without a volunteer login opens the volunteer login screen instead of joining.
        assertEquals(VolunteerUserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        logIn("101", "张三");
        join(cleaning, DialogInterface.BUTTON_POSITIVE);
        // The toast is the server's answer for an account that has already joined this activity.
        waitForToast("您已报名该活动");
        assertEquals(5, backend.table("joins").size());
    }

    @Test
    public void aFailedLoadShowsTheEmptyLayoutWhichRetries() {
        AppMainActivity home = openHome();
        // The address is changed after the home has loaded and before tab 2 is first shown, so
        // only the tab's own load fails.
        System.setProperty("backend.url", backend.url() + "/down");
        ViewGroup page = (ViewGroup) ((ViewPager) home.findViewById(R.id.main_page_id)).getChildAt(2);
        ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildAt(2).performClick();
        ViewGroup empty = page.findViewById(R.id.error_layout);
        // The error text sits in the layout's second child.
        waitUntil(() -> "网络不给力，点击重新加载".equals(((TextView) empty.getChildAt(1)).getText().toString()));
        // Restoring the address before the click lets the retry load the grid.
        System.setProperty("backend.url", backend.url());
        empty.performClick();
        RecyclerView grid = page.findViewById(R.id.view_holder);
        waitUntil(() -> grid.getChildCount() > 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    private static RecyclerView openTab(AppMainActivity home) {
        ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildAt(2).performClick();
        RecyclerView grid = ((ViewPager) home.findViewById(R.id.main_page_id)).getChildAt(2).findViewById(R.id.view_holder);
        waitUntil(() -> grid.getChildCount() > 2);
        // Clearing here keeps the tab switch's intents out of later started-screen checks.
        shadowOf(home).clearNextStartedActivities();
        return grid;
    }

    /** The item's join button, then the confirmation's 是 or 否. */
    private static void join(View item, int button) {
        item.findViewById(R.id.cy_id).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is checked on every join, so a different dialog would fail the test.
        assertEquals("确定参与活动", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling runs what the button click posted: the sign-up request or the login intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What the volunteer login stores. */
    private static void logIn(String volunteerId, String name) {
        SharedPreferencesUtil.getInstance().setVolunteerToken(volunteerId);
        SharedPreferencesUtil.getInstance().setVolunteerUserName(name);
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
    }
}
