/*
 * Connects an ActivityNewApplyItemDetail to its inflated layout. The constructor looks up each
 * required view by id in source, checks its type, and stores it in the matching field of the
 * target. It then routes back-button clicks through a debouncing listener to onViewClicked. unbind
 * reverses this: it clears every view field, detaches the back-button listener and drops the
 * target, and a second call throws because the target is already null.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityNewApplyItemDetail_ViewBinding<T extends ActivityNewApplyItemDetail> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the back-button view so that unbind can remove the click listener set on it.
   */
  private View view2131231033;

  /**
   * Must run on the UI thread after the layout is inflated, because every lookup is required: a
   * missing id or a view of the wrong class makes the lookup throw, naming the field from the
   * given description.
   */
  @UiThread
  public ActivityNewApplyItemDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_apply_unit = Utils.findRequiredViewAsType(source, R.id.tv_apply_unit, "field 'tv_apply_unit'", TextView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
    // Here the field name differs from the id: tv_detail_address is bound to the view with id
    // tv_apply_address.
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_apply_address, "field 'tv_detail_address'", TextView.class);
    target.tv_charge_name = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tv_charge_name'", TextView.class);
    target.tv_charge_phone = Utils.findRequiredViewAsType(source, R.id.tv_charge_phone, "field 'tv_charge_phone'", TextView.class);
    target.tv_market_area = Utils.findRequiredViewAsType(source, R.id.tv_market_area, "field 'tv_market_area'", TextView.class);
    target.tv_builder_area = Utils.findRequiredViewAsType(source, R.id.tv_builder_area, "field 'tv_builder_area'", TextView.class);
    target.et_use_year = Utils.findRequiredViewAsType(source, R.id.et_use_year, "field 'et_use_year'", TextView.class);
    target.tv_build_type = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'tv_build_type'", TextView.class);
    target.tv_market_type = Utils.findRequiredViewAsType(source, R.id.tv_market_type, "field 'tv_market_type'", TextView.class);
    target.et_radiation_area = Utils.findRequiredViewAsType(source, R.id.et_radiation_area, "field 'et_radiation_area'", TextView.class);
    target.et_service_num = Utils.findRequiredViewAsType(source, R.id.et_service_num, "field 'et_service_num'", TextView.class);
    target.tv_case_quality = Utils.findRequiredViewAsType(source, R.id.tv_case_quality, "field 'tv_case_quality'", TextView.class);
    target.tv_funding_budget = Utils.findRequiredViewAsType(source, R.id.tv_funding_budget, "field 'tv_funding_budget'", TextView.class);
    target.tv_operate_area = Utils.findRequiredViewAsType(source, R.id.tv_operate_area, "field 'tv_operate_area'", TextView.class);
    target.tv_funding_state = Utils.findRequiredViewAsType(source, R.id.tv_funding_state, "field 'tv_funding_state'", TextView.class);
    target.tv_market_function = Utils.findRequiredViewAsType(source, R.id.tv_market_function, "field 'tv_market_function'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recycler5, "field 'recyclerView5'", RecyclerView.class);
    target.recyclerView6 = Utils.findRequiredViewAsType(source, R.id.recycler6, "field 'recyclerView6'", RecyclerView.class);
    // The description names the handler method, so a missing back button is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field set by the constructor, so the activity no longer refers to the layout's
   * views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.tv_apply_unit = null;
    target.tv_apply_name = null;
    target.tv_detail_address = null;
    target.tv_charge_name = null;
    target.tv_charge_phone = null;
    target.tv_market_area = null;
    target.tv_builder_area = null;
    target.et_use_year = null;
    target.tv_build_type = null;
    target.tv_market_type = null;
    target.et_radiation_area = null;
    target.et_service_num = null;
    target.tv_case_quality = null;
    target.tv_funding_budget = null;
    target.tv_operate_area = null;
    target.tv_funding_state = null;
    target.tv_market_function = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView6 = null;

    // The listener refers to the target, so it is removed from the button before the button
    // reference is dropped.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    this.target = null;
  }
}
