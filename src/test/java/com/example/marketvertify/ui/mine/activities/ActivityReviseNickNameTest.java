/*
 * Tests the nickname editing screen under Robolectric. The first test opens it from the settings
 * screen and submits a name padded with spaces. It then checks that the trimmed name shows on the
 * settings screen and is still stored after a fresh login. The second test checks that a blank
 * name is refused on the spot, with no request and without the screen finishing.
 */
package com.example.marketvertify.ui.mine.activities;

import android.widget.EditText;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityReviseNickNameTest {

    @Test
    public void newNicknameReachesTheServerAndSettings() throws Exception {
        StandIns.backend();
        StandIns.loginSupervisor();
        ActivitySet set = Robolectric.setupActivity(ActivitySet.class);
        tap(set.findViewById(R.id.rl_nick_name));
        ActivityReviseNickName nick = Robolectric.buildActivity(ActivityReviseNickName.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("李监管", ((EditText) nick.findViewById(R.id.et_shop_name_content)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_shop_name_content)).setText(" 小李 ");
        Thread.sleep(500); // SycClickUtils: half a second of real time since the login tap
        tap(nick.findViewById(R.id.tv_right_but));
        // Saving is asynchronous, so the test polls until the edit screen finishes before it reads
        // the settings screen.
        await(nick::isFinishing);
        assertEquals("小李", ((TextView) set.findViewById(R.id.tv_nick_name)).getText().toString());
        // Logging in again refreshes the stored user info, so the assertion after it checks the
        // name that comes back from the login rather than only the value written locally.
        StandIns.login("13800000001", "123456");
        assertEquals("小李", SharePreUtils.getStringUserInfo(RuntimeEnvironment.getApplication(), "nick_name"));
    }

    @Test
    public void aBlankNicknameIsRefusedUnsent() throws Exception {
        StandIns.backend();
        ActivityReviseNickName nick = Robolectric.setupActivity(ActivityReviseNickName.class);
        ((EditText) nick.findViewById(R.id.et_shop_name_content)).setText("  ");
        tap(nick.findViewById(R.id.tv_right_but));
        assertEquals("请输入昵称~", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows that no loading dialog was opened, so no request was started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(nick.isFinishing());
    }
}
