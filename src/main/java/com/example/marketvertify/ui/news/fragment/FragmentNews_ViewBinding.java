/*
 * Looks up the tab bar and pager in the fragment's layout and stores them in its fields. unbind
 * clears both, and a second call throws because target is already null.
 */
package com.example.marketvertify.ui.news.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentNews_ViewBinding<T extends FragmentNews> implements Unbinder {
  protected T target;

  public FragmentNews_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type fails at binding time.
    target.stApplyRepairTabs = Utils.findRequiredViewAsType(source, R.id.st_apply_repair_tabs, "field 'stApplyRepairTabs'", SlidingTabLayout.class);
    target.viewpagerApplyRepair = Utils.findRequiredViewAsType(source, R.id.viewpager_apply_repair, "field 'viewpagerApplyRepair'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stApplyRepairTabs = null;
    target.viewpagerApplyRepair = null;

    this.target = null;
  }
}
