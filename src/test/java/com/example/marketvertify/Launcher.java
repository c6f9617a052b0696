/*
 * Runs the app end to end under Robolectric as a single JUnit test and prints what the main screen
 * shows. It starts the test backend, accepts the splash agreement dialog and opens the
 * MainActivity the splash started. It then logs in as the supervisor through StandIns and opens a
 * new MainActivity. For both screens, show waits through StandIns.await until the banner, the
 * notices and, after login, the badges hold data, and then reads their texts.
 */
package com.example.marketvertify;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.marketvertify.ui.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host does (not part of the test suite): the backend and store stand-in, then
 * SplashActivity through to MainActivity, and prints what the main screen shows.
 * Run with: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // backend() has to come first: it points the app's settings at the test server before any
        // screen sends a request.
        System.out.println("stand-in backend and store: " + StandIns.backend().baseUrl());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("splash shows: " + shadowOf(agreement).getTitle() + ", tapping 同意");
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The splash finishes only after its own background work, which await drives by running
        // the main looper.
        StandIns.await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the very intent the splash started, so it receives whatever
        // the splash passed along.
        show(Robolectric.buildActivity(MainActivity.class, next).setup().get(), false);
        System.out.println("logging in as the start data's supervisor 13800000001");
        StandIns.loginSupervisor();
        // A fresh MainActivity after login; passing true makes show also wait for the approval
        // badge text.
        show(Robolectric.setupActivity(MainActivity.class), true);
    }

    private static void show(MainActivity main, boolean loggedIn) {
        // The banner stand-in holds its pages in a ViewPager, its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_main)).getChildAt(0);
        ViewFlipper notices = main.findViewById(R.id.marqueeView);
        // Without this wait the prints would read views before their data arrives; await fails
        // after thirty seconds. Before login the badge is not required, since it only fills for a
        // logged-in user.
        StandIns.await(() -> banner.getAdapter() != null && notices.getChildCount() > 0
                && (!loggedIn || !text(main, R.id.tv_apply1).isEmpty()));
        System.out.println("main screen: " + text(main, R.id.tv_tab_home) + " | " + text(main, R.id.tv_tab_news)
                + " | " + text(main, R.id.tv_tab_square) + " | " + text(main, R.id.tv_tab_mine));
        System.out.println("home banner images: " + banner.getAdapter().getCount());
        System.out.println("home badges: 待审 " + text(main, R.id.tv_apply1) + ", 审批中 " + text(main, R.id.tv_apply2));
        // Only the first notice is printed; each child of the flipper is taken to be a TextView.
        System.out.println("home notice: " + ((TextView) notices.getChildAt(0)).getText());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
