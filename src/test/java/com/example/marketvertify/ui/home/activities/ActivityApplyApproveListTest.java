/*
 * Exercises the application review list. Tabs filter applications by status, and more pages load
 * as the list reaches its end. The review dialog checks the opinion, the refusal reason and the
 * score before sending, after which the rows and the home screen's counts update. startData lets a
 * test add rows by editing the backend's start data as JSON. row forces a layout tall enough to
 * bind any position, and list waits for a tab's fragment and its first page.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.ui.mine.activities.ActivityFundApplyItemDetail;
import com.example.marketvertify.ui.mine.activities.ActivityFundFlowPathApply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityApplyApproveListTest {

    /** Resets the backend stand-in to its start data as changed by change. */
    public static void startData(Consumer<JsonObject> change) throws Exception {
        // backend() runs once before the edit and again while the property points at the edited
        // copy. The property is cleared in finally, so later backend() calls read the normal data.
        backend();
        // Reads stubs/backend/data.json, relative to the working directory, as UTF-8 into one JSON
        // object that change edits in place.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/backend/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(db);
        // The edited copy goes to a temp file that is removed when the JVM exits.
        File f = File.createTempFile("data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("marketvertify.backend.data", f.getPath());
        try {
            backend();
        } finally {
            System.clearProperty("marketvertify.backend.data");
        }
    }

    /** Lays the list out tall enough for every row to be bound, and gives row i. */
    public static View row(RecyclerView rv, int i) {
        // forceLayout makes the list run layout again even at an unchanged size, so rows added
        // since the last pass are bound. At 60000 px every row is placed, which also reaches the
        // list's end. An i past the adapter's count gives a null holder and a
        // NullPointerException.
        rv.forceLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }


    private static ActivityApplyApproveList open(Intent intent) {
        return Robolectric.buildActivity(ActivityApplyApproveList.class, intent).setup().get();
    }

    /** The list of the tab at position tab, once its first page has arrived. */
    private static RecyclerView list(ActivityApplyApproveList a, int tab) {
        // FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so the
        // tab's fragment is found without asking the adapter.
        String tag = "android:switcher:" + R.id.viewpager_apply_repair + ":" + tab;
        await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rv_apply_repair);
        // A non-empty adapter marks the first page as arrived, so a tab with no items never meets
        // this wait.
        await(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void passingAnApplicationMovesItOnAndTheHomeBadgesFollow() throws Exception {
        backend();
        loginSupervisor();
        // MainActivity is opened first so its pending and reviewing counts can be watched; both
        // start at 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView pending = main.findViewById(R.id.tv_apply1), reviewing = main.findViewById(R.id.tv_apply2);
        await(() -> "2".contentEquals(pending.getText()) && "2".contentEquals(reviewing.getText()));

        // tabNum 1 opens the screen on tab 1.
        ActivityApplyApproveList a = open(new Intent().putExtra("tabNum", 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager_apply_repair)).getCurrentItem());
        RecyclerView rv = list(a, 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, 1);
        assertEquals("市场提升、新建(改造)申请", text(row, R.id.tv_apply_title));
        // getCreatedFromResId gives the resource the icon was loaded from.
        assertEquals(R.mipmap.home_ico1, shadowOf(((ImageView) row.findViewById(R.id.iv_apply_ico)).getDrawable()).getCreatedFromResId());
        assertEquals("张经理 13900000001", text(row, R.id.tv_legal_info));
        assertEquals("乡镇办出具意见", text(row, R.id.tv_next_step));

        tap(row.findViewById(R.id.tv_look_progress));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("乡镇办出具意见", text(d.getWindow().getDecorView(), R.id.tv_next_step));
        ((EditText) d.findViewById(R.id.et_access_result)).setText("同意上报");
        // Passing moves the application out of this tab, leaving 1 row, and the home counts go
        // from 2 and 2 to 1 and 3.
        tap(d.findViewById(R.id.bt_ensure));
        await(() -> !d.isShowing() && rv.getAdapter().getItemCount() == 1);
        await(() -> "1".contentEquals(pending.getText()) && "3".contentEquals(reviewing.getText()));
    }

    @Test
    public void theAuditDialogChecksItsFieldsAndSendsARefusalThenTheNextRowsScore() throws Exception {
        backend();
        loginSupervisor();
        // An Intent without tabNum opens tab 0.
        RecyclerView rv = list(open(new Intent()), 0);
        tap(row(rv, 4).findViewById(R.id.tv_look_progress));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("区市场管理部门意见", text(d.getWindow().getDecorView(), R.id.tv_next_step));
        // Nothing has been entered, so an opinion is asked for; choosing rb_but2 then makes the
        // refusal reason the required field.
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());
        tap(d.findViewById(R.id.rb_but2));
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_refuse_result)).setText("用地手续不全");
        tap(d.findViewById(R.id.bt_ensure));
        // After the refusal, the row's action bar is gone and its state icon is apply_state4.
        await(() -> !d.isShowing() && row(rv, 4).findViewById(R.id.ll_up_but).getVisibility() == View.GONE);
        assertEquals(R.mipmap.apply_state4, shadowOf(((ImageView) row(rv, 4).findViewById(R.id.iv_apply_state)).getDrawable()).getCreatedFromResId());

        // Row 2 is at the 第三方评价 step, where the dialog asks for a score. The same dialog d is used
        // again, so the dialog is reused across rows.
        View star = row(rv, 2);
        assertEquals("第三方评价", text(star, R.id.tv_next_step));
        tap(star.findViewById(R.id.tv_look_progress));
        EditText score = d.findViewById(R.id.et_access_score);
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals("请填写评分", ShadowToast.getTextOfLatestToast());
        // Scores must lie between 1 and 100: 101 is refused and 95 is accepted, after which the
        // row moves on to 社会满意度调查.
        score.setText("101");
        tap(d.findViewById(R.id.bt_ensure));
        assertEquals("评分范围为1-100", ShadowToast.getTextOfLatestToast());
        score.setText("95");
        tap(d.findViewById(R.id.bt_ensure));
        await(() -> !d.isShowing() && "社会满意度调查".equals(text(row(rv, 2), R.id.tv_next_step)));
    }

    @Test
    public void aSmartMarketRowBoundIntoARecycledRowShowsNoEarlierContact() throws Exception {
        startData(db -> {
            // Adds a copy of the first application as id 7 with applyType 4, which binds at
            // position 0 with the title 智慧市场申请.
            JsonObject smart = db.getAsJsonArray("applies").get(0).getAsJsonObject().deepCopy();
            smart.addProperty("id", 7);
            smart.addProperty("applyType", 4);
            db.getAsJsonArray("applies").add(smart);
        });
        loginSupervisor();
        RecyclerView rv = list(open(new Intent()), 0);
        // Row 1 is first bound with a contact, then its holder is bound again to position 0, whose
        // contact line must come out empty rather than keep the earlier text.
        View recycled = row(rv, 1);
        assertEquals("赵经理 13900000002", text(recycled, R.id.tv_legal_info));
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(recycled), 0);
        assertEquals("智慧市场申请", text(recycled, R.id.tv_apply_title));
        assertEquals("负责人信息：", text(recycled, R.id.tv_charge_title));
        assertEquals("", text(recycled, R.id.tv_legal_info));
    }

    @Test
    public void tabsFilterByStatusAndTheListLoadsMorePages() throws Exception {
        startData(db -> {
            JsonArray applies = db.getAsJsonArray("applies");
            // Ten copies, ids 7 to 16, bring the total to 16, which is more than one page.
            for (int id = 7; id <= 16; id++) {
                JsonObject a = applies.get(0).getAsJsonObject().deepCopy();
                a.addProperty("id", id);
                applies.add(a);
            }
        });
        loginSupervisor();
        ActivityApplyApproveList a = open(new Intent());
        RecyclerView all = list(a, 0);
        // The first page holds 10 rows; laying out through row 9 reaches the end and loads the
        // remaining 6.
        assertEquals(10, all.getAdapter().getItemCount());
        row(all, 9);
        await(() -> all.getAdapter().getItemCount() == 16);

        // The tab strip's first child holds the tab views, and index 3 is 已完成.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.st_apply_repair_tabs)).getChildAt(0);
        assertEquals("已完成", ((TextView) tabs.getChildAt(3)).getText().toString());
        tap(tabs.getChildAt(3));
        RecyclerView done = list(a, 3);
        // Tab 3 shows only application 3, with no action bar; its detail and flow links both pass
        // applyId 3 as an int.
        assertEquals(1, done.getAdapter().getItemCount());
        View row = row(done, 0);
        assertEquals("奖补资金申请", text(row, R.id.tv_apply_title));
        assertEquals("审核结束", text(row, R.id.tv_next_step));
        assertEquals(View.GONE, row.findViewById(R.id.ll_up_but).getVisibility());
        tap(row.findViewById(R.id.tv_apply_detail));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityFundApplyItemDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("applyId", 0));
        tap(row.findViewById(R.id.ll_apply_path));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityFundFlowPathApply.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("applyId", 0));
        // Tab 4 holds the one refused application.
        tap(tabs.getChildAt(4));
        RecyclerView refused = list(a, 4);
        assertEquals(1, refused.getAdapter().getItemCount());
        assertEquals("赵经理 13900000002", text(row(refused, 0), R.id.tv_legal_info));
    }
}
