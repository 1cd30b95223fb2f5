/*
 * Drives the article screen through HomeNewsTest's openArticle with the extras its callers send:
 * no "type", then types 1 and 2, each with a "tid". Each test checks the title, the time line and
 * the page HTML that the screen builds from the backend's answer. The image test takes the object
 * the WebView exposes to page script as "imgclick" and calls it the way a tapped image would.
 */
package com.app.ui.activity.detail;

import static com.app.ui.fragment.main.HomeNewsTest.html;
import static com.app.ui.fragment.main.HomeNewsTest.openArticle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.app.JobTest;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;

import java.util.ArrayList;

/** The article screen's three kinds and its image preview. */
public class NewsDetailActivityTest extends JobTest {

    @Test
    public void kindZeroPostsTheEncodedIdAndShowsTheDecodedArticle() {
        // no "type": a show-civilization article, asked for with Base64 JSON and answered in Base64
        NewsDetailActivity article = openArticle(new Intent().putExtra("tid", "3"));

        assertEquals("公交车上主动让座", text(article, R.id.title));
        assertEquals("2024-03-03 李女士", text(article, R.id.time));
        assertTrue(html(article).contains("<p>中学生为老人让座。</p>"));
    }

    @Test
    public void kindTwoShowsAStudyArticle() {
        // Type 2 with tid 13: here the time line pairs the date with 学习园地, where kind zero shows a
        // person's name.
        NewsDetailActivity article = openArticle(new Intent().putExtra("type", 2).putExtra("tid", "13"));

        assertEquals("社会主义核心价值观", text(article, R.id.title));
        assertEquals("2024-02-03 学习园地", text(article, R.id.time));
    }

    @Test
    public void tappingAnImageOpensThePreviewAtThatImage() {
        NewsDetailActivity article = openArticle(new Intent().putExtra("type", 1).putExtra("tid", "1"));
        String image = backend.url() + "/vol/Public/pic/news1.png";
        // the page script calls the "imgclick" object the screen registers with the image's address
        assertTrue(html(article).contains("onClick=\"javascript:imgclick.onImageClick('" + image + "')\""));
        // The registered interface is the activity itself, so the cast gives the screen whose
        // onImageClick the page script would call.
        NewsDetailActivity page = (NewsDetailActivity) shadowOf((WebView) article.findViewById(R.id.webview_id))
                .getJavascriptInterface("imgclick");

        page.onImageClick(image);
        Intent preview = shadowOf(article).getNextStartedActivity();
        assertEquals("com.yanzhenjie.album.app.gallery.GalleryActivity", preview.getComponent().getClassName());
        // The gallery gets a one-item list holding just the tapped address, and it starts at
        // position 0, that address's index in the list.
        ArrayList<String> images = preview.getStringArrayListExtra("KEY_INPUT_CHECKED_LIST");
        assertEquals(1, images.size());
        assertEquals(image, images.get(0));
        assertEquals(0, preview.getIntExtra("KEY_INPUT_CURRENT_POSITION", -1));
    }
}
