/*
 * Shows one news item chosen by intent extras, either as a web page or as a video. initViews reads
 * the extras and, for type 1, builds the page URL from the news id and hands it to initMethod,
 * which configures the WebView, its JavaScript bridge and its progress bar. Any other type fills
 * the video header and starts the player. Back navigation walks the web history before finishing,
 * and onPause, onResume and onDestroy drive the player and tear down the WebView. The view fields
 * must be bound before initViews runs.
 */
package com.example.marketvertify.ui.news.activities;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.example.marketvertify.ui.home.activities.AdvertisementWebActivity;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.example.marketvertify.utils.js.JSUserInfoInterface;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告资讯详情显示
 */

public class AdvertiseNewsWebActivity extends BaseAppCompatActivity {

    public static String ADS_DATA_KEY = "adsData";
    TextView tvTitle;
    WebView mWebView;
    ProgressBar loadingProgress;
    TextView btClose;

    LinearLayout ll_video_player;
    TextView tv_video_title;
    TextView tv_video_from;
    TextView tv_video_time;
    StandardGSYVideoPlayer video_player;

    private String webviewUrl = "";
    private int noticeId = 0;
    /**
     * Defaults to 1, the web-page mode, when the "newsType" extra is absent.
     */
    private int newsType = 1;
    private String videoUrl = "";

    private String newsSource = "";
    private String createTime = "";
    private String subTitle = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_webview;
    }

    @Override
    public void initViews() {
        // 获取intent 数据
        newsType = getIntent().getIntExtra("newsType", 1);
        noticeId = getIntent().getIntExtra("newsId", 0);
        videoUrl = getIntent().getStringExtra("videoUrl");
        newsSource = getIntent().getStringExtra("newsSource");
        createTime = getIntent().getStringExtra("createTime");
        subTitle = getIntent().getStringExtra("subTitle");


        mapTitles = new HashMap<>();
        tvTitle.setText("咨询详情");
        // Only type 1 uses the WebView; every other value hides it and shows the video block
        // instead.
        if (newsType == 1) {
            mWebView.setVisibility(View.VISIBLE);
            ll_video_player.setVisibility(View.GONE);
            // The page receives the news id as a query parameter, so id 42 ends the URL with
            // "?newsId=42". webviewUrl is kept because link handling later compares each followed
            // URL against it.
            webviewUrl = "http://203.0.113.10:8888?newsId=" + noticeId;
            //入口方法
            initMethod();
        } else {
            mWebView.setVisibility(View.GONE);
            ll_video_player.setVisibility(View.VISIBLE);
            tv_video_title.setText(subTitle);
            tv_video_from.setText("来源：" + newsSource);
            tv_video_time.setText(createTime);
            video_player.setUp(videoUrl, true, "");
            // The header texts above take the place of the player's own title, back and fullscreen
            // controls, which are hidden.
            video_player.getTitleTextView().setVisibility(View.GONE);
            video_player.getBackButton().setVisibility(View.GONE);
            video_player.getFullscreenButton().setVisibility(View.GONE);
            //开启滑动手势
            video_player.setIsTouchWiget(true);
            // The hidden back button still gets a listener, which routes to onBackPressed so the
            // player callbacks are cleared before leaving.
            video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            video_player.startPlayLogic();
        }
    }

    protected void setStatusBarColor(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(getApplicationContext(), colorRes));
    }

    private void initMethod() {
        //入口方法,webView 初始化
        WebSettings setting = mWebView.getSettings();
        // 启用 JavaScript
        setting.setJavaScriptEnabled(true);
        // Caching is turned off both here and through the cache mode, so every visit fetches the
        // page from the network.
        setting.setAppCacheEnabled(false);

        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(true); //设置可以访问文件
        setting.setBuiltInZoomControls(false); //是否支持缩放按钮
        setting.setSupportZoom(false);  //是否支持缩放

        //打开H5的Storage功能
        setting.setDomStorageEnabled(true);
        setting.setBlockNetworkImage(false);// 如果需要从网络加载图片，默认为false
        setting.setAllowContentAccess(true);// 默认允许内容提供者访问
        //添加js 交互接口类,参数1：java 中编写的JavaBridge类
        // 参数2：javaBridge类将要与js交互的别名，在js中使用这个别名，就相当于与java中的JAvaBridge
        mWebView.addJavascriptInterface(new JSUserInfoInterface(mActivity), "android");
        //WebChromeClient 监听页面加载进度，更新进度条
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogU.e("-------->" + newProgress);
                // For example, 40 shows the bar at 40, and reaching 100 hides it until a new load
                // reports lower progress.
                if (newProgress == 100) {
                    //隐藏进度条
                    loadingProgress.setVisibility(View.GONE);
                } else {
                    //显示进度条
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingProgress.setProgress(newProgress);
                }

            }
        };
        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(wvcc);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
            }

            /**
             * 在当前 WebView 中打开链接，并显示关闭按钮
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogU.e("shouldOverrideUrlLoading-->>>" + url);
                // Any followed link reveals the close button, which finishes the activity in one
                // tap regardless of web history.
                btClose.setVisibility(View.VISIBLE);
                // js调用java的方法只对本站页面开放
                if (AdvertisementWebActivity.isSameOrigin(webviewUrl, url)) {
                    view.addJavascriptInterface(new JSUserInfoInterface(mActivity), "android");
                } else {
                    view.removeJavascriptInterface("android");
                }
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing the URL to another app.
                return true;
            }
        });
        mWebView.loadUrl(webviewUrl);
    }

    private Map<String, String> mapTitles;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
        GSYVideoManager.releaseAllVideos();
    }

    /*WebView销毁*/
    public void destroyWebView() {
        // Detaches the WebView from its parent first, then stops loading, disables scripts, and
        // clears history and child views before destroy. Any exception from destroy is swallowed,
        // so the activity's teardown continues.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            // 退出时调用此方法，移除绑定的服务，否则某些特定系统会报错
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            // Handles only the first back-key press. It steps back one web page if there is
            // history, otherwise it finishes, and both paths consume the event. In video mode the
            // WebView loads nothing, so back finishes directly.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_close:
                finish();
                break;
            // The top back arrow mirrors the back key: web history first, then finish.
            case R.id.ll_top_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called in both modes, so the player field must be bound even when the screen shows a web
        // article.
        video_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_player.onVideoResume();
    }

    /**
     * 返回时清除播放器回调
     */
    @Override
    public void onBackPressed() {
        // Clearing the callbacks before the default back handling stops player events from
        // reaching this activity while it closes.
        video_player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

}
