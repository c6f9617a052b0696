/*
 * Gives each ListView row its own GSY video player, set up for the URL at that row's index. Rows
 * play muted in the list and unmuted in fullscreen. Adapter fields track the row that last
 * prepared: the player objects, the playing flag, the fullscreen flag, and one OrientationUtils.
 * OrientationUtils is created when a row prepares, replaced when another row prepares, and
 * released on completion or in onDestroy. The host activity must forward onConfigurationChanged,
 * onBackPressed and onDestroy, and pass itself as the context, so rotation and cleanup follow the
 * active row.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.marketvertify.R;
import com.example.marketvertify.ui.home.activities.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * tags : 普通列表播放器
 *
 */
public class ListNormalAdapter extends BaseAdapter {
    /**
     * Set true on entering fullscreen and false on leaving it or on completion. Read through
     * isFull().
     */
    protected boolean isFull;
    private Context context;
    /**
     * True from a row's prepare until its completion. It gates both onConfigurationChanged and
     * onDestroy.
     */
    protected boolean isPlay;
    protected OrientationUtils orientationUtils;
    /**
     * Player taken from the second onPrepared callback argument. It can differ from the row's own
     * view, and it is the one clearCache and onDestroy act on.
     */
    private StandardGSYVideoPlayer curPlayer;
    /**
     * The row's own player view, used to forward configuration changes.
     */
    private StandardGSYVideoPlayer itemPlayer;
    private List<VideoModel> list = new ArrayList<>();
    private LayoutInflater inflater = null;
    public static final String TAG = "ListNormalAdapter";
    private List<String> videoUrl=new ArrayList<>();
    /**
     * The row count is itemCount, not videoUrl.size(). getView indexes videoUrl by position, so
     * videoUrl needs at least itemCount entries.
     */
    public ListNormalAdapter(Context context, int itemCount, List<String> videoUrl) {
        this.context = context;
        this.videoUrl=videoUrl;
        inflater = LayoutInflater.from(context);
        // The number of placeholders created here alone decides getCount.
        for (int i = 0; i < itemCount; i++) {
            VideoModel videoModel = new VideoModel();
            list.add(videoModel);
        }

    }

