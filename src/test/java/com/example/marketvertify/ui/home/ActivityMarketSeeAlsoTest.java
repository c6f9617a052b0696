/*
 * Drives the patrol-submission screen as a user would, under Robolectric, and then checks the
 * records list and the image store. The flow picks a result option, a market from a dialog menu,
 * two dates from pickers, and an image delivered as a picture-selector result, then confirms. Both
 * tests start from the backend helper and a logged-in supervisor. Lists are measured and laid out
 * at a fixed size before their children are read, because an unlaid RecyclerView has no child
 * rows. The list, tap, date and image helpers are public and static so other test classes can
 * reuse them, as MarketSearchActivityTest does with laidOut.
 */
package com.example.marketvertify.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.ui.home.activities.ActivityMarketSeeAlso;
import com.example.marketvertify.ui.mine.activities.ActivityMyApplyList;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMarketSeeAlsoTest {

    /** Runs what the last tap posted: ButterKnife's click guard re-enables itself that way, for the next test too. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Result, market, description, deadline, one image → the patrol is on the backend and in the records. */
    @Test
    public void patrolIsSubmittedAndShowsInRecords() throws Exception {
        // The base URL is read up front so that the image URL fetched at the end can be checked to
        // lie under it.
        String base = backend().baseUrl();
        loginSupervisor();
        ActivityMarketSeeAlso a = Robolectric.buildActivity(ActivityMarketSeeAlso.class).setup().get();
        RecyclerView options = a.findViewById(R.id.rv_my_question);
        // Waits for four option rows, then picks the one at index 2, whose effect shows later as
        // the record's 不合格 text.
        await(() -> laidOut(options).getChildCount() == 4);
        tap(options.getChildAt(2).findViewById(R.id.tv_tab));
        // Index 1 of the market menu is expected to be 西湖专业市场, which the header then shows.
        chooseMarket(a, 1);
        assertEquals("西湖专业市场", text(a, R.id.tv_market_name));
        ((EditText) a.findViewById(R.id.et_trends_content)).setText("过道堆放货物");
        // DatePicker months are zero-based, so month 0 gives 2031-01-15 and month 5 below gives
        // 2030-06-01.
        pickDate(a.findViewById(R.id.ll_check_over_time), 2031, 0, 15);
        assertEquals("2031-01-15", text(a, R.id.tv_over_time));
        pickDate(a.findViewById(R.id.ll_xun_jian_time), 2030, 5, 1);
        assertEquals("2030-06-01", text(a, R.id.tv_xunjian_time));
        File image = addImage(a, a.findViewById(R.id.recycler));

        // Sending opens a confirmation dialog, and the await holds until its bt_ensure button is
        // inflated before tapping it.
        tap(a.findViewById(R.id.tv_send_trends));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure));
        // A finishing activity marks a completed submit, and only then is the success toast read.
        await(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // A new records screen is built after the submit so its fetch includes the new patrol;
        // three rows are expected, and row 0 is checked as the new one.
        ActivityMyApplyList records = Robolectric.buildActivity(ActivityMyApplyList.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_apply_repair);
        await(() -> laidOut(rows).getChildCount() == 3);
        View row = rows.getChildAt(0);
        assertEquals("西湖专业市场", ((TextView) row.findViewById(R.id.tv_market_name)).getText().toString());
        assertEquals("不合格", ((TextView) row.findViewById(R.id.tv_companyName)).getText().toString());
        assertEquals("过道堆放货物", ((TextView) row.findViewById(R.id.tv_rejectContent)).getText().toString());
        assertEquals("2031-01-15", ((TextView) row.findViewById(R.id.tv_projectName)).getText().toString());
        // the start data holds patrols 1-5, so the new one is 6; its image is in the store
        String url = RetrofitManager.getInstance(5, 1).getPatrolDetails(6).toBlocking().first().getData().getImgUrlSmall();
        // The URL itself is the assertion message, so a mismatch shows what came back.
        assertTrue(url, url.startsWith(base + "hyimg/Business/"));
        // Downloads the stored image and compares it byte for byte with the PNG that addImage
        // wrote.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), readAll(in));
        }
    }

    /** The checks stop at the first gap: market, then description, then deadline. */
    @Test
    public void checksMarketThenDescriptionThenDeadline() throws Exception {
        backend();
        loginSupervisor();
        ActivityMarketSeeAlso a = Robolectric.buildActivity(ActivityMarketSeeAlso.class).setup().get();
        ((EditText) a.findViewById(R.id.et_trends_content)).setText("问题");
        // A description is set but no market is chosen, so the first check fires.
        tap(a.findViewById(R.id.tv_send_trends));
        assertEquals("请选择市场", ShadowToast.getTextOfLatestToast());
        chooseMarket(a, 0);
        ((EditText) a.findViewById(R.id.et_trends_content)).setText("  ");
        tap(a.findViewById(R.id.tv_send_trends));
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_trends_content)).setText("问题");
        tap(a.findViewById(R.id.tv_send_trends));
        assertEquals("请选择截止时间", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the market menu and taps the row at position. The tap is repeated inside the await
     * until a dialog other than the one latest before is showing, so an older dialog cannot
     * satisfy the check. After the row tap, the menu must be closed.
     */
    private static void chooseMarket(Activity a, int position) {
        Dialog before = ShadowDialog.getLatestDialog();
        await(() -> {
            tap(a.findViewById(R.id.ll_check_market));
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog menu = ShadowDialog.getLatestDialog();
        tapRow(menu.findViewById(R.id.rv_my_question), position);
        assertEquals(false, menu.isShowing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays a list out at a phone's size, so it shows its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** A finger's tap on a row of a list that watches touches. */
    public static void tapRow(RecyclerView list, int position) {
        View row = laidOut(list).getChildAt(position);
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens a date row's picker, turns it to the date and confirms with 确定. */
    public static void pickDate(View row, int year, int month, int day) {
        // The picker is taken to be the latest dialog after the row tap. Its DatePicker and the
        // TextView reading 确定 are found by walking the window's view tree rather than by id.
        tap(row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class, null)).updateDate(year, month, day);
        tap(find(picker.getWindow().getDecorView(), TextView.class, "确定"));
    }

    /**
     * Depth-first, pre-order search from v for the first view of type whose text equals text,
     * where a null text matches any view of that type. The text is read through a TextView cast,
     * so a non-null text needs type to be TextView or a subclass. Returns null when nothing
     * matches.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the grid's "+" and hands back a picked image, as the picture picker does. */
    public static File addImage(Activity a, RecyclerView grid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int cells = laidOut(grid).getChildCount();
        tap(grid.getChildAt(cells - 1));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File png = new File(app.getCacheDir(), "shot" + cells + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath(), png.getPath(), "image/png"));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT, picked));
        assertEquals(cells + 1, laidOut(grid).getChildCount());
        return png;
    }

    /**
     * Copies the stream through a 4 KB buffer until read returns no bytes, and leaves the stream
     * open for the caller.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
