/*
 * Tests the library's dashboard on a 360 by 1000 dp screen, plus two static helpers of AppConfig.
 * openAs logs in through the real login form, then builds the dashboard step by step so the window
 * is visible before replies arrive; tab clicks an indicator and drains the main looper. The tests
 * cover the redirect without a login, the home counters and badges, paging of the message list,
 * the news, activities and school tabs, the news detail, the header height and image address
 * extraction. View searches inside the tab pages use HomeNewsTest's find and tapText.
 */
package com.melnefen.civilizaitonaar.libaray.activity.main;

import static com.app.ui.fragment.main.HomeNewsTest.find;
import static com.app.ui.fragment.main.HomeNewsTest.tapText;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.ThisAppApplication;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.dd.DDetailMainActivity;
import com.melnefen.civilizaitonaar.libaray.activity.dt.NewsDetailActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.activity.user.CvUserMessageActivity;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The library's dashboard: its login gate and its five tabs. */
@Config(qualifiers = "w360dp-h1000dp")
public class CivilizationMainActivityTest extends JobTest {

    /** Logs in on the platform login screen, then opens the dashboard. */
    private static CivilizationMainActivity openAs(String account) {
        CvUserLoginActivity login = start(CvUserLoginActivity.class);
        type(login, R.id.uname, account);
        type(login, R.id.pwd, "123456");
        tap(login, R.id.login_click_id);
        // The login screen finishes once the login succeeds, so this wait ends when the session is
        // stored.
        waitUntil(login::isFinishing);
        // On a device the first frame (which makes the tab pages) comes before any reply;
        // Robolectric idles between onResume and the first frame, so the window is shown first.
        return Robolectric.buildActivity(CivilizationMainActivity.class, new Intent())
                .create().start().postCreate(null).visible().resume().get();
    }

