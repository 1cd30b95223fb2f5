/*
 * Runs GuideCountDownTimer on Robolectric's main looper with a listener that records each
 * callback, so the order of its reports can be checked.
 */
package com.app.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideCountDownTimerTest {

    @Test
    public void theSplashCountdownReportsTicksThenItsEnd() {
        List<String> events = new ArrayList<>();
        GuideCountDownTimer timer = new GuideCountDownTimer(3000, 1000);
        timer.setCountDownTimerImpl(new GuideCountDownTimer.countDownTimerImpl() {
            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onTick(long l) {
                events.add("tick");
            }
        });
        timer.start();
        // Idling for 4 seconds moves the paused clock past the 3000 ms total, so every tick and
        // the end are delivered before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("tick", events.get(0));
        assertEquals("finish", events.get(events.size() - 1));
        // Exactly one finish, and it comes last after at least one tick; the number of ticks is
        // left open.
        assertEquals(1, events.stream().filter("finish"::equals).count());
    }
}
