/*
 * Connects ActivityStarApplyItemDetail to its layout. The constructor looks up each annotated view
 * by id under source and stores it in the matching field, and it wires the back button to
 * onViewClicked. unbind reverses this by clearing every field and the button's listener, and it
 * may be called only once per instance. The description strings name the field or method that each
 * id belongs to and appear in the error raised when a view is missing or has the wrong type.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityStarApplyItemDetail_ViewBinding<T extends ActivityStarApplyItemDetail> implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is null after unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * The back button view, kept only so that unbind can remove its listener.
   */
  private View view7f090306;

  @UiThread
  public ActivityStarApplyItemDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_apply_unit = Utils.findRequiredViewAsType(source, R.id.tv_apply_unit, "field 'tv_apply_unit'", TextView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
    // The field tv_detail_address takes the view whose id is tv_apply_address; renaming either
    // side requires this line to change with it.
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_apply_address, "field 'tv_detail_address'", TextView.class);
    target.tv_legal_name = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tv_legal_name'", TextView.class);
    target.tv_legal_phone = Utils.findRequiredViewAsType(source, R.id.tv_legal_phone, "field 'tv_legal_phone'", TextView.class);
    target.tv_charge_name = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tv_charge_name'", TextView.class);
    target.tv_charge_phone = Utils.findRequiredViewAsType(source, R.id.tv_charge_phone, "field 'tv_charge_phone'", TextView.class);

    target.tv_builder_area = Utils.findRequiredViewAsType(source, R.id.tv_builder_area, "field 'tv_builder_area'", TextView.class);
    target.tv_open_time = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tv_open_time'", TextView.class);

    target.et_radiation_area = Utils.findRequiredViewAsType(source, R.id.et_radiation_area, "field 'et_radiation_area'", TextView.class);
    target.et_service_num = Utils.findRequiredViewAsType(source, R.id.et_service_num, "field 'et_service_num'", TextView.class);
    //市场管理人员数量
    target.et_manage_num = Utils.findRequiredViewAsType(source, R.id.et_manage_num, "field 'et_manage_num'", TextView.class);
    target.tv_build_type = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'tv_build_type'", TextView.class);
    target.tv_operate_area = Utils.findRequiredViewAsType(source, R.id.tv_operate_area, "field 'tv_operate_area'", TextView.class);
    target.tv_business_num = Utils.findRequiredViewAsType(source, R.id.tv_business_num, "field 'tv_business_num'", TextView.class);
    //目前的市场功能
    target.tv_market_function = Utils.findRequiredViewAsType(source, R.id.tv_market_function, "field 'tv_market_function'", TextView.class);

    target.tv_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'tv_credit_code'", TextView.class);
    target.et_epidemic_healthdesc = Utils.findRequiredViewAsType(source, R.id.et_epidemic_healthdesc, "field 'et_epidemic_healthdesc'", TextView.class);
    //营业执照
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    //申报表
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    //申报资料
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    //防疫健康码
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recyclerView4'", RecyclerView.class);

    // A plain lookup without a type check, because only a View is needed to attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view7f090306 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, then
    // forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity no longer holds the views, and any later use of them in
    // the activity meets null.
    target.titleContent = null;
    target.tv_apply_unit = null;
    target.tv_apply_name = null;
    target.tv_detail_address = null;
    target.tv_legal_name = null;
    target.tv_legal_phone = null;
    target.tv_charge_name = null;
    target.tv_charge_phone = null;
    target.tv_builder_area = null;
    target.tv_open_time = null;
    target.et_radiation_area = null;
    target.et_service_num = null;
    target.et_manage_num = null;
    target.tv_build_type = null;
    target.tv_operate_area = null;
    target.tv_business_num = null;
    target.tv_market_function = null;
    target.tv_credit_code = null;
    target.et_epidemic_healthdesc = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;

    // Removing the listener drops its reference to target, so the button no longer calls into the
    // activity.
    view7f090306.setOnClickListener(null);
    view7f090306 = null;

    // Cleared last, so that the guard above fails on any later call.
    this.target = null;
  }
}
