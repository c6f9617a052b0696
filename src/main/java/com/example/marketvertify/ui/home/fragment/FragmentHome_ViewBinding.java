/*
 * The constructor assigns eight views straight into FragmentHome's fields. It also attaches a
 * debouncing click listener to ten more views and keeps those ten in its own fields. unbind
 * reverses both: it clears the fragment's fields, detaches each listener and drops its references,
 * then clears target, so a second call throws. The constructor must run on an inflated layout,
 * because each required lookup throws when its id is missing from source.
 */
package com.example.marketvertify.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

/**
 * Binds FragmentHome's layout views to its fields. The ten entry rows are bound for clicks only and
 * all go to target.onViewClicked with the tapped view.
 */
public class FragmentHome_ViewBinding<T extends FragmentHome> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks bindings already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View llQuestionFeedBackView;
  private View llReleaseNoticeView;
  private View llMarketManageView;
  private View llWaiteLookView;
  private View llLookingView;
  private View llLookAccessView;
  private View llLookRefuseView;
  private View llMyApplyView;
  private View llMarketSeeAlsoView;
  private View llAnnounmentListView;

  /**
   * source is the root view the lookups search; target receives both the views and the clicks.
   */
  public FragmentHome_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each click view in turn before that view is stored in its own field.
    View view;
    // Looks up the id and casts it to the given class; the quoted text names the field in the
    // error if the view is missing or of another type.
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'mainBanner'", Banner.class);
    target.smFresh = Utils.findRequiredViewAsType(source, R.id.sm_fresh, "field 'smFresh'", SmartRefreshLayout.class);
    target.tv_apply1 = Utils.findRequiredViewAsType(source, R.id.tv_apply1, "field 'tv_apply1'", TextView.class);
    target.tv_apply2 = Utils.findRequiredViewAsType(source, R.id.tv_apply2, "field 'tv_apply2'", TextView.class);
    target.tv_apply3 = Utils.findRequiredViewAsType(source, R.id.tv_apply3, "field 'tv_apply3'", TextView.class);
    target.tv_apply4 = Utils.findRequiredViewAsType(source, R.id.tv_apply4, "field 'tv_apply4'", TextView.class);
    target.ll_question_dot = Utils.findRequiredViewAsType(source, R.id.ll_question_dot, "field 'll_question_dot'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // The quoted text names the method in the error if this id is absent.
    view = Utils.findRequiredView(source, R.id.ll_question_feed_back, "method 'onViewClicked'");
    llQuestionFeedBackView = view;
    // The debouncing listener ignores taps that follow too closely on an earlier one, so a quick
    // double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry passes the tapped view, so onViewClicked must tell the ten apart from that
        // view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_notice, "method 'onViewClicked'");
    llReleaseNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_manage, "method 'onViewClicked'");
    llMarketManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waite_look, "method 'onViewClicked'");
    llWaiteLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_looking, "method 'onViewClicked'");
    llLookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_access, "method 'onViewClicked'");
    llLookAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look_refuse, "method 'onViewClicked'");
    llLookRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_apply, "method 'onViewClicked'");
    llMyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market_see_also, "method 'onViewClicked'");
    llMarketSeeAlsoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten click entries; each new entry needs a field, a block like this one and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_announment_list, "method 'onViewClicked'");
    llAnnounmentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read once into a local for the check and the clears below.
    T target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields drops its hold on the layout, and any later use shows up
    // as a null reference.
    target.mainBanner = null;
    target.smFresh = null;
    target.tv_apply1 = null;
    target.tv_apply2 = null;
    target.tv_apply3 = null;
    target.tv_apply4 = null;
    target.ll_question_dot = null;
    target.marqueeView = null;

    // Detaching each listener drops its reference to target, so the view stops holding the
    // fragment.
    llQuestionFeedBackView.setOnClickListener(null);
    llQuestionFeedBackView = null;
    llReleaseNoticeView.setOnClickListener(null);
    llReleaseNoticeView = null;
    llMarketManageView.setOnClickListener(null);
    llMarketManageView = null;
    llWaiteLookView.setOnClickListener(null);
    llWaiteLookView = null;
    llLookingView.setOnClickListener(null);
    llLookingView = null;
    llLookAccessView.setOnClickListener(null);
    llLookAccessView = null;
    llLookRefuseView.setOnClickListener(null);
    llLookRefuseView = null;
    llMyApplyView.setOnClickListener(null);
    llMyApplyView = null;
    llMarketSeeAlsoView.setOnClickListener(null);
    llMarketSeeAlsoView = null;
    llAnnounmentListView.setOnClickListener(null);
    llAnnounmentListView = null;

    // Cleared last, so the check at the top catches any further call.
    this.target = null;
  }
}
