/*
 * Opens the same order's accept screen as two accounts. A type 1 account gets no accept button.
 * The type 3 account sees a notice dialog when the address field takes focus, then meets the
 * form's checks one by one: name, then phone, and once both are filled the press ends on a further
 * message rather than on acceptance.
 */
package com.melnefen.civilizaitonaar.libaray.activity.jd;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.dialogMessage;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.expectToast;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.press;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

/** 接单: only a volunteer organisation may accept; the notice on the address and the checks in order. */
public class JDetailActivityTest extends JobTest {

    @Test
    public void onlyAnOrganisationAcceptsAfterTheNoticeAndTheChecks() {
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        JDetailActivity look = start(JDetailActivity.class, new Intent().putExtra("id", "2"));
        // The button is hidden straight after start, without waiting for any reply.
        assertEquals(View.GONE, look.findViewById(R.id.jd_click_id).getVisibility());

        platformLogin("31", 3, "安义县青年志愿服务队", "队长", "13900000031");
        JDetailActivity form = start(JDetailActivity.class, new Intent().putExtra("id", "2"));
        waitUntil(() -> "鼎湖镇广场".equals(text(form, R.id.txt4)));
        // Giving the address field focus is what shows the notice that dialogMessage reads.
        form.findViewById(R.id.txt4).requestFocus();
        assertEquals("活动时间或地址修改请及时和宣传员进行联系", dialogMessage());

        // Each press clears one check at a time, so the order of the toasts shows the order of the
        // checks.
        type(form, R.id.txt5, "");
        press(form, R.id.jd_click_id);
        expectToast("请输入接单人姓名");
        type(form, R.id.txt5, "陈红");
        type(form, R.id.txt6, "");
        press(form, R.id.jd_click_id);
        expectToast("请输入联系电话");
        type(form, R.id.txt6, "13600000004");
        press(form, R.id.jd_click_id);
        expectToast("请与宣传员联系");
    }
}
