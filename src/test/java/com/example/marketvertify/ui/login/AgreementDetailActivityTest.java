/*
 * Checks that the agreement and privacy links open AgreementDetailActivity with the right title
 * and web address, both from the login screen and from settings. opens() builds the detail screen
 * from the intent the tap started, then taps back and expects the screen to finish.
 */
package com.example.marketvertify.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.mine.activities.ActivitySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementDetailActivityTest {

    /** Taps the link on from, opens the page it asked for and checks its title and address. */
    private static void opens(Activity from, int link, String title, String url) {
        tap(from.findViewById(link));
        // Robolectric records started activities without launching them, so the intent is built
        // into an activity by hand.
        Intent intent = shadowOf(from).getNextStartedActivity();
        AgreementDetailActivity page = Robolectric.buildActivity(AgreementDetailActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.title_content)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(page.findViewById(R.id.iv_back_but));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginsTwoLinksAndSettingsOpenTheirPages() throws Exception {
        backend();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        opens(login, R.id.tv_user_agreement, "用户协议", "http://203.0.113.10:8111/agreement.html");
        opens(login, R.id.tv_safe_secret, "隐私政策", "http://203.0.113.10:8111/gcscyszc.html");
        // The settings privacy link points at a different host from the login one, and the
        // assertions pin both.
        opens(Robolectric.setupActivity(ActivitySet.class), R.id.rl_secret_enter, "隐私政策", "http://203.0.113.1:8111/gcscyszc.html");
    }
}
