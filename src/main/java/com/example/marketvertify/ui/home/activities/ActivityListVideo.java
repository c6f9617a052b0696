/*
 * Shows a list of video streams built from one comma-separated intent extra, with one row per
 * address, all played through the shared GSYVideoManager player. initViews splits the string and
 * hands the pieces to ListNormalAdapter. A scroll listener stops the playing row once it leaves
 * the visible range. The lifecycle, back and rotation handlers pause, resume and release that
 * shared player, and they ask the adapter before the activity acts itself.
 */
package com.example.marketvertify.ui.home.activities;

import android.content.res.Configuration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.home.adapter.ListNormalAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Arrays;
import java.util.List;

/**
 * 视频监控详情
 */

public class ActivityListVideo extends BaseAppCompatActivity {

    ListView videoList;
    TextView title_content;
    ListNormalAdapter listNormalAdapter;
    private String videoUrl = "";
    private List<String> urls;
    /**
     * Set by onPause and cleared by onResume; while true, rotation is not passed on to the
     * adapter.
     */
    private boolean isPause;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_video;
    }

    @Override
    public void initViews() {
        title_content.setText("视频监控");

        videoUrl = getIntent().getStringExtra("videoUrl");
        // Expects the videoUrl extra to be present; "a,b,c" gives three addresses and three rows,
        // and a string without commas gives one row.
        urls = Arrays.asList(videoUrl.split(","));
        listNormalAdapter = new ListNormalAdapter(this, urls.size(), urls);

        videoList.setAdapter(listNormalAdapter);

        videoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One past the last visible index: with firstVisibleItem 3 and four rows visible
                // this is 7, so a playing position of 2 is released while 7 is kept.
                int lastItem = firstVisibleItem + visibleItemCount;

                // A negative position means nothing is playing, so there is nothing to stop.
                if (GSYVideoManager.instance().getPlayPosition() < 0) {
                    return;
                }
                int position = GSYVideoManager.instance().getPlayPosition();
                // Only playback started from this adapter's rows is managed here; playback with
                // any other tag is left alone.
                if (GSYVideoManager.instance().getPlayTag().equals("ListNormalAdapter")) {
                    if (position < firstVisibleItem || position > lastItem) {

                        // A player in full screen keeps running even after its row has scrolled
                        // away.
                        if (GSYVideoManager.isFullState(ActivityListVideo.this)) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        listNormalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBackPressed() {
        onBackPressAdapter();
        // Returns true when it brought a full-screen player back to the list, which consumes the
        // press so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (listNormalAdapter != null)
            listNormalAdapter.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listNormalAdapter != null && listNormalAdapter.getListNeedAutoLand() && !isPause) {
            listNormalAdapter.onConfigurationChanged(this, newConfig);
        }
    }

    private void onBackPressAdapter() {
        if (listNormalAdapter != null && listNormalAdapter.getListNeedAutoLand()) {
            listNormalAdapter.onBackPressed();
        }
    }
}
