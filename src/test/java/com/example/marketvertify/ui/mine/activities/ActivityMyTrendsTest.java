/*
 * Tests the screen that lists the logged-in user's own trends, using row, comments and send from
 * the square tests. likeReplyCommentDelete runs the full interaction on the first row. It is
 * static and takes the screen and list, so another screen with the same row layout can reuse it.
 * The second test creates eleven trends through the network client before opening the screen. The
 * list then needs two pages, and the test can check how a delete reloads it.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.AlertDialog;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.common.net.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.StandIns.tap;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.comments;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.row;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.send;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyTrendsTest {

    /**
     * On the one trend of 张经理 (liked by 李监管 and 赵经理, a comment of 李监管's) in a screen's list:
     * like, reply, comment, a delete cancelled and then confirmed, each through the backend.
     */
    static void likeReplyCommentDelete(Activity screen, RecyclerView list) {
        View decor = screen.getWindow().getDecorView();
        tap(row(list, 0).findViewById(R.id.iv_thumbs_up));
        // The liking user's name is added at the end of the like list.
        await(() -> "李监管,赵经理,张经理".equals(text(row(list, 0), R.id.tv_thumps_list)));

        // The reply is started from the first existing comment and must appear as the third
        // comment, in the reply form.
        send(decor, ((ListView) row(list, 0).findViewById(R.id.lv_comment_list)).getChildAt(0).findViewById(R.id.tv_comment), "好的");
        await(() -> comments(row(list, 0)).size() == 3);
        assertEquals("张经理回复李监管：好的", comments(row(list, 0)).get(2));
        send(decor, row(list, 0).findViewById(R.id.iv_commment), "欢迎指导");
        await(() -> comments(row(list, 0)).size() == 4);
        assertEquals("张经理：欢迎指导", comments(row(list, 0)).get(3));

        // The delete is cancelled first, so the dialog confirmed afterwards belongs to the second
        // tap.
        tap(row(list, 0).findViewById(R.id.tv_del_pre));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(row(list, 0).findViewById(R.id.tv_del_pre));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gl_empty_content).getVisibility());
        assertEquals("暂无相关记录~", text(decor, R.id.empty_text));
    }

    @Test
    public void ownTrendsOnlyWithLikeReplyCommentAndConfirmedDelete() throws Exception {
        StandIns.backend();
        StandIns.login("13900000001", "123456");
        ActivityMyTrends my = Robolectric.setupActivity(ActivityMyTrends.class);
        RecyclerView list = my.findViewById(R.id.rv_my_trends);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天市场完成了消防演练，大家积极参与！", text(row(list, 0), R.id.tv_my_trends_content));
        likeReplyCommentDelete(my, list);
    }

    @Test
    public void laterPagesLoadAsTheUserScrollsAndADeleteThenReloadsTheList() throws Exception {
        StandIns.backend();
        StandIns.login("13900000001", "123456");
        for (int i = 0; i < 11; i++) {
            // toBlocking().first() waits for each release to finish, so all eleven exist before
            // the screen loads. With the trend already there, that makes twelve.
            RetrofitManager.getInstance(5, 1).releaseTrends("动态" + i, "").toBlocking().first();
        }
        ActivityMyTrends my = Robolectric.setupActivity(ActivityMyTrends.class);
        RecyclerView list = my.findViewById(R.id.rv_my_trends);
        // The first page holds ten of the twelve.
        await(() -> list.getAdapter().getItemCount() == 10);
        // Reaching row 9, the last of the first page, is what loads the next page with the
        // remaining two.
        row(list, 9);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("今天市场完成了消防演练，大家积极参与！", text(row(list, 11), R.id.tv_my_trends_content));
        tap(row(list, 0).findViewById(R.id.tv_del_pre));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the newest trend reloads the list: the next newest, 动态9, moves to the top and
        // the count is 11. Had only the first page been reloaded, the count would be 10.
        await(() -> "动态9".equals(text(row(list, 0), R.id.tv_my_trends_content)) && list.getAdapter().getItemCount() == 11);
        assertEquals("今天市场完成了消防演练，大家积极参与！", text(row(list, 10), R.id.tv_my_trends_content));
    }
}
