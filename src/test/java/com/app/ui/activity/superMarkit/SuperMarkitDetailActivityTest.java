/*
 * Follows the gift supermarket from the home tab through a gift's detail and exchange to the
 * points screen. It then checks the detail screen's guards: the login, the scroll to the delivery
 * form, the field checks and the server's refusals. logIn writes volunteer logins straight into
 * the library's preferences, while the points screen reads the app module's token. After each
 * exchange, row and num read the backend's tables to check what the server stored.
 */
package com.app.ui.activity.superMarkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.activity.user.UserJfListActivity;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The gift supermarket (礼遇超市): list, detail, exchange, and the points screen. */
public class SuperMarkitDetailActivityTest extends JobTest {

    @Test
    public void aGiftPickedOnTheHomeTabIsExchangedAndShowsInThePointsAndHistory() {
        AppMainActivity home = openHome();
        ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildAt(1).performClick();
        RecyclerView list = ((ViewPager) home.findViewById(R.id.main_page_id)).getChildAt(1).findViewById(R.id.view_holder);
        // Rows 1 and 2 are the first two gifts, so the list must have more than two children
        // before they are read.
        waitUntil(() -> list.getChildCount() > 2);
        View cup = list.getChildAt(1);
        View bag = list.getChildAt(2);
        assertEquals("保温杯100积分", text(cup, R.id.title));
        assertEquals("帆布袋50积分", text(bag, R.id.title));
        // The two gifts get different exchange-button backgrounds: gh for the cup and ugh for the
        // bag.
        assertTrue(sameLook(cup.findViewById(R.id.dh).getBackground(), R.drawable.super_shop_item_list_gh_bg));
        assertTrue(sameLook(bag.findViewById(R.id.dh).getBackground(), R.drawable.super_shop_item_list_ugh_bg));

        // Clearing the earlier starts makes the next started activity the detail screen that the
        // cup row opens.
        shadowOf(home).clearNextStartedActivities();
        cup.performClick();
        SuperMarkitDetailActivity detail = start(SuperMarkitDetailActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> text(detail, R.id.jf_num_id).equals("100"));
        logIn("101");
        fillForm(detail, "张三", "13800000001", "安义县龙津镇");
        tap(detail, R.id.click_dh_id);
        // A success clears the name and address fields, and the gift's sold count and the
        // volunteer's points in the backend show that the exchange was stored.
        waitForToast("兑换成功！");
        assertEquals("", text(detail, R.id.name));
        assertEquals("", text(detail, R.id.address));
        assertEquals(3, num(row("gifts", "id", "1"), "sold"));
        assertEquals(100, num(row("volunteers", "id", "101"), "integral"));

        // The points screen reads the app module's preferences, not the library ones that logIn
        // writes, so the token is set there too.
        com.app.utils.sharepreferences.SharedPreferencesUtil.getInstance().setToken("101");
        UserJfListActivity points = start(UserJfListActivity.class);
        RecyclerView history = points.findViewById(R.id.view_holder);
        // the header, the new exchange and the seeded one
        waitUntil(() -> history.getChildCount() > 3 && text(points, R.id.num).equals("100"));
        // Child 2 is the new 保温杯 exchange, with its price shown as "- 100".
        assertEquals("保温杯", text(history.getChildAt(2), R.id.title));
        assertEquals("- 100", text(history.getChildAt(2), R.id.price));
        // The points screen links back to SuperMarkitActivity, whose list starts with the same cup
        // row.
        tap(points, R.id.go_supermarkit_click_id);
        Intent shop = shadowOf(points).getNextStartedActivity();
        assertEquals(SuperMarkitActivity.class.getName(), shop.getComponent().getClassName());
        RecyclerView gifts = start(SuperMarkitActivity.class, shop).findViewById(R.id.view_holder);
        waitUntil(() -> gifts.getChildCount() > 2);
        assertEquals("保温杯100积分", text(gifts.getChildAt(1), R.id.title));
    }

