/*
 * Shows one news article: the body goes into a WebView and the headline and a time-and-source line
 * go into two TextViews. requestData picks the source from the "type" intent extra. For type 0 the
 * parsed list comes back to this activity's onSuccess. For types 1 and 2 an inline listener
 * handles a single object. Both response paths fill mWebviewPic before loading the HTML. The page
 * calls onImageClick through the JavaScript interface "imgclick", and onImageClick matches the
 * clicked URL against mWebviewPic to choose which image the preview opens on.
 */
package com.app.ui.activity.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.app.bean.civilization.CivilizationDetailBean;
import com.app.bean.civilization.CivilizationDetailPostBean;
import com.app.http.Convert;
import com.app.http.HttpResponeListener;
import com.app.http.StringResponeListener;
import com.app.ui.activity.BaseActivity;
import com.app.ui.view.MyAppWebView;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsDetailActivity extends BaseActivity<List<CivilizationDetailBean>> {

    private MyAppWebView myAppWebView;

    @Override
    protected int getActivitylayout() {
        return R.layout.news_detail_layout;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        myAppWebView = findView(R.id.webview_id);
        // Registers this activity under the name "imgclick" so that script in the loaded page can
        // call onImageClick. This runs before requestData so the interface is in place before any
        // content is loaded.
        myAppWebView.addJavascriptInterface(this, "imgclick");
        requestData();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Image URLs taken from the current article body by AppConfig.getWebViewImgUrl. It is null
     * until a response arrives and is replaced on each successful load.
     */
    private List<String> mWebviewPic;

    /**
     * Looks for the first entry equal to the clicked URL and previews from that index. If the URL
     * is absent, or no list has been loaded yet, the preview starts at index 0. For example, with
     * [a, b, c] a click on b opens at index 1.
     */
    @JavascriptInterface
    public void onImageClick(String url) {
        if (mWebviewPic != null) {
            for (int i = 0; i < mWebviewPic.size(); i++) {
                if (mWebviewPic.get(i).equals(url)) {
                    imagePreview((ArrayList<String>) mWebviewPic, i);
                    return;
                }
            }
        }
        imagePreview((ArrayList<String>) mWebviewPic, 0);
    }

    @Override
    protected void requestData() {
        // A missing extra reads as 0 and takes the POST path. Values other than 0, 1 and 2 send no
        // request, so the page stays empty.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            CivilizationDetailPostBean mCivilizationDetailPostBean = new CivilizationDetailPostBean();
            mCivilizationDetailPostBean.setTid(getIntent().getStringExtra("tid"));

            // Sends the tid wrapped in a bean, serialized to JSON and then passed through
            // JavaBase64.encode1. HttpResponeListener parses the reply with the TypeToken and
            // hands it to this activity's onSuccess.
            OkGo.<List<CivilizationDetailBean>>post("https://news-source.example/wmts/getlist.php?action=viewts")
                    .upJson(JavaBase64.encode1(Convert.toJson(mCivilizationDetailPostBean)))
                    .tag(this)
                    .execute(new HttpResponeListener<List<CivilizationDetailBean>>(new TypeToken<List<CivilizationDetailBean>>() {
                    }, this));
        } else if (type == 1 || type == 2) {

            // For these types the tid goes into the URL path instead of a request body.
            String url = "https://volunteer-portal.example/vol/index.php/Api/Areaapi/wmdt_views/mid/" + getIntent().getStringExtra("tid");
            // Only type 1 appends the extra aid segment; type 2 uses the bare path.
            if (type == 1) {
                url = url + "/aid/9";
            }

            OkGo.<String>get(url)
                    .tag(this)
                    .execute(new StringResponeListener() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The reply is parsed as a single bean rather than a list, and its
                            // fields are used as given, without the decoding the type 0 path
                            // applies.
                            CivilizationDetailBean mCivilizationDetailBean = Convert.fromJson(response.body(), CivilizationDetailBean.class);
                            mWebviewPic = AppConfig.getWebViewImgUrl(mCivilizationDetailBean.getContents());
                            myAppWebView.loadTextToHtml(AppConfig.webViewImgAuto(AppConfig.getStringToImg(mCivilizationDetailBean.getContents())));
                            ((TextView) findView(R.id.title)).setText(mCivilizationDetailBean.getMtitles());
                            ((TextView) findView(R.id.time)).setText(mCivilizationDetailBean.getRegtime() + " " + mCivilizationDetailBean.getSource());
                        }
                    });
        }
    }

    @Override
    public void onSuccess(List<CivilizationDetailBean> mLists, Call request, okhttp3.Response response) {
        // Uses only the first element. Title, body and author are run through JavaBase64.decode.
        // If the list is empty or decoding throws, the catch leaves the screen unchanged.
        if (mLists != null) {
            try {
                String mText = new String(JavaBase64.decode(mLists.get(0).getText()));
                mWebviewPic = AppConfig.getWebViewImgUrl(mText);
                myAppWebView.loadTextToHtml(AppConfig.webViewImgAuto(AppConfig.getStringToImg(mText)));

                ((TextView) findView(R.id.title)).setText(new String(JavaBase64.decode(mLists.get(0).getTitle())));
                ((TextView) findView(R.id.time)).setText(mLists.get(0).getAddtime() + " " + new String(JavaBase64.decode(mLists.get(0).getAuthor())));
            } catch (Exception e) {
            }
        }
        // Runs whether or not the list was null, so the base class always sees the result.
        super.onSuccess(mLists, request, response);
    }
}
