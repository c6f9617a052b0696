/*
 * Drives the password-reset screen under Robolectric against the backend from StandIns.backend().
 * The tests fill the phone, code and password fields, request an SMS code and submit, then check
 * toasts, countdown visibility and whether the screen finishes. The first test reaches the screen
 * through the login screen's forget link and then confirms that only the new password logs in. The
 * second walks the local checks in order before reaching the server's refusals, and the third
 * checks that destroying the screen freezes the countdown text. All three tests share type, submit
 * and getCode.
 */
package com.example.marketvertify.ui.login;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.backend.BackendServer;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReverseSercetActivityTest {

    /**
     * Writes all three fields on every call, so the checks loop never leaves a value over from the
     * previous case.
     */
    private static void type(ReverseSercetActivity r, String phone, String code, String password) {
        ((EditText) r.findViewById(R.id.edit_phone_num)).setText(phone);
        ((EditText) r.findViewById(R.id.edit_message_code)).setText(code);
        ((EditText) r.findViewById(R.id.edit_psw)).setText(password);
    }

    /** Taps reset half a second after the last tap (its real-time guard). */
    private static void submit(ReverseSercetActivity r) throws InterruptedException {
        // The guard counts real time, so advancing the Robolectric looper would not pass it.
        // Without the 500 ms sleep, back-to-back submits like those in the checks loop would run
        // into it.
        Thread.sleep(500);
        tap(r.findViewById(R.id.bt_register));
    }

    /** Taps "get code" and waits for the countdown. */
    private static void getCode(ReverseSercetActivity r, String phone) {
        ((EditText) r.findViewById(R.id.edit_phone_num)).setText(phone);
        // For an unregistered phone the countdown never appears, which is why the second test taps
        // this button directly there instead of calling this helper.
        tap(r.findViewById(R.id.tv_get_msg_num));
        // The countdown becoming visible is the sign that the code request got through.
        await(() -> r.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resetBySmsCodeReplacesThePassword() throws Exception {
        // The backend is kept so the test can read the code it sent by SMS.
        BackendServer backend = StandIns.backend();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The tap only records an intent. Robolectric does not start the next activity, so the
        // reset screen is built from getNextStartedActivity, which tests the real navigation.
        tap(login.findViewById(R.id.ll_forget_secret));
        ReverseSercetActivity r = Robolectric.buildActivity(ReverseSercetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        getCode(r, "13900000001");
        // While the countdown runs, the get-code button is hidden, so the code cannot be requested
        // twice.
        assertEquals(View.GONE, r.findViewById(R.id.tv_get_msg_num).getVisibility());
        // Advances ten seconds of virtual time on the main looper, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Either 50s or 49s is accepted, depending on whether the tick at the ten-second boundary
        // has already fired. Both fit a countdown that started near 60.
        assertTrue(((TextView) r.findViewById(R.id.tv_count_down)).getText().toString().matches("(49|50)s"));
        // The code is read back from the backend, so the test does not depend on how codes are
        // made.
        type(r, "13900000001", backend.sentCode("13900000001"), "abcdef");
        submit(r);
        await(r::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // The login activity is still alive under the reset screen, so the same instance is
        // reused. The old password must now fail and the new one must succeed, which proves the
        // backend stored the change.
        tap(login.findViewById(R.id.iv_st_read));
        LoginActivityTest.submit(login, "13900000001", "123456");
        await(() -> "用户不存在/密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivityTest.submit(login, "13900000001", "abcdef");
        await(login::isFinishing);
    }

    @Test
    public void checksInOrderThenTheServerRefusesAWrongCodeOrAnUnknownPhone() throws Exception {
        BackendServer backend = StandIns.backend();
        ReverseSercetActivity r = Robolectric.setupActivity(ReverseSercetActivity.class);
        // Each case breaks one rule and keeps the later ones valid, so the toast shows which check
        // runs first: empty phone, ten-digit phone, blank code, blank password, then a
        // five-character password. The single spaces show that blank input counts as empty.
        String[][] cases = {{"", "1", "abcdef", "请输入手机号~"}, {"1390000000", "1", "abcdef", "请输入正确的手机号~"},
                {"13900000001", " ", "abcdef", "请输入验证码~"}, {"13900000001", "1", " ", "请输入密码~"},
                {"13900000001", "1", "abcde", "密码不能少于6位~"}};
        for (String[] c : cases) {
            type(r, c[0], c[1], c[2]);
            submit(r);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        getCode(r, "13900000001");
        // The wrong code is the sent one plus one, wrapped with % 1000000 and zero-padded to six
        // digits. It always differs from the real code but keeps the format, so 999999 becomes
        // 000000 and 000123 becomes 000124.
        String wrong = String.format("%06d", (Integer.parseInt(backend.sentCode("13900000001")) + 1) % 1000000);
        type(r, "13900000001", wrong, "abcdef");
        submit(r);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open so the user can try again.
        assertFalse(r.isFinishing());
        // The countdown ends and gives the button back; an unknown phone gets no code and no countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_get_msg_num).getVisibility());
        ((EditText) r.findViewById(R.id.edit_phone_num)).setText("13700000000");
        tap(r.findViewById(R.id.tv_get_msg_num));
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // isShown also needs every ancestor to be visible. It passes here together with the hidden
        // countdown, so the unregistered phone left the button as it was.
        assertEquals(View.GONE, r.findViewById(R.id.tv_count_down).getVisibility());
        assertTrue(r.findViewById(R.id.tv_get_msg_num).isShown());
    }

    /** Leaving the screen during the countdown stops it. */
    @Test
    public void leavingDuringTheCountdownStopsIt() throws Exception {
        // Called only so that requests have a backend; this test never reads the code.
        StandIns.backend();
        // A controller is kept so the lifecycle can be driven step by step.
        ActivityController<ReverseSercetActivity> screen = Robolectric.buildActivity(ReverseSercetActivity.class).setup();
        getCode(screen.get(), "13900000001");
        TextView countDown = screen.get().findViewById(R.id.tv_count_down);
        // Pause, stop, destroy is the same order as a user leaving the screen.
        screen.pause().stop().destroy();
        // The text is captured after destroy. If the timer were still running, five more seconds
        // of looper time would change it.
        String left = countDown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, countDown.getText().toString());
    }
}
