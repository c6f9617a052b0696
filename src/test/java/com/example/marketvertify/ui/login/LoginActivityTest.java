/*
 * Tests login. A valid phone and password with the agreement ticked stores the token and user info
 * and opens MainActivity. Invalid input is refused in a fixed order with toasts and no request.
 * submit() fills both fields and taps login after a pause, because the button ignores taps that
 * come too close together. The validation loop relies on that pause between its cases.
 */
package com.example.marketvertify.ui.login;

import android.content.Context;
import android.widget.EditText;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.HasPermiBean;
import com.example.marketvertify.utils.SharePreUtils;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Types phone and password and taps the login button, half a second after the last tap (its real-time guard). */
    public static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        // Thread.sleep is used because the guard reads the real clock, which advancing
        // Robolectric's looper would not move. An interrupt fails the test.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(login.findViewById(R.id.bt_login));
    }

    @Test
    public void loginStoresTheSessionAndLaterCallsCarryTheToken() throws Exception {
        backend();
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // iv_st_read ticks the agreement box; without it, login stops at the last check.
        tap(login.findViewById(R.id.iv_st_read));
        submit(login, "13800000002", "654321");
        await(login::isFinishing);
        // The next activity is taken from the application, because the login screen finishes after
        // starting main.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharePreUtils.getConfig(SPKey.TOKEN, app).isEmpty());
        assertEquals(2, SharePreUtils.getIntUserInfo(app, "user_id"));
        assertEquals("王科长", SharePreUtils.getStringUserInfo(app, "nick_name"));
        assertEquals("13800000002", SharePreUtils.getStringUserInfo(app, "user_mobile"));
        assertEquals("市市场发展局", SharePreUtils.getStringUserInfo(app, "market_name"));
        // spe/user/role answers only a known session, and for this user says top-level.
        HasPermiBean role = RetrofitManager.getInstance(5, 1).getIsTopPermi().toBlocking().first();
        assertEquals("200", String.valueOf(role.getCode()));
        assertTrue(role.isData());
    }

    @Test
    public void checksInOrderSendNothingAndAWrongPasswordShowsTheServerMsg() throws Exception {
        backend();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each case fails one check, in order: an empty phone, a 10-digit phone, a blank password,
        // a password under 6 after trimming (" 12345 " gives 5), and finally the unticked
        // agreement.
        String[][] cases = {{"", "123456", "请输入账号~"}, {"1380000000", "123456", "请输入正确的账号~"},
                {"13800000001", " ", "请输入密码~"}, {"13800000001", " 12345 ", "密码不能少于6位~"},
                {"13800000001", "123456", "请勾选用户协议与隐私政策"}};
        for (String[] c : cases) {
            submit(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Waiting half a second past the last tap gives any request time to show its dialog; none
        // appearing shows that no case went further than its check.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());

        tap(login.findViewById(R.id.iv_st_read));
        submit(login, "13800000001", "654321");
        // A wrong password shows the server's message as the toast. The screen stays open and no
        // token is stored.
        await(() -> "用户不存在/密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", SharePreUtils.getConfig(SPKey.TOKEN, login));
    }
}
