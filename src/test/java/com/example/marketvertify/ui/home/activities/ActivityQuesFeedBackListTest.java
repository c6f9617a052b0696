/*
 * Exercises the question feedback list as a supervisor. Tab 0 holds unanswered questions that can
 * be replied to, and tab 1 holds answered ones showing their reply. page() reaches a tab's
 * fragment view through the pager's FragmentPagerAdapter. tab() waits until that tab's list holds
 * an expected count, because each list loads asynchronously. row() and send() are shared with
 * FragmentSquareTest and work on a row's status button and the page's comment box.
 */
package com.example.marketvertify.ui.home.activities;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.row;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.send;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityQuesFeedBackListTest {

    private static ActivityQuesFeedBackList open(int tabNum) {
        // "tabNum" picks the pager page shown first; the first test opens with 1 and checks that
        // the pager landed there.
        return Robolectric.buildActivity(ActivityQuesFeedBackList.class, new Intent().putExtra("tabNum", tabNum)).setup().get();
    }

    /** The page of tab i (0 未回复, 1 已回复). */
    private static View page(ActivityQuesFeedBackList screen, int i) {
        ViewPager pager = screen.findViewById(R.id.viewpager_apply_repair);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The list of tab i, once it shows n questions. */
    private static RecyclerView tab(ActivityQuesFeedBackList screen, int i, int n) {
        RecyclerView list = page(screen, i).findViewById(R.id.rv_apply_repair);
        // Waiting on the exact count means a later assertion never reads a list that is still
        // loading or still holding stale rows.
        await(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    @Test
    public void aReplyMovesTheQuestionToAnsweredAndAnImageShowsFullScreen() throws Exception {
        StandIns.backend();
        StandIns.loginSupervisor();
        ActivityQuesFeedBackList screen = open(0);
        // Before the reply there are two unanswered questions and one answered one.
        RecyclerView unanswered = tab(screen, 0, 2);
        assertEquals("回复：周末上午开放。", text(row(tab(screen, 1, 1), 0), R.id.tv_who_contents));
        View question = row(unanswered, 1);
        assertEquals("摊位费收取标准", text(question, R.id.tv_my_name));
        assertEquals("#消防安全#新一年的摊位费标准何时公布？", text(question, R.id.tv_my_trends_content));

        ((ViewGroup) question.findViewById(R.id.layout_nine)).getChildAt(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.image).performClick();

        // Replying moves the question out of tab 0, leaving one unanswered row.
        send(page(screen, 0), question.findViewById(R.id.tv_change_statue), "三月底公布");
        await(() -> unanswered.getAdapter().getItemCount() == 1);
        assertEquals("回复成功！", ShadowToast.getTextOfLatestToast());

        // A fresh screen opened on tab 1 reloads the answered list. It now has two rows with the
        // new reply second, and answered rows hide the status button.
        ActivityQuesFeedBackList again = open(1);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager_apply_repair)).getCurrentItem());
        View answered = row(tab(again, 1, 2), 1);
        assertEquals("回复：三月底公布", text(answered, R.id.tv_who_contents));
        assertEquals(View.GONE, answered.findViewById(R.id.tv_change_statue).getVisibility());
    }

    @Test
    public void aBlankReplyIsRefusedAndAFailedOneComesBackInItsBox() throws Exception {
        // down() makes the reply update endpoint fail, so the second send reaches the server and
        // gets a failure.
        StandIns.backend().down("spe/system/feedback/update");
        StandIns.loginSupervisor();
        ActivityQuesFeedBackList screen = open(0);
        RecyclerView unanswered = tab(screen, 0, 2);
        // A reply made only of spaces is refused before any request, and the comment box stays
        // open.
        send(page(screen, 0), row(unanswered, 0).findViewById(R.id.tv_change_statue), "  ");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page(screen, 0).findViewById(R.id.ll_comment).getVisibility());

        send(page(screen, 0), row(unanswered, 0).findViewById(R.id.tv_change_statue), "三月底公布");
        // The failure toast arrives asynchronously. Afterwards the box is still visible and keeps
        // the typed text, so it can be sent again.
        await(() -> "回复失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page(screen, 0).findViewById(R.id.ll_comment).getVisibility());
        assertEquals("三月底公布", text(page(screen, 0), R.id.et_comment));
    }
}