    private static void tab(CivilizationMainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_alphaindicator)).getChildAt(index).performClick();
        // Running everything queued on the main looper lets the tab set its title and page before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutThePlatformLoginItOpensTheLoginForm() {
        CivilizationMainActivity main = start(CivilizationMainActivity.class);

        // Without a stored platform session the dashboard closes itself and starts the login form.
        assertTrue(main.isFinishing());
        assertEquals(CvUserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeTabShowsTheAreasCountersAndTheMessageBadge() {
        CivilizationMainActivity main = openAs("admin");
        // The three conditions are waited for together, because all three must be shown before the
        // assertions below.
        waitUntil(() -> main.findViewById(R.id.msg_click_id).getVisibility() == View.VISIBLE
                && !text(main, R.id.pnum_id).isEmpty() && main.findViewById(R.id.pd_num_txt_id).getVisibility() == View.VISIBLE);

        assertEquals("江西省新时代文明实践志愿服务平台", text(main, R.id.app_title_txt_id));
        // area 7: two activities, two sign-ups; one order waiting for the centre; two unread messages
        assertEquals("2", text(main, R.id.pnum_id));
        assertEquals("2", ((TextView) ((LinearLayout) main.findViewById(R.id.num_root_id)).getChildAt(0)).getText().toString());
        assertEquals("1", text(main, R.id.pd_num_txt_id));
        assertEquals("2", text(main, R.id.msg_count_id));
        assertEquals("2", text(main, R.id.msg1_count_id));
        // Index 4 is the fifth indicator, the user centre.
        tab(main, 4);
        assertEquals("用户中心", text(main, R.id.app_title_txt_id));
        assertEquals("刘明 中心主任", text(main, R.id.unick));
    }

    @Test
    public void theMessageListShowsEachOfTwentyMessagesOnceWhenScrolledToItsEnd() {
        // seventeen orders of the publicity account add to the centre admin's three messages
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        // Each form is waited on until it finishes, so the seventeen orders are placed one after
        // another.
        for (int i = 0; i < 17; i++) {
            DDetailMainActivity order = start(DDetailMainActivity.class, new Intent().putExtra("pid", "11"));
            waitUntil(() -> !text(order, R.id.title).isEmpty());
            type(order, R.id.edit_id3, "龙津镇新村文化礼堂");
            press(order, R.id.dd_click_id);
            waitUntil(order::isFinishing);
        }
        CivilizationMainActivity main = openAs("admin");
        tab(main, 4);
        tap(main, R.id.click1);
        // The dashboard only records the intent, so the message screen is started from it here.
        CvUserMessageActivity messages = start(CvUserMessageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = messages.findViewById(R.id.view_holder);
        waitUntil(() -> rows(list) == 20);

        // Scrolling far past the end makes the list ask for more; the wait ends either on the
        // end-of-list text or on extra rows, so a repeated page shows up below as more than 20
        // rows.
        list.scrollBy(0, 100_000);
        waitUntil(() -> find(list, "没有更多了") != null || rows(list) > 20);
        assertEquals(20, rows(list));
    }

    /** The list's rows, without its refresh header and load-more footer. */
    private static int rows(RecyclerView list) {
        // The adapter counts the refresh header and the load-more footer as items, so two are
        // taken off.
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void theNewsHeaderSizingKeepsThePicturesProportionsAtAWidthThatDoesNotDivideTheScreen() {
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        View header = new View(RuntimeEnvironment.getApplication());
        // The helper's result is read back from the layout params, so the view needs params before
        // the call.
        header.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // the 360-pixel screen is 1.5 times the 240 pixels asked for
        AppConfig.setViewHeightAndWidthDyanmic(header, 829, 397, 240);
        // The expected 264 is 397 divided by the 1.5 ratio, 264.67 with the fraction dropped; a
        // whole-number ratio of 1 would leave 397.
        assertEquals(264, header.getLayoutParams().height);
    }

    @Test
    public void anArticlesImageAddressesAreFoundWhenTheirTagsCloseRightAfterTheAddress() {
        // Both addresses are found, in the order their tags appear.
        assertEquals(Arrays.asList("a.png", "b.png"),
                AppConfig.getWebViewImgUrl("<p>图一</p><img src=\"a.png\"><img src=\"b.png\">"));
    }

    @Test
    public void theNewsActivitiesAndSchoolTabsListTheirItems() {
        CivilizationMainActivity main = openAs("admin");
        // Searches and taps are kept inside the tab pages, so the text of other parts of the
        // dashboard is not matched.
        View pages = main.findViewById(R.id.fg_id);

        tab(main, 1);
        assertEquals("文明动态", text(main, R.id.app_title_txt_id));
        tapText(pages, "志愿者走进敬老院");
        // The tapped item only records an intent, so the detail is started from it.
        NewsDetailActivity news = start(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitUntil(() -> !text(news, R.id.title).isEmpty());
        assertEquals("志愿者走进敬老院", text(news, R.id.title));
        assertEquals("2024-03-05 鼎湖镇", text(news, R.id.time));

        tab(main, 2);
        // The activities tab fills from a reply, so its first item is waited for before the second
        // is checked.
        waitUntil(() -> find(pages, "敬老院慰问演出") != null);
        assertNotNull(find(pages, "文明交通劝导"));

        tab(main, 3);
        assertEquals("志愿网校", text(main, R.id.app_title_txt_id));
        tapText(pages, "应急救护基础");
        NewsDetailActivity lesson = start(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity());
        waitUntil(() -> !text(lesson, R.id.title).isEmpty());
        // On the school tab the date is shown with a label in front.
        assertEquals("日期：2024-01-20", text(lesson, R.id.time));
    }

    @Test
    public void aNewsDetailWithoutTypeShowsTheDecodedArticle() {
        // Only the tid extra is given, with no type.
        NewsDetailActivity article = start(NewsDetailActivity.class, new Intent().putExtra("tid", "3"));
        waitUntil(() -> !text(article, R.id.title).isEmpty());
        assertEquals("公交车上主动让座", text(article, R.id.title));
        assertEquals("2024-03-03 李女士", text(article, R.id.time));
    }
}
