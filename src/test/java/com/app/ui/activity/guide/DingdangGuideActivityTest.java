package com.app.ui.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.JobTest;
import com.app.ThisAppApplication;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash (宣传页): its ad request has a relative URL, so it closes as soon as that fails. */
public class DingdangGuideActivityTest extends JobTest {

    @Test
    public void theSplashAsksForLocationAndClosesWhenItsAdRequestFails() {
        ThisAppApplication.init(RuntimeEnvironment.getApplication());
        ActivityController<DingdangGuideActivity> controller = Robolectric.buildActivity(DingdangGuideActivity.class, new Intent());
        shadowOf(controller.get()).setIsTaskRoot(true);  // as the root of its task, as a launch starts it
        DingdangGuideActivity splash = controller.setup().get();

        // closed by the request's error, before the 6-second fallback (the clock has not moved)
        waitUntil(splash::isFinishing);
        assertEquals(View.GONE, splash.findViewById(R.id.guide_tg_click_id).getVisibility());
        Intent permission = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.yanzhenjie.permission.bridge.BridgeActivity", permission.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
