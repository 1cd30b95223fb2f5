/*
 * Checks the app's two entry points under Robolectric: the native home screen opened through
 * JobTest's openHome, and the Flutter MainActivity, whose method channel answers only
 * startNativeActivity. The first test waits for the served counter to fill, then checks the title,
 * the five tab indicators and pages, and the counts the backend supplies. The second sends two
 * methods on the same channel and checks each reply and whether an activity was started.
 */
package com.ixretro.zsay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.view.NoScrollViewPager;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.flutter.plugin.common.BinaryMessenger;

public class MainActivityTest extends JobTest {

    @Test
    public void theLauncherOpensTheHomeScreenWithItsTabsAndTheServedCounter() {
        AppMainActivity home = openHome();
        // The counter is filled from a backend reply, so asserting before it arrives would read an
        // empty string.
        waitUntil(() -> !text(home, R.id.pnum_id).isEmpty());

        assertEquals("安义志愿者", ((TextView) home.findViewById(R.id.main_title_id)).getText().toString());
        assertEquals(5, ((ViewGroup) home.findViewById(R.id.main_alphaindicator)).getChildCount());
        assertEquals(5, ((NoScrollViewPager) home.findViewById(R.id.main_page_id)).getAdapter().getCount());
        // the backend counts two activities in area 9 and three sign-ups to them
        assertEquals("2", text(home, R.id.pnum_id));
        LinearLayout digits = home.findViewById(R.id.num_root_id);
        // The sign-up count here has one digit, so the first child of this layout shows the whole
        // number.
        assertEquals("3", ((TextView) digits.getChildAt(0)).getText().toString());
    }

    @Test
    public void onlyStartNativeActivityOpensTheHomeScreenAndEachCallIsAnswered() {
        // setup() runs the full lifecycle, so the Flutter engine exists before its Dart executor
        // is used below.
        MainActivity flutter = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        BinaryMessenger.Reply reply = flutter.getFlutterEngine().getDartExecutor()
                .invokeMethod("samples.flutter.dev/battery", "getBatteryLevel", null);

        // An unknown method must start nothing and must be answered as not implemented rather than
        // left without a reply.
        assertNull(shadowOf(flutter).getNextStartedActivity());
        assertTrue(reply.notImplemented);

        reply = flutter.getFlutterEngine().getDartExecutor()
                .invokeMethod("samples.flutter.dev/battery", "startNativeActivity", null);
        // getNextStartedActivity takes the intent off the queue, and the queue was empty after the
        // first call, so this intent comes from startNativeActivity alone.
        assertEquals(AppMainActivity.class.getName(), shadowOf(flutter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reply.replied);
        assertFalse(reply.notImplemented);
    }
}
