/*
 * Follows one order through the platform's four steps, switching accounts between steps with
 * platformLogin and driving each screen with the public static helpers that the other order tests
 * import. Each step taps a home tile, opens the list row found by its visible text, fills the
 * form, presses submit past the fast-click guard, waits for the toast and then checks the
 * backend's orders table. The order id captured after placing is the key that every later check
 * uses. Screens are reached through the intent the previous screen recorded, and views are found
 * by laying out the decor view at a fixed size and walking it for shown TextViews whose text
 * matches exactly.
 */
package com.melnefen.civilizaitonaar.libaray.activity.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.ThisAppApplication;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JDetailActivity;
import com.melnefen.civilizaitonaar.libaray.activity.jd.JdListMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdCommentActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdDetailActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pd.PdMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsDetailActivity;
import com.melnefen.civilizaitonaar.libaray.activity.pds.PdsListMainActivity;
import com.melnefen.civilizaitonaar.libaray.utils.sharepreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The order platform: 点单 (type 2), 派单 (type 1), 接单 (type 3) and 评单, one order all the way. */
public class OrderFlowTest extends JobTest {

    @Test
    public void anOrderIsPlacedDispatchedAcceptedAndEvaluated() {
        // 点单: the publicity account orders the first item of 理论政策宣讲 in 安义县
        Activity home = openHome();
        // The stored session decides which account the screens act as; each later step calls
        // platformLogin again to overwrite it before opening the next tile.
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        OrderSheetMainActivity sheet = next(tapTile(home, R.id.user_dd_click_root), OrderSheetMainActivity.class);
        waitUntil(() -> hasText(sheet, "1、党的政策进村宣讲"));
        assertEquals("安义县", text(sheet, R.id.select_area_id));
        DDetailMainActivity order = next(tapRow(sheet, "1、党的政策进村宣讲"), DDetailMainActivity.class);
        waitUntil(() -> "党的政策进村宣讲".equals(text(order, R.id.title)));
        assertEquals("陈静 宣传员", text(order, R.id.edit_id1));
        type(order, R.id.edit_id3, "龙津镇新村文化礼堂");
        press(order, R.id.dd_click_id);
        expectToast("点单成功");
        assertTrue(order.isFinishing());
        // The newest row of the orders table is the one just placed; its id is kept so later
        // checks find this order even when the table holds others.
        JsonObject placed = last(backend.table("orders"));
        assertEquals("龙津镇新村文化礼堂", placed.get("address").getAsString());
        String id = placed.get("id").getAsString();

        // 派单: the centre admin finds it among the orders to dispatch and sends it on
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        PdsListMainActivity dispatch = next(tapTile(home, R.id.user_xwm_click_root), PdsListMainActivity.class);
        waitUntil(() -> hasText(dispatch, "党的政策进村宣讲"));
        PdsDetailActivity pds = next(tapRow(dispatch, "党的政策进村宣讲"), PdsDetailActivity.class);
        waitUntil(() -> "龙津镇新村文化礼堂".equals(text(pds, R.id.txt10)));
        tap(pds, R.id.check_id);
        press(pds, R.id.jd_click_id);
        expectToast("派单成功");
        assertTrue(pds.isFinishing());
        // The same row is changed in place, so the lookup by id sees the dispatcher recorded on
        // it.
        assertEquals("刘明", order(id).get("pdname").getAsString());

        // 接单: the volunteer organisation accepts it
        platformLogin("31", 3, "安义县青年志愿服务队", "队长", "13900000031");
        JdListMainActivity accept = next(tapTile(home, R.id.user_jd_click_root), JdListMainActivity.class);
        waitUntil(() -> hasText(accept, "党的政策进村宣讲"));
        JDetailActivity jd = next(tapRow(accept, "党的政策进村宣讲"), JDetailActivity.class);
        waitUntil(() -> "陈静 宣传员".equals(text(jd, R.id.txt2)));
        tap(jd, R.id.check_id);
        press(jd, R.id.jd_click_id);
        expectToast("接单成功");
        assertEquals("31", order(id).get("jdid").getAsString());

        // 评单: the publicity account rates it, and it moves to 已评价 with its evaluation
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        PdMainActivity rate = next(tapTile(home, R.id.user_plx_click_root), PdMainActivity.class);
        waitUntil(() -> hasText(rate, "党的政策进村宣讲"));
        PdCommentActivity comment = next(tapRow(rate, "党的政策进村宣讲"), PdCommentActivity.class);
        waitUntil(() -> "陈静".equals(text(comment, R.id.name)));
        // The four ratings add up to 16, and the form shows 80 for them.
        rate(comment, 4, 4, 5, 3);
        assertEquals("80", text(comment, R.id.all_fs));
        type(comment, R.id.edit_id, "讲得通俗易懂");
        press(comment, R.id.submmit_click_id);
        expectToast("评价成功");
        // After the evaluation the order's status is "3".
        assertEquals("3", order(id).get("status").getAsString());

        // The tile is tapped again to get a fresh list, and the second tab lists the evaluated
        // orders.
        PdMainActivity done = next(tapTile(home, R.id.user_plx_click_root), PdMainActivity.class);
        tap(done, R.id.super_tab_click_2);
        waitUntil(() -> hasText(done, "党的政策进村宣讲"));
        PdDetailActivity detail = next(tapRow(done, "党的政策进村宣讲"), PdDetailActivity.class);
        // The detail row shows the title with the score appended, so the match is on the joined
        // text.
        waitUntil(() -> hasText(detail, "党的政策进村宣讲80分"));
        assertTrue(hasText(detail, "评价人：陈静"));
    }

