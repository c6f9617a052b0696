/*
 * Tests the three approval flow screens. Each opens for an applyId and waits for its application
 * number, then reads the title and detail text of each step row. The audit dialog is opened from
 * the contact button. Bad input on confirm shows a toast and leaves the dialog open, while a
 * successful send closes the dialog and rewrites that step's row with the outcome. After the last
 * step passes or a refusal is sent the contact button is hidden. Further tests cover a second
 * screen auditing a step already passed, and a top-level user who sees the steps but gets no audit
 * controls.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.activities.ActivityApplyApproveList;
import com.example.marketvertify.utils.SharePreUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.login;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.activities.ActivityApplyApproveListTest.row;
import static com.example.marketvertify.ui.home.activities.ActivityApplyApproveListTest.startData;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The three flow screens: the steps done and pending, and the audit that moves an application on. */
@RunWith(RobolectricTestRunner.class)
public class FlowPathApplyTest {

    private static Activity open(Class<? extends Activity> screen, int applyId, String applyNo) {
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("applyId", applyId)).setup().get();
        // Waiting for the label with the application number shows the flow has loaded before any
        // row is read.
        await(() -> ("申报单号：" + applyNo).equals(text(a.getWindow().getDecorView(), R.id.tv_look_code)));
        return a;
    }

    private static String step(Activity a, int row) {
        // A row's title sits in tv_step1; once a step is done its title gains two spaces and the
        // outcome, as in the assertions below.
        return text(row(a.findViewById(R.id.rv_new_flow_path_list), row), R.id.tv_step1);
    }

    /** Taps the contact button and gives the audit dialog, checking the step it is for. */
    private static Dialog audit(Activity a, String title) {
        // The contact button opens the audit dialog; its tv_next_step text names the step being
        // audited and must equal title.
        tap(a.findViewById(R.id.ll_contact_us));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, text(d.getWindow().getDecorView(), R.id.tv_next_step));
        return d;
    }

    /**
     * Taps confirm expecting validation to fail: the toast names the missing or invalid input, and
     * the dialog stays showing.
     */
    private static void ensure(Dialog d, String toast) {
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    /** The user scrolls a short list from the last row back up: the pending rows' views come back for the first. */
    private static int scrolledBackOpinionBlock(Activity a, int last) {
        RecyclerView rv = a.findViewById(R.id.rv_new_flow_path_list);
        // Each pass scrolls to one row and lays the list out 1080 by 100 pixels, so only a row or
        // so is bound at a time. Coming back to row 0 therefore binds it into a view recycled from
        // later rows, and the block's visibility is read from that view.
        for (int i = last; i >= 0; i--) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 100);
        }
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_waite_look).getVisibility();
    }

    private static void send(Activity a, Dialog d, int row, String step) {
        // Waits both for the dialog to close and for the row to show the new title, because the
        // row updates asynchronously after the send.
        tap(d.findViewById(R.id.bt_ensure));
        await(() -> !d.isShowing() && step.equals(step(a, row)));
    }

    @Test
    public void newMarketFlowGoesThroughItsStepsToTheEnd() throws Exception {
        backend();
        loginSupervisor();
        Activity a = open(ActivityNewFlowPathApply.class, 2, "XJ20240305002");
        RecyclerView rv = a.findViewById(R.id.rv_new_flow_path_list);
        // Application 2 has five steps: the first two are done and the third is the one pending.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("项目方提出申请", step(a, 0));
        assertEquals("乡镇办出具意见  通过", step(a, 1));
        assertEquals("乡镇办意见：同意上报", text(row(rv, 1), R.id.tv_business_info));
        assertEquals("区市场管理部门意见", step(a, 2));
        assertEquals(View.VISIBLE, scrolledBackOpinionBlock(a, 4));

        Dialog d = audit(a, "区市场管理部门意见");
        // An empty confirm asks for an opinion; after choosing the second radio button it asks for
        // a refusal reason instead, and cancel closes the dialog before it is opened again.
        ensure(d, "请填写意见");
        tap(d.findViewById(R.id.rb_but2));
        ensure(d, "请填写拒绝原因");
        tap(d.findViewById(R.id.bt_cancel));
        d = audit(a, "区市场管理部门意见");
        ((EditText) d.findViewById(R.id.et_access_result)).setText("同意");
        send(a, d, 2, "区市场管理部门意见  通过");
        d = audit(a, "县市区初审意见");
        ((EditText) d.findViewById(R.id.et_access_result)).setText("同意");
        send(a, d, 3, "县市区初审意见  通过");
        // The last step passes without any text, and once it is done the contact button is hidden.
        send(a, audit(a, "市领导小组办公室审核"), 4, "市领导小组办公室审核  通过");
        assertEquals(View.GONE, a.findViewById(R.id.ll_contact_us).getVisibility());
    }

    @Test
    public void fundFlowPassesWithoutInputAndARefusalNeedsAReason() throws Exception {
        backend();
        loginSupervisor();
        Activity a = open(ActivityFundFlowPathApply.class, 6, "ZJ20240310006");
        assertEquals("辖区市场管理部门初审", step(a, 1));
        // Fund application 6 passes its first review at row 1 without any input.
        send(a, audit(a, "辖区市场管理部门初审"), 1, "辖区市场管理部门初审  通过");
        Dialog d = audit(a, "市场发展局会同有关部门综合验收");
        tap(d.findViewById(R.id.rb_but2));
        ensure(d, "请填写拒绝原因");
        ((EditText) d.findViewById(R.id.et_refuse_result)).setText("验收不合格");
        // With the reason filled in, the refusal is sent: the row reads as not passed, its info
        // shows the reason, and no further audit is offered.
        send(a, d, 2, "市场发展局会同有关部门综合验收  未通过");
        assertEquals("未通过原因：验收不合格", text(row(a.findViewById(R.id.rv_new_flow_path_list), 2), R.id.tv_business_info));
        assertEquals(View.GONE, a.findViewById(R.id.ll_contact_us).getVisibility());
    }

    @Test
    public void starFlowTakesScoresAPublicityResultAndAStarRating() throws Exception {
        backend();
        loginSupervisor();
        Activity a = open(ActivityStarFlowPathApply.class, 4, "XJ20240201004");
        // Row 2 already holds a daily score of 85, shown in its info text.
        assertEquals("日常性考核结果得分分：85分", text(row(a.findViewById(R.id.rv_new_flow_path_list), 2), R.id.tv_business_info));
        // This flow has eight rows, so the scroll back starts from row 7.
        assertEquals(View.VISIBLE, scrolledBackOpinionBlock(a, 7));
        Dialog d = audit(a, "第三方评价");
        // A score must be given and lie within 1 to 100: 101 gets the range toast and 90 is
        // accepted.
        ensure(d, "请填写评分");
        ((EditText) d.findViewById(R.id.et_access_score)).setText("101");
        ensure(d, "评分范围为1-100");
        ((EditText) d.findViewById(R.id.et_access_score)).setText("90");
        send(a, d, 3, "第三方评价  通过");
        String[] titles = {"社会满意度调查", "文明办、爱卫办等相关部门综合评定"};
        for (int i = 0; i < titles.length; i++) {
            d = audit(a, titles[i]);
            ((EditText) d.findViewById(R.id.et_access_score)).setText("9" + i);
            send(a, d, 4 + i, titles[i] + "  通过");
        }
        d = audit(a, "社会公示");
        ((EditText) d.findViewById(R.id.et_access_result)).setText("公示无异议");
        send(a, d, 6, "社会公示  通过");
        d = audit(a, "上报申报拨付资金");
        ((RatingBar) d.findViewById(R.id.rb_star)).setRating(4);
        tap(d.findViewById(R.id.bt_ensure));
        // Here the wait is for the contact button to go away rather than for a row title.
        await(() -> a.findViewById(R.id.ll_contact_us).getVisibility() == View.GONE);
        RecyclerView rv = a.findViewById(R.id.rv_new_flow_path_list);
        assertEquals("社会公示结果：公示无异议", text(row(rv, 6), R.id.tv_business_info));
        assertEquals("等级认定：四星级", text(row(rv, 7), R.id.tv_apply_person_info));
    }

    @Test
    public void starFlowRefusesAtTheFirstReviewWithoutAReason() throws Exception {
        startData(db -> {
            // Removing every audit after index 0 leaves the fourth application with only its first
            // step done, so the next audit is the first review.
            JsonArray steps = db.getAsJsonArray("applies").get(3).getAsJsonObject().getAsJsonArray("hyAudits");
            while (steps.size() > 1) steps.remove(1);
        });
        loginSupervisor();
        Activity a = open(ActivityStarFlowPathApply.class, 4, "XJ20240201004");
        Dialog d = audit(a, "区级市场管理部门审核");
        // Refusing this step needs no reason: choosing the second radio button alone sends it, and
        // the row reads as refused.
        tap(d.findViewById(R.id.rb_but2));
        send(a, d, 1, "区级市场管理部门审核  拒绝");
        assertEquals(View.GONE, a.findViewById(R.id.ll_contact_us).getVisibility());
    }

    @Test
    public void anAuditOfAStepAlreadyDoneIsRefusedAndItsDialogStaysOpen() throws Exception {
        backend();
        loginSupervisor();
        Activity first = open(ActivityNewFlowPathApply.class, 1, "XJ20240301001");
        // Two screens load the same pending step; the first passes it, so the second one's audit
        // is for a step that is already done.
        Activity stale = open(ActivityNewFlowPathApply.class, 1, "XJ20240301001");
        Dialog d = audit(first, "乡镇办出具意见");
        ((EditText) d.findViewById(R.id.et_access_result)).setText("同意");
        send(first, d, 1, "乡镇办出具意见  通过");
        d = audit(stale, "乡镇办出具意见");
        ((EditText) d.findViewById(R.id.et_access_result)).setText("不同意");
        tap(d.findViewById(R.id.bt_ensure));
        // The latest dialog after confirm is the loading one; once it closes, the audit dialog
        // must still be showing and the stale row must keep its pending title.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertTrue(d.isShowing());
        assertEquals("乡镇办出具意见", step(stale, 1));
    }

    @Test
    public void aTopLevelUserSeesTheStepsButCannotAudit() throws Exception {
        backend();
        login("13800000002", "654321");
        // MainActivity is set up so that this account's is_top_permission gets stored, and the
        // test waits to read it as 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> SharePreUtils.getIntUserInfo(RuntimeEnvironment.getApplication(), "is_top_permission") == 1);
        Activity a = open(ActivityNewFlowPathApply.class, 1, "XJ20240301001");
        assertEquals(View.GONE, a.findViewById(R.id.ll_contact_us).getVisibility());
        Activity list = Robolectric.buildActivity(ActivityApplyApproveList.class).setup().get();
        // The list view may not exist until its content loads, so the wait checks for the view
        // before it reads the adapter.
        await(() -> list.findViewById(R.id.rv_apply_repair) != null
                && ((RecyclerView) list.findViewById(R.id.rv_apply_repair)).getAdapter().getItemCount() > 0);
        View row = row(list.findViewById(R.id.rv_apply_repair), 0);
        // The approval list row's ll_up_but is hidden for this user as well.
        assertEquals(View.GONE, row.findViewById(R.id.ll_up_but).getVisibility());
    }
}
