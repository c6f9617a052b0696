/*
 * Robolectric tests of the trend release screen, run against the local backend that
 * StandIns.backend() starts. The first test goes from MainActivity's square tab to the release
 * screen and gives it one picked picture and a 260-character text. After sending, it checks that
 * the new trend tops the square folded, expands on tap, and serves the same image bytes from its
 * URL. The second test sends blank text, then real text after the backend has dropped the session,
 * then real text to an endpoint made to fail. Each time it checks the toast and that the screen
 * stays open.
 */
package com.example.marketvertify.ui.square.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.ui.square.adapter.AllTrendsListAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okio.Okio;
import stubs.backend.BackendServer;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.row;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.square;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityReleaseTrendsTest {

    /**
     * Starts from the three trends of the start data, so the released one must make four and, the
     * square being newest first, take position 0.
     */
    @Test
    public void longContentWithAnImageIsUploadedAndTopsTheSquareFolded() throws Exception {
        // Called first because a further call to StandIns.backend() ends every session, as the
        // second test relies on, so the login has to come after it.
        StandIns.backend();
        StandIns.loginSupervisor();
        // Robolectric reports runtime permissions as denied until the shadow application grants
        // them, so these are granted before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = square(main, 3);
        tap(main.findViewById(R.id.ll_release_but));
        // Robolectric only records the started Intent and launches nothing, so the release screen
        // is built here from that same Intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityReleaseTrends release = Robolectric.buildActivity(ActivityReleaseTrends.class, open).setup().get();

        // The "+" cell opens the picker, which gives back one picture.
        tap(row(release.findViewById(R.id.recycler), 0));
        // receiveResult finds the request code by this recorded intent, so the picker result below
        // must be sent against it.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        // Five known bytes go into a temporary .jpg and are compared at the end with what the
        // image URL serves.
        File picture = File.createTempFile("pic", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(picture.getPath(), picture.getPath(), "image/jpeg")));
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT, picked));

        // new char[130] holds 130 '\0' characters and each becomes the two-character "市场", so
        // content is 260 characters long.
        String content = new String(new char[130]).replace("\0", "市场");
        ((EditText) release.findViewById(R.id.et_trends_content)).setText(content);
        tap(release.findViewById(R.id.tv_send_trends));
        // The screen closes itself on success, so its finishing marks the send as done before the
        // toast is read.
        await(release::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        // The list obtained before the release must grow to four rows with no new tap on the
        // square tab.
        await(() -> list.getAdapter().getItemCount() == 4);
        View top = row(list, 0);
        // Folded, the row shows the first 201 of the 260 characters followed by "...".
        assertEquals(content.substring(0, 201) + "...", text(top, R.id.tv_my_trends_content));
        // The same row View is read again after the tap, so expanding must change it in place.
        tap(top.findViewById(R.id.tv_expand));
        assertEquals(content, text(top, R.id.tv_my_trends_content));
        assertEquals("收起", text(top, R.id.tv_expand));
        // The backend's trend view copies the stored images field into imagesSmall, so this is the
        // URL the screen sent; it serves the five bytes only if the upload reached the object
        // store.
        String image = ((AllTrendsListAdapter) list.getAdapter()).getItem(0).getImagesSmall();
        assertArrayEquals(bytes, Okio.buffer(Okio.source(new URL(image).openStream())).readByteArray());
    }

    @Test
    public void emptyContentIsRefusedAndAServerRefusalIsShown() throws Exception {
        StandIns.backend();
        StandIns.loginSupervisor();
        // Built with no Intent, since this test does not go through MainActivity.
        ActivityReleaseTrends release = Robolectric.setupActivity(ActivityReleaseTrends.class);
        EditText content = release.findViewById(R.id.et_trends_content);
        // Only blanks here count as empty; the toast is read with no await, so it must be shown
        // during the tap itself.
        content.setText("  ");
        tap(release.findViewById(R.id.tv_send_trends));
        assertEquals("请填写此刻的想法", ShadowToast.getTextOfLatestToast());

        BackendServer server = StandIns.backend(); // the backend restarts from its start data: the session has ended
        content.setText("你好");
        tap(release.findViewById(R.id.tv_send_trends));
        // A refused call shows the server's message and leaves the screen open for another try.
        await(() -> "登录状态已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing());

        // A server that is down: the loading dialog closes and the failure is shown.
        server.down("spe/system/dynamic/add");
        // Paths starting with that prefix now answer HTTP 500 with no body, so the send fails at
        // the HTTP level rather than with a refusal inside the JSON.
        tap(release.findViewById(R.id.tv_send_trends));
        await(() -> "发布失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(release.isFinishing());
    }
}
