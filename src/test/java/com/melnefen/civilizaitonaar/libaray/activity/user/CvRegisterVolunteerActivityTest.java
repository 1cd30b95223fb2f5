/*
 * Registers a volunteer through CvRegisterVolunteerActivity and checks the new account in the
 * backend's volunteers table, using helpers from CvRegisterVolunteerFragmentTest. The first test
 * opens the form from the register link of the volunteer login. The second blanks one pick list in
 * the backend before the form starts. It expects the submit to ask for the pick fields instead of
 * storing anyone.
 */
package com.melnefen.civilizaitonaar.libaray.activity.user;

import static com.app.ui.fragment.user.CvRegisterVolunteerFragmentTest.fillCheckingEachStep;
import static com.app.ui.fragment.user.CvRegisterVolunteerFragmentTest.registeredAndLogsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.JobTest;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import backend.Backend;

public class CvRegisterVolunteerActivityTest extends JobTest {

    @Test
    public void theVolunteerLoginsRegisterLinkRegistersAnAccountThatLogsIn() {
        VolunteerUserLoginActivity login = start(VolunteerUserLoginActivity.class);
        tap(login, R.id.register_click_id);
        Intent link = shadowOf(login).getNextStartedActivity();
        // The link must start exactly the register screen, and its intent is reused to start it.
        assertEquals(CvRegisterVolunteerActivity.class.getName(), link.getComponent().getClassName());

        CvRegisterVolunteerActivity form = start(CvRegisterVolunteerActivity.class, link);
        assertEquals("志愿者注册", text(form, R.id.app_title_txt_id));
        fillCheckingEachStep(form.getWindow().getDecorView());
        tap(form, R.id.cvregister_click_id);
        waitForToast("注册成功，去登录吧！");
        // A successful registration closes the form, and registeredAndLogsIn then checks the new
        // account against the volunteers table.
        assertTrue(form.isFinishing());
        registeredAndLogsIn(backend.table("volunteers"));
    }

    @Test
    public void aPickListThatFailedToLoadIsAskedForInsteadOfCrashingTheSubmit() throws Exception {
        // The list is blanked before the form is started.
        failPickList("nationals");
        // Counting first lets the last line prove that no volunteer was added.
        int volunteers = backend.table("volunteers").size();
        CvRegisterVolunteerActivity form = start(CvRegisterVolunteerActivity.class);
        fillCheckingEachStep(form.getWindow().getDecorView());
        tap(form, R.id.cvregister_click_id);
        waitForToast("请选择政治面貌、民族、地市、区县和服务区域");
        assertEquals(volunteers, backend.table("volunteers").size());
    }

    /** The server fails this pick list: its request is answered with an error. */
    @SuppressWarnings("unchecked")
    private void failPickList(String list) throws Exception {
        // The backend's store is private, so its field mStore and its method all are reached
        // through reflection.
        Field field = Backend.class.getDeclaredField("mStore");
        field.setAccessible(true);
        Object store = field.get(backend);
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        // Only rows whose list matches are changed; addProperty replaces any items value already
        // there, and if no row matches nothing changes.
        for (JsonObject row : (List<JsonObject>) all.invoke(store, "picklists")) {
            if (list.equals(row.get("list").getAsString())) {
                row.addProperty("items", "");
            }
        }
    }
}
