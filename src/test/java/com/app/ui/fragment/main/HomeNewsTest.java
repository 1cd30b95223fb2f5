package com.app.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.activity.dyna.DynaMoreActivity;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.view.banner.AppImageBanner;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Civilization news on the home tab (banner, three rows, 更多) and the video tab. */
public class HomeNewsTest extends JobTest {

    /** The shown TextView with this text under root, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows, then taps the row (the nearest clickable parent) holding it. */
    public static void tapText(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen an intent names, and waits until it shows the article's title. */
    public static NewsDetailActivity openArticle(Intent intent) {
        NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        return detail;
    }

    public static String html(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview_id)).getLastLoadDataWithBaseURL().data;
    }

    /** The page a WebView address names, fetched from the backend (same path, as backend.url maps it). */
    public static String served(String backendUrl, String address) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(backendUrl + new URL(address).getPath()).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theBannerPagesThroughThePicturedNewsAndTheRowsOpenTheArticle() {
        AppMainActivity home = openHome();
        LinearLayout rows = home.findViewById(R.id.more_news_id);
        waitUntil(() -> rows.getChildCount() > 0 && !text(home, R.id.news_banner_title_id).isEmpty());

        // three pictured news, newest first; the caption and counter follow the page
        assertEquals("文明交通劝导活动启动", text(home, R.id.news_banner_title_id));
        assertEquals("01", text(home, R.id.news_banner_num_id));
        ViewPager pages = (ViewPager) ((AppImageBanner) home.findViewById(R.id.convenientBanner_id)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(1, banner.getIntExtra("type", 0));
        assertEquals("3", banner.getStringExtra("tid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("志愿者走进敬老院", text(home, R.id.news_banner_title_id));
        assertEquals("02", text(home, R.id.news_banner_num_id));

        // three rows of the four served
        assertEquals(3, rows.getChildCount());
        assertEquals("2024-03-31", text(rows.getChildAt(0), R.id.time_id));
        tapText(rows, "学雷锋志愿服务月总结");
        NewsDetailActivity article = openArticle(shadowOf(home).getNextStartedActivity());
        assertEquals("学雷锋志愿服务月总结", text(article, R.id.title));
        assertEquals("2024-03-31 安义县文明办", text(article, R.id.time));
        assertTrue(html(article).contains("<p>全月开展志愿服务活动二十余场。</p>"));
    }

    @Test
    public void moreListsAllTheNewsAndARowOpensTheSameArticle() {
        AppMainActivity home = openHome();
        tap(home, R.id.more_click_id);
        DynaMoreActivity more = start(DynaMoreActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("文明动态", text(more, R.id.app_title_txt_id));

        tapText(more.getWindow().getDecorView(), "志愿者走进敬老院");
        assertNotNull(find(more.getWindow().getDecorView(), "学雷锋志愿服务月总结"));
        NewsDetailActivity article = openArticle(shadowOf(more).getNextStartedActivity());
        assertEquals("志愿者走进敬老院", text(article, R.id.title));
        assertEquals("2024-03-05 鼎湖镇", text(article, R.id.time));
    }

    @Test
    public void theVideoTabShowsItsLayout() {
        AppMainActivity home = openHome();
        ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("视频", text(home, R.id.main_title_id));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.main_page_id)).getCurrentItem());
        Fragment video = ((FragmentStatePagerAdapter) ((ViewPager) home.findViewById(R.id.main_page_id)).getAdapter()).getItem(3);
        assertTrue(video instanceof HomeVideoFragment && video.getView().isShown());
    }
}
