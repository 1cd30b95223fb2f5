package com.melnefen.civilizaitonaar.libaray.activity.user;

import static com.app.ui.fragment.user.CvRegisterVolunteerFragmentTest.fillCheckingEachStep;
import static com.app.ui.fragment.user.CvRegisterVolunteerFragmentTest.registeredAndLogsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;

import org.junit.Test;

public class CvRegisterVolunteerActivityTest extends JobTest {

    @Test
    public void theVolunteerLoginsRegisterLinkRegistersAnAccountThatLogsIn() {
        VolunteerUserLoginActivity login = start(VolunteerUserLoginActivity.class);
        tap(login, R.id.register_click_id);
        Intent link = shadowOf(login).getNextStartedActivity();
        assertEquals(CvRegisterVolunteerActivity.class.getName(), link.getComponent().getClassName());

        CvRegisterVolunteerActivity form = start(CvRegisterVolunteerActivity.class, link);
        assertEquals("志愿者注册", text(form, R.id.app_title_txt_id));
        fillCheckingEachStep(form.getWindow().getDecorView());
        tap(form, R.id.cvregister_click_id);
        waitForToast("注册成功，去登录吧！");
        assertTrue(form.isFinishing());
        registeredAndLogsIn(backend.table("volunteers"));
    }
}
