/*
 * Checks the study section, reached in two ways. As the second page of the home pager, its tab
 * strip and inner pager must stay in step in both directions, and a tapped row opens
 * NewsDetailActivity with type 2. As LearnMainActivity, opened from the home tile, it loads the
 * first list on entry, and a row on the second tab carries a tid. colour reads a tab label's text
 * colour, and the selected tab is recognised by a colour that differs from the others.
 */
package com.app.ui.fragment.learn;

import static com.app.ui.fragment.main.HomeNewsTest.find;
import static com.app.ui.fragment.main.HomeNewsTest.openArticle;
import static com.app.ui.fragment.main.HomeNewsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.activity.learn.LearnMainActivity;
import com.app.ui.activity.main.AppMainActivity;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

/** 我要学习: the home tab and the home tile, four lists, a row opens the study article. */
public class LearnTest extends JobTest {

    private static int colour(Activity screen, int tab) {
        return ((TextView) screen.findViewById(tab)).getCurrentTextColor();
    }

    @Test
    public void theStudyTabKeepsTabsAndPagesInStepAndARowOpensTheArticle() {
        AppMainActivity home = openHome();
        ((ViewPager) home.findViewById(R.id.main_tab_id)).setCurrentItem(1);
        // Two different pagers: super_tab_scroll_page_id holds the study lists, while main_tab_id
        // is the home pager searched for row text.
        ViewPager pages = home.findViewById(R.id.super_tab_scroll_page_id);
        View page = home.findViewById(R.id.main_tab_id);

        // a tab shows its page (flag 3)
        tap(home, R.id.super_tab_click_3);
        // Tab 3 maps to the zero-based page index 2.
        assertEquals(2, pages.getCurrentItem());
        waitUntil(() -> find(page, "文明礼仪小常识") != null);
        // The highlighted colour is captured here so the swipe check can compare against it.
        int selected = colour(home, R.id.super_tab_click_3);
        assertNotEquals(selected, colour(home, R.id.super_tab_click_1));

        // a swipe to the last page (flag 4) moves the highlight with it
        pages.setCurrentItem(3);
        // Idling lets the page-change handling run before the colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, colour(home, R.id.super_tab_click_4));
        assertNotEquals(selected, colour(home, R.id.super_tab_click_3));

        tapText(page, "垃圾分类知识");
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Study rows send type 2 to the detail screen, in both the home tab and the tile's lists.
        assertEquals(2, intent.getIntExtra("type", 0));
        NewsDetailActivity article = openArticle(intent);
        assertEquals("垃圾分类知识", text(article, R.id.title));
    }

    @Test
    public void theStudyTileOpensTheFourListsSwitchedByTabs() {
        AppMainActivity home = openHome();
        tap(home, R.id.user_xx_click_root);
        // The tile tap only records a started intent, so LearnMainActivity is started from it
        // explicitly.
        LearnMainActivity learn = start(LearnMainActivity.class, shadowOf(home).getNextStartedActivity());
        View root = learn.getWindow().getDecorView();
        assertEquals("我要学习", text(learn, R.id.app_title_txt_id));
        waitUntil(() -> find(root, "志愿服务条例解读") != null);
        // Both first-tab titles appear once the load finishes, so the second is checked without
        // waiting.
        assertNotNull(find(root, "新时代文明实践是什么"));

        tap(learn, R.id.super_tab_click_2);
        assertEquals(1, ((ViewPager) learn.findViewById(R.id.super_tab_scroll_page_id)).getCurrentItem());
        tapText(root, "社会主义核心价值观");
        Intent intent = shadowOf(learn).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        // tid is sent as a string extra, not an int.
        assertEquals("13", intent.getStringExtra("tid"));
    }
}
