/*
 * Compares the rankings URL loaded in two places: the WebView on page 3 of the home's main_tab_id
 * pager, and the WebMainActivity started by the home's rankings tile. webView returns the first
 * WebView found depth-first under a view, in child order.
 */
package com.app.ui.fragment.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.activity.web.WebMainActivity;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

/** 我看排名: the home tab and the home tile show the same rankings page. */
public class RankingsTest extends JobTest {

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theRankingsTabAndTileLoadTheRankingsPage() {
        AppMainActivity home = openHome();
        ViewPager tabs = home.findViewById(R.id.main_tab_id);
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's WebView shadow records the last URL passed to loadUrl, read here once page
        // 3 has been idled in.
        String tabUrl = shadowOf(webView(tabs)).getLastLoadedUrl();

        // Goes back to page 0 before tapping the tile.
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.user_pm_click_root);
        WebMainActivity web = start(WebMainActivity.class, shadowOf(home).getNextStartedActivity());
        String tileUrl = shadowOf((WebView) web.findViewById(R.id.webview_id)).getLastLoadedUrl();

        assertEquals("我看排名", text(web, R.id.app_title_txt_id));
        // Checked for non-null first, so the equality below can't pass on two missing URLs.
        assertNotNull(tabUrl);
        assertEquals(tabUrl, tileUrl);
    }
}
