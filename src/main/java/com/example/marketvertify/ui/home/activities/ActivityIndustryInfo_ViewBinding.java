/*
 * Butter Knife binding for ActivityIndustryInfo: the constructor assigns nine required views to
 * the activity's fields. It routes clicks on the license image and the back button to the single
 * onViewClicked(View), which tells them apart by id. unbind clears the fields and both listeners
 * and may run only once.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityIndustryInfo_ViewBinding<T extends ActivityIndustryInfo> implements Unbinder {
  protected T target;

  /**
   * Kept, like backButtonView, so unbind can remove the click listener.
   */
  private View codeImageView;

  private View backButtonView;

  @UiThread
  public ActivityIndustryInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_leader_name = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tv_leader_name'", TextView.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_company_code = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tv_company_code'", TextView.class);
    target.tv_company_address = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tv_company_address'", TextView.class);
    target.tv_operate_range = Utils.findRequiredViewAsType(source, R.id.tv_operate_range, "field 'tv_operate_range'", TextView.class);
    // tv_code_image is both a bound field and a click target, so it is found as a plain View
    // first, then cast for the field while the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_code_image, "field 'tv_code_image' and method 'onViewClicked'");
    target.tv_code_image = Utils.castView(view, R.id.tv_code_image, "field 'tv_code_image'", ImageView.class);
    codeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title_content = null;
    target.tv_company_name = null;
    target.tv_leader_name = null;
    target.tv_company_type = null;
    target.tv_create_time = null;
    target.tv_company_code = null;
    target.tv_company_address = null;
    target.tv_operate_range = null;
    target.tv_code_image = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    codeImageView.setOnClickListener(null);
    codeImageView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