    /**
     * This always returns true. As a result, the row setup below disables auto-rotation, land
     * locking and fullscreen animation, and every branch that checks it runs.
     */
    public boolean getListNeedAutoLand() {
        return true;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified only by position; no item object or stable id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder viewHolder;
        // The player view is inflated once per row view and cached in the tag, so recycled rows
        // only rebind it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_video_item_normal, null);
            viewHolder.gsyVideoPlayer = (SampleCoverVideo) convertView.findViewById(R.id.video_item_player);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int pos = position % 2;
        // A recycled view is re-set each time for the URL at its new position.
        viewHolder.gsyVideoPlayer.setUpLazy(videoUrl.get(position), true, null, null, "这是title");
        //隐藏title
        viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Replaces the player's own fullscreen handling so that rotation is resolved first.
        viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(viewHolder.gsyVideoPlayer);
            }
        });
        //是否开启自动旋转
        viewHolder.gsyVideoPlayer.setRotateViewAuto(!getListNeedAutoLand());
        //横屏点击全屏按钮时候，是否需要旋转屏幕跟随横屏而旋转
        viewHolder.gsyVideoPlayer.setLockLand(!getListNeedAutoLand());
        //设置播放过程中的tag
        viewHolder.gsyVideoPlayer.setPlayTag(TAG);
        //音频焦点冲突时不释放
        viewHolder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //根据视频尺寸自动选择竖屏全屏或者横屏全屏
        viewHolder.gsyVideoPlayer.setAutoFullWithSize(true);
        //全屏动画
        viewHolder.gsyVideoPlayer.setShowFullAnimation(!getListNeedAutoLand());
        //禁用滑动手势
        viewHolder.gsyVideoPlayer.setIsTouchWiget(false);
         //需要锁屏功能
        viewHolder.gsyVideoPlayer.setNeedLockFull(true);

        //列表、判断播放内容
        viewHolder.gsyVideoPlayer.setPlayPosition(position);
        // These callbacks keep the adapter's shared playback state in step with whichever row's
        // player fires them.
        viewHolder.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Debuger.printfLog("onPrepared");
                // Fullscreen is read once here and later passed as the initial landscape flag to
                // initOrientationUtils.
                boolean isFullscreen = viewHolder.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                if (!viewHolder.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    //静音
                    GSYVideoManager.instance().setNeedMute(true);
                }
                if (viewHolder.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    //设置全屏的监听器
                    GSYVideoManager.instance().setLastListener(viewHolder.gsyVideoPlayer);
                }
                // The second callback argument is cast to the player, so the library must pass it
                // in that slot.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                itemPlayer = viewHolder.gsyVideoPlayer;
                isPlay = true;
                // The branch always runs, so every prepared row rebuilds OrientationUtils and then
                // turns it on.
                if (getListNeedAutoLand()) {
                    initOrientationUtils(viewHolder.gsyVideoPlayer, isFullscreen);
                    ListNormalAdapter.this.onPrepared();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // The list view is muted again so that only fullscreen playback is audible.
                isFull=false;
                //退出全屏后静音
                GSYVideoManager.instance().setNeedMute(true);
                if (getListNeedAutoLand()) {
                    ListNormalAdapter.this.onQuitFullscreen();

                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                //取消静音
                GSYVideoManager.instance().setNeedMute(false);
                isFull=true;

                // The first callback argument is cast to String and becomes the fullscreen title.
                viewHolder.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Completion clears all tracking, so later configuration changes and onDestroy
                // leave the finished player alone.
                super.onAutoComplete(url, objects);
                curPlayer = null;
                itemPlayer = null;
                isPlay = false;
                isFull=false;
                if (getListNeedAutoLand()) {
                    ListNormalAdapter.this.onAutoComplete();
                }
            }
        });

        return convertView;

    }

    /**
     * 旋转逻辑
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Rotation is resolved only after some row has prepared and OrientationUtils exists. The
        // fullscreen window opens either way.
        if (getListNeedAutoLand() && orientationUtils != null) {
            resolveFull();
        }
        standardGSYVideoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * Clears the cache of the last prepared player only. It does nothing before the first prepare
     * or after completion.
     */
    public void clearCache() {
        if (curPlayer!=null) {
            //清理缓存
            curPlayer.getCurrentPlayer().clearCurrentCache();
        }

    }

    public boolean isFull() {
        return isFull;
    }

    /**
     * The context is cast to Activity, so the adapter must be built with one. Auto-rotation starts
     * disabled and is turned on in onPrepared; isLand is 1 when the row was already fullscreen and
     * 0 otherwise.
     */
    private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, boolean isLandLayout) {
        // The previous row's instance is released before it is replaced.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = new OrientationUtils((Activity) context,
                standardGSYVideoPlayer);
        //设置禁止自动旋转
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isLandLayout ? 1 : 0);
    }

    private void resolveFull() {
        if (getListNeedAutoLand()) {
            if (orientationUtils != null)
                orientationUtils.resolveByClick();
        }

    }

    /**
     * Called after leaving fullscreen to return the screen to portrait.
     */
    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Public so the host can also call it. It disables and drops OrientationUtils, so the next
     * prepared row creates a fresh one.
     */
    public void onAutoComplete() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlay = false;

    }

    public void onPrepared() {
        if (orientationUtils == null) return;
        orientationUtils.setEnable(true);
    }

    /**
     * Forwarded only while a row is playing and OrientationUtils exists. Otherwise the change is
     * ignored.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (isPlay && itemPlayer != null && orientationUtils != null) {
            itemPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, false, true);

        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * Returns to portrait if a row has set up orientation handling; otherwise it does nothing.
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Releases the current player only while playing, then detaches and drops the orientation
     * listener.
     */
    public void onDestroy() {
        if (isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;

        }
    }


    /**
     * Cached in each row view's tag so findViewById runs once per inflated row.
     */
    class ViewHolder {
        SampleCoverVideo gsyVideoPlayer;
    }
}
