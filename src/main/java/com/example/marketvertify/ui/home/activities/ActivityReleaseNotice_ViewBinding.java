/*
 * Binds ActivityReleaseNotice's text, edit, list and layout fields to views in its layout and
 * sends clicks from five views to its single onViewClicked(View), using ButterKnife's Utils
 * helpers. For tv_goal_a, tv_goal_b and ll_chose_file, one lookup serves both a field and a click
 * target: findRequiredView fetches the view, and castView checks its type before it is stored.
 * unbind nulls every field, removes all five listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityReleaseNotice_ViewBinding<T extends ActivityReleaseNotice> implements Unbinder {
  protected T target;

  /**
   * These five fields each hold one clickable view so unbind can detach its listener. They are
   * declared in a different order from the binding order, but unbind covers all five.
   */
  private View view2131231033;

  private View view2131231516;

  private View view2131231517;

  private View view2131231102;

  private View view2131231590;

  public ActivityReleaseNotice_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    target.et_trends_content = Utils.findRequiredViewAsType(source, R.id.et_trends_content, "field 'et_trends_content'", EditText.class);
    // The view is looked up once, then castView checks that it is a TextView before it goes into
    // tvGoalA; the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_goal_a, "field 'tvGoalA' and method 'onViewClicked'");
    target.tvGoalA = Utils.castView(view, R.id.tv_goal_a, "field 'tvGoalA'", TextView.class);
    view2131231516 = view;
    // All five listeners pass the tapped view, so onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goal_b, "field 'tvGoalB' and method 'onViewClicked'");
    target.tvGoalB = Utils.castView(view, R.id.tv_goal_b, "field 'tvGoalB'", TextView.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_trends_title = Utils.findRequiredViewAsType(source, R.id.et_trends_title, "field 'et_trends_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_chose_file, "field 'll_chose_file' and method 'onViewClicked'");
    target.ll_chose_file = Utils.castView(view, R.id.ll_chose_file, "field 'll_chose_file'", LinearLayout.class);
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_market_select = Utils.findRequiredViewAsType(source, R.id.ll_market_select, "field 'll_market_select'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    // iv_back_but and tv_send_trends are bound only as click targets; no field in the activity
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_trends, "method 'onViewClicked'");
    view2131231590 = view;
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
    // Guard: once target has been cleared, a second unbind throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.recyclerView = null;
    target.recyclerView3 = null;
    target.et_trends_content = null;
    target.tvGoalA = null;
    target.tvGoalB = null;
    target.et_trends_title = null;
    target.ll_chose_file = null;
    target.ll_market_select = null;
    target.recyclerView2 = null;

    // Each listener is removed before its reference is dropped, because once the reference is null
    // the listener could no longer be reached to detach it.
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;

    this.target = null;
  }
}
