/*
 * Drives the notice detail screen under Robolectric from both sides of a notice. A receiver opens
 * it with type "get" and sees title, content, time, image and attachment, then downloads the
 * attachment into the file display screen. The sender opens it with "send" and sees the read and
 * unread user lists. open() builds the activity and waits for the title to fill, because the
 * detail arrives asynchronously; list() then reads recycler views from the screen it stored. Each
 * test calls backend() and a login helper before open(), so the detail request runs as that user.
 */
package com.example.marketvertify.ui.home.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.marketvertify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.login;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.activities.ActivityReleaseNoticeTest.row;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityNoticeDetailTest {
    /**
     * Set by open() and read by list(). Each call to open() replaces it, so list() reads whichever
     * screen was opened last.
     */
    private ActivityNoticeDetail screen;

    private View open(String type) {
        // The activity reads which notice to load from "noticeId" and the viewer's side from
        // "type"; both tests use notice 2.
        Intent intent = new Intent().putExtra("noticeId", 2).putExtra("type", type);
        screen = Robolectric.buildActivity(ActivityNoticeDetail.class, intent).setup().get();
        View page = screen.getWindow().getDecorView();
        // Setup returns before the detail request answers, so callers' assertions wait until the
        // title text is non-empty.
        await(() -> !text(page, R.id.tv_notice_title).isEmpty());
        return page;
    }

    private RecyclerView list(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void theReceiverReadsTheNoticeAndItsAttachmentAndTheSenderSeesItRead() throws Exception {
        backend();
        login("13900000002", "123456");
        View page = open("get");
        assertEquals("市场环境卫生整治公告", text(page, R.id.tv_notice_title));
        assertEquals("各市场于3月15日前完成公共区域卫生整治。", text(page, R.id.tv_notice_content));
        assertEquals("2024-03-08 10:30:00", text(page, R.id.tv_add_time));
        // The receiver's view has one image and keeps the read-user panel hidden; that panel shows
        // only for the "send" type further down.
        assertEquals(1, list(R.id.recycler).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_read_user).getVisibility());
        assertEquals("整治要求.txt", text(row(list(R.id.recycler2), 0), R.id.tv_file_name));

        // Granting storage before the tap lets the download go straight to the display screen
        // instead of asking; the second test covers the asking path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(row(list(R.id.recycler2), 0).findViewById(R.id.ll_down_load));
        // The tap starts FileDisplayActivity rather than downloading itself, so the test builds
        // that activity from the captured intent to let it fetch the file.
        Intent display = shadowOf(screen).getNextStartedActivity();
        FileDisplayActivity file = Robolectric.buildActivity(FileDisplayActivity.class, display).setup().get();
        // The open-file button becomes visible once the download has finished, so the file is read
        // from disk only after that.
        await(() -> file.findViewById(R.id.tv_open_file).getVisibility() == View.VISIBLE);
        assertEquals("整治要求：公共区域每日清扫。",
                new String(Files.readAllBytes(new File(file.getFilesDir(), "整治要求.txt").toPath()), StandardCharsets.UTF_8));

        // the sender logs in later
        loginSupervisor();
        // Reopening as the sender replaces screen. The receiver's read above is what leaves the
        // unread list empty and puts the receiver in the read list.
        open("send");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_read_user).getVisibility());
        assertEquals(0, list(R.id.rv_no_read_user).getAdapter().getItemCount());
        assertEquals("赵经理", text(row(list(R.id.rv_read_user), 1), R.id.tv_nick_name));
    }

    @Test
    public void anAttachmentWaitsForTheStoragePermission() throws Exception {
        backend();
        loginSupervisor();
        open("send");
        tap(row(list(R.id.recycler2), 0).findViewById(R.id.ll_down_load));
        // With no permission granted, the tap asks for write storage instead of opening the file
        // screen.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Clears anything already queued, so the null check below sees only what the denial
        // starts.
        shadowOf(screen).clearNextStartedActivities();
        // Answering request code 1 with a denial shows a toast and starts nothing.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了权限申请，可能无法下载文件到本地哟！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The same callback with a grant resumes the pending download and opens the display screen
        // with the attachment's name.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("整治要求.txt", shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
    }
}
