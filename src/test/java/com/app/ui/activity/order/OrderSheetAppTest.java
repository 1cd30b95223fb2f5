/*
 * Exercises the app module's order screens against the test backend: placing an order from the
 * sheet, accepting invitations, signing up for an activity and reading evaluations. Navigation and
 * dialog helpers come from the library's OrderFlowTest. appLogin writes the app session directly
 * instead of going through the login screen, and tests end by reading the backend's tables. Tests
 * that point backend.url at "/down" or stop the backend cover the failure paths; JobTest resets
 * the property and starts a fresh backend for each test.
 */
package com.app.ui.activity.order;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.dialogMessage;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.expectToast;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.hasText;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.next;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.opened;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.app.JobTest;
import com.app.ThisAppApplication;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The app module's order screens: ordering, invitations, sign-up and evaluations. */
public class OrderSheetAppTest extends JobTest {

    @Test
    public void aVolunteerOrdersFromTheSheetAfterLoggingInAndFillingTheForm() {
        OrderSheetMainActivity sheet = start(OrderSheetMainActivity.class);
        waitUntil(() -> hasText(sheet, "乡村振兴政策宣讲"));
        // tapRow returns the row's view, so this tap hits that row's start button.
        tap(tapRow(sheet, "乡村振兴政策宣讲"), R.id.start_dd_id);
        OrderSheetSubmmitActivity form = next(sheet, OrderSheetSubmmitActivity.class);
        waitUntil(() -> "乡村振兴政策宣讲".equals(text(form, R.id.title)));

        // Before a login, submitting only opens UserLoginActivity. After appLogin, the same button
        // checks the fields in order: address, then start time, then end time, and each failing
        // tap names the next empty one.
        tap(form, R.id.submmit_click_id);
        opened(form, UserLoginActivity.class);
        appLogin("101", "张三", "", "");
        tap(form, R.id.submmit_click_id);
        expectToast("请输入详细地址");
        type(form, R.id.address, "莲塘镇文化站");
        tap(form, R.id.submmit_click_id);
        expectToast("请选择开始时间");
        // DatePicker months count from 0, so month 4 is May, and the stored starttime reads
        // 2025-5-1.
        pickDate(form, R.id.bmstart_time, 2025, 4, 1);
        tap(form, R.id.submmit_click_id);
        expectToast("请选择结束时间");
        pickDate(form, R.id.bmend_time, 2025, 4, 2);
        tap(form, R.id.submmit_click_id);
        expectToast("点单成功");
        assertTrue(form.isFinishing());

        // The last row of "orders" is the one just placed: pid 20 is the picked item, and vid is
        // the token that appLogin set.
        List<JsonObject> orders = backend.table("orders");
        JsonObject placed = orders.get(orders.size() - 1);
        assertEquals("20", placed.get("pid").getAsString());
        assertEquals("2025-5-1", placed.get("starttime").getAsString());
        assertEquals("101", placed.get("vid").getAsString());
    }

    @Test
    public void aCategoryTappedWhenTheCitiesFailedToLoadLeavesTheSheetOpen() {
        // With backend.url pointed at "/down", the sheet's requests fail; a category tap must then
        // leave the sheet open.
        System.setProperty("backend.url", backend.url() + "/down");
        OrderSheetMainActivity sheet = start(OrderSheetMainActivity.class);
        tapRow(sheet, "科学普及");
        assertFalse(sheet.isFinishing());
    }

    @Test
    public void aVolunteerTakesAnInvitationAndATakenOneIsRefused() {
        appLogin("101", "张三", "安义县", "南昌市");
        OrderSheetJdListActivity list = start(OrderSheetJdListActivity.class);
        waitUntil(() -> hasText(list, "广场舞教学"));
        OrderSheetJdDetailActivity detail = next(tapRow(list, "广场舞教学"), OrderSheetJdDetailActivity.class);
        waitUntil(() -> "活动地点：江西省南昌市 安义县 鼎湖镇广场".equals(text(detail, R.id.address)));
        tap(detail, R.id.jd_click_id);
        waitUntil(() -> dialogOr().equals("接单成功"));
        // Accepting invitation 2 writes the volunteer's id, 101, into that order's jdid.
        // Invitation 3 is already taken, so its answer is 该单已被接单.
        assertEquals("101", order("2").get("jdid").getAsString());

        OrderSheetJdDetailActivity taken = start(OrderSheetJdDetailActivity.class, new Intent().putExtra("id", "3"));
        tap(taken, R.id.jd_click_id);
        waitUntil(() -> dialogOr().equals("该单已被接单"));
    }

