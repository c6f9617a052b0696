/*
 * Binds ActivityFundApplyItemDetail's eighteen text views and six lists to its fields and sends
 * back-button clicks to onViewClicked. unbind nulls every one of those fields, removes the back
 * button's listener and clears the target, so any use of those views after unbind meets null; a
 * second unbind throws.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityFundApplyItemDetail_ViewBinding<T extends ActivityFundApplyItemDetail> implements Unbinder {
  protected T target;

  /**
   * Only the back button gets a click binding, so this is the single view whose listener unbind
   * must remove.
   */
  private View view2131231033;

  /**
   * Every lookup is required; an id missing from source makes construction fail with an exception
   * that names the field.
   */
  public ActivityFundApplyItemDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_apply_unit = Utils.findRequiredViewAsType(source, R.id.tv_apply_unit, "field 'tv_apply_unit'", TextView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
    // The field tv_detail_address is bound from the tv_apply_address id, so renaming either side
    // means editing this line.
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_apply_address, "field 'tv_detail_address'", TextView.class);
    target.tv_charge_name = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tv_charge_name'", TextView.class);
    target.tv_charge_phone = Utils.findRequiredViewAsType(source, R.id.tv_charge_phone, "field 'tv_charge_phone'", TextView.class);
    target.tv_case_quality = Utils.findRequiredViewAsType(source, R.id.tv_case_quality, "field 'tv_case_quality'", TextView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);
    target.tv_market_area = Utils.findRequiredViewAsType(source, R.id.tv_market_area, "field 'tv_market_area'", TextView.class);
    target.tv_builder_area = Utils.findRequiredViewAsType(source, R.id.tv_builder_area, "field 'tv_builder_area'", TextView.class);
    // The et_ ids are cast to TextView, so those layout views must be TextViews or subclasses such
    // as EditText.
    target.et_use_year = Utils.findRequiredViewAsType(source, R.id.et_use_year, "field 'et_use_year'", TextView.class);
    target.et_manage_num = Utils.findRequiredViewAsType(source, R.id.et_manage_num, "field 'et_manage_num'", TextView.class);
    target.tv_build_type = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'tv_build_type'", TextView.class);
    target.et_radiation_area = Utils.findRequiredViewAsType(source, R.id.et_radiation_area, "field 'et_radiation_area'", TextView.class);
    target.et_service_num = Utils.findRequiredViewAsType(source, R.id.et_service_num, "field 'et_service_num'", TextView.class);
    target.tv_invest_detail = Utils.findRequiredViewAsType(source, R.id.tv_invest_detail, "field 'tv_invest_detail'", TextView.class);
    target.tv_operate_area = Utils.findRequiredViewAsType(source, R.id.tv_operate_area, "field 'tv_operate_area'", TextView.class);
    target.tv_market_function = Utils.findRequiredViewAsType(source, R.id.tv_market_function, "field 'tv_market_function'", TextView.class);
    // The six list ids are bound in order; the activity then gives each its own adapter.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recycler5, "field 'recyclerView5'", RecyclerView.class);
    target.recyclerView6 = Utils.findRequiredViewAsType(source, R.id.recycler6, "field 'recyclerView6'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    // Clicks pass through butterknife's DebouncingOnClickListener and then reach onViewClicked,
    // which applies its own double-click check.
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
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty-four bound fields are cleared in the same order they were assigned.
    target.titleContent = null;
    target.tv_apply_unit = null;
    target.tv_apply_name = null;
    target.tv_detail_address = null;
    target.tv_charge_name = null;
    target.tv_charge_phone = null;
    target.tv_case_quality = null;
    target.tv_open_time = null;
    target.tv_market_area = null;
    target.tv_builder_area = null;
    target.et_use_year = null;
    target.et_manage_num = null;
    target.tv_build_type = null;
    target.et_radiation_area = null;
    target.et_service_num = null;
    target.tv_invest_detail = null;
    target.tv_operate_area = null;
    target.tv_market_function = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView6 = null;

    // The listener is removed before the reference is dropped, so the back button no longer calls
    // onViewClicked on the target.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    this.target = null;
  }
}
