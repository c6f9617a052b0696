/*
 * Shows one news page in a WebView. initViews reads the newsId extra, builds the page address from
 * it and calls initMethod, which configures the WebView, attaches the progress and navigation
 * callbacks and starts the load. Followed links open in the same WebView, and the JavaScript
 * bridge named "android" is added or removed for each link depending on whether isSameOrigin
 * matches it against the starting address. The back key and the top back row both step back
 * through WebView history before closing. onDestroy detaches the WebView and tears it down.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.example.marketvertify.utils.js.JSUserInfoInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 网页加载
 */
public class AdvertisementWebActivity extends BaseAppCompatActivity {


    /**
     * These view fields are package-private rather than private so that
     * AdvertisementWebActivity_ViewBinding, in the same package, can assign them and clear them in
     * unbind.
     */
    LinearLayout llTopBack;

    TextView tvTitle;

    WebView mWebView;

    ProgressBar loadingProgress;

    TextView btClose;


    public static String ADS_DATA_KEY = "adsData";

    private Map<String, String> mapTitles;

    /**
     * Holds the starting page address, which is also the origin that every followed link is
     * compared against in shouldOverrideUrlLoading.
     */
    private String webviewUrl = "";

    /**
     * This is 0 when the launching intent has no newsId extra, so the page is then requested with
     * newsId=0.
     */
    private int noticeId = 0;




    @Override
    public void initViews() {
        setStatusBarColor(R.color.main_title_color);
        noticeId = getIntent().getIntExtra("newsId", 0);
        mapTitles = new HashMap<>();
        tvTitle.setText("咨询详情");
        // For example, an intent carrying newsId 42 gives an address whose query is newsId=42.
        webviewUrl = "http://203.0.113.29:8083/?newsId=" + noticeId;

        // This must run after webviewUrl is set, because initMethod loads that address and
        // compares followed links against it.
        this.initMethod();

    }


    /**
     * 设置状态栏颜色
     *
     * @param colorId
     */
    protected void setStatusBarColor(int colorId) {
        // ContextCompat turns the color resource id into the ARGB int that StatusBarCompat takes.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getApplicationContext(), colorId));

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement_webview;
    }

    private void initMethod() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置是否允许执行js,默认false.
        settings.setAppCacheEnabled(false);// 不使用应用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存，只从网络获取数据

        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setBuiltInZoomControls(false);// 不支持缩放
        settings.setSupportZoom(false);// 不支持缩放
        settings.setDomStorageEnabled(true);// 启用DOM存储
        settings.setBlockNetworkImage(false);// 设置webview是否从网络上加载图片
        settings.setAllowContentAccess(true);// 使用contentProvider

        // js调用java的方法
        mWebView.addJavascriptInterface(new JSUserInfoInterface(mActivity), "android");

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogU.e("-------->" + newProgress);
                // Progress runs from 0 to 100. Below 100 the bar is shown and updated, and at 100
                // it hides; the next navigation shows it again as soon as progress drops.
                if (newProgress == 100) {
                    loadingProgress.setVisibility(View.GONE);
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingProgress.setProgress(newProgress);
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogU.e("shouldOverrideUrlLoading-->>>" + url);
                // The close button appears once any link is followed, so the user can leave
                // without stepping back through every page.
                btClose.setVisibility(View.VISIBLE);
                // js调用java的方法只对本站页面开放
                if (isSameOrigin(webviewUrl, url)) {
                    // The bridge is added again here because a link outside the origin removes it.
                    // WebView applies interface changes to the next page load, which the loadUrl
                    // below starts.
                    view.addJavascriptInterface(new JSUserInfoInterface(mActivity), "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                // 返回true：点击后使用当前WebView打开该链接
                view.loadUrl(url);
                // Returning true reports the URL as handled by the app; the explicit loadUrl above
                // is what actually opens it.
                return true;
            }

        });
        mWebView.loadUrl(webviewUrl);
    }

    /** Whether url is on page's scheme, host and port: only such pages get the js bridge. */
    public static boolean isSameOrigin(String page, String url) {
        // A null link never matches. Host comparison ignores case. Example: for an http page on
        // port 8083, an https link to the same host fails on scheme, and an http link with no port
        // fails because getPort gives -1.
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(page);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.destroyWebView();

    }

    public void destroyWebView() {
        // The null check covers the case where the WebView field has already been cleared.
        if (mWebView != null) {
            // 先从父布局中移除，再销毁
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            // Loading is stopped and scripts are disabled before destroy so no page work continues
            // during teardown. Any Throwable from destroy is swallowed, so onDestroy still
            // completes.
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();

            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press is handled; repeats from a held key fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回上一页面
                return true;
            } else {
                finish();// 关闭页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onViewClicked(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // The back row mirrors the back key by using history first and then closing, while the
        // close button always finishes directly.
        switch (view.getId()) {
            case R.id.ll_top_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();// 返回上一页面
                } else {
                    finish();
                }
                break;
            case R.id.bt_close:
                this.finish();
                break;
        }
    }
}
