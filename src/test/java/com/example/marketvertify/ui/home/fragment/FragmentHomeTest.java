/*
 * Tests the home fragment inside MainActivity. The banner, application counts and notice marquee
 * load from the backend, and pull-to-refresh reloads them. Each entry opens its screen, or, when
 * the user is logged out or lacks permission, opens login or shows a toast. text() and notice()
 * read views from the main field, which each test sets before using any helper. opens() taps a
 * view and checks the next started activity, and pullDown() sends a synthetic drag to the refresh
 * layout.
 */
package com.example.marketvertify.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.ui.home.activities.ActivityApplyApproveList;
import com.example.marketvertify.ui.home.activities.ActivityMarketSeeAlso;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;
import com.example.marketvertify.ui.home.activities.ActivityQuesFeedBackList;
import com.example.marketvertify.ui.home.activities.ActivityReleaseNotice;
import com.example.marketvertify.ui.home.activities.AmapActivity;
import com.example.marketvertify.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.backend.BackendServer;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.login;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String notice() {
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        // The marquee has no children until notices load, so an empty string means it has not
        // loaded yet.
        return marquee.getChildCount() == 0 ? "" : ((TextView) marquee.getChildAt(0)).getText().toString();
    }

    /** Taps the view and returns the screen it opened. */
    private Intent opens(int id, Class<?> screen) {
        tap(main.findViewById(id));
        // Some entries start their screen only after a request answers, so the intent is awaited
        // before it is taken.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10, moves to 300 and then 600, and lifts at 600, with events 50
        // ms apart. That 590-pixel drag is what triggers the refresh.
        int[] ys = {10, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The events go to the refresh layout itself, at x 100 with no meta state.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void homeShowsTheBackendsDataAndEachEntryOpensItsScreen() throws Exception {
        BackendServer server = backend();
        loginSupervisor();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner's pager is its first child. The wait covers the banner, the application count
        // and the marquee, because they load separately.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main)).getChildAt(0);
        await(() -> banner.getAdapter() != null && "2".equals(text(R.id.tv_apply2)) && !notice().isEmpty());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("2", text(R.id.tv_apply1));
        assertEquals("市场环境卫生整治公告", notice());

        // another notice reaches the backend; a pull reloads the home
        assertEquals("200", String.valueOf(RetrofitManager.getInstance(5, 1)
                .releaseNotice("2", "内容", "", "新的公告", new ArrayList<Integer>(), "[]").toBlocking().first().getCode()));
        // After the pull, the notice released directly through RetrofitManager leads the marquee.
        // Waiting for translation 0 ensures the header has slid back before the next pull.
        pullDown(main.findViewById(R.id.sm_fresh));
        View content = ((ViewGroup) main.findViewById(R.id.sm_fresh)).getChildAt(0);
        await(() -> "新的公告".equals(notice()) && content.getTranslationY() == 0f);
        // a pull while the banner list fails: the header returns and the bundled image shows
        server.down("spe/system/banner/list");
        // With the banner list down, the banner falls back to one item and the header still
        // returns.
        pullDown(main.findViewById(R.id.sm_fresh));
        await(() -> content.getTranslationY() == 0f && banner.getAdapter().getCount() == 1);
        // The notice entry opens the latest notice's detail, which is id 3 after the release
        // above.
        assertEquals(3, opens(R.id.ll_announment_list, ActivityNoticeDetail.class).getIntExtra("noticeId", 0));

        opens(R.id.ll_market_see_also, ActivityMarketSeeAlso.class);
        opens(R.id.ll_question_feed_back, ActivityQuesFeedBackList.class);
        opens(R.id.ll_release_notice, ActivityReleaseNotice.class);
        // The internet and fine location permissions let the map entry start AmapActivity
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        opens(R.id.ll_market_manage, AmapActivity.class);
        // The tiles map to tabs in order: tile i opens the approve list with "tabNum" set to i +
        // 1, so 1 to 4.
        int[] tiles = {R.id.ll_waite_look, R.id.ll_looking, R.id.ll_look_access, R.id.ll_look_refuse};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(i + 1, opens(tiles[i], ActivityApplyApproveList.class).getIntExtra("tabNum", 0));
        }
        // The own-applications entry opens the same list with no tab extra.
        assertFalse(opens(R.id.ll_my_apply, ActivityApplyApproveList.class).hasExtra("tabNum"));
    }

    @Test
    public void loggedOutEntriesOpenLoginAndNoNoticeShowsAToast() throws Exception {
        backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the marquee shows the no-notice text, and tapping the notice entry then only
        // shows a toast.
        await(() -> "暂无公告".equals(notice()));
        opens(R.id.ll_release_notice, LoginActivity.class);
        opens(R.id.ll_waite_look, LoginActivity.class);
        tap(main.findViewById(R.id.ll_announment_list));
        assertEquals("暂无公告", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEntryWithoutItsPermissionIsRefused() throws Exception {
        backend();
        // This account is refused the market-see-also entry by a toast that comes after a request,
        // but it can still open the release screen.
        login("13800000002", "654321");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_market_see_also));
        await(() -> "您不具备该权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        opens(R.id.ll_release_notice, ActivityReleaseNotice.class);
    }
}
