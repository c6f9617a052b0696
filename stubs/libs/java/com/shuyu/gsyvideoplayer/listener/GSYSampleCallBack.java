// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player events this app overrides, doing nothing by default.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onClickStartIcon(String url, Object... objects) {
    }

    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    /** objects: title, player. */
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** objects: title, player. */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
