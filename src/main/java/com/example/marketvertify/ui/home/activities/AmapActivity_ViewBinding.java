/*
 * Binds AmapActivity's tab strip and pager fields from the layout and attaches debounced click
 * listeners to the back row and the top bar, both of which forward to onViewClicked. The two
 * clickable views are kept only in this binder, not in activity fields, so that unbind can remove
 * their listeners. unbind also nulls the two activity fields and target, and throws if it is
 * called twice.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AmapActivity_ViewBinding<T extends AmapActivity> implements Unbinder {
    protected T target;

    private View llBackButView;
    private View topNavView;

    public AmapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.stApplyRepairTabs = Utils.findRequiredViewAsType(source, R.id.st_apply_repair_tabs, "field 'stApplyRepairTabs'", SlidingTabLayout.class);
        target.viewpagerApplyRepair = Utils.findRequiredViewAsType(source, R.id.viewpager_apply_repair, "field 'viewpagerApplyRepair'", ViewPager.class);

        // This id has only a method binding, so the view is looked up and stored here without
        // being cast or assigned to the activity.
        llBackButView = Utils.findRequiredView(source, R.id.ll_back_but, "method 'onViewClicked'");
        llBackButView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        topNavView = Utils.findRequiredView(source, R.id.top_nav, "method 'onViewClicked'");
        topNavView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.stApplyRepairTabs = null;
        target.viewpagerApplyRepair = null;

        llBackButView.setOnClickListener(null);
        llBackButView = null;
        topNavView.setOnClickListener(null);
        topNavView = null;

        this.target = null;
    }
}
