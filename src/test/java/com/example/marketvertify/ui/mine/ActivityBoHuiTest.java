/*
 * Tests the screen for rejecting a patrol record, after a supervisor login on the shared backend.
 * The screen is opened either from the record's detail screen or directly with an ids extra.
 * submit taps send, waits for the confirmation dialog and taps its ensure button, so every request
 * in these tests goes through that dialog. The first test checks the empty-reason guard, then
 * sends a reason, a deadline and an image and reads them back on the detail. The second covers the
 * server refusing a record in the wrong state and the reject endpoint failing.
 */
package com.example.marketvertify.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.mine.activities.ActivityBoHui;
import com.example.marketvertify.ui.mine.activities.ActivityPolicedNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.addImage;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.laidOut;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.pickDate;
import static com.example.marketvertify.ui.mine.ActivityPolicedNodeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityBoHuiTest {

    /** The reason is required; reason, deadline and an image reach the backend and the detail shows the rejection. */
    @Test
    public void rejectionShowsInTheDetail() throws Exception {
        backend();
        loginSupervisor();
        ActivityController<ActivityPolicedNode> detail = Robolectric.buildActivity(ActivityPolicedNode.class,
                new Intent().putExtra("ids", 3)).setup();
        ActivityPolicedNode d = detail.get();
        // Waits for the submit bar so the record has loaded before reject is tapped.
        await(() -> d.findViewById(R.id.ll_submit_but).getVisibility() == View.VISIBLE);
        tap(d.findViewById(R.id.tv_bo_hui));
        ActivityBoHui b = Robolectric.buildActivity(ActivityBoHui.class, shadowOf(d).getNextStartedActivity()).setup().get();
        tap(b.findViewById(R.id.tv_send_trends));
        // An empty reason is caught before any dialog or request, so the toast can be checked at
        // once.
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_trends_title)).setText("防滑垫未固定");
        pickDate(b.findViewById(R.id.ll_check_over_time), 2031, 2, 1);
        addImage(b, b.findViewById(R.id.recycler));
        submit(b);
        await(b::isFinishing);
        assertEquals("驳回成功！", ShadowToast.getTextOfLatestToast());

        // The detail controller was kept so it can be paused and resumed. The rejection must show
        // after that resume.
        detail.pause().resume();
        await(() -> d.findViewById(R.id.ll_right_tap4).getVisibility() == View.VISIBLE);
        assertEquals("防滑垫未固定", text(d, R.id.tv_bohui_yuanyin));
        assertEquals("2031-03-01", text(d, R.id.tv_jiezhi_time));
        assertTrue(text(d, R.id.tv_bohui_time).startsWith("驳回时间："));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_about_img).getVisibility());
        // The one added image appears as exactly one row in the detail's third list.
        assertEquals(1, laidOut(d.findViewById(R.id.recycler3)).getChildCount());
    }

    /**
     * A record not yet rectified can't be rejected: the server's refusal shows and the screen stays. A request that
     * fails after the image upload closes the loading dialog with a message.
     */
    @Test
    public void serverRefusalAndFailureAreShown() throws Exception {
        BackendServer server = backend();
        loginSupervisor();
        // The ids extra is read directly, so the screen can be tested without the detail. Record 1
        // is one the backend refuses to reject.
        ActivityBoHui b = Robolectric.buildActivity(ActivityBoHui.class, new Intent().putExtra("ids", 1)).setup().get();
        ((EditText) b.findViewById(R.id.et_trends_title)).setText("未整改");
        submit(b);
        await(() -> "只能驳回已整改的记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());

        // Only the reject endpoint goes down, so the image upload still succeeds and the failure
        // comes on the request after it.
        server.down("spe/system/reject");
        addImage(b, b.findViewById(R.id.recycler));
        submit(b);
        // The loading dialog is captured right after submit. Waiting for it to close shows that
        // the failure path dismisses it.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("驳回失败", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());
    }

    private static void submit(ActivityBoHui b) {
        tap(b.findViewById(R.id.tv_send_trends));
        // Both conditions are needed because a different dialog can be the latest until the one
        // holding bt_ensure is showing.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure));
    }
}
