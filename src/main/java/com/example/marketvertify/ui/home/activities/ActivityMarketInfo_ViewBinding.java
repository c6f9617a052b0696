/*
 * Connects ActivityMarketInfo's view fields to the layout and sends clicks on five views to its
 * onViewClicked, passing the tapped view so the activity can switch on its id. unbind clears the
 * fields, then removes each listener and drops the stored view, and throws if called again.
 */
package com.example.marketvertify.ui.home.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.example.marketvertify.widget.simpleratingbar.SimpleRatingBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityMarketInfo_ViewBinding<T extends ActivityMarketInfo> implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so that unbind can remove its click listener.
   */
  private View viewLlMoreVideo;

  private View viewIvBackBut;

  private View viewLlGoMarket;

  private View viewLlIndustryInfo;

  private View viewLlMarketImg;

  public ActivityMarketInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // renaming a layout id needs a change here too.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.iv_market_img = Utils.findRequiredViewAsType(source, R.id.iv_market_img, "field 'iv_market_img'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.tv_head_info = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'tv_head_info'", TextView.class);
    target.tv_market_type = Utils.findRequiredViewAsType(source, R.id.tv_market_type, "field 'tv_market_type'", TextView.class);
    target.tv_market_area = Utils.findRequiredViewAsType(source, R.id.tv_market_area, "field 'tv_market_area'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.tv_business_num = Utils.findRequiredViewAsType(source, R.id.tv_business_num, "field 'tv_business_num'", TextView.class);
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", StandardGSYVideoPlayer.class);
    target.ll_video_monitor = Utils.findRequiredViewAsType(source, R.id.ll_video_monitor, "field 'll_video_monitor'", LinearLayout.class);
    // ll_more_video is both a field and a click target, so it is found once as a plain View and
    // then cast for the field; the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.ll_more_video, "field 'll_more_video' and method 'onViewClicked'");
    target.ll_more_video = Utils.castView(view, R.id.ll_more_video, "field 'll_more_video'", LinearLayout.class);
    viewLlMoreVideo = view;
    // Debounced listener: rapid repeat taps are collapsed before they reach the activity, which
    // adds its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field, only a listener, so unbind reaches it only through
    // viewIvBackBut.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    viewIvBackBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_market, "method 'onViewClicked'");
    viewLlGoMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry_info, "method 'onViewClicked'");
    viewLlIndustryInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The market image row routes here too; the activity shows a notice when no structure image is
    // known.
    view = Utils.findRequiredView(source, R.id.ll_market_img, "method 'onViewClicked'");
    viewLlMarketImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_content = null;
    target.iv_market_img = null;
    target.ratingBar = null;
    target.tv_head_info = null;
    target.tv_market_type = null;
    target.tv_market_area = null;
    target.tv_shop_num = null;
    target.tv_business_num = null;
    target.video_player = null;
    target.ll_video_monitor = null;
    target.ll_more_video = null;

    // Removing the listeners drops their references to the activity held through target.
    viewLlMoreVideo.setOnClickListener(null);
    viewLlMoreVideo = null;
    viewIvBackBut.setOnClickListener(null);
    viewIvBackBut = null;
    viewLlGoMarket.setOnClickListener(null);
    viewLlGoMarket = null;
    viewLlIndustryInfo.setOnClickListener(null);
    viewLlIndustryInfo = null;
    viewLlMarketImg.setOnClickListener(null);
    viewLlMarketImg = null;

    this.target = null;
  }
}
