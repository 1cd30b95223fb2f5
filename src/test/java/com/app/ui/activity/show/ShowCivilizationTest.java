/*
 * Covers the show-civilization list screens, their articles, the web send form behind the app
 * login and the native photo picker. Lists are started with a "type" extra, and rows are found by
 * their text with HomeNewsTest's helpers. A row's intent is replayed into NewsDetailActivity. The
 * send test logs in through the real login screen, posts the web form's fields to the backend
 * itself and reads the result back through a new list.
 */
package com.app.ui.activity.show;

import static com.app.ui.fragment.main.HomeNewsTest.find;
import static com.app.ui.fragment.main.HomeNewsTest.openArticle;
import static com.app.ui.fragment.main.HomeNewsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.JobTest;
import com.app.bean.bbs.BBsThemeAddPic;
import com.app.ui.activity.detail.NewsDetailActivity;
import com.app.ui.activity.user.UserLoginActivity;
import com.app.ui.adapter.showcivi.ShowCivilizationSelectImageAdapter;
import com.melnefen.anyi.volunteer.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** 我秀文明 / 我拍陋习: the lists, their articles, the web form behind the app login that posts to the list, the photo picker. */
public class ShowCivilizationTest extends JobTest {

    @Test
    public void theListShowsTheDecodedTitlesAndARowOpensTheArticle() {
        // Type 1 is the 我拍陋习 list: the title bar names it, and it holds 路边乱丢垃圾 but not the 我秀文明
        // entry 公交车上主动让座.
        ShowCivilizationListActivity list = start(ShowCivilizationListActivity.class, new Intent().putExtra("type", 1));
        View root = list.getWindow().getDecorView();
        assertEquals("我拍陋习", text(list, R.id.app_title_txt_id));

        tapText(root, "车辆乱停乱放");
        assertNotNull(find(root, "路边乱丢垃圾"));
        assertNull(find(root, "公交车上主动让座"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The row opens its article as kind 0, the kind whose answer NewsDetailActivityTest shows
        // decoded from Base64.
        assertEquals(0, intent.getIntExtra("type", 0));
        NewsDetailActivity article = openArticle(intent);
        assertEquals("车辆乱停乱放", text(article, R.id.title));
        assertEquals("2024-03-06 张先生", text(article, R.id.time));
    }

    @Test
    public void sendingNeedsTheAppLoginThenItsWebFormPostsToTheList() throws Exception {
        ShowCivilizationListActivity list = start(ShowCivilizationListActivity.class, new Intent().putExtra("type", 0));
        // Without the app login, the send button starts UserLoginActivity; the test runs that
        // intent and logs in through its fields.
        tap(list, R.id.send_id);
        UserLoginActivity login = start(UserLoginActivity.class, shadowOf(list).getNextStartedActivity());
        type(login, R.id.uname, "zhangsan");
        type(login, R.id.pwd, "123456");
        tap(login, R.id.login_click_id);
        waitUntil(login::isFinishing);

        tap(list, R.id.send_id);
        // After the login, the same button opens the web send form, which loads a fixed portal
        // address rather than the backend URL.
        ShowCivilizationWebSendActivity web = start(ShowCivilizationWebSendActivity.class, shadowOf(list).getNextStartedActivity());
        String address = shadowOf((WebView) web.findViewById(R.id.webview_id)).getLastLoadedUrl();
        assertEquals("https://web.portal.example/wmts/wxwm.php", address);
        assertEquals("我秀文明", text(web, R.id.app_title_txt_id));

        // the page's form, submitted as the WebView submits it
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + new URL(address).getPath()).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("title=" + URLEncoder.encode("志愿者清扫街道", "UTF-8") + "&content=x").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        // A list started with no type extra shows the new title once its request answers.
        View shown = start(ShowCivilizationListActivity.class, new Intent()).getWindow().getDecorView();
        waitUntil(() -> find(shown, "志愿者清扫街道") != null);
    }

    @Test
    public void thePhotoPickerTakesUpToSixAndADeletedOneFreesTheAddCell() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowCivilixationSendActivity send = start(ShowCivilixationSendActivity.class);
        RecyclerView grid = send.findViewById(R.id.select_img_id);
        ShowCivilizationSelectImageAdapter cells = (ShowCivilizationSelectImageAdapter) grid.getAdapter();
        // At the start the grid holds a single cell, the add cell.
        assertEquals(1, cells.getItemCount());

        // Tapping the add cell opens the album with a limit of six.
        grid.getChildAt(0).performClick();
        Intent album = shadowOf(send).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(6, album.getIntExtra(Album.KEY_INPUT_LIMIT_COUNT, 0));
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            AlbumFile file = new AlbumFile();
            file.setPath("/sdcard/DCIM/p" + i + ".jpg");
            picked.add(file);
        }
        // sResult is the album's result callback; calling it with six files delivers them as the
        // user's choice.
        AlbumActivity.sResult.onAction(picked);  // the user picks six in the album
        shadowOf(Looper.getMainLooper()).idle();
        // Six pictures fill the grid, and none of the cells is an add cell.
        assertEquals(6, cells.getItemCount());
        for (BBsThemeAddPic cell : cells.getAllData()) {
            assertTrue(!cell.isAddButton());
        }

        // Deleting the third picture, p2, shifts p3 into index 2 and brings the add cell back at
        // the end, so the count stays at 6.
        grid.getChildAt(2).findViewById(R.id.delete_grid_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, cells.getItemCount());
        assertEquals("/sdcard/DCIM/p3.jpg", cells.getAllData().get(2).getSource_image());
        assertTrue(cells.getAllData().get(5).isAddButton());
    }
}
