/*
 * Drives the home screen's help tab through Robolectric. It logs a user in through shared
 * preferences, fills the send form on pager page 0 and submits it. It then reads the new wish back
 * from the list on page 1 and from the detail screen, or checks the row the backend table stored.
 * Helpers find the tab's fragment by searching nested fragment managers and reach a page's view
 * through the pager's adapter. They run the main looper after each tap, so clicks, dialogs and
 * callbacks settle before a check; the form helpers are public and static and need no test
 * instance.
 */
package com.app.ui.fragment.seekhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.activity.seekHelp.SeekHelpDetailActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The "我要求助" tab of the home's news tabs: send form, new and old wishes, detail. */
public class SeekHelpMainFragmentTest extends JobTest {

    @Test
    public void aWishSentFromTheHelpTabShowsInTheNewListAndItsDetail() {
        // A fresh home screen; the login flag and token are set after it opens, which is early
        // enough because the login is only checked when the form is submitted.
        AppMainActivity home = openHome();
        // wangwu (id 103) as UserLoginActivity stores him
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setToken("103");
        View form = page(openHelpTab(home), 0);
        // The city text is filled in once the backend answers, so the check waits for it before
        // comparing.
        waitUntil(() -> !text(form, R.id.city).isEmpty());
        assertEquals("南昌市", text(form, R.id.city));
        form.findViewById(R.id.quyu).performClick();
        // The tap on the area field opened a list popup; this chooses its third entry.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        assertEquals("南昌县", text(form, R.id.quyu));
        // n = 7 fills all five text fields and picks both dates.
        fill(form, 7, "需要助听器", "老人听力下降", "郑爷爷", "13711112222", "南昌县蒋巷镇");
        submit(form);
        waitForToast("提交成功");
        // A successful send closes the home activity, so a second home screen is opened to look at
        // the lists.
        assertTrue(home.isFinishing());

        AppMainActivity again = openHome();
        SeekHelpMainFragment help = openHelpTab(again);
        // This tab shows pager page 1, the list of new wishes.
        help.getView().findViewById(R.id.super_tab_click_2).performClick();
        View row = firstRow(page(help, 1));
        assertEquals("需要助听器", text(row, R.id.title));
        assertEquals("求助人：郑爷爷", text(row, R.id.people_id));
        row.performClick();
        // The row's tap only records an intent on the home shadow; the test takes that intent and
        // runs the detail screen itself.
        SeekHelpDetailActivity detail = start(SeekHelpDetailActivity.class, shadowOf(again).getNextStartedActivity());
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        assertEquals("需要助听器", text(detail, R.id.title));
        assertEquals("联系电话：13711112222", text(detail, R.id.tel));
        assertEquals("地区：江西省-南昌市-南昌县", text(detail, R.id.area));
        assertEquals("详细地址：南昌县蒋巷镇", text(detail, R.id.address));
        // The date picker counts months from zero, so the month arguments 4 and 5 that fill passes
        // appear as 5 and 6 here.
        assertEquals("时间：2024-5-1至2024-6-30", text(detail, R.id.time));
        assertEquals("求助描述：老人听力下降", text(detail, R.id.remark));
    }

    @Test
    public void aWishCarriesTheCityAndAreaTheSpinnersShow() {
        AppMainActivity home = openHome();
        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setToken("103");
        View form = page(openHelpTab(home), 0);
        waitUntil(() -> !text(form, R.id.quyu).isEmpty());
        // The city and area spinners still hold the values they loaded with, and the wish is sent
        // with those.
        assertEquals("南昌市 安义县", text(form, R.id.city) + " " + text(form, R.id.quyu)); // untouched
        fill(form, 7, "需要轮椅", "腿脚不便", "郑爷爷", "13711112222", "安义县龙津镇");
        submit(form);
        // The table holds five wishes before any send, as the refusal test asserts, so a count of
        // six means this wish was stored.
        waitUntil(() -> backend.table("wishes").size() == 6);

        View again = page(openHelpTab(openHome()), 0);
        waitUntil(() -> !text(again, R.id.quyu).isEmpty());
        again.findViewById(R.id.city).performClick();
        // Choosing another city also resets the area to that city's first entry, as the next check
        // shows.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(3); // another city, its first area
        assertEquals("九江市 修水县", text(again, R.id.city) + " " + text(again, R.id.quyu));
        fill(again, 7, "需要轮椅", "腿脚不便", "郑爷爷", "13711112222", "修水县义宁镇");
        submit(again);
        waitUntil(() -> backend.table("wishes").size() == 7);
        List<JsonObject> wishes = backend.table("wishes");
        // Rows 5 and 6 are the two wishes just sent; they store ids rather than the names the
        // spinners show.
        assertEquals("1/7 4/41", wishes.get(5).get("city").getAsString() + "/" + wishes.get(5).get("area").getAsString()
                + " " + wishes.get(6).get("city").getAsString() + "/" + wishes.get(6).get("area").getAsString());
    }

