/*
 * Exercises the network layer against the test backend. The app's RetrofitManager handles login,
 * paging and posting trends; TYYClient uploads a file, which is then read back over plain HTTP;
 * and a WaterService built here records every outgoing request through an OkHttp interceptor. Each
 * test calls StandIns.backend() first, so the server data and the app's settings are fresh before
 * any request is sent.
 */
package com.example.marketvertify.common.net;

import android.content.Context;

import com.amazonaws.event.ProgressEvent;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.model.LoginEntity;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.utils.SharePreUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs under Robolectric so RetrofitManager and SharePreUtils have a real application Context to
 * work with.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /** The settings lead the real RetrofitManager to the stand-in, which checks the token the client sends. */
    @Test
    public void logsInPagesAndReadsBackWhatItCreated() throws Exception {
        StandIns.backend();
        Context app = RuntimeEnvironment.getApplication();
        RetrofitManager api = RetrofitManager.getInstance(5, 1);
        api.setContext(app);
        // No token has been saved yet, so the server must answer the post with code 401.
        assertEquals(401, api.releaseTrends("未登录", "").toBlocking().first().getCode());
        LoginEntity login = api.login("13900000001", "123456").toBlocking().first();
        assertEquals(200, login.getCode());
        // The token is stored under SPKey.TOKEN only after login; the authenticated calls below
        // depend on it.
        SharePreUtils.saveConfig(login.getToken(), SPKey.TOKEN, app);

        // Page 2 with two rows per page: the answer of 2 pages with 1 row on the second means the
        // start data holds 2 + 1 = 3 trends, and the row on page 2 is trend id 1.
        TrendsBeans second = api.getAllTrendsList(2, 2).toBlocking().first();
        assertEquals(2, second.getPages());
        assertEquals(1, second.getRows().size());
        assertEquals(1, second.getRows().get(0).getId());

        assertEquals(200, api.releaseTrends("新到一批冷链设备", "").toBlocking().first().getCode());
        // The post just made comes first among the user's two trends, carrying the logged-in
        // user's nickname.
        TrendsBeans mine = api.getMyTrendsList(1, 10, login.getLoginUser().getUserId()).toBlocking().first();
        assertEquals(2, mine.getRows().size());
        assertEquals("新到一批冷链设备", mine.getRows().get(0).getContent());
        assertEquals("张经理", mine.getRows().get(0).getNickName());
    }

    /** Both ways the screens upload (with a progress listener, and without) land in the store at the URL returned. */
    @Test
    public void uploadsThroughTyyClientAndFetchesTheUrl() throws Exception {
        String base = StandIns.backend().baseUrl();
        File file = File.createTempFile("stall", ".jpg");
        byte[] bytes = "摊位照片".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);

        AtomicInteger event = new AtomicInteger();
        // The URL comes back straight away, while the listener fires later; only the completed and
        // failed events are recorded, which is why the test waits for one of them.
        String url = new TYYClient().TianYi(file, e -> {
            if (e.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE || e.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                event.set(e.getEventCode());
            }
        });
        // The upload goes under a fixed path prefix on the server, and the URL returned is where
        // the file can be fetched.
        assertTrue(url, url.startsWith(base + "hyimg/Business/hunStorePic"));
        StandIns.await(() -> event.get() != 0);
        assertEquals(ProgressEvent.COMPLETED_EVENT_CODE, event.get());
        assertArrayEquals(bytes, fetch(url));

        // This variant has no listener to signal the end of the upload, so the test polls fetch
        // until the server answers with a success status.
        String avatar = new TYYClient(TYYClient.Scale).TianYi(file);
        assertTrue(avatar, avatar.startsWith(base + "hyimg/Scale/"));
        StandIns.await(() -> fetch(avatar) != null);
        assertArrayEquals(bytes, fetch(avatar));
    }

    /** The reset's new password travels in the form body, not in the URL that servers and proxies log. */
    @Test
    public void resetSendsThePasswordInTheBodyNotTheUrl() throws Exception {
        List<Request> sent = new ArrayList<>();
        // Built directly rather than through RetrofitManager so the interceptor can capture the
        // exact request, URL included.
        WaterService api = new Retrofit.Builder().baseUrl(StandIns.backend().baseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(c -> { sent.add(c.request()); return c.proceed(c.request()); }).build())
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(WaterService.class);
        // The wrong code is rejected with 验证码错误, but the request has still been sent, so its URL
        // can be checked for the password.
        assertEquals("验证码错误", api.resetSecret("000000", "abcdef", "13900000001").toBlocking().first().getMsg());
        assertFalse(sent.get(0).url().toString(), sent.get(0).url().toString().contains("abcdef"));
    }

    /**
     * Returns the response body on a success status and null otherwise, which lets callers poll
     * it; an I/O failure fails the test. try-with-resources closes the response.
     */
    private static byte[] fetch(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.isSuccessful() ? r.body().bytes() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
