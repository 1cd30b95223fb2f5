/*
 * Tests the order sheet and the order form, reusing OrderFlowTest's static helpers. A type 1
 * account can filter the sheet by category and area and start a help request with the picked area,
 * but its form has no order button. A category tap while the city list fails must not close the
 * sheet. The form checks its three fields one at a time and then sends the picked end hour.
 * pickHour and pick reach into the picker dialog and the spinner by child position and by
 * reflection, so they depend on how those widgets build their views.
 */
package com.melnefen.civilizaitonaar.libaray.activity.dd;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.expectToast;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.hasText;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.next;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.opened;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.press;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;

import com.app.JobTest;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.seekHelp.SeekHelpMainActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 点单: the sheet's filters and the order form's rules. */
public class OrderSheetTest extends JobTest {

    @Test
    public void theSheetFollowsCategoryAndAreaAndAnAdminMayLookButNotOrder() throws Exception {
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        // With the type extra set to 1 the remark title is hidden from the start, before any
        // reply.
        OrderSheetMainActivity sheet = start(OrderSheetMainActivity.class, new Intent().putExtra("type", 1));
        assertEquals(View.GONE, sheet.findViewById(R.id.remark_title_id).getVisibility());
        waitUntil(() -> hasText(sheet, "1、党的政策进村宣讲"));

        tapRow(sheet, "文化文艺生活");
        waitUntil(() -> hasText(sheet, "1、广场舞教学"));
        // Changing the area reloads the list, so the wait below looks for an item that only the
        // new area lists.
        pick(sheet.findViewById(R.id.select_area_id), 2); // 南昌县
        waitUntil(() -> hasText(sheet, "1、戏曲进乡村"));

        tap(sheet, R.id.start_dd_id);
        // The picked area reaches the help screen as string extras, "9" and "1".
        Intent help = opened(sheet, SeekHelpMainActivity.class);
        assertEquals("9", help.getStringExtra("area"));
        assertEquals("1", help.getStringExtra("city"));

        DDetailMainActivity form = next(tapRow(sheet, "1、戏曲进乡村"), DDetailMainActivity.class);
        waitUntil(() -> "戏曲进乡村".equals(text(form, R.id.title)));
        assertEquals(View.GONE, form.findViewById(R.id.dd_click_id).getVisibility());
    }

    @Test
    public void aCategoryTappedBeforeTheCitiesHaveComeKeepsTheSheetOpen() {
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        // Set before the sheet starts, so its first requests already go to the failing path.
        System.setProperty("backend.url", backend.url() + "/down"); // the city list does not come
        OrderSheetMainActivity sheet = start(OrderSheetMainActivity.class);
        tapRow(sheet, "文化文艺生活");
        assertEquals(false, sheet.isFinishing());
    }

    @Test
    public void theOrderFormChecksItsFieldsInOrderAndSendsThePickedHours() {
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        DDetailMainActivity form = start(DDetailMainActivity.class, new Intent().putExtra("pid", "15"));
        waitUntil(() -> "义诊测血压".equals(text(form, R.id.title)));
        // The phone field is filled in from the session's stored phone number.
        assertEquals("13900000030", text(form, R.id.edit_id2));

        // The fields are checked in the order person, phone, address; each press fixes one field,
        // so the next toast can appear only once the earlier fields are valid.
        type(form, R.id.edit_id1, "");
        press(form, R.id.dd_click_id);
        expectToast("请填写点单人及职务");
        type(form, R.id.edit_id1, "陈静 宣传员");
        type(form, R.id.edit_id2, "");
        press(form, R.id.dd_click_id);
        expectToast("请填写联系电话");
        type(form, R.id.edit_id2, "13900000030");
        press(form, R.id.dd_click_id);
        expectToast("请填写服务地址");

        type(form, R.id.edit_id3, "鼎湖镇卫生院");
        pickHour(form, R.id.bmstart_time, 9);
        pickHour(form, R.id.bmend_time, 11);
        // The picker opens on today's date, so the expected text is today in yyyy-MM-dd, a space
        // and the two-digit hour: hour 9 gives the date followed by " 09".
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(day + " 09", text(form, R.id.bmstart_time));
        press(form, R.id.dd_click_id);
        expectToast("点单成功");

        List<JsonObject> orders = backend.table("orders");
        JsonObject placed = orders.get(orders.size() - 1);
        assertEquals("15", placed.get("pid").getAsString());
        // The end hour of 11 that was picked is sent as the order's endtime, in the same format.
        assertEquals(day + " 11", placed.get("endtime").getAsString());
        assertEquals("鼎湖镇卫生院", placed.get("address").getAsString());
    }

    /** Opens a time field's picker, turns its hour wheel and confirms. */
    static void pickHour(Activity form, int field, int hour) {
        // press waits a second first, so the field's fast-click guard lets the picker open.
        OrderFlowTest.press(form, field);
        // From the dialog's content view, the first child is the picker layout; its second child
        // holds the wheels and its first child holds the bar whose third child is the confirm
        // button.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        NumberPicker hours = null;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                // The loop keeps the last NumberPicker; if there is none, hours stays null and the
                // next line throws.
                hours = (NumberPicker) wheels.getChildAt(i); // the last wheel is the hour
            }
        }
        int old = hours.getValue();
        hours.setValue(hour);
        // NumberPicker.setValue does not notify the listener, so it is called by hand with the old
        // and new values, as a user scroll would.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, old, hour);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick(); // 确定
    }

    /** Drops a spinner down and taps an entry. */
    static void pick(NiceSpinner spinner, int position) throws Exception {
        // Opening the spinner first makes its popup list show, which performItemClick needs.
        spinner.performClick();
        // The popup is a private field of NiceSpinner and is read by reflection; the position
        // counts from zero.
        Field popup = NiceSpinner.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(spinner)).performItemClick(position);
    }
}
