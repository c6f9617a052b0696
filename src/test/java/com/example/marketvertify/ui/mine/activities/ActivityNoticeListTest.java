/*
 * Tests the notice record screen. It holds two fragments, found by the tags fragmentLeftList and
 * fragmentRightList, for received and sent notices, each with its own list. openFirst taps a tab's
 * first row and returns the detail intent, whose extras carry the notice id and a type of get or
 * send. The first test switches between the two tabs. The second posts ten notices as another user
 * before opening the screen, then checks paging and the empty received tab.
 */
package com.example.marketvertify.ui.mine.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.backend;
import static com.example.marketvertify.StandIns.login;
import static com.example.marketvertify.StandIns.loginSupervisor;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.home.activities.ActivityReleaseNoticeTest.row;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityNoticeListTest {
    private ActivityNoticeList screen;

    private View tab(String tag) {
        // findFragmentByTag returns null until the fragment has been added, so this is only used
        // after the screen is set up.
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private RecyclerView list(String tag) {
        return tab(tag).findViewById(R.id.rv_my_trends);
    }

    /** Taps the first row of a tab's list and returns the detail it opens. */
    private Intent openFirst(String tag) {
        tap(row(list(tag), 0).findViewById(R.id.ll_notice_detail));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityNoticeDetail.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void receivedAndSentNoticesOpenTheirDetail() throws Exception {
        backend();
        loginSupervisor();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        tap(main.findViewById(R.id.ll_mine_notice));
        screen = Robolectric.buildActivity(ActivityNoticeList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("公告记录", text(screen.getWindow().getDecorView(), R.id.title_content));
        // Both lists are awaited together because each fragment loads on its own.
        await(() -> list("fragmentLeftList").getAdapter().getItemCount() == 1 && list("fragmentRightList").getAdapter().getItemCount() == 1);
        assertEquals("关于开展春季市场安全检查的通知", text(row(list("fragmentLeftList"), 0), R.id.tv_notice_title));
        Intent received = openFirst("fragmentLeftList");
        assertEquals(1, received.getIntExtra("noticeId", 0));
        assertEquals("get", received.getStringExtra("type"));

        tap(screen.findViewById(R.id.ll_right2));
        // Switching tabs changes visibility only. Both fragments stay added, so either can still
        // be found by its tag.
        await(() -> tab("fragmentRightList").getVisibility() == View.VISIBLE && tab("fragmentLeftList").getVisibility() == View.GONE);
        assertEquals("市场环境卫生整治公告", text(row(list("fragmentRightList"), 0), R.id.tv_notice_title));
        Intent sent = openFirst("fragmentRightList");
        assertEquals(2, sent.getIntExtra("noticeId", 0));
        assertEquals("send", sent.getStringExtra("type"));
    }

    @Test
    public void aLongListLoadsItsNextPageAtTheEndAndAnEmptyOneSaysSo() throws Exception {
        backend();
        login("13800000002", "654321");
        for (int i = 1; i <= 10; i++) {
            // Ten new notices plus the one this user already sent make eleven, one more than a
            // page.
            RetrofitManager.getInstance(5, 1).releaseNotice("2", "内容", "", "公告" + i, new ArrayList<Integer>(), "[]").toBlocking().first();
        }
        screen = Robolectric.setupActivity(ActivityNoticeList.class);
        await(() -> list("fragmentRightList").getAdapter().getItemCount() == 10);
        // Reaching the last row of the first page loads the second page, which holds the eleventh
        // notice.
        row(list("fragmentRightList"), 9);
        await(() -> list("fragmentRightList").getAdapter().getItemCount() == 11);
        assertEquals("关于开展春季市场安全检查的通知", text(row(list("fragmentRightList"), 10), R.id.tv_notice_title));
        // This user has received no notices, so the left tab shows its placeholder.
        assertEquals("暂无公告记录~", text(tab("fragmentLeftList"), R.id.empty_text));
        assertEquals(View.VISIBLE, tab("fragmentLeftList").findViewById(R.id.gl_empty_content).getVisibility());
    }
}
