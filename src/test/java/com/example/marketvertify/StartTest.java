/*
 * Tests the start path against the test backend, which setUp resets before every test. The answer
 * helper checks the newest AlertDialog's title, presses one of its buttons and then idles the main
 * looper, so the next call sees the dialog that click opened. The tests cover accepting the
 * agreement and having it remembered, declining and quitting, accepting while offline, and the
 * main screen's tabs and "mine" rows after a login.
 */
package com.example.marketvertify;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.ui.home.fragment.FragmentHome;
import com.example.marketvertify.ui.login.SplashActivity;
import com.example.marketvertify.ui.mine.activities.ActivityAbout;
import com.example.marketvertify.ui.mine.activities.ActivityMessageCenter;
import com.example.marketvertify.ui.mine.activities.ActivityMyApplyList;
import com.example.marketvertify.ui.mine.activities.ActivityNoticeList;
import com.example.marketvertify.ui.mine.activities.ActivitySet;
import com.example.marketvertify.ui.news.fragment.FragmentNews;
import com.example.marketvertify.ui.square.fragment.FragmentSquare;
import com.example.marketvertify.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start (SplashActivity) and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application whose shared preferences the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Resets the server state, the click guards and the event bus, so no test depends on the
        // one before it.
        StandIns.backend();
    }

    private static AlertDialog answer(String title, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs what the click posted, so a follow-up dialog is already showing before the next
        // getLatestAlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void acceptingTheAgreementOpensTheMainScreenAndIsRemembered() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The device id is stored as soon as the splash is created, before any answer, and must
        // not change on a later start.
        String deviceId = SharePreUtils.getDeviceId(SPKey.DeviceID, app);
        assertFalse(deviceId.isEmpty());
        answer("用户协议和隐私政策", AlertDialog.BUTTON_POSITIVE);
        StandIns.await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Accepting stores "1" under is_st_read2; the second start below relies on that value to
        // skip the dialog.
        assertEquals("1", SharePreUtils.getStRead("is_st_read2", app));

        // Clears the dialog record, so the null check below proves the second splash shows no
        // dialog of its own instead of finding the first one.
        ShadowAlertDialog.reset();
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StandIns.await(again::isFinishing);
        assertEquals(deviceId, SharePreUtils.getDeviceId(SPKey.DeviceID, app));
    }

    @Test
    public void decliningAsksAgainAndConfirmingCloses() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Declining opens a 提示 dialog. Its negative button brings the agreement back, and its
        // positive button closes the app without starting another screen.
        answer("用户协议和隐私政策", AlertDialog.BUTTON_NEGATIVE);
        answer("提示", AlertDialog.BUTTON_NEGATIVE);
        answer("用户协议和隐私政策", AlertDialog.BUTTON_NEGATIVE);
        answer("提示", AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After declining, "0" is stored, so the agreement is shown again on the next start.
        assertEquals("0", SharePreUtils.getStRead("is_st_read2", app));
    }

    @Test
    public void offlineShowsTheErrorAndStays() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answer("用户协议和隐私政策", AlertDialog.BUTTON_POSITIVE);
        // Waits until at least two toasts have been shown and then checks that the latest one is
        // the internet error; the splash must stay open.
        StandIns.await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainScreenShowsItsTabsAndRowsOpenTheirScreens() throws Exception {
        StandIns.login("13800000002", "654321");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_news, R.id.tv_tab_square};
        Class<?>[] tabTypes = {FragmentHome.class, FragmentNews.class, FragmentSquare.class};
        for (int i = 0; i < tabIds.length; i++) {
            StandIns.tap(main.findViewById(tabIds[i]));
            int shown = 0;
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                // A tab counts as shown only if it is visible and its view sits directly in
                // fl_main_content; exactly one fragment may match, and it must be of the tab's
                // type.
                if (tab.isVisible() && tab.getView() != null && tab.getView().getParent() == main.findViewById(R.id.fl_main_content)) {
                    assertTrue(tabTypes[i].isInstance(tab));
                    shown++;
                }
            }
            assertEquals(1, shown);
        }
        // The "mine" tab is checked through its layout, ll_main_mine, being shown rather than
        // through a fragment.
        StandIns.tap(main.findViewById(R.id.tv_tab_mine));
        assertTrue(main.findViewById(R.id.ll_main_mine).isShown());
        int[] rows = {R.id.ll_mine_message, R.id.ll_mine_patrol, R.id.ll_mine_notice, R.id.ll_mine_set, R.id.ll_mine_about};
        Class<?>[] screens = {ActivityMessageCenter.class, ActivityMyApplyList.class, ActivityNoticeList.class,
                ActivitySet.class, ActivityAbout.class};
        for (int i = 0; i < rows.length; i++) {
            StandIns.tap(main.findViewById(rows[i]));
            // getNextStartedActivity consumes the intent, so each check sees only the activity its
            // own row started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The top-level supervisor's role is stored for the approval screens.
        StandIns.await(() -> SharePreUtils.getIntUserInfo(app, "is_top_permission") == 1);
    }
}
