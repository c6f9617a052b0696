/*
 * Binds ActivityMyApplyList's title, tab strip and pager fields to views found under a source
 * view, and attaches a debouncing click listener on the back button that calls onViewClicked with
 * no arguments. The back button view is kept so unbind can detach its listener; unbind also nulls
 * the fields and can run only once.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityMyApplyList_ViewBinding<T extends ActivityMyApplyList> implements Unbinder {
  protected T target;

  private View view2131231033;

  public ActivityMyApplyList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.stApplyRepairTabs = Utils.findRequiredViewAsType(source, R.id.st_apply_repair_tabs, "field 'stApplyRepairTabs'", SlidingTabLayout.class);
    target.viewpagerApplyRepair = Utils.findRequiredViewAsType(source, R.id.viewpager_apply_repair, "field 'viewpagerApplyRepair'", ViewPager.class);
    // The back button has no field and is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.stApplyRepairTabs = null;
    target.viewpagerApplyRepair = null;

    // Detaching the listener lets the view drop its reference to the target.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    this.target = null;
  }
}
