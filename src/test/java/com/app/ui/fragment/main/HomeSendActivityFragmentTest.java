/*
 * Walks the 发起活动 form, opened from the home send button, through its submit checks and into the
 * backend's projects table. steps() lists each check in the form's order, giving the toast it
 * shows and the input that satisfies it. The main test taps submit before every step, so each
 * toast must be the first unmet check once the earlier steps are filled. openForm waits until the
 * city and lylx lists have loaded. pick, date and choose fill spinners, date pickers and choice
 * groups. stored() reads back only the project this form names, so a test can assert that nothing
 * was saved.
 */
package com.app.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.activity.send.SendActivityActivity;
import com.app.ui.view.CheckTextGroupView;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** 发起活动: the home send button's form, its checks in order, and project_add. */
public class HomeSendActivityFragmentTest extends JobTest {

    /**
     * Waits until both the city and the lylx spinner show a value, the sign that their lists have
     * loaded.
     */
    private static SendActivityActivity openForm() {
        AppMainActivity home = openHome();
        tap(home, R.id.send_bt_id);
        SendActivityActivity form = start(SendActivityActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> !text(form, R.id.city).isEmpty() && !text(form, R.id.lylx).isEmpty());
        return form;
    }

    /** Drops a spinner's list down and picks the item at position. */
    private static void pick(Activity form, int spinner, int position) {
        tap(form, spinner);
        // The latest popup window is the dropdown the tap opened; its content may be wrapped, so
        // the loop descends through first children until it reaches the ListView.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) {
            list = ((ViewGroup) list).getChildAt(0);
        }
        ((ListView) list).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void date(Activity form, int field, int day) {
        tap(form, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May: day 1 is stored as 2024-5-1, as the
        // p_bm_start assertion shows.
        picker.updateDate(2024, 4, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Activity form, int group, int index) {
        ((ViewGroup) form.findViewById(group)).getChildAt(index).performClick();
    }

    /**
     * One check of the form: the toast that submit shows while the field is unmet, and the action
     * that meets it.
     */
    private static final class Step {
        final String toast;
        final Consumer<Activity> fill;

        Step(String toast, Consumer<Activity> fill) {
            this.toast = toast;
            this.fill = fill;
        }
    }

    private List<JsonObject> stored() {
        // Keeps only projects with the name typed by the first step, so other rows in the table
        // don't count.
        return backend.table("projects").stream().filter(p -> "敬老院义诊".equals(p.get("p_name").getAsString()))
                .collect(Collectors.toList());
    }

    private static Step text(String toast, int field, String value) {
        return new Step(toast, form -> type(form, field, value));
    }

    /** Each check's toast, in the form's order, and the input that passes it. */
    private static List<Step> steps() {
        List<Step> steps = new ArrayList<>();
        // The name typed here is the one stored() filters on.
        steps.add(text("请输入姓名", R.id.name, "敬老院义诊"));
        steps.add(text("请输入项目预算总成本", R.id.zcb, "5000"));
        steps.add(text("请输入项目预算成本各来源类型金额", R.id.lylxje, "3000"));
        steps.add(text("请输入联系人", R.id.lxr, "王芳"));
        steps.add(text("请输入移动电话", R.id.yddh, "13700000001"));
        steps.add(text("请输入固定电话", R.id.gddh, "0791-83000001"));
        steps.add(text("请输入电子邮箱", R.id.dzyx, "wf@example.com"));
        steps.add(text("请输入报名需求人数上限", R.id.bmxqsx, "20"));
        steps.add(text("请输入招募岗位名称", R.id.zmgwmc, "医护志愿者"));
        steps.add(text("请输入招募岗位人数", R.id.zmgwrs, "5"));
        steps.add(text("请输入招募岗位描述", R.id.zmgwms, "为老人量血压"));
        steps.add(text("请输入招募岗位条件", R.id.zmgwtj, "有医护经验"));
        // Sign-up runs from the 1st to the 10th and the project from the 12th to the 13th, all in
        // May 2024 through date(), so p_endtime is stored as 2024-5-13.
        steps.add(new Step("请选择报名开始时间", form -> date(form, R.id.bmstart_time, 1)));
        steps.add(new Step("请选择报名结束时间", form -> date(form, R.id.bmend_time, 10)));
        steps.add(new Step("请选择实施开始时间", form -> date(form, R.id.ssstart_time, 12)));
        steps.add(new Step("请选择实施结束时间", form -> date(form, R.id.ssend_time, 13)));
        steps.add(text("请输入详细地址", R.id.xxdz, "庐山市敬老院"));
        steps.add(text("请输入项目简介", R.id.xmjj, "为老人义诊"));
        steps.add(text("请输入服务内容", R.id.fwnr, "量血压、测血糖"));
        steps.add(text("请输入报名要求", R.id.bmyq, "身体健康"));
        steps.add(text("请输入组队免责公告", R.id.mzgg, "自愿参加"));
        // The disclaimer checkbox is set directly rather than clicked.
        steps.add(new Step("请勾选同意免责公告", form -> ((CheckBox) form.findViewById(R.id.mzgg_cheek)).setChecked(true)));
        steps.add(text("请输入账号", R.id.zh, "zuzhi"));
        steps.add(text("请输入密码", R.id.mm, "123456"));
        // The three choice groups come last in the check order, after the account and password.
        steps.add(new Step("请选择服务对象", form -> choose(form, R.id.checkTextGroupView, 1)));
        steps.add(new Step("请选择是否公开", form -> choose(form, R.id.checkTextGroupView1, 0)));
        steps.add(new Step("请选择用户类型", form -> choose(form, R.id.checkTextGroupView2, 0)));
        return steps;
    }

    @Test
    public void theFormChecksEachFieldInOrderThenPublishesTheProject() {
        SendActivityActivity form = openForm();
        // Type, city and area are picked before the loop and are not in steps(), so their checks
        // pass before the first submit; with city position 3, area position 1 reads 庐山市.
        pick(form, R.id.type, 3);
        pick(form, R.id.city, 3);
        pick(form, R.id.area, 1);
        assertEquals("庐山市", text(form, R.id.area));

        List<Step> steps = steps();
        // Pins steps() at 27 entries, so a dropped or duplicated step fails here instead of
        // shifting every later toast.
        assertEquals(27, steps.size());
        for (Step step : steps) {
            tap(form, R.id.bm_click_id);
            // Submitting before each fill means the toast shown must be this step's, which proves
            // that this check fails and that every earlier one passes.
            assertEquals(step.toast, ShadowToast.getTextOfLatestToast());
            step.fill.accept(form);
        }
        tap(form, R.id.bm_click_id);
        // Publishing is awaited with waitForToast, while the checks above are read straight after
        // the tap.
        waitForToast("发布成功");

        JsonObject project = stored().get(0);
        assertEquals("文化服务", project.get("p_type").getAsString());
        assertEquals("青少年", project.get("p_serviceobject").getAsString());
        // City position 3 is stored as 4 and area position 1 as 42, not as the names the spinners
        // show.
        assertEquals("4", project.get("p_city").getAsString());
        assertEquals("42", project.get("p_area").getAsString());
        assertEquals("1", project.get("p_opentype").getAsString());
        assertEquals("量血压、测血糖", project.get("p_content").getAsString());
        assertEquals("2024-5-1", project.get("p_bm_start").getAsString());
        assertEquals("2024-5-13", project.get("p_endtime").getAsString());
        // The publisher name comes from the zuzhi account, not from any form field; it matches
        // zuzhi's header in MainFragmentUserTest.
        assertEquals("安义县青年志愿服务队", project.get("p_publisherrealname").getAsString());
        // the form is cleared, its groups too
        assertEquals("", text(form, R.id.name));
        assertEquals("", text(form, R.id.ssend_time));
        // After the form is cleared, a submit fails at the first check again.
        tap(form, R.id.bm_click_id);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((CheckTextGroupView) form.findViewById(R.id.checkTextGroupView2)).getCheckeds().size());
    }

    @Test
    public void aRefusedAccountShowsTheServersMessageAndKeepsTheForm() {
        SendActivityActivity form = openForm();
        for (Step step : steps()) {
            // Every step is filled without a submit in between, and the password is then
            // overwritten, so only the server's account check can refuse the form.
            step.fill.accept(form);
        }
        type(form, R.id.mm, "wrong");
        tap(form, R.id.bm_click_id);

        waitForToast("账号或密码错误");
        // The typed name survives the refusal, and no project with that name was stored.
        assertEquals("敬老院义诊", text(form, R.id.name));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void withoutTheCityListTheSubmitAsksForTheCity() {
        AppMainActivity home = openHome();
        tap(home, R.id.send_bt_id);
        // The address is changed after the home screen has loaded, so only the form started next
        // meets the failing address.
        System.setProperty("backend.url", backend.url() + "/down"); // the form's lists fail to load
        SendActivityActivity form = start(SendActivityActivity.class, shadowOf(home).getNextStartedActivity());
        for (Step step : steps().subList(0, 24)) { // every field up to the account and password
            step.fill.accept(form);
        }
        tap(form, R.id.bm_click_id);
        // With the city list empty, nothing is selected, and the city check is what this submit
        // reports, ahead of the three choice groups left unfilled.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
    }
}
