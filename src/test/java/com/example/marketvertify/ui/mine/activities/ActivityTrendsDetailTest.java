/*
 * Tests the detail screen for a single trend. Opened with ids 1 by a logged-in user, it loads
 * exactly one trend and shows its content text. The test then runs the like, reply, comment and
 * delete steps it shares with ActivityMyTrendsTest.
 */
package com.example.marketvertify.ui.mine.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.marketvertify.StandIns.await;
import static com.example.marketvertify.ui.square.fragment.FragmentSquareTest.row;
import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrendsDetailTest {

    @Test
    public void theTrendOfIdsWithLikeReplyCommentAndConfirmedDelete() throws Exception {
        StandIns.backend();
        StandIns.login("13900000001", "123456");
        ActivityTrendsDetail detail = Robolectric.buildActivity(ActivityTrendsDetail.class, new Intent().putExtra("ids", 1)).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_my_trends);
        // Loading is asynchronous, so the test waits for exactly one row before it reads that
        // row's text.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("今天市场完成了消防演练，大家积极参与！", text(row(list, 0), R.id.tv_my_trends_content));
        ActivityMyTrendsTest.likeReplyCommentDelete(detail, list);
    }
}
