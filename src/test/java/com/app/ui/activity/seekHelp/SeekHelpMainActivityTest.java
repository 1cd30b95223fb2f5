/*
 * Starts the app's help screen and checks each of its three tabs, using SeekHelpMainFragmentTest's
 * helpers to reach a page and its first row.
 */
package com.app.ui.activity.seekHelp;

import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.firstRow;
import static com.app.ui.fragment.seekhelp.SeekHelpMainFragmentTest.page;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

/** The app's own help screen, started by its intent: new wishes, old ones and the send form. */
public class SeekHelpMainActivityTest extends JobTest {

    @Test
    public void theTabsOpenTheNewWishesTheOldOnesAndTheSendForm() {
        SeekHelpMainActivity screen = start(SeekHelpMainActivity.class);
        ViewPager pager = screen.findViewById(R.id.super_tab_scroll_page_id);
        assertEquals("需要一台轮椅", text(firstRow(page(screen, 0)), R.id.title));
        // Tapping the second and third tab buttons moves the pager to items 1 and 2.
        tap(screen, R.id.super_tab_click_2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("冬季棉被", text(firstRow(page(screen, 1)), R.id.title));
        tap(screen, R.id.super_tab_click_3);
        assertEquals(2, pager.getCurrentItem());
        // The send form fills its city asynchronously, so the test waits for the city before
        // reading the area field.
        waitUntil(() -> !text(page(screen, 2), R.id.city).isEmpty());
        assertEquals("安义县", text(page(screen, 2), R.id.quyu));
    }
}
