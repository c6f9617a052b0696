/*
 * Checks the web screen for a news item, which loads its own site with the news id and exposes a
 * JavaScript bridge named "android" only there. The test calls the shadow WebViewClient directly
 * to stand for link clicks, and after each one it checks the last loaded url and the bridge.
 */
package com.example.marketvertify.ui.home.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.utils.js.JSUserInfoInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementWebActivityTest {

    /** The page for the news id with the bridge; links off the site lose it, links back on get it again, and its finish() closes the screen. */
    @Test
    public void loadsThePageForTheNewsIdWithTheBridgeOnItsOwnSiteOnly() throws Exception {
        StandIns.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementWebActivity.class).putExtra("newsId", 7);
        AdvertisementWebActivity page = Robolectric.buildActivity(AdvertisementWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The id from the intent's "newsId" extra becomes a query parameter on the page address.
        assertEquals("http://203.0.113.29:8083/?newsId=7", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("android") instanceof JSUserInfoInterface);

        WebViewClient client = shadow.getWebViewClient();
        // An off-site address is loaded with the bridge removed, and the close button appears.
        client.shouldOverrideUrlLoading(web, "http://198.51.100.7/ad");
        assertEquals("http://198.51.100.7/ad", shadow.getLastLoadedUrl());
        assertNull(shadow.getJavascriptInterface("android"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bt_close).getVisibility());

        // Back on the site the bridge is added again, so the cast on the next line finds it.
        client.shouldOverrideUrlLoading(web, "http://203.0.113.29:8083/?newsId=8");
        ((JSUserInfoInterface) shadow.getJavascriptInterface("android")).finish();
        assertTrue(page.isFinishing());
    }
}