    @Test
    public void invitationsThatCannotLoadForWantOfANetworkOfferARetry() {
        appLogin("101", "张三", "安义县", "南昌市");
        // The backend is stopped before the list starts, so the list's request fails and its
        // status layout shows the reload text.
        backend.stop();
        OrderSheetJdListActivity list = start(OrderSheetJdListActivity.class);
        waitUntil(() -> hasText(list, "网络不给力，点击重新加载"));
    }

    @Test
    public void signingUpForAnActivityNeedsALoginAndShowsTheAnswer() {
        OrderSheetReceiptDetailActivity look = start(OrderSheetReceiptDetailActivity.class, new Intent().putExtra("id", "3"));
        // Without type 1, the detail screen hides its sign-up button.
        assertEquals(View.GONE, look.findViewById(R.id.bm_click_id).getVisibility());

        OrderSheetReceiptDetailActivity detail = start(OrderSheetReceiptDetailActivity.class,
                new Intent().putExtra("id", "3").putExtra("type", 1));
        waitUntil(() -> "文明交通劝导".equals(text(detail, R.id.title)));
        // Activity 3 starts with two sign-ups. After 103 signs up, a second tap is refused with
        // 您已报名该活动, and the joins table holds three rows for pid 3, so the refusal added none.
        assertEquals("已报名：2", text(detail, R.id.yibm));
        assertTrue(hasText(detail, "李娜"));
        tap(detail, R.id.bm_click_id);
        opened(detail, UserLoginActivity.class);

        appLogin("103", "王五", "南昌县", "南昌市");
        tap(detail, R.id.bm_click_id);
        waitUntil(() -> dialogOr().equals("报名成功"));
        tap(detail, R.id.bm_click_id);
        waitUntil(() -> dialogOr().equals("您已报名该活动"));
        assertEquals(3, backend.table("joins").stream().filter(j -> j.get("pid").getAsString().equals("3")).count());
    }

    @Test
    public void aSignUpOrAnAcceptanceTheServerFailsClosesItsProgressDialog() {
        appLogin("103", "王五", "南昌县", "南昌市");
        OrderSheetReceiptDetailActivity detail = start(OrderSheetReceiptDetailActivity.class,
                new Intent().putExtra("id", "3").putExtra("type", 1));
        OrderSheetJdDetailActivity invitation = start(OrderSheetJdDetailActivity.class, new Intent().putExtra("id", "2"));
        waitUntil(() -> "文明交通劝导".equals(text(detail, R.id.title)) && !text(invitation, R.id.address).isEmpty());
        // The URL is switched only after both screens have loaded, so only the sign-up and
        // acceptance requests fail; each progress dialog must then be dismissed.
        System.setProperty("backend.url", backend.url() + "/down");
        // performClick is used rather than tap, so the looper is not idled and the progress dialog
        // is caught while it is still showing.
        detail.findViewById(R.id.bm_click_id).performClick();
        Dialog signingUp = ShadowDialog.getLatestDialog();
        assertTrue(signingUp.isShowing());
        waitUntil(() -> !signingUp.isShowing());
        invitation.findViewById(R.id.jd_click_id).performClick();
        Dialog accepting = ShadowDialog.getLatestDialog();
        assertTrue(accepting.isShowing());
        waitUntil(() -> !accepting.isShowing());
    }

    @Test
    public void theEvaluationsOfAnActivityAreShownAsTextWithTheirCount() {
        OrderPdCommentDetailActivity detail = start(OrderPdCommentDetailActivity.class, new Intent().putExtra("id", "1"));
        // The count and the comments load asynchronously; the last check shows the evaluation is
        // rendered as plain text.
        waitUntil(() -> "2 评论".equals(text(detail, R.id.num)));
        assertTrue(hasText(detail, "关爱留守儿童"));
        assertTrue(hasText(detail, "孩子们很喜欢志愿者老师。")); // the comment as plain text
    }

    /** The app session UserLoginActivity stores, with the area and city the user centre adds. */
    private static void appLogin(String id, String name, String area, String city) {
        // init comes first so that getInstance has the application context. The fields mirror what
        // a login stores: the token is the user id that the backend rows use, and ZidId is fixed
        // at 5.
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setToken(id);
        prefs.setUserName(name);
        prefs.setUserNick(name);
        prefs.setZidId("5");
        prefs.setAreaName(area);
        prefs.setCityName(city);
        prefs.setIsLogin(true);
    }

    private static void pickDate(OrderSheetSubmmitActivity form, int field, int year, int month, int day) {
        tap(form, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calling updateDate and then the positive button is how a user's choice reaches the
        // form's listener; the wait holds until the field shows the date.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !text(form, field).isEmpty());
    }

    private static String dialogOr() {
        try {
            // dialogMessage throws while no dialog is up; answering "" lets waitUntil keep polling
            // instead of failing.
            return dialogMessage();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JsonObject order(String id) {
        // findFirst().get() throws when no order has this id.
        return backend.table("orders").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }
}
