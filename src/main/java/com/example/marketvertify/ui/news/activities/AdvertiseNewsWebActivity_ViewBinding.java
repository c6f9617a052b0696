/*
 * Connects AdvertiseNewsWebActivity to its layout. The constructor looks up each required view in
 * source and casts it into the activity's matching field. It also routes clicks on the close
 * button and the top back area to onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may be called only once.
 */
package com.example.marketvertify.ui.news.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AdvertiseNewsWebActivity_ViewBinding<T extends AdvertiseNewsWebActivity> implements Unbinder {
  protected T target;

  private View btCloseView;

  private View llTopBackView;

  /**
   * A missing view, or one of the wrong type, fails here with the quoted field description in the
   * error, so the layout must contain every id listed.
   */
  public AdvertiseNewsWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // This view is both a field and a click source, so it is found untyped, cast separately and
    // kept in btCloseView for unbind.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", TextView.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_video_player = Utils.findRequiredViewAsType(source, R.id.ll_video_player, "field 'll_video_player'", LinearLayout.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_from = Utils.findRequiredViewAsType(source, R.id.tv_video_from, "field 'tv_video_from'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", StandardGSYVideoPlayer.class);
    // The back area is only a click source; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_top_back, "method 'onViewClicked'");
    llTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mWebView = null;
    target.loadingProgress = null;
    target.btClose = null;
    target.ll_video_player = null;
    target.tv_video_title = null;
    target.tv_video_from = null;
    target.tv_video_time = null;
    target.video_player = null;

    // Removing the listeners drops their references to the activity.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    llTopBackView.setOnClickListener(null);
    llTopBackView = null;

    this.target = null;
  }
}
