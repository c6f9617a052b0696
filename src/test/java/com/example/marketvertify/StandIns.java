package com.example.marketvertify;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.commonutils.SycClickUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend and store stand-in, and waiting for the app's background work. */
public final class StandIns {

    private static BackendServer server;

    private StandIns() {
    }

    /**
     * Starts the stand-in once on a free port and points the app's settings at it; later calls reset its state.
     * Also starts the click guards and the event bus afresh: their statics outlive a test (as do its screens, which
     * Robolectric never destroys), while each test has a new clock, looper and app.
     */
    public static synchronized BackendServer backend() throws ReflectiveOperationException, IOException {
        for (Class<?> guard : new Class<?>[]{NoDoubleClickUtils.class, SycClickUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field subjects = RxBus.class.getDeclaredField("subjectMap");
        subjects.setAccessible(true);
        ((Map<?, ?>) subjects.get(RxBus.getInstance())).clear();
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("marketvertify.api", server.baseUrl());
            System.setProperty("marketvertify.store", server.baseUrl());
        } else {
            server.reset();
        }
        return server;
    }

    /**
     * Logs in through the real LoginActivity as a user would (ticking the agreement unless it stays ticked from an
     * earlier login), and waits until it opens MainActivity.
     */
    public static void login(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phonenum)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        if (!"1".equals(SharePreUtils.getStRead("is_st_read", login))) {
            tap(login.findViewById(R.id.iv_st_read));
        }
        Thread.sleep(500); // the login button's own guard counts real time
        tap(login.findViewById(R.id.bt_login));
        await(login::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("login did not open MainActivity");
        }
    }

    /** Logs in as the start data's supervisor, who holds every permission. */
    public static void loginSupervisor() throws InterruptedException {
        login("13800000001", "123456");
    }

    /** A user's tap: a second later than anything before, so the app's double-click guards let it through. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The text a TextView under parent shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (its clock moving on) until done, or fails after thirty seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
