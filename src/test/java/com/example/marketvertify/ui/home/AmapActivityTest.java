/*
 * Drives the map screen with location permission granted. The fetched market list becomes markers
 * and a card pager, and a marker click or a card swipe changes the selection. A location fix is
 * written to shared preferences, and a failing list request must close the loading dialog. Markers
 * are read by reflection from the fragment's list, and tests compare that list's identity to tell
 * when a fetch or a redraw has replaced it.
 */
package com.example.marketvertify.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.example.marketvertify.R;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.ui.home.activities.ActivityMarketInfo;
import com.example.marketvertify.ui.home.activities.AmapActivity;
import com.example.marketvertify.ui.home.activities.MarketSearchActivity;
import com.example.marketvertify.ui.home.fragment.AmapFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmapActivityTest {

    /** Runs what the last tap posted: ButterKnife's click guard re-enables itself that way, for the next test too. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Markets with both GPS values become cards; a card opens the market; a fix is stored; the search bar opens search. */
    @Test
    public void marketsBecomeMarkersAndCards() throws Exception {
        backend();
        AmapActivity a = openMap();
        AmapFragment map = mapOf(a);
        ViewPager cards = map.getView().findViewById(R.id.amap_viewPager);
        // Waits for both the adapter and the marker list, since either may appear first.
        await(() -> cards.getAdapter() != null && markers(map) != null);
        assertEquals(3, cards.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (Marker m : markers(map)) titles.add(m.getTitle());
        assertEquals(Arrays.asList("1", "2", "3"), titles);
        map.onMarkerClick(markers(map).get(2));
        assertEquals(2, cards.getCurrentItem());
        // Passing false for smoothScroll makes the change take effect at once, so card 0 can be
        // read and tapped straight away.
        cards.setCurrentItem(0, false);
        assertEquals("东城农贸市场", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        tap(cards.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityMarketInfo.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("marketId"));
        assertEquals("东城农贸市场", open.getStringExtra("marketName"));

        // A fix with error code 0 is handed straight to the fragment's listener, which must store
        // the city and both coordinates as strings in app_config.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("杭州市");
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        map.mLocationListener.onLocationChanged(fix);
        SharedPreferences stored = a.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        assertEquals("杭州市", stored.getString(SPKey.userCurrentCity, null));
        assertEquals("30.25", stored.getString(SPKey.userlatitude, null));
        assertEquals("120.16", stored.getString(SPKey.userLontitude, null));

        tap(a.findViewById(R.id.top_nav));
        assertEquals(MarketSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A view made again from the cached layout fetches again: its markers replace the earlier ones, and a swipe redraws once. */
    @Test
    public void aSecondFetchReplacesTheMarkersAndASwipeRedrawsThemOnce() throws Exception {
        backend();
        AmapActivity a = openMap();
        AmapFragment map = mapOf(a);
        ViewPager cards = map.getView().findViewById(R.id.amap_viewPager);
        await(() -> cards.getAdapter() != null && markers(map) != null);
        List<Marker> first = markers(map);
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before the
        // await starts.
        a.getSupportFragmentManager().beginTransaction().detach(map).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(map).commitNow();
        // Identity, not contents, shows that the list was replaced; every earlier marker must then
        // be removed.
        await(() -> markers(map) != first);
        for (Marker m : first) assertTrue(m.isRemoved());

        // each redraw raises the selected marker's z-index by 0.01
        List<Marker> second = markers(map);
        // The z-index is taken from the first marker before the swipe; afterwards marker 1 must be
        // 0.01 above it, within 0.001, once one second of delayed work has run.
        float z = second.get(0).getZIndex();
        cards.setCurrentItem(1, false);
        await(() -> markers(map) != second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(z + 0.01f, markers(map).get(1).getZIndex(), 0.001f);
    }

    /** A market list that fails closes the loading dialog. */
    @Test
    public void aFailedMarketListClosesTheLoadingDialog() throws Exception {
        // down() makes the market-list path fail, so only that request errors.
        backend().down("spe/system/market/list");
        openMap();
        // The latest dialog right after setup is taken to be the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    /** The map screen, opened by the logged-in supervisor with location allowed. */
    private static AmapActivity openMap() throws InterruptedException {
        loginSupervisor();
        // Granted before setup, because setup runs the activity through its start-up callbacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(AmapActivity.class).setup().get();
    }

    /** The map tab's fragment. */
    private static AmapFragment mapOf(AmapActivity a) {
        // The map is expected as the adapter's item 0.
        ViewPager tabs = a.findViewById(R.id.viewpager_apply_repair);
        return (AmapFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
    }

    /** The markers the fragment drew (the map itself draws nothing here, so it can't be asked). */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AmapFragment map) {
        try {
            // Reads the private currentAllMarkers field. A reflection failure becomes an
            // AssertionError, so the test fails without declaring the checked exception.
            Field f = AmapFragment.class.getDeclaredField("currentAllMarkers");
            f.setAccessible(true);
            return (List<Marker>) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
