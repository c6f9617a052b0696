/*
 * Covers releasing a notice as a supervisor: choosing markets, adding a gallery image and a file
 * attachment, passing the form checks, then verifying the result through the notice list, the
 * detail screen and the stored files. open() starts the backend, logs in, grants storage and
 * camera permissions and waits for the three market groups. pick() writes real files to external
 * storage and feeds them back as the gallery and file selector results. send() fills title and
 * content and taps send. row() lays a list out at a fixed size so its view holders exist, and
 * other test classes import it.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.adapter.NoticeDetailAdapter;
import com.example.marketvertify.ui.mine.activities.ActivityNoticeList;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityReleaseNoticeTest {
    /**
     * Bytes written as the picked image and later compared byte for byte with what the store
     * serves for the uploaded image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private ActivityReleaseNotice screen;

    /** A row of a list, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // Robolectric does no layout on its own, so without an exact measure and layout,
        // findViewHolderForAdapterPosition would return null. A height of 4000 leaves room for
        // every row these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView list(int id) {
        return screen.findViewById(id);
    }

    private void open() throws Exception {
        backend();
        loginSupervisor();
        // Granting these up front keeps permission prompts from interrupting the picker taps and
        // the upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        screen = Robolectric.setupActivity(ActivityReleaseNotice.class);
        // recycler3 holds the market groups; the screen loads them asynchronously and the tests
        // need all three.
        await(() -> list(R.id.recycler3).getAdapter().getItemCount() == 3);
    }

    private void send(String title, String content) {
        ((EditText) screen.findViewById(R.id.et_trends_title)).setText(title);
        ((EditText) screen.findViewById(R.id.et_trends_content)).setText(content);
        tap(screen.findViewById(R.id.tv_send_trends));
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // The files go under the shadowed external storage directory. mkdirs creates Pictures or
        // Download first, because Files.write does not create parent directories.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Picks an image in the gallery and an attachment in the file selector, as they return them. */
    private void pick() throws Exception {
        String image = file("Pictures/shop.png", PNG).getPath();
        File attachment = file("Download/rules.txt", "整改要求".getBytes(StandardCharsets.UTF_8));
        // Tapping row 0 of the image list starts the gallery for a result.
        tap(row(list(R.id.recycler), 0));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // receiveResult hands the activity a result in the shape the picture selector returns, a
        // LocalMedia list under its EXTRA_RESULT key.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                PictureSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(new LocalMedia(image, image, "image/png")))));
        tap(screen.findViewById(R.id.ll_chose_file));
        Intent files = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AllFileActivity.class.getName(), files.getComponent().getClassName());
        // The file selector's result is a list of FileItem under "file", each carrying a path and
        // a length.
        shadowOf(screen).receiveResult(files, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("file",
                new ArrayList<>(Collections.singletonList(new FileItem(attachment.getPath(), attachment.length())))));
        // The screen may update both lists after the result arrives. The test waits for two items
        // in the image list and one attachment.
        await(() -> list(R.id.recycler).getAdapter().getItemCount() == 2 && list(R.id.recycler2).getAdapter().getItemCount() == 1);
    }

    /** The upload's "提交中..." dialog was shown after before, and is closed. */
    private static boolean loadingClosed(Dialog before) {
        // Comparing with the dialog seen before send ensures the closed dialog is a new one, not
        // an older dialog that was already gone.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && !latest.isShowing();
    }

    /** The store's bytes at url (none while it is not there). */
    private static byte[] fetch(String url) {
        // An IOException, such as a missing file before the upload lands, yields an empty array,
        // so callers can poll until the bytes match.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    @Test
    public void aNoticeWithAnImageAndAnAttachmentIsReleasedToTheChosenMarkets() throws Exception {
        open();
        RecyclerView markets = list(R.id.recycler3);
        assertFalse(markets.isNestedScrollingEnabled());
        assertEquals("农贸市场", text(row(markets, 0), R.id.tv_parent_title));
        // Checking all in the first group selects its markets; the detail screen later shows which
        // users they reached.
        tap(row(markets, 0).findViewById(R.id.iv_all_checked));
        pick();
        // Remembered so that loadingClosed can tell the upload's dialog apart from any earlier
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        send("消防检查通知", "请于周五前完成消防检查。");
        // The screen finishes after a successful release, so waiting on isFinishing covers the
        // whole upload chain.
        await(screen::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(loadingClosed(before));

        // the sender's notice records list it first; its detail shows what was sent
        ActivityNoticeList records = Robolectric.setupActivity(ActivityNoticeList.class);
        // ll_right2 switches the records screen to the sent list, which is then found through its
        // fragment tag.
        tap(records.findViewById(R.id.ll_right2));
        RecyclerView sent = records.getSupportFragmentManager().findFragmentByTag("fragmentRightList").getView().findViewById(R.id.rv_my_trends);
        // The sent list shows two rows, with the new notice first.
        await(() -> sent.getAdapter().getItemCount() == 2);
        assertEquals("消防检查通知", text(row(sent, 0), R.id.tv_notice_title));
        tap(row(sent, 0).findViewById(R.id.ll_notice_detail));
        Intent open = shadowOf(records).getNextStartedActivity();
        ActivityNoticeDetail detail = Robolectric.buildActivity(ActivityNoticeDetail.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        await(() -> "消防检查通知".equals(text(page, R.id.tv_notice_title)));
        assertEquals("请于周五前完成消防检查。", text(page, R.id.tv_notice_content));
        RecyclerView images = detail.findViewById(R.id.recycler), files = detail.findViewById(R.id.recycler2),
                unread = detail.findViewById(R.id.rv_no_read_user);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals("rules.txt", text(row(files, 0), R.id.tv_file_name));
        // only 张经理's market (东城, in the 农贸市场 group) has a user
        assertEquals(1, unread.getAdapter().getItemCount());
        assertEquals("张经理", text(row(unread, 0), R.id.tv_nick_name));
        // The image adapter's item is the uploaded image's address, and fetching it must return
        // exactly the PNG bytes.
        assertArrayEquals(PNG, fetch((String) ((BaseQuickAdapter<?, ?>) images.getAdapter()).getItem(0)));
        String attachment = ((NoticeDetailAdapter) files.getAdapter()).getItem(0).getAttachAddr();
        // The attachment may be stored after the notice appears, so the check polls until the
        // fetched text matches the picked file.
        await(() -> "整改要求".equals(new String(fetch(attachment), StandardCharsets.UTF_8)));
    }

    @Test
    public void checksRunInOrderMarketsTitleContent() throws Exception {
        open();
        // Missing markets are reported first, even though title and content are empty too.
        send("", "");
        assertEquals("请选择市场", ShadowToast.getTextOfLatestToast());
        tap(row(list(R.id.recycler3), 0).findViewById(R.id.iv_all_checked));
        send("", "");
        assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast());
        // A content of one space is treated as missing.
        send("标题", " ");
        assertEquals("请填写公告内容", ShadowToast.getTextOfLatestToast());
        // None of the failed checks finishes the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReleaseThatFailsOnTheWayClosesTheLoadingDialog() throws Exception {
        open();
        tap(row(list(R.id.recycler3), 0).findViewById(R.id.iv_all_checked));
        pick();
        Dialog before = ShadowDialog.getLatestDialog();
        // the network goes while the image uploads: the release itself fails
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send("标题", "内容");
        // The loading dialog must still close on failure, and the screen stays open for another
        // try.
        await(() -> loadingClosed(before));
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
