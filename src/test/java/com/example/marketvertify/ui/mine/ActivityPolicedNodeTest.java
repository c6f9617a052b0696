/*
 * Tests the patrol record detail screen, opened from the record list or directly by id after a
 * supervisor login. The first test goes from a rectified row to its detail, opens an image in the
 * viewer and dials the duty phone through a dialog. It then confirms the record and checks that
 * both the detail and the record list, still open behind it, update. The second opens one record
 * per status and checks which sections and tags show. open and text are reused by the other tests
 * in this package.
 */
package com.example.marketvertify.ui.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.ui.mine.activities.ActivityMyApplyList;
import com.example.marketvertify.ui.mine.activities.ActivityPolicedNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.laidOut;
import static com.example.marketvertify.ui.mine.ActivityMyApplyListTest.page;
import static com.example.marketvertify.ui.mine.ActivityMyApplyListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityPolicedNodeTest {

    /** A rectified patrol's detail, its image and phone call; confirm moves it to 已确认 and the records follow. */
    @Test
    public void confirmMovesTheRectifiedPatrolToConfirmed() throws Exception {
        backend();
        loginSupervisor();
        // The list activity stays open the whole time, so its tabs can be checked again after the
        // detail confirms the record.
        ActivityMyApplyList records = Robolectric.buildActivity(ActivityMyApplyList.class, new Intent().putExtra("tabNum", 1)).setup().get();
        RecyclerView rectified = rows(records, 1), confirmed = rows(records, 2);
        // Before the confirm, the rectified and confirmed tabs each hold one row.
        await(() -> laidOut(rectified).getChildCount() == 1 && laidOut(confirmed).getChildCount() == 1);
        tap(rectified.getChildAt(0).findViewById(R.id.ll_to_detail));
        ActivityPolicedNode d = Robolectric.buildActivity(ActivityPolicedNode.class, shadowOf(records).getNextStartedActivity()).setup().get();
        await(() -> "公共区域地面湿滑".equals(text(d, R.id.tv_problem_descrip)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_right_tap1).getVisibility());
        assertEquals("已铺设防滑垫", text(d, R.id.tv_reform_description));
        assertEquals("张经理", text(d, R.id.tv_market_duty_name));

        tap(laidOut(d.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.iv_detail_img));
        assertEquals(View.VISIBLE, d.findViewById(R.id.imageWatcher).getVisibility());
        tap(d.findViewById(R.id.tv_market_duty_phone));
        // The positive button of the alert dialog approves the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(d).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so the
        // intent is the whole result.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // Confirming takes two taps like rejecting does: first the submit bar, then bt_ensure in
        // the dialog.
        tap(d.findViewById(R.id.tv_submit_but));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ensure));
        await(() -> d.findViewById(R.id.ll_right_tap3).getVisibility() == View.VISIBLE);
        assertEquals("确认成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, d.findViewById(R.id.ll_submit_but).getVisibility());
        // The list activity is never paused or resumed here. Its rectified tab must still drop
        // from 1 row to 0 and its confirmed tab grow from 1 to 2.
        await(() -> laidOut(rectified).getChildCount() == 0 && laidOut(confirmed).getChildCount() == 2);
        // The emptied tab shows its placeholder text instead of rows.
        assertEquals("暂无巡检记录~", StandIns.text(page(records, 1), R.id.empty_text));
    }

    /** Each status shows its own tag and sections: pending, overdue, confirmed, rejected. */
    @Test
    public void eachStatusShowsItsSections() throws Exception {
        backend();
        loginSupervisor();
        ActivityPolicedNode pending = open(1);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_right_tap2).getVisibility());
        assertEquals("未查看", text(pending, R.id.tv_is_read));
        assertEquals("13900000001", text(pending, R.id.tv_market_duty_phone));
        assertEquals(View.GONE, pending.findViewById(R.id.ll_zhenggai_jieguo).getVisibility());
        // A pending record hides the result section and the submit bar: nothing has been rectified
        // yet that could be confirmed or rejected.
        assertEquals(View.GONE, pending.findViewById(R.id.ll_submit_but).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.tv_over_time_but).getVisibility());
        // For record 2 only the over-time button is checked, the mark that separates overdue from
        // pending.
        assertEquals(View.VISIBLE, open(2).findViewById(R.id.tv_over_time_but).getVisibility());
        ActivityPolicedNode done = open(4);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_right_tap3).getVisibility());
        assertEquals("已补齐价签", text(done, R.id.tv_reform_description));
        ActivityPolicedNode rejected = open(5);
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_zhenggai_bohui).getVisibility());
        assertEquals("分类标识不清", text(rejected, R.id.tv_bohui_yuanyin));
        assertEquals("李监管", text(rejected, R.id.tv_xunjian_leader));
        assertEquals("驳回时间：2024-02-28", text(rejected, R.id.tv_bohui_time));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_about_img).getVisibility());
    }

    /**
     * An empty market name means the record has not loaded yet. Returning before it fills would
     * make the callers' assertions race the request.
     */
    static ActivityPolicedNode open(int id) {
        ActivityPolicedNode d = Robolectric.buildActivity(ActivityPolicedNode.class, new Intent().putExtra("ids", id)).setup().get();
        await(() -> !text(d, R.id.tv_market_name).isEmpty());
        return d;
    }

    /**
     * The id must belong to a TextView; any other view type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
