/*
 * Butter Knife binding for ActivityApplyApproveList: the constructor looks up three required views
 * in source, assigns them to the activity's fields, and routes back-button clicks to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityApplyApproveList_ViewBinding<T extends ActivityApplyApproveList> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View backButtonView;

  @UiThread
  public ActivityApplyApproveList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type, naming the field in the message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.stApplyRepairTabs = Utils.findRequiredViewAsType(source, R.id.st_apply_repair_tabs, "field 'stApplyRepairTabs'", SlidingTabLayout.class);
    target.viewpagerApplyRepair = Utils.findRequiredViewAsType(source, R.id.viewpager_apply_repair, "field 'viewpagerApplyRepair'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    backButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleContent = null;
    target.stApplyRepairTabs = null;
    target.viewpagerApplyRepair = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
