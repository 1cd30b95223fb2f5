/*
 * Drives the complaint tab of the home screen. It fixes the location through a system property,
 * types the text fields and picks type, city and county from list dialogs that appear as child
 * fragments. It takes an address from the map screen, adds photos through the permission bridge
 * and album screens, submits, and reads the stored complaint from the backend table. Screens the
 * fragment starts do not run by themselves: the test takes their intents from the home shadow,
 * runs them and feeds their answers back. open sets mHome and mForm, so it must run before the
 * helpers that use them.
 */
package com.app.ui.fragment.take;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.ui.activity.main.AppMainActivity;
import com.app.ui.activity.map.CivilizejxMapActivity;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The "随手拍" tab of the home's news tabs. */
public class VolunteerComplaintFragmentTest extends JobTest {
    /**
     * Set by open. next reads the intents started from it, and chooseAddress hands the map's
     * result back to it.
     */
    private AppMainActivity mHome;
    /**
     * Set by open. Form lookups go through its view, and picker dialogs are found in its child
     * fragment manager.
     */
    private VolunteerComplaintFragment mForm;

    @After
    public void clearFix() {
        // A system property lasts for the whole JVM, so it is removed after each test.
        System.clearProperty("location.fix");
    }

    @Test
    public void aComplaintWithAPhotoAndAMapAddressReachesTheStore() throws Exception {
        // The last field of the fix is the address the map later offers; the first two fields come
        // back in reverse order as the stored zb.
        System.setProperty("location.fix", "28.68,115.86,江西省,南昌市,163,江西省南昌市八一大道1号");
        open();
        type(R.id.complain_item_name_id, "张三");
        type(R.id.complain_item_tel_id, "13800000001");
        type(R.id.complain_item_qq_id, "12345");
        // Picks are made by list index; the stored ids differ from these indexes, as the later
        // checks show.
        pick(R.id.complain_item_wt_id, 1);
        pick(R.id.complain_item_area_id, 0);
        pick(R.id.complain_item_wtlx_id, 1);
        assertEquals("好人好事|南昌市|新建区", text(R.id.complain_item_wt_id) + "|" + text(R.id.complain_item_area_id)
                + "|" + text(R.id.complain_item_wtlx_id));
        chooseAddress();
        type(R.id.complain_item_title_id, "路灯不亮");
        type(R.id.complain_item_content_id, "八一大道路灯坏了");

        // the grid asks for storage and camera, then opens the album for up to six
        GridView grid = view().findViewById(R.id.complaints_pic_noScrollgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The permission library starts its bridge screen and puts the requested permissions in
        // the intent.
        Intent ask = next(BridgeActivity.class.getName());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, ask.getStringArrayExtra("KEY_PERMISSIONS"));
        // The permissions are granted before the bridge delivers its result, and the album is then
        // expected to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.getStringArrayExtra("KEY_PERMISSIONS"));
        Robolectric.buildActivity(BridgeActivity.class, ask).setup().get().onRequestPermissionsResult(1, new String[0], new int[0]);
        // The album is asked for at most six photos.
        assertEquals(6, next(AlbumActivity.class.getName()).getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        // the album's screen answers through the Action the fragment registered
        AlbumActivity.sResult.onAction(photos(2));
        idle();
        // The grid keeps one extra add cell, so two photos make three cells. Removing one leaves
        // two cells, and one image is stored.
        assertEquals(3, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.delete_grid_img).performClick();
        idle();
        assertEquals(2, grid.getAdapter().getCount());

        tap(R.id.take_send_id);
        waitForToast("提交成功，等待审核！");
        assertTrue(ShadowToast.showedToast("提交成功")); // the server's text, decoded
        // The table is empty before this submit, so index 0 is this complaint.
        JsonObject stored = backend.table("complaints").get(0);
        assertEquals("张三|13800000001|12345|路灯不亮|八一大道路灯坏了", stored.get("name").getAsString() + "|"
                + stored.get("tel").getAsString() + "|" + stored.get("qq").getAsString() + "|"
                + stored.get("title").getAsString() + "|" + stored.get("content").getAsString());
        // The stored ids are the server's, not the picked indexes: type entry 1 is stored as 2.
        assertEquals("2|1|8", stored.get("questionType").getAsString() + "|" + stored.get("areaid").getAsString()
                + "|" + stored.get("xqid").getAsString());
        assertEquals("江西省南昌市八一大道1号", stored.get("address").getAsString());
        assertEquals("115.86,28.68", stored.get("zb").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
        // the texts, the picks and the photos are reset; the address stays
        assertEquals("|||", text(R.id.complain_item_name_id) + "|" + text(R.id.complain_item_title_id) + "|"
                + text(R.id.complain_item_wt_id) + "|" + text(R.id.complain_item_area_id));
        // Only the add cell is left.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("江西省南昌市八一大道1号", text(R.id.complain_item_address_id));
    }

    @Test
    public void submitChecksEachFieldInOrderAndANewCityClearsCountyAndAddress() {
        System.setProperty("location.fix", "28.68,115.86,江西省,南昌市,163,江西省南昌市八一大道1号");
        open();
        // Each expect taps submit and reads the latest toast, so the checks are shown to run in
        // this order, one missing field at a time.
        expect("请输入真实姓名");
        type(R.id.complain_item_name_id, "张三");
        expect("请输入联系电话");
        type(R.id.complain_item_tel_id, "13800000001");
        expect("请选择问题类型");
        pick(R.id.complain_item_wt_id, 0);
        expect("请选择所在城市");
        tap(R.id.complain_item_wtlx_id); // no city, no county list: nothing opens
        // A list dialog would be added as a child fragment, and none was.
        assertTrue(mForm.getChildFragmentManager().getFragments().isEmpty());
        pick(R.id.complain_item_area_id, 0);
        expect("请选择所在城市县区");
        pick(R.id.complain_item_wtlx_id, 0);
        expect("请选择地址");
        chooseAddress();
        expect("请输入问题标题");
        type(R.id.complain_item_title_id, "路灯不亮");
        expect("请输入问题内容");
        type(R.id.complain_item_content_id, "八一大道路灯坏了");

        // Choosing another city (index 3) blanks the county and the address.
        pick(R.id.complain_item_area_id, 3);
        assertEquals("九江市||", text(R.id.complain_item_area_id) + "|" + text(R.id.complain_item_wtlx_id) + "|"
                + text(R.id.complain_item_address_id));
        // The county has to be chosen again before a submit can pass.
        expect("请选择所在城市县区");
        assertTrue(backend.table("complaints").isEmpty());
    }

    @Test
    public void aPhotoThatCanNoLongerBeReadEndsTheSubmitWithAMessage() throws Exception {
        assertTrue(new File(openAndFillWithPhotos(1).get(0).getPath()).delete()); // moved away before the submit
        tap(R.id.take_send_id);
        waitForToast("图片读取失败，请重新选择");
        // The progress dialog shown for the upload is dismissed when the file cannot be read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertTrue(backend.table("complaints").isEmpty());
    }

    @Test
    public void theNextComplaintWithoutPhotosSendsNoneAndThePickerStartsUnchecked() throws Exception {
        openAndFillWithPhotos(1);
        tap(R.id.take_send_id);
        waitForToast("提交成功，等待审核！");
        // The form is filled again without touching the photo grid.
        fill();
        tap(R.id.take_send_id);
        waitUntil(() -> backend.table("complaints").size() == 2);
        // The photos from the first send were cleared, so the second send carries none.
        assertEquals(0, backend.table("complaints").get(1).getAsJsonArray("images").size());
        GridView grid = view().findViewById(R.id.complaints_pic_noScrollgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The album opens with no photos already checked.
        assertEquals(0, next(AlbumActivity.class.getName()).getParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST").size());
    }

    /** Opens the form with storage and camera allowed, fills it and picks photos. */
    private ArrayList<AlbumFile> openAndFillWithPhotos(int count) throws Exception {
        System.setProperty("location.fix", "28.68,115.86,江西省,南昌市,163,江西省南昌市八一大道1号");
        // Granted up front, so no bridge result has to be delivered before the album is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open();
        fill();
        GridView grid = view().findViewById(R.id.complaints_pic_noScrollgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Takes the album intent off the queue so that later calls to next start after it.
        next(AlbumActivity.class.getName());
        ArrayList<AlbumFile> chosen = photos(count);
        // The album's registered callback is called directly, as the album screen would call it.
        AlbumActivity.sResult.onAction(chosen);
        idle();
        return chosen;
    }

    /** Every field a complaint needs, the address from the map. */
    private void fill() {
        type(R.id.complain_item_name_id, "张三");
        type(R.id.complain_item_tel_id, "13800000001");
        pick(R.id.complain_item_wt_id, 1);
        pick(R.id.complain_item_area_id, 0);
        pick(R.id.complain_item_wtlx_id, 1);
        chooseAddress();
        type(R.id.complain_item_title_id, "路灯不亮");
        type(R.id.complain_item_content_id, "八一大道路灯坏了");
    }

    private void open() {
        mHome = openHome();
        // The tool bar's first child holds the tabs; index 5 opens the complaint tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mHome.findViewById(R.id.main_tabtool_id)).getChildAt(0);
        tabs.getChildAt(5).performClick();
        idle();
        mForm = find(mHome.getSupportFragmentManager());
    }

    /** Opens the map, confirms the address it resolves and hands the result back. */
    private void chooseAddress() {
        tap(R.id.complain_item_select_address_id);
        Intent request = next(CivilizejxMapActivity.class.getName());
        // The map screen is run from the very intent the fragment started.
        CivilizejxMapActivity map = start(CivilizejxMapActivity.class, request);
        idle();
        // The title bar's right button asks the user to confirm the resolved address.
        tap(map.findViewById(R.id.app_title_right_root));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("地址：江西省南昌市八一大道1号", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The map's result code and intent are delivered to the home activity under the original
        // request, which is the way the fragment receives the address.
        shadowOf(mHome).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
    }

    /** Taps the picker field and the row-th entry of the list it opens. */
    private void pick(int field, int row) {
        // The list dialog opens only after its data has loaded, so each poll taps the field again
        // until a child fragment appears.
        waitUntil(() -> {
            tap(field);
            return !mForm.getChildFragmentManager().getFragments().isEmpty(); // the counties load first
        });
        // The first child fragment is the dialog that the tap opened.
        DialogFragment dialog = (DialogFragment) mForm.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = dialog.getDialog().findViewById(R.id.complaint_select_recycler_id);
        // Waits until the wanted row has been laid out, counting the header at index 0.
        waitUntil(() -> list.getChildCount() > row + 1);
        tap(list.getChildAt(row + 1)); // after the refresh header
    }

    private Intent next(String screen) {
        // A one-slot array lets the lambda keep the intent it read.
        Intent[] seen = new Intent[1];
        // Each poll takes one started intent off the queue. Intents for other screens, or with no
        // component, are dropped until one names the wanted class.
        waitUntil(() -> (seen[0] = shadowOf(mHome).getNextStartedActivity()) != null
                && screen.equals(seen[0].getComponent() == null ? null : seen[0].getComponent().getClassName()));
        return seen[0];
    }

    private static ArrayList<AlbumFile> photos(int count) throws Exception {
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a small real PNG to the cache directory so that the upload can read the
                // file from its path.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AlbumFile file = new AlbumFile();
            file.setPath(photo.getPath());
            files.add(file);
        }
        return files;
    }

    private void expect(String message) {
        tap(R.id.take_send_id);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private View view() {
        return mForm.getView();
    }

    private String text(int id) {
        return text(view(), id);
    }

    private void type(int id, String value) {
        ((EditText) view().findViewById(id)).setText(value);
    }

    private void tap(int id) {
        tap(view().findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        // Idles after each click so the click's effects are visible to the next step.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VolunteerComplaintFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Depth-first: any fragment that is not the target is searched through its own child
            // manager, and null comes back when nothing matches.
            VolunteerComplaintFragment found = f instanceof VolunteerComplaintFragment ? (VolunteerComplaintFragment) f
                    : find(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
