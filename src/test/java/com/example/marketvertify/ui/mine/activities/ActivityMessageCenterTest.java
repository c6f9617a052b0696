/*
 * Tests the message center, reached from the main screen's mine tab, with its messages loaded from
 * the shared backend. Each row's icon tells read from unread and is identified by the resource id
 * its drawable came from. open taps a row and checks which screen it starts. The first test reads
 * one message, opens another and marks all as read; the second logs in as a user with no messages
 * and checks the empty view. Each test sets screen before any helper uses it.
 */
package com.example.marketvertify.ui.mine.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
public class ActivityMessageCenterTest {
    private ActivityMessageCenter screen;

    private RecyclerView list() {
        return screen.findViewById(R.id.rv_message_list);
    }

    private int icon(int position) {
        // Robolectric's shadow records which resource a drawable was created from. Comparing that
        // id is simpler than comparing the drawables themselves.
        return shadowOf(((ImageView) row(list(), position).findViewById(R.id.iv_message)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a message and returns the screen it opens. */
    private Intent open(int position, Class<?> type) {
        tap(row(list(), position).findViewById(R.id.ll_parent));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aTappedMessageIsReadAndOpensItsScreenAndAllCanBeMarkedRead() throws Exception {
        backend();
        loginSupervisor();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(main.findViewById(R.id.tv_tab_mine));
        tap(main.findViewById(R.id.ll_mine_message));
        screen = Robolectric.buildActivity(ActivityMessageCenter.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The backend holds four messages for the supervisor.
        await(() -> list().getAdapter().getItemCount() == 4);
        assertEquals("您收到一条新公告：关于开展春季市场安全检查的通知", text(row(list(), 3), R.id.tv_message_content));
        assertEquals(R.mipmap.other_msg_no, icon(3));

        // Message 3 starts with the unread icon. After its notice opens it switches to the read
        // icon, so opening a message marks it read.
        assertEquals(1, open(3, ActivityNoticeDetail.class).getIntExtra("noticeId", 0));
        await(() -> icon(3) == R.mipmap.other_msg_yes);
        assertEquals(3, open(0, ActivityPolicedNode.class).getIntExtra("ids", 0));
        // Opening message 0 leaves message 2 unread, so the read icon it gets next comes from
        // mark-all.
        assertEquals(R.mipmap.apply_msg_no, icon(2));

        tap(screen.findViewById(R.id.tv_right_but));
        // Waiting for both the toast and row 2's icon ensures the list has redrawn before row 0 is
        // checked.
        await(() -> "已全部标记".equals(ShadowToast.getTextOfLatestToast()) && icon(2) == R.mipmap.apply_msg_yes);
        assertEquals(R.mipmap.other_msg_yes, icon(0));
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        backend();
        login("13800000002", "654321");
        // Opened directly without the main screen, since only the empty result matters here.
        screen = Robolectric.setupActivity(ActivityMessageCenter.class);
        View empty = screen.findViewById(R.id.gl_empty_content);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", text(empty, R.id.empty_text));
    }
}
