/*
 * Checks the dispatch form PdsDetailActivity for account 29 on order 2. The first tap on the
 * start-time field shows a notice and the second opens a different dialog. The three text fields
 * are then blanked one at a time in their checking order. Finally the form sends and shows the
 * server's refusal while it stays open.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pds;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.dialogMessage;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.expectToast;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.app.Dialog;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 派单: the one-time notice, the checks in order and a dispatch the server refuses. */
public class PdsDetailActivityTest extends JobTest {

    @Test
    public void dispatchWarnsOnceChecksItsFieldsAndShowsTheServersRefusal() {
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        // order 2 has already been dispatched
        PdsDetailActivity form = start(PdsDetailActivity.class, new Intent().putExtra("id", "2"));
        // The address is filled by the order's load, so waiting on it makes the reads below see
        // loaded data.
        waitUntil(() -> "鼎湖镇广场".equals(text(form, R.id.txt10)));
        assertEquals("刘明", text(form, R.id.txt5));

        press(form, R.id.bmstart_time);
        assertEquals("活动时间或地址修改请及时和宣传员进行联系", dialogMessage());
        Dialog notice = ShadowDialog.getLatestDialog();
        press(form, R.id.bmstart_time); // now the time picker
        // The second tap brings a different dialog, so the notice was not shown again.
        assertNotSame(notice, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        int[] ids = {R.id.txt5, R.id.txt6, R.id.txt10};
        String[] toasts = {"请输入接单人姓名", "请输入联系电话", "请输入地址"};
        for (int i = 0; i < ids.length; i++) {
            // Each field's text is kept and put back after its check, so every pass leaves only
            // one field empty and reaches that field's own toast.
            String kept = text(form, ids[i]);
            type(form, ids[i], "");
            press(form, R.id.jd_click_id);
            expectToast(toasts[i]);
            type(form, ids[i], kept);
        }
        press(form, R.id.jd_click_id);
        // Even with all three fields filled, the submit stops here until check_id is tapped.
        expectToast("请与宣传员联系");

        tap(form, R.id.check_id);
        press(form, R.id.jd_click_id);
        expectToast("该单已派出");
        // The server's refusal leaves the form open.
        assertFalse(form.isFinishing());
    }
}
