/*
 * Drives the volunteer registration form on page 4 of the home's news pager. The form reports one
 * missing or wrong field per submit, so the helpers type one field, tap submit and wait for the
 * toast naming the next problem. Units are chosen through four cascading spinners whose lists come
 * from the backend, and pick waits until each lower level has filled before going on. The public
 * static helpers take only the form view or the stored rows, so they work on any view that holds
 * this form.
 */
package com.app.ui.fragment.user;

import static com.app.ui.fragment.main.MainFragmentUserTest.fragment;
import static com.app.ui.fragment.main.MainFragmentUserTest.login;
import static com.app.ui.fragment.main.MainFragmentUserTest.tapView;
import static com.melnefen.anyi.volunteer.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.fragment.main.HomeNewsMainFragment;
import com.google.gson.JsonObject;
import com.melnefen.civilizaitonaar.libaray.activity.volunteer.VolunteerUserLoginActivity;
import com.melnefen.civilizaitonaar.libaray.view.CvMultiLineChooseLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The "注册志愿者" tab; its form is also CvRegisterVolunteerActivity's (CvRegisterVolunteerActivityTest). */
public class CvRegisterVolunteerFragmentTest extends JobTest {

    private static String shown(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Types into a field (none: 0), then the submit gives the next check's toast. */
    private static void submit(View form, int field, String value, String toast) {
        if (field != 0) {
            ((EditText) form.findViewById(field)).setText(value);
        }
        tapView(form, cvregister_click_id);
        waitForToast(toast);
    }

    /** Drops the spinner down and taps its entry at index; then waits for the next level to read next. */
    private static void pick(View form, int spinner, int index, int level, String next) {
        form.findViewById(spinner).performClick();
        // The tap opens a list popup, and the entry at index is chosen from the latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(index);
        // The next spinner's list is fetched after the pick, so the check waits until its expected
        // first entry shows.
        waitUntil(() -> next.equals(shown(form, level)));
    }

    /** Waits for the pick lists, then fills the form, each submit on the way giving the next check's toast in order. */
    public static void fillCheckingEachStep(View form) {
        // The spinner lists and the multi-choice lists load from the backend; the area spinner and
        // the last choice list must both be filled before the checks start.
        waitUntil(() -> !shown(form, spinner11).isEmpty() && ((ViewGroup) form.findViewById(mlid5)).getChildCount() > 0);
        assertEquals("安义县文明办 安义县", shown(form, spinner1) + " " + shown(form, spinner11)); // the first city's areas
        submit(form, 0, "", "请输入身份证");
        submit(form, sfz, "360123199001011234", "请填写有效的证件号！"); // wrong check digit
        submit(form, sfz, "360123199503151015", "请输入账号");
        submit(form, zh, "xiaoming", "请输入密码");
        submit(form, mm, "abc123", "请输入确认密码");
        // A confirmation that does not match is refused before the gender check; typing the
        // matching one moves on.
        submit(form, mm1, "abc124", "两次密码不相符");
        submit(form, mm1, "abc123", "请选择性别");
        form.findViewById(rb2).performClick();
        submit(form, 0, "", "请输入电子邮箱");
        submit(form, email, "xm@example.com", "请输入手机号");
        submit(form, tel, "13800000009", "请选择归口单位");

        // the unit cascade: each level chosen loads the next and blanks the lower ones
        pick(form, spinner1, 0, spinner2, "安义县志愿者联合会");
        pick(form, spinner2, 0, spinner3, "龙津镇志愿服务站");
        // A new top-level pick reloads the second level and blanks the third, so the unit counts
        // as missing again.
        pick(form, spinner1, 1, spinner2, "南昌县志愿者联合会");
        assertEquals("", shown(form, spinner3));
        submit(form, 0, "", "请选择归口单位");
        pick(form, spinner2, 0, spinner3, "莲塘镇志愿服务站");
        pick(form, spinner3, 0, spinner4, "南昌县巾帼志愿服务队");
        submit(form, 0, "", "请输入姓名");
        submit(form, name, "小明", "请选择服务时间");

        int[] lists = {mlid1, mlid2, mlid3, mlid4, mlid5};
        String[] toasts = {"请选择可服务时段", "请选择服务对象", "请选择服务类型", "请选择专业特长"};
        for (int i = 0; i < lists.length; i++) {
            ((ViewGroup) form.findViewById(lists[i])).getChildAt(1).performClick();
            if (i < toasts.length) {
                submit(form, 0, "", toasts[i]);
            }
        }
    }

    /** The registration as the backend stored it; the new account then logs in with the volunteer login. */
    public static void registeredAndLogsIn(List<JsonObject> volunteers) {
        // The newest row is the registration just sent.
        JsonObject v = volunteers.get(volunteers.size() - 1);
        // The six stored fields are joined with spaces so a single assertion shows any difference.
        assertEquals("xiaoming 小明 360123199503151015 2 6 环境保护", String.join(" ", v.get("username").getAsString(),
                v.get("realname").getAsString(), v.get("idcardcode").getAsString(), v.get("gender").getAsString(),
                v.get("z_id").getAsString(), v.get("servicetype").getAsString()));
        login(VolunteerUserLoginActivity.class, new Intent(), "xiaoming", "abc123");
        waitForToast("登入成功");
    }

    private View registerTab() {
        AppMainActivity home = openHome();
        ((ViewPager) fragment(home, HomeNewsMainFragment.class).getView().findViewById(main_tab_id)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(home, CvRegisterVolunteerFragment.class).getView();
    }

    @Test
    public void theRegisterTabChecksEachFieldInOrderRegistersAndClearsTheForm() {
        View form = registerTab();
        fillCheckingEachStep(form);
        submit(form, 0, "", "注册成功，去登录吧！");
        // A successful registration clears the text fields, the choice lists and the gender radio.
        assertEquals("", shown(form, sfz) + shown(form, name));
        assertEquals(List.of(), ((CvMultiLineChooseLayout) form.findViewById(mlid1)).getAllItemSelectedIndex());
        assertFalse(((RadioButton) form.findViewById(rb2)).isChecked());
        registeredAndLogsIn(backend.table("volunteers"));
    }

    @Test
    public void withoutTheAreaListTheSubmitAsksForTheMissingPicks() {
        AppMainActivity home = openHome();
        ((ViewPager) fragment(home, HomeNewsMainFragment.class).getView().findViewById(main_tab_id)).setCurrentItem(4);
        // the tab has asked for its lists; then the network drops, so the area list, asked for
        // once the cities arrive, fails
        System.setProperty("backend.url", backend.url() + "/down");
        View form = fragment(home, CvRegisterVolunteerFragment.class).getView();
        waitUntil(() -> !shown(form, spinner10).isEmpty() && ((ViewGroup) form.findViewById(mlid5)).getChildCount() > 0);
        // Restored so that later requests, such as the unit cascade, reach the backend again.
        System.setProperty("backend.url", backend.url());
        int[] fields = {sfz, zh, mm, mm1, email, tel, name};
        String[] values = {"360123199503151015", "xiaoming", "abc123", "abc123", "xm@example.com", "13800000009", "小明"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(rb2).performClick();
        pick(form, spinner1, 0, spinner2, "安义县志愿者联合会");
        pick(form, spinner2, 0, spinner3, "龙津镇志愿服务站");
        pick(form, spinner3, 0, spinner4, "安义县青年志愿服务队");
        for (int list : new int[]{mlid1, mlid2, mlid3, mlid4, mlid5}) {
            ((ViewGroup) form.findViewById(list)).getChildAt(1).performClick();
        }
        // Every other field is filled, so the submit only names the picks that could not load.
        submit(form, 0, "", "请选择政治面貌、民族、地市、区县和服务区域");
        // The area list never arrived, and the area spinner stays empty.
        assertEquals("", shown(form, spinner11));
    }

    @Test
    public void leavingTheIdAccountOrPhoneFieldShowsTheServersMessageWhenTaken() {
        View form = registerTab();
        int[] fields = {sfz, zh, tel};
        // Each value is one the backend already holds.
        String[] values = {"360123199001011234", "zhangsan", "13800000001"};
        String[] toasts = {"该证件号已注册", "该账号已被使用", "该手机号已注册"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
            // Focusing the field and then the email field makes the field lose focus, which sends
            // its value to the server to be checked.
            form.findViewById(fields[i]).requestFocus();
            form.findViewById(email).requestFocus();
            waitForToast(toasts[i]);
        }
    }
}