    // ------------------------------------------------------------------ helpers for the order tests

    /** The session CvUserLoginActivity stores for a platform account of 安义县 (area 7, city 1). */
    public static void platformLogin(String id, int type, String name, String nick, String tel) {
        // Each call writes the same keys again, so a later call replaces the whole previous
        // session; the account id is stored as the token.
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // The area is stored as the string "7", while the volunteer area and city ids are ints, 7
        // and 1.
        prefs.setUserAreaid("7");
        prefs.setToken(id);
        prefs.setUserType(type);
        prefs.setUserName(name);
        prefs.setUserTel(tel);
        prefs.setUserNick(nick);
        prefs.setUserVolunteerAid(7);
        prefs.setUserVolunteerCid(1);
        prefs.setIsLogin(true);
    }

    /** Taps one of the home screen's tiles; returns the home screen. */
    public static Activity tapTile(Activity home, int tile) {
        // Returning the home screen lets the call be passed straight to next, which reads the
        // intent this click recorded.
        home.findViewById(tile).performClick();
        return home;
    }

    /** The screen the last one asked for, started by that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // start builds the named screen from the very intent that asked for it, so extras such as
        // ids reach it unchanged.
        return start(screen, opened(from, screen));
    }

    /** The intent with which a screen asked for this one. */
    public static Intent opened(Activity from, Class<? extends Activity> screen) {
        // A start from an activity is recorded on that activity's shadow, and a start through the
        // application context on the application's shadow, so both are checked; each read removes
        // the intent, so a second read for the same start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Comparing against null when nothing was started makes the failure name the expected
        // screen instead of ending in a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    public static boolean hasText(Activity activity, String text) {
        return !find(activity, text).isEmpty();
    }

    /** Taps the list row showing this text; returns the screen. */
    public static Activity tapRow(Activity activity, String text) {
        // get(0) throws if no shown view has this exact text; the climb stops at the direct child
        // of the RecyclerView, the row view that takes the click, and throws if no RecyclerView
        // lies above the text.
        View view = find(activity, text).get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
        return activity;
    }

    private static List<View> find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // RecyclerView creates its rows only during layout, so the decor view is measured and laid
        // out at 1080 by 1920 before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<View> found) {
        // The match is on the whole text, so a row that only contains it is skipped, and isShown
        // drops views that are hidden themselves or under a hidden parent.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            found.add(view);
        }
        // Children are visited depth first in their order, so the first match is the topmost one
        // in the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Sets the four rating bars of the evaluation form. */
    public static void rate(Activity form, float... stars) {
        // The four bars are set from the first four values; with fewer values the loop throws, and
        // any extras are ignored.
        int[] bars = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};
        for (int i = 0; i < bars.length; i++) {
            ((RatingBar) form.findViewById(bars[i])).setRating(stars[i]);
        }
    }

    /** A tap a second after the last one, past the fast-click guard of the platform's forms. */
    public static void press(Activity activity, int id) {
        // Advancing the main looper's clock by one second also runs anything posted to be due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity, id);
    }

    /** Waits for this toast; a failure names the toast shown instead. */
    public static void expectToast(String text) {
        try {
            // The original assertion message is replaced by one naming the latest toast, which is
            // null if none has been shown.
            waitForToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", last was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        // Assumes a dialog has been shown and that it puts its message in the platform's message
        // view; otherwise this throws a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private JsonObject order(String id) {
        // The table is read again on every call, so the row reflects the step just taken; a
        // missing id fails with an AssertionError.
        for (JsonObject o : backend.table("orders")) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    private static JsonObject last(List<JsonObject> rows) {
        // Throws on an empty list.
        return rows.get(rows.size() - 1);
    }
}
