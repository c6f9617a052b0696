/*
 * Tests the news tab of the main screen. Tapping the tab fills a pager with one page per category,
 * each page loads its news into a list a page at a time, and tapping a row starts the news screen
 * with that row's extras. The helpers wait for a tab fragment's view and an exact row count, then
 * lay the list out tall enough to bind the wanted row. Video news rows show a video block and pass
 * their video URL.
 */
package com.example.marketvertify.ui.news.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.StandIns;
import com.example.marketvertify.ui.news.activities.AdvertiseNewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.example.marketvertify.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentNewsTest {

    /** A tab per category; a tab pages its news, placed-top first; a tap opens the news with the row's extras. */
    @Test
    public void tabsPageEachCategoryAndATapOpensTheNews() throws Exception {
        String base = StandIns.backend().baseUrl();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.tap(main.findViewById(R.id.tv_tab_news));
        ViewPager pager = main.findViewById(R.id.viewpager_apply_repair);
        // The pager gets its adapter asynchronously after the tab tap, so the test polls for it.
        StandIns.await(() -> pager.getAdapter() != null);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // There are three categories; the titles of the first and last tabs are checked.
        assertEquals(3, tabs.getCount());
        assertEquals("政策法规", tabs.getPageTitle(0));
        assertEquals("视频资讯", tabs.getPageTitle(2));

        // Tab 0 first loads ten rows. The placed-top item is row 0, with its top marker and image
        // visible, and row 1 has no marker.
        RecyclerView list = list(tabs, 0, 10);
        View top = row(list, 0);
        assertEquals("农贸市场管理办法（修订）", text(top, R.id.tv_news_title));
        assertEquals(View.VISIBLE, top.findViewById(R.id.tv_position_top).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_img1).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_position_top).getVisibility());
        // Binding row 9, the last of the first ten, makes the list load its next page; one more
        // item arrives, for eleven in all.
        row(list, 9);
        StandIns.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("食品安全抽检规定", text(row(list, 10), R.id.tv_news_title));

        StandIns.tap(top.findViewById(R.id.ll_news));
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertiseNewsWebActivity.class.getName(), news.getComponent().getClassName());
        // The tapped top row passes newsId 1 and type 1, along with its source and time.
        assertEquals(1, news.getIntExtra("newsId", 0));
        assertEquals(1, news.getIntExtra("newsType", 0));
        assertEquals("市市场发展局", news.getStringExtra("newsSource"));
        assertEquals("2024-03-01 08:00:00", news.getStringExtra("createTime"));

        // Moving to tab 2 lets its fragment create its view; the video tab has a single row.
        pager.setCurrentItem(2);
        RecyclerView videos = list(tabs, 2, 1);
        View video = row(videos, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_video).getVisibility());
        StandIns.tap(video.findViewById(R.id.ll_news));
        news = shadowOf(main).getNextStartedActivity();
        assertEquals(2, news.getIntExtra("newsType", 0));
        // The video URL extra is the backend's base URL plus the video file's path.
        assertEquals(base + "hyimg/Scale/news13.mp4", news.getStringExtra("videoUrl"));
    }

    private static RecyclerView list(FragmentPagerAdapter tabs, int tab, int rows) {
        // The fragment's view stays null until the pager creates it, so that is awaited before the
        // list is looked up.
        StandIns.await(() -> tabs.getItem(tab).getView() != null);
        RecyclerView list = tabs.getItem(tab).getView().findViewById(R.id.rv_apply_repair);
        StandIns.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Lays the list out tall enough to bind every row, then gives the row's view. */
    private static View row(RecyclerView list, int position) {
        // A layout 480 wide and 20000 tall leaves room for every row, so
        // findViewHolderForAdapterPosition returns the holder asked for instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
