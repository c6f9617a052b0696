/*
 * Tests the market screens against the test backend. ActivityMarketInfo is tested for a market
 * with videos and a structure image and for one without them. ActivityIndustryInfo is tested for a
 * business registration, and ActivityListVideo for a list of video URLs joined by commas. The open
 * helper starts ActivityMarketInfo with the marketId and marketName extras and waits for its
 * header text. The playing helper reads back the URL a video player was set up with by catching
 * its full-screen callback.
 */
package com.example.marketvertify.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.activities.ActivityIndustryInfo;
import com.example.marketvertify.ui.home.activities.ActivityListVideo;
import com.example.marketvertify.ui.home.activities.ActivityMarketInfo;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test that reads data calls backend() and logs in first, so it runs on fresh start data.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMarketInfoTest {

    /** Runs what the last tap posted: ButterKnife's click guard re-enables itself that way, for the next test too. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Details, the first video in the player, more videos, structure image, navigation, business registration. */
    @Test
    public void marketInfoShowsTheMarketAndLeadsOn() throws Exception {
        // The base URL is needed to build the expected video URLs, which the server returns under
        // its own address.
        String base = backend().baseUrl();
        loginSupervisor();
        ActivityMarketInfo a = open("1", "东城农贸市场");
        assertEquals("东城农贸市场", text(a, R.id.title_content));
        assertEquals("农贸市场", text(a, R.id.tv_market_type));
        assertEquals("5200m²", text(a, R.id.tv_market_area));
        assertEquals("180个", text(a, R.id.tv_shop_num));
        assertEquals("160个", text(a, R.id.tv_business_num));
        // Market 1's first monitor video is the one loaded into the player on the page.
        assertEquals(base + "hyimg/Scale/monitor1.mp4", playing(a.findViewById(R.id.video_player)));

        tap(a.findViewById(R.id.ll_more_video));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityListVideo.class.getName(), more.getComponent().getClassName());
        // The next screen receives all of the market's video URLs joined by commas with no spaces,
        // the same form listVideoHasOnePlayerPerUrl passes in.
        assertEquals(base + "hyimg/Scale/monitor1.mp4," + base + "hyimg/Scale/monitor2.mp4", more.getStringExtra("videoUrl"));

        tap(a.findViewById(R.id.ll_market_img));
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        tap(image.findViewById(R.id.image));
        // Tapping the image inside the dialog closes it.
        assertEquals(false, image.isShowing());

        // Registers an activity that handles this geo intent, so tapping the navigation row finds
        // an app to start; only the intent's data URI, the market's coordinates, is compared.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:30.2741,120.1551"));
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "maps.Nav";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(geo, maps);
        tap(a.findViewById(R.id.ll_go_market));
        assertEquals(geo.getData(), shadowOf(a).getNextStartedActivity().getData());

        tap(a.findViewById(R.id.ll_industry_info));
        Intent registration = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityIndustryInfo.class.getName(), registration.getComponent().getClassName());
        // open passed the market id as the string "1", but the registration screen receives it as
        // the int 1.
        assertEquals(1, registration.getIntExtra("marketId", 0));
    }

    /** A market without videos or structure image: no video section, and 暂无市场结构图. */
    @Test
    public void marketWithoutVideoOrStructureImage() throws Exception {
        backend();
        loginSupervisor();
        ActivityMarketInfo a = open("3", "南山商贸市场");
        assertEquals("商贸市场", text(a, R.id.tv_market_type));
        // Market 3 has no videos, so the video section is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_monitor).getVisibility());
        tap(a.findViewById(R.id.ll_market_img));
        assertEquals("暂无市场结构图", ShadowToast.getTextOfLatestToast());
    }

    /** Business registration shows head, type, credit code, address and the licence full screen. */
    @Test
    public void industryInfoShowsTheRegistration() throws Exception {
        backend();
        loginSupervisor();
        // Here marketId is passed as an int, which is the form ActivityMarketInfo passes to this
        // screen.
        ActivityIndustryInfo a = Robolectric.buildActivity(ActivityIndustryInfo.class, new Intent().putExtra("marketId", 2)).setup().get();
        // The credit code is used as the sign that the registration data has arrived.
        await(() -> !text(a, R.id.tv_company_code).isEmpty());
        assertEquals("赵经理", text(a, R.id.tv_leader_name));
        assertEquals("专业市场", text(a, R.id.tv_company_type));
        assertEquals("91330100MA2XXXX02B", text(a, R.id.tv_company_code));
        assertEquals("西湖区文三路66号", text(a, R.id.tv_company_address));
        tap(a.findViewById(R.id.tv_code_image));
        // Tapping the licence entry opens it in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** One player per monitor video. */
    @Test
    public void listVideoHasOnePlayerPerUrl() {
        // Needs no backend or login: the list is built from the videoUrl extra alone, split at the
        // comma into two rows.
        ActivityListVideo a = Robolectric.buildActivity(ActivityListVideo.class,
                new Intent().putExtra("videoUrl", "http://v/a.mp4,http://v/b.mp4")).setup().get();
        assertEquals("视频监控", text(a, R.id.title_content));
        ListView list = a.findViewById(R.id.video_list);
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Passing a null convertView makes the adapter build each row from scratch.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(i == 0 ? "http://v/a.mp4" : "http://v/b.mp4", playing(row.findViewById(R.id.video_item_player)));
        }
    }

    private static ActivityMarketInfo open(String id, String name) {
        ActivityMarketInfo a = Robolectric.buildActivity(ActivityMarketInfo.class,
                new Intent().putExtra("marketId", id).putExtra("marketName", name)).setup().get();
        // The header text stays empty until the market data arrives, so it serves as the sign that
        // loading is done.
        await(() -> !text(a, R.id.tv_head_info).isEmpty());
        return a;
    }

    /** The URL a player was set up with, as it reports it on entering full screen. */
    private static String playing(StandardGSYVideoPlayer player) {
        // A one-element array, so the anonymous callback can hand its value back.
        String[] url = new String[1];
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String u, Object... objects) {
                url[0] = u;
            }
        });
        // url[0] is read straight afterwards without running the looper, so the URL comes from a
        // callback made during startWindowFullscreen. Quitting full screen afterwards returns the
        // player to its normal state.
        player.startWindowFullscreen(player.getContext(), false, false);
        player.quitFullscreen();
        return url[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