    @Test
    public void theTabsAndSwipesKeepTheHighlightOnTheShownPage() {
        SeekHelpMainFragment help = openHelpTab(openHome());
        View root = help.getView();
        ViewPager pager = root.findViewById(R.id.super_tab_scroll_page_id);
        // 往期求助, tapped again while its page is shown
        root.findViewById(R.id.super_tab_click_1).performClick();
        root.findViewById(R.id.super_tab_click_1).performClick();
        idle();
        // Tab click_1 leads to page 2, click_2 to page 1 and click_3 to page 0, so the tab ids run
        // opposite to the page order.
        assertEquals(2, pager.getCurrentItem());
        assertHighlighted(root, 2);
        assertEquals("冬季棉被", text(firstRow(page(help, 2)), R.id.title));

        pager.setCurrentItem(1, false); // a swipe
        idle();
        // A page change that does not come from a tab still moves the highlight.
        assertHighlighted(root, 1);
        root.findViewById(R.id.super_tab_click_3).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertHighlighted(root, 0);
    }

    @Test
    public void theSendFormAsksForTheLoginThenEachEmptyFieldInOrderAndShowsTheServersRefusal() {
        AppMainActivity home = openHome();
        View form = page(openHelpTab(home), 0);
        // With no login, the submit starts the login screen before any field is checked.
        submit(form);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SharedPreferencesUtil.getInstance().setIsLogin(true);
        SharedPreferencesUtil.getInstance().setToken("999"); // an id the server does not know
        // Now that a login is set, each empty field is reported in turn before the request goes
        // out.
        walkTheChecks(form);
        waitForToast("请先登录");
        assertFalse(home.isFinishing());
        // The refused request leaves the home screen open and the table at its starting five
        // wishes.
        assertEquals(5, backend.table("wishes").size());
    }

    /** Submits the empty form, filling one field after each message; ends with a full submit. */
    public static void walkTheChecks(View form) {
        String[] messages = {"请输入标题", "请输入求助描述", "请输入联系姓名", "请输入联系电话", "请输入地址",
                "请选择开始时间", "请选择结束时间"};
        // Only five text values are needed: fill stops its text loop at five fields and picks the
        // two dates itself.
        String[] values = {"标题", "描述", "姓名", "13700000000", "地址"};
        // Round i expects messages[i] and then fills the first i + 1 fields. For example, at i = 5
        // the missing start date is reported and fill(6) picks it; at i = 6 fill(7) completes the
        // form.
        for (int i = 0; i < messages.length; i++) {
            submit(form);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            fill(form, i + 1, values);
        }
        // Everything is filled at this point, so this submit reaches the server.
        submit(form);
    }

    /** Types the first n of title, description, name, phone, address, start and end date. */
    public static void fill(View form, int n, String... values) {
        // The ids are in the same order as the values; any n above 5 only adds the date picks.
        int[] ids = {R.id.title, R.id.remark, R.id.name, R.id.tel, R.id.address};
        for (int i = 0; i < Math.min(n, ids.length); i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        // The sixth field is the start date and the seventh is the end date.
        if (n > 5) {
            pickDate(form, R.id.bmstart_time, 2024, 4, 1);
        }
        if (n > 6) {
            pickDate(form, R.id.bmend_time, 2024, 5, 30);
        }
    }

    private static void pickDate(View form, int id, int year, int month, int day) {
        form.findViewById(id).performClick();
        // The tap opens a date picker, which is taken as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the picker's callback so the chosen date is written to the field before the next
        // step.
        idle();
    }

    public static void submit(View form) {
        form.findViewById(R.id.submmit_click_id).performClick();
        // Idling lets the click's toast or started activity appear before the caller checks for
        // it.
        idle();
    }

    /** The first wish row of a list page, after the refresh header. */
    public static View firstRow(View listPage) {
        RecyclerView list = listPage.findViewById(R.id.view_holder);
        // Child 0 is the refresh header. A child at index 1 that has a title view means a wish row
        // has been laid out.
        waitUntil(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.title) != null);
        return list.getChildAt(1);
    }

    /** The view of a page of the screen's pager (root: a fragment or an activity's content). */
    public static View page(Object root, int index) {
        // Both a fragment's own view and an activity's content view contain the pager.
        View view = root instanceof Fragment ? ((Fragment) root).getView()
                : ((android.app.Activity) root).findViewById(android.R.id.content);
        ViewPager pager = view.findViewById(R.id.super_tab_scroll_page_id);
        // The adapter returns the page's fragment for the index; the cast requires the adapter to
        // hand out fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static SeekHelpMainFragment openHelpTab(AppMainActivity home) {
        // The first child of the tool bar holds the tab buttons; index 2 is the help tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.main_tabtool_id)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        idle();
        // The help fragment can sit inside other fragments, so the search also goes through their
        // child managers.
        return find(home.getSupportFragmentManager());
    }

    private static SeekHelpMainFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Depth-first: any fragment that is not the target is searched through its own child
            // manager, and null comes back when nothing matches.
            SeekHelpMainFragment found = f instanceof SeekHelpMainFragment ? (SeekHelpMainFragment) f
                    : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertHighlighted(View root, int index) {
        ViewGroup tabs = root.findViewById(R.id.super_tab_click_root);
        // A tab counts as highlighted when its text colour equals this colour; only the child at
        // index may have it.
        int on = root.getResources().getColor(R.color.main_fl_txt_color);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == index, ((TextView) tabs.getChildAt(i)).getCurrentTextColor() == on);
        }
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
