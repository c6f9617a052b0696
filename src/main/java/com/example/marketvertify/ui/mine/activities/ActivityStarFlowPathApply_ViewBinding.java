/*
 * Connects ActivityStarFlowPathApply's view fields to views found by id in source, and sends
 * clicks on ll_contact_us and iv_back_but to its onViewClicked. unbind clears the fields and
 * removes both listeners, and it can run only once per binding.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityStarFlowPathApply_ViewBinding<T extends ActivityStarFlowPathApply> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View view2131231108;

  private View view2131231033;

  public ActivityStarFlowPathApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_look_code = Utils.findRequiredViewAsType(source, R.id.tv_look_code, "field 'tv_look_code'", TextView.class);
    // The lookup fails with the quoted description if the id is not present in source.
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us' and method 'onViewClicked'");
    target.ll_contact_us = Utils.castView(view, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
    view2131231108 = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_new_flow_path_list = Utils.findRequiredViewAsType(source, R.id.rv_new_flow_path_list, "field 'rv_new_flow_path_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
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
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.tv_look_code = null;
    target.ll_contact_us = null;
    target.rv_new_flow_path_list = null;

    // Removing the listeners drops their references to the activity.
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
  }
}