    @Test
    public void theExchangeNeedsTheLoginThenScrollsToTheFormThenChecksItsFieldsInOrder() {
        SuperMarkitDetailActivity detail = start(SuperMarkitDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> text(detail, R.id.jf_num_id).equals("100"));
        tap(detail, R.id.click_dh_id);
        // Without a volunteer login, the exchange button opens the library's
        // VolunteerUserLoginActivity.
        assertEquals(VolunteerUserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        logIn("101");
        // a gift description taller than the screen hides the delivery form
        detail.findViewById(R.id.webview_id).setMinimumHeight(1000);
        detail.findViewById(R.id.webview_id).requestLayout();
        shadowOf(detail.getMainLooper()).idle();
        // With the form off screen, the first tap scrolls the NestedScrollView to it and shows no
        // toast; idleFor gives the scroll time to run.
        tap(detail, R.id.click_dh_id);
        shadowOf(detail.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.nestscroll_view_id).getScrollY() > 0);

        String[] messages = {"请填写姓名！", "请填写手机号！", "请填写收货地址！"};
        int[] fields = {R.id.name, R.id.tel, R.id.address};
        // Each tap names the first empty field, and typing "x" into it moves the next tap on to
        // the next field: name, then tel, then address.
        for (int i = 0; i < fields.length; i++) {
            tap(detail, R.id.click_dh_id);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(detail, fields[i], "x");
        }
        // No tap followed the last field, so the exchanges table keeps only its seeded row.
        assertEquals(1, backend.table("exchanges").size());
    }

    @Test
    public void theServersRefusalIsShownAndASoldOutGiftCannotBeExchanged() {
        SuperMarkitDetailActivity detail = start(SuperMarkitDetailActivity.class, new Intent().putExtra("id", 1));
        waitUntil(() -> text(detail, R.id.jf_num_id).equals("100"));
        logIn("102");
        fillForm(detail, "李娜", "13800000002", "安义县");
        tap(detail, R.id.click_dh_id);
        // Volunteer 102 holds 30 points against the cup's 100, so the server answers 积分不足, the
        // form keeps its input and the stored 30 is unchanged.
        waitForToast("积分不足");
        assertEquals("李娜", text(detail, R.id.name));
        assertEquals(30, num(row("volunteers", "id", "102"), "integral"));

        SuperMarkitDetailActivity soldOut = start(SuperMarkitDetailActivity.class, new Intent().putExtra("id", 2));
        waitUntil(() -> text(soldOut, R.id.jf_num_id).equals("50"));
        // Gift 2 loads with 50 points, but its button is disabled and its points and total lines
        // are hidden.
        assertFalse(soldOut.findViewById(R.id.click_dh_id).isEnabled());
        assertEquals(View.GONE, soldOut.findViewById(R.id.jf_num_id).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.hj).getVisibility());
    }

    /** What the volunteer login stores. */
    private static void logIn(String volunteerId) {
        // Writes the library's token and login flag, the values the detail screen checks before an
        // exchange.
        SharedPreferencesUtil.getInstance().setVolunteerToken(volunteerId);
        SharedPreferencesUtil.getInstance().setVolunteerIsLogin(true);
    }

    private static void fillForm(SuperMarkitDetailActivity detail, String name, String tel, String address) {
        type(detail, R.id.name, name);
        type(detail, R.id.tel, tel);
        type(detail, R.id.address, address);
    }

    private static boolean sameLook(Drawable drawable, int resId) {
        // Drawables loaded from the same resource share a ConstantState, so comparing the states
        // by identity shows which background a row was given.
        return drawable.getConstantState() == androidx.core.content.ContextCompat
                .getDrawable(org.robolectric.RuntimeEnvironment.getApplication(), resId).getConstantState();
    }

    private JsonObject row(String table, String field, String value) {
        // Returns the first row whose field, read as a string, equals the value; if none matches,
        // the test fails with the table and field named.
        for (JsonObject row : backend.table(table)) {
            if (value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        throw new AssertionError(table + " has no " + field + "=" + value);
    }

    private static int num(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }
}
