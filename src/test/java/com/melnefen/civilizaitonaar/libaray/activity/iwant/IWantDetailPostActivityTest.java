/*
 * Tests the activity detail screen's two sign-up paths. The account form checks the name and then
 * the password with immediate toasts, shows the server's refusal without closing, and on the
 * second tab signs up and closes. The quick join sends a logged-out user to the volunteer login,
 * and once a volunteer session is stored it asks for confirmation and records a join.
 */
package com.melnefen.civilizaitonaar.libaray.activity.iwant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An activity's detail (我要参与): the sign-up with a volunteer account and the quick join. */
public class IWantDetailPostActivityTest extends JobTest {

    @Test
    public void anAccountSignUpChecksBothFieldsThenShowsTheServersMessageOrSignsUpAndCloses() {
        IWantDetailPostActivity detail = open("2");
        tap(detail, R.id.left_click_id);
        // The empty-field toasts come at once, so reading the latest toast is enough; the server's
        // answers below are waited for.
        assertEquals("请输入志愿者账号", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.e_name, "lina");
        tap(detail, R.id.left_click_id);
        assertEquals("请输入志愿者密码", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.e_pwd, "654321");
        tap(detail, R.id.left_click_id);
        waitForToast("密码错误");
        // A refused sign-up keeps the screen open so the account can be entered again.
        assertFalse(detail.isFinishing());

        // the same form on the 报名 tab
        tap(detail, R.id.super_tab_click_2);
        type(detail, R.id.e1_name, "lina");
        type(detail, R.id.e1_pwd, "123456");
        tap(detail, R.id.click_left_id);
        waitForToast("报名成功");
        assertTrue(detail.isFinishing());
        // The sign-up is the first row of the signups table, stored under uid "102".
        assertEquals("102", backend.table("signups").get(0).get("uid").getAsString());
    }

    @Test
    public void theQuickJoinNeedsTheVolunteerLoginBeforeItAsks() {
        IWantDetailPostActivity detail = open("1");
        tap(detail, R.id.re_click_id);
        assertEquals(VolunteerUserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Without a volunteer login the screen goes to the login and shows no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The volunteer session is written straight into preferences, and its token "101" is the
        // uid the join is stored under.
        SharedPreferencesUtil.getInstance().setVolunteerToken("101");
        SharedPreferencesUtil.getInstance().setVolunteerUserName("张三");
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
        tap(detail, R.id.re_click_id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("报名成功");
        // Index 5 means the joins table already held five rows before this join.
        assertEquals("101", backend.table("joins").get(5).get("uid").getAsString());
    }

    private static IWantDetailPostActivity open(String pid) {
        IWantDetailPostActivity detail = start(IWantDetailPostActivity.class, new Intent().putExtra("id", pid));
        // The title is filled from the backend, so waiting for it makes sure the detail has loaded
        // before any tap.
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        return detail;
    }
}
