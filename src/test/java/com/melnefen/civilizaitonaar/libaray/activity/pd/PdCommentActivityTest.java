/*
 * Runs the evaluation form of PdCommentActivity under Robolectric for two accounts and checks what
 * reaches the backend's evaluations table. Account 29 only sees the form. Account 30 fills it,
 * checks its fields, attaches album photos and stores the evaluation. The second test gives it a
 * file the platform decoder cannot read and expects the submit to stop.
 */
package com.melnefen.civilizaitonaar.libaray.activity.pd;

import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.expectToast;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.opened;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.platformLogin;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.press;
import static com.melnefen.civilizaitonaar.libaray.activity.dd.OrderFlowTest.rate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.app.JobTest;
import com.google.gson.JsonObject;
import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 评单: only the publicity account submits; the rating rule, the checks in order and the photos sent with the evaluation. */
public class PdCommentActivityTest extends JobTest {

    @Test
    public void aZeroStarCountsAsOneNameAndPhoneAreCheckedAndPhotosAreSent() throws Exception {
        platformLogin("29", 1, "刘明", "中心主任", "13900000029");
        PdCommentActivity look = start(PdCommentActivity.class, new Intent().putExtra("id", "3"));
        // With account 29 (role 1) the submit button is hidden, so this account can look at the
        // evaluation but not send one.
        assertEquals(View.GONE, look.findViewById(R.id.submmit_click_id).getVisibility());

        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        PdCommentActivity form = start(PdCommentActivity.class, new Intent().putExtra("id", "3"));
        // The name field is filled once the form's load has finished, so waiting on it puts the
        // title check after the data has arrived.
        waitUntil(() -> "陈静".equals(text(form, R.id.name)));
        assertEquals("防诈骗知识讲座", text(form, R.id.title));

        // Ratings are set in bar order, and the first is zero, which the form raises to one.
        rate(form, 0, 5, 5, 4);
        assertEquals(1f, ((RatingBar) form.findViewById(R.id.r1)).getRating(), 0f);
        // The total fits the corrected stars: 1 + 5 + 5 + 4 = 15, and 15 × 5 = 75.
        assertEquals("75", text(form, R.id.all_fs));

        // Name is checked before phone, so the name is typed back before the phone is blanked;
        // otherwise the phone check would never be reached.
        type(form, R.id.name, "");
        press(form, R.id.submmit_click_id);
        expectToast("请填写姓名");
        type(form, R.id.name, "陈静");
        type(form, R.id.tel, "");
        press(form, R.id.submmit_click_id);
        expectToast("请填写联系电话");
        type(form, R.id.tel, "13900000030");

        // two photos picked in the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The permissions are granted first, and a tap on position 0 of the still empty photo grid
        // opens the album screen.
        GridView grid = form.findViewById(R.id.theme_add_noScrollgridview);
        grid.performItemClick(null, 0, 0);
        opened(form, AlbumActivity.class);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file is a real 8 × 8 JPEG, so it can be read back as a picture when the form
            // submits.
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getPath());
            picked.add(albumFile);
        }
        // The album's static result callback receives the two files here instead of a pick made on
        // the album screen.
        AlbumActivity.sResult.onAction(picked);
        // Two photos give three cells, so the grid keeps one cell beyond the photos.
        assertEquals(3, grid.getAdapter().getCount());

        press(form, R.id.submmit_click_id);
        expectToast("评价成功");
        List<JsonObject> rows = backend.table("evaluations");
        // The last row is taken as the evaluation this submit added.
        JsonObject evaluation = rows.get(rows.size() - 1);
        assertEquals("75", evaluation.get("score").getAsString());
        // Only the first bar was 1, so skill carries that corrected rating.
        assertEquals("1.0", evaluation.get("skill").getAsString());
        // Both photos are sent, and the grid's extra cell is not.
        assertEquals(2, evaluation.getAsJsonArray("images").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the platform's decoder, which finds no picture in it
    public void aLargePhotoThatIsNoPictureClosesTheDialogAndSaysSo() throws Exception {
        platformLogin("30", 2, "陈静", "宣传员", "13900000030");
        PdCommentActivity form = start(PdCommentActivity.class, new Intent().putExtra("id", "3"));
        waitUntil(() -> "陈静".equals(text(form, R.id.name)));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg");
        Files.write(file.toPath(), new byte[600 * 1024]); // over 512 KB, and no image
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ((GridView) form.findViewById(R.id.theme_add_noScrollgridview)).performItemClick(null, 0, 0);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getPath());
        // The callback is given an ArrayList, the same type the first test passes.
        AlbumActivity.sResult.onAction(new ArrayList<>(List.of(albumFile)));

        // Counting before the submit lets the last line prove that nothing was stored.
        int evaluations = backend.table("evaluations").size();
        press(form, R.id.submmit_click_id);
        expectToast("图片读取失败，请重新选择");
        // The dialog shown for the submit must be closed again after the read failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(evaluations, backend.table("evaluations").size());
    }
}
