/*
 * Loads one news or article detail and shows it in a web view, with the title and time in two text
 * views. The integer extra "type" picks one of three requests. Type 0 goes through the base class
 * listener to onSuccess, where fields are Base64-decoded. Types 1 and 2 use inline string
 * listeners that parse plain JSON. Every path stores the image URLs found in the HTML in
 * mWebviewPic and loads the processed HTML. The page's script can read that list back through the
 * "imgclick" bridge.
 */
package com.melnefen.civilizaitonaar.libaray.activity.dt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.anyi.volunteer.R;
import com.melnefen.civilizaitonaar.libaray.activity.CivliBaseActivity;
import com.melnefen.civilizaitonaar.libaray.bean.dt.CivilizationDetailBean;
import com.melnefen.civilizaitonaar.libaray.bean.dt.CivilizationDetailPostBean;
import com.melnefen.civilizaitonaar.libaray.bean.wx.ZySchoolListBean;
import com.melnefen.civilizaitonaar.libaray.http.Convert;
import com.melnefen.civilizaitonaar.libaray.http.OkHttpResponeListener;
import com.melnefen.civilizaitonaar.libaray.http.StringResponeListener;
import com.melnefen.civilizaitonaar.libaray.utils.AppConfig;
import com.melnefen.civilizaitonaar.libaray.utils.JavaBase64;
import com.melnefen.civilizaitonaar.libaray.view.MyAppWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NewsDetailActivity extends CivliBaseActivity<List<CivilizationDetailBean>> {
    private MyAppWebView myAppWebView;
    /**
     * Image URLs taken from the last loaded HTML; null until a response has arrived.
     */
    private List<String> mWebviewPic;

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_news_detail_layout;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        myAppWebView = findViewById(R.id.webview_id);
        // The bridge is registered before requestData, so it already exists when content is
        // loaded; page script reaches this activity under the name "imgclick".
        myAppWebView.addJavascriptInterface(this, "imgclick");
        requestData();
    }

    /**
     * Called from page script through the "imgclick" bridge; a null list is skipped, so clicks
     * before any content loads do nothing.
     */
    @JavascriptInterface
    public void onImageClick(String url) {
        if (mWebviewPic != null) {
            for (int i = 0; i < mWebviewPic.size(); i++) {
                if (mWebviewPic.get(i).equals(url)) {
                    break;
                }
            }
        }
    }

    /**
     * Only the type 0 request reports here. Only the first list element is used, and its title,
     * text and author are Base64 strings. An empty list or a decode failure throws, and the catch
     * stops the rest of the view updates.
     */
    @Override
    public void onSuccess(Response<List<CivilizationDetailBean>> response) {
        super.onSuccess(response);
        if (response.body() != null) {
            try {
                byte[] data = JavaBase64.decode(response.body().get(0).getText());
                // The decoded bytes become a String in the platform default charset.
                String html = new String(data);
                // The URLs are extracted from the decoded HTML before getStringToImg and
                // webViewImgAuto rewrite it.
                mWebviewPic = AppConfig.getWebViewImgUrl(html);
                String text = AppConfig.webViewImgAuto(AppConfig.getStringToImg(html));
                myAppWebView.loadTextToHtml(text);
                ((TextView) findViewById(R.id.title)).setText(new String(JavaBase64.decode(response.body().get(0).getTitle())));
                ((TextView) findViewById(R.id.time)).setText(response.body().get(0).getAddtime() + " " + new String(JavaBase64.decode(response.body().get(0).getAuthor())));
            }catch (Exception e){

            }
        }
    }

    @Override
    protected void requestData() {
        // A missing extra gives 0, so callers that pass only "tid" get the Base64 endpoint.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // The request body is the bean's JSON, Base64-encoded by encode1. Tagging with the
            // activity groups the request under this instance.
            CivilizationDetailPostBean bean = new CivilizationDetailPostBean();
            bean.setTid(getIntent().getStringExtra("tid"));
            OkGo.<List<CivilizationDetailBean>>post("https://news-source.example/wmts/getlist.php?action=viewts")
                    .upJson(JavaBase64.encode1(Convert.toJson(bean)))
                    .tag(this)
                    .execute(new OkHttpResponeListener<List<CivilizationDetailBean>>(new TypeToken<List<CivilizationDetailBean>>() {
                    }, this));
        } else if (type == 1) {
            // Type 1 puts the "tid" extra in the URL path, and its contents arrive as plain HTML
            // with no Base64 step.
            OkGo.<String>get("http://portal.example/vol/index.php/Api/Areaapi/wmdt_views/mid/" + getIntent().getStringExtra("tid") + "/aid/9")
                    .tag(this)
                    .execute(new StringResponeListener() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            CivilizationDetailBean bean = Convert.fromJson(response.body(), CivilizationDetailBean.class);

                            mWebviewPic = AppConfig.getWebViewImgUrl(bean.getContents());

                            String text = AppConfig.webViewImgAuto(AppConfig.getStringToImg(bean.getContents()));

                            myAppWebView.loadTextToHtml(text);

                            ((TextView) findViewById(R.id.title)).setText(bean.getMtitles());
                            ((TextView) findViewById(R.id.time)).setText(bean.getRegtime() + " " + bean.getSource());
                        }
                    });
        } else if (type == 2) {
            // Type 2 reads the "mid" extra, not "tid", parses a different bean, and shows only a
            // date-prefixed registration time.
            OkGo.<String>get("http://portal.example/vol/index.php/Api/wmsjapp/views/mid/" + getIntent().getStringExtra("mid"))
                    .tag(this)
                    .execute(new StringResponeListener() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            ZySchoolListBean bean = Convert.fromJson(response.body(), ZySchoolListBean.class);

                            mWebviewPic = AppConfig.getWebViewImgUrl(bean.getContents());

                            String text = AppConfig.webViewImgAuto(AppConfig.getStringToImg(bean.getContents()));
                            myAppWebView.loadTextToHtml(text);

                            ((TextView) findViewById(R.id.title)).setText(bean.getMtitles());
                            ((TextView) findViewById(R.id.time)).setText("日期：" + bean.getRegtime());
                        }
                    });
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
