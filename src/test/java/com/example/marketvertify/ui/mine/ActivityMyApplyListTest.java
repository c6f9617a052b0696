/*
 * Checks the supervisor's patrol record list: a pager of four tab fragments, each with its own
 * list, all filled from the shared backend. The tabNum extra chooses the opening tab. Each tab's
 * rows are compared with the expected texts, overdue rows carry a mark, and tapping a row starts
 * the detail screen with that record's id. The page and rows helpers are also used by the detail
 * tests to read these lists while another screen is open.
 */
package com.example.marketvertify.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.mine.activities.ActivityMyApplyList;
import com.example.marketvertify.ui.mine.activities.ActivityPolicedNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.ActivityMarketSeeAlsoTest.laidOut;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyApplyListTest {

    /** The four tabs list the patrols by status, overdue ones marked; a row opens the detail. */
    @Test
    public void tabsListPatrolsByStatusAndARowOpensItsDetail() throws Exception {
        backend();
        loginSupervisor();
        // tabNum 3 opens the pager on its fourth and last tab.
        ActivityMyApplyList a = Robolectric.buildActivity(ActivityMyApplyList.class, new Intent().putExtra("tabNum", 3)).setup().get();
        assertEquals(3, ((ViewPager) a.findViewById(R.id.viewpager_apply_repair)).getCurrentItem());
        String[][] shown = {{"冷藏柜温度不达标", "消防通道堆放杂物"}, {"已铺设防滑垫"}, {"已补齐价签"}, {"已放置分类垃圾桶"}};
        // rows moves the pager to each tab in turn. Waiting for the expected count before reading
        // the rows avoids reading a list its adapter has not filled yet.
        for (int tab = 0; tab < 4; tab++) {
            RecyclerView list = rows(a, tab);
            int n = shown[tab].length;
            await(() -> laidOut(list).getChildCount() == n);
            for (int i = 0; i < n; i++) assertEquals(shown[tab][i], text(list.getChildAt(i), R.id.tv_rejectContent));
        }
        // The last tab's row also shows a refusal reason, which the other tabs are not checked
        // for.
        assertEquals("分类标识不清", text(rows(a, 3).getChildAt(0), R.id.tv_refuse_reseaon));
        View overdue = rows(a, 0).getChildAt(0), inTime = rows(a, 0).getChildAt(1);
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.tv_is_over_time).getVisibility());
        assertEquals(View.GONE, inTime.findViewById(R.id.tv_is_over_time).getVisibility());

        tap(overdue.findViewById(R.id.ll_to_detail));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityPolicedNode.class.getName(), open.getComponent().getClassName());
        // The overdue row opens record 2, the same id the detail tests treat as overdue.
        assertEquals(2, open.getIntExtra("ids", 0));
    }

    /** The page of one tab, once the pager has moved there. */
    static View page(Activity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewpager_apply_repair);
        // Switches without animation so the page is in place before its view is read.
        pager.setCurrentItem(tab, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    static RecyclerView rows(Activity a, int tab) {
        return page(a, tab).findViewById(R.id.rv_apply_repair);
    }
}
