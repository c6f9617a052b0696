/*
 * Connects the activity's views and click handlers to a source view and detaches them again. The
 * constructor looks up each required view by id and routes the contact bar and the back button to
 * target.onViewClicked through debouncing listeners. unbind nulls the view fields, removes both
 * listeners, and throws if it is called a second time.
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

public class ActivityFundFlowPathApply_ViewBinding<T extends ActivityFundFlowPathApply> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener of a view that is also a field.
   */
  private View llContactUsView;

  /**
   * The back button has no field on the activity, so this reference is the only way to clear its
   * listener.
   */
  private View ivBackButView;

  public ActivityFundFlowPathApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_look_code = Utils.findRequiredViewAsType(source, R.id.tv_look_code, "field 'tv_look_code'", TextView.class);
    // The same view serves as the ll_contact_us field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us' and method 'onViewClicked'");
    target.ll_contact_us = Utils.castView(view, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
    llContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_new_flow_path_list = Utils.findRequiredViewAsType(source, R.id.rv_new_flow_path_list, "field 'rv_new_flow_path_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    ivBackButView = view;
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
    // target is set to null at the end of the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.tv_look_code = null;
    target.ll_contact_us = null;
    target.rv_new_flow_path_list = null;

    llContactUsView.setOnClickListener(null);
    llContactUsView = null;
    ivBackButView.setOnClickListener(null);
    ivBackButView = null;

    this.target = null;
  }
}
