// Stand-in for GSYVideoPlayer's GSYVideoManager: only what this app calls. Nothing plays here, so no
// player is ever the playing one (position -1); it tracks the player in "full screen" state.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static StandardGSYVideoPlayer fullPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return -1;
    }

    public String getPlayTag() {
        return "";
    }

    public void setNeedMute(boolean needMute) {
    }

    public void setLastListener(StandardGSYVideoPlayer listener) {
    }

    public static void releaseAllVideos() {
        fullPlayer = null;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    /** Called by the player when it enters or leaves full screen. */
    public static void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    /** Leaves full screen; false when no player is in it. */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null) return false;
        fullPlayer.quitFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer != null;
    }
}
