package com.example.marketvertify.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;

/**
 * Shows the user agreement or the privacy policy: the page at the ADS_DATA_KEY extra, under the
 * "title" extra.
 */
public class AgreementDetailActivity extends BaseAppCompatActivity {

    public static String ADS_DATA_KEY = "agreementUrl";

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_detail;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_content)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        // Links on the page open here, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(ADS_DATA_KEY));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
