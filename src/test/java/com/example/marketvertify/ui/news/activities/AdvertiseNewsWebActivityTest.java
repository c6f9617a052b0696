/*
 * Tests the news screen when it is opened with the extras the news list puts. Type 1 loads the
 * news page for the id in the WebView and adds a JavaScript interface named android. The interface
 * is dropped on links to other hosts and added back on links to the news host, and its finish call
 * closes the screen. Another type hides the WebView, shows the title, source and time from the
 * extras, and hands the video URL to the player.
 */
package com.example.marketvertify.ui.news.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.utils.js.JSUserInfoInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseNewsWebActivityTest {

    /** Type 1: the news page for the id in the WebView; the page reads the user's id and its android.finish() closes the screen. */
    @Test
    public void aPageNewsLoadsItsPageAndTheBridgeClosesIt() throws Exception {
        StandIns.backend();
        StandIns.login("13900000001", "123456");
        // Type 1 with an empty video URL; the loaded URL is the news host with newsId 12 appended
        // as a query.
        AdvertiseNewsWebActivity news = open(12, 1, "");
        WebView web = news.findViewById(R.id.webview);
        assertEquals("http://203.0.113.10:8888?newsId=12", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, news.findViewById(R.id.ll_video_player).getVisibility());
        JSUserInfoInterface bridge = (JSUserInfoInterface) shadowOf(web).getJavascriptInterface("android");
        // getUserId returns the id of the user logged in above, which is 3 for this account.
        assertEquals(3, bridge.getUserId());
        // A link to another site opens without the bridge; a link back to the news site has it again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // shouldOverrideUrlLoading is called directly, as the WebView would on a link: the other
        // host's page is loaded and the android interface is removed.
        client.shouldOverrideUrlLoading(web, "http://198.51.100.7/page");
        assertEquals("http://198.51.100.7/page", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        // A link back to the news host puts the interface back.
        client.shouldOverrideUrlLoading(web, "http://203.0.113.10:8888/?newsId=13");
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        // The bridge object fetched earlier still finishes the screen.
        bridge.finish();
        assertTrue(news.isFinishing());
    }

    /** Another type: no page; title, source and time shown and the video handed to the player. */
    @Test
    public void aVideoNewsShowsItsFactsAndPlaysTheVideo() throws Exception {
        // The video URL is built from the backend's base URL under hyimg/Scale/, so it points at
        // the running backend.
        String video = StandIns.backend().baseUrl() + "hyimg/Scale/news13.mp4";
        AdvertiseNewsWebActivity news = open(13, 2, video);
        assertEquals(View.GONE, news.findViewById(R.id.webview).getVisibility());
        assertEquals("视频", ((TextView) news.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("来源：市电视台", ((TextView) news.findViewById(R.id.tv_video_from)).getText().toString());
        assertEquals("2024-03-06 08:00:00", ((TextView) news.findViewById(R.id.tv_video_time)).getText().toString());
        // The player keeps the URL in a field named url, which the test reads through reflection.
        assertEquals(video, ReflectionHelpers.getField(news.findViewById(R.id.video_player), "url"));
    }

    /** Opens the screen with the extras FragmenNewsList puts. */
    private static AdvertiseNewsWebActivity open(int id, int type, String videoUrl) {
        // Title, source and time are fixed extras, and only the id, type and video URL vary
        // between tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertiseNewsWebActivity.class)
                .putExtra("newsId", id).putExtra("newsType", type).putExtra("videoUrl", videoUrl)
                .putExtra("newsSource", "市电视台").putExtra("createTime", "2024-03-06 08:00:00").putExtra("subTitle", "视频");
        return Robolectric.buildActivity(AdvertiseNewsWebActivity.class, intent).setup().get();
    }
}
