/*
 * Looks up the views of ActivityPolicedNode's layout by resource id, stores them in the activity's
 * fields, and sends clicks from five views to the activity's single onViewClicked handler. The
 * constructor does all lookups at once: each view is found in the given source view and cast to
 * the field's type, and binding fails on the first id that is missing or has the wrong class.
 * Views that get a click listener are also kept in private fields here so that unbind can remove
 * those listeners later. unbind is meant to run once after binding; it nulls every target field,
 * detaches the listeners and drops the target, so a second call throws.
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
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * T lets the same binder serve ActivityPolicedNode or any subclass of it, since it only touches
 * fields and the onViewClicked method that T inherits.
 */
@SuppressWarnings("unchecked")
public class ActivityPolicedNode_ViewBinding<T extends ActivityPolicedNode> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; unbind treats a null here as the sign
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * The five views that carry listeners are held only so unbind can call setOnClickListener(null)
   * on each; the target keeps no field for three of them.
   */
  private View leaderPhoneClick;

  private View dutyPhoneClick;

  private View backButClick;

  private View submitButClick;

  private View boHuiClick;

  public ActivityPolicedNode_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference for views that are both a field and a click source. Those are found
    // untyped with findRequiredView, then cast for the field, so one lookup serves both uses.
    View view;
    // Each description string goes into the exception message when the id is absent or the view is
    // not the requested class, so a layout that lacks any of these ids fails here rather than
    // later with a null field.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
    target.tv_problem_descrip = Utils.findRequiredViewAsType(source, R.id.tv_problem_descrip, "field 'tv_problem_descrip'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.ll_patrol_img = Utils.findRequiredViewAsType(source, R.id.ll_patrol_img, "field 'll_patrol_img'", LinearLayout.class);
    target.ll_patrol_img2 = Utils.findRequiredViewAsType(source, R.id.ll_patrol_img2, "field 'll_patrol_img2'", LinearLayout.class);
    target.ll_right_tap1 = Utils.findRequiredViewAsType(source, R.id.ll_right_tap1, "field 'll_right_tap1'", LinearLayout.class);
    target.ll_right_tap2 = Utils.findRequiredViewAsType(source, R.id.ll_right_tap2, "field 'll_right_tap2'", LinearLayout.class);
    target.ll_right_tap3 = Utils.findRequiredViewAsType(source, R.id.ll_right_tap3, "field 'll_right_tap3'", LinearLayout.class);
    target.ll_right_tap4 = Utils.findRequiredViewAsType(source, R.id.ll_right_tap4, "field 'll_right_tap4'", LinearLayout.class);
    target.tv_reform_over_time = Utils.findRequiredViewAsType(source, R.id.tv_reform_over_time, "field 'tv_reform_over_time'", TextView.class);
    target.tv_over_time_but = Utils.findRequiredViewAsType(source, R.id.tv_over_time_but, "field 'tv_over_time_but'", TextView.class);
    target.tv_create_reform_time = Utils.findRequiredViewAsType(source, R.id.tv_create_reform_time, "field 'tv_create_reform_time'", TextView.class);
    target.ll_over_bottom2 = Utils.findRequiredViewAsType(source, R.id.ll_over_bottom2, "field 'll_over_bottom2'", LinearLayout.class);
    target.ll_submit_but = Utils.findRequiredViewAsType(source, R.id.ll_submit_but, "field 'll_submit_but'", LinearLayout.class);
    target.tv_create_reform_time2 = Utils.findRequiredViewAsType(source, R.id.tv_create_reform_time2, "field 'tv_create_reform_time2'", TextView.class);
    target.tv_over_time_content = Utils.findRequiredViewAsType(source, R.id.tv_over_time_content, "field 'tv_over_time_content'", TextView.class);
    target.tv_reform_description = Utils.findRequiredViewAsType(source, R.id.tv_reform_description, "field 'tv_reform_description'", TextView.class);
    target.ll_over_time_because = Utils.findRequiredViewAsType(source, R.id.ll_over_time_because, "field 'll_over_time_because'", LinearLayout.class);
    target.tv_is_read = Utils.findRequiredViewAsType(source, R.id.tv_is_read, "field 'tv_is_read'", TextView.class);
    target.ll_zhenggai_bohui = Utils.findRequiredViewAsType(source, R.id.ll_zhenggai_bohui, "field 'll_zhenggai_bohui'", LinearLayout.class);
    target.ll_zhenggai_jieguo = Utils.findRequiredViewAsType(source, R.id.ll_zhenggai_jieguo, "field 'll_zhenggai_jieguo'", LinearLayout.class);
    target.tv_market_leader = Utils.findRequiredViewAsType(source, R.id.tv_market_leader, "field 'tv_market_leader'", TextView.class);
    // The leader phone view is a TextView field and also clickable: it is found once, cast for the
    // field, and remembered in leaderPhoneClick so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_market_leader_phone, "field 'tv_market_leader_phone' and method 'onViewClicked'");
    target.tv_market_leader_phone = Utils.castView(view, R.id.tv_market_leader_phone, "field 'tv_market_leader_phone'", TextView.class);
    leaderPhoneClick = view;
    // All five listeners forward to the same target.onViewClicked, so that method must tell the
    // sources apart by the clicked view's id. ButterKnife's debouncing base class drops a click
    // that arrives before the previous debounced click has finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tip_call = Utils.findRequiredViewAsType(source, R.id.tv_tip_call, "field 'tv_tip_call'", TextView.class);
    target.tv_bohui_yuanyin = Utils.findRequiredViewAsType(source, R.id.tv_bohui_yuanyin, "field 'tv_bohui_yuanyin'", TextView.class);
    target.tv_xunjian_leader = Utils.findRequiredViewAsType(source, R.id.tv_xunjian_leader, "field 'tv_xunjian_leader'", TextView.class);
    target.tv_bohui_time = Utils.findRequiredViewAsType(source, R.id.tv_bohui_time, "field 'tv_bohui_time'", TextView.class);
    target.tv_jiezhi_time = Utils.findRequiredViewAsType(source, R.id.tv_jiezhi_time, "field 'tv_jiezhi_time'", TextView.class);
    target.ll_about_img = Utils.findRequiredViewAsType(source, R.id.ll_about_img, "field 'll_about_img'", LinearLayout.class);
    // The image watcher is bound as a required view like the others, so the layout must include it
    // even when no image is shown.
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.imageWatcher, "field 'imageWatcher'", ImageWatcher.class);
    target.tv_market_duty_name = Utils.findRequiredViewAsType(source, R.id.tv_market_duty_name, "field 'tv_market_duty_name'", TextView.class);
    // Same pattern as the leader phone view: one untyped lookup, a cast for the field, and the
    // view kept in dutyPhoneClick for unbind.
    view = Utils.findRequiredView(source, R.id.tv_market_duty_phone, "field 'tv_market_duty_phone' and method 'onViewClicked'");
    target.tv_market_duty_phone = Utils.castView(view, R.id.tv_market_duty_phone, "field 'tv_market_duty_phone'", TextView.class);
    dutyPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tip_call2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_call2, "field 'tv_tip_call2'", TextView.class);
    target.tv_xun_jian_time = Utils.findRequiredViewAsType(source, R.id.tv_xun_jian_time, "field 'tv_xun_jian_time'", TextView.class);
    // The iv_back_but, tv_submit_but and tv_bo_hui views have no field on the target; they are
    // looked up only to attach a listener, which is why each description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    backButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_but, "method 'onViewClicked'");
    submitButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bo_hui, "method 'onViewClicked'");
    boHuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local once, so the null check and all the clearing below act on the same
    // reference.
    T target = this.target;
    // The first unbind ends by setting target to null, so any later call stops here instead of
    // nulling fields on an activity that no longer has bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so stale views are not
    // reachable through it after unbind.
    target.titleContent = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tv_market_name = null;
    target.tv_problem_descrip = null;
    target.tv_problem_type = null;
    target.ll_patrol_img = null;
    target.ll_patrol_img2 = null;
    target.ll_right_tap1 = null;
    target.ll_right_tap2 = null;
    target.ll_right_tap3 = null;
    target.ll_right_tap4 = null;
    target.tv_reform_over_time = null;
    target.tv_over_time_but = null;
    target.tv_create_reform_time = null;
    target.ll_over_bottom2 = null;
    target.ll_submit_but = null;
    target.tv_create_reform_time2 = null;
    target.tv_over_time_content = null;
    target.tv_reform_description = null;
    target.ll_over_time_because = null;
    target.tv_is_read = null;
    target.ll_zhenggai_bohui = null;
    target.ll_zhenggai_jieguo = null;
    target.tv_market_leader = null;
    target.tv_market_leader_phone = null;
    target.tv_tip_call = null;
    target.tv_bohui_yuanyin = null;
    target.tv_xunjian_leader = null;
    target.tv_bohui_time = null;
    target.tv_jiezhi_time = null;
    target.ll_about_img = null;
    target.imageWatcher = null;
    target.tv_market_duty_name = null;
    target.tv_market_duty_phone = null;
    target.tv_tip_call2 = null;
    target.tv_xun_jian_time = null;

    // Each listener is an anonymous class that holds target, so removing it breaks the view's
    // reference back to the activity. These calls rely on the constructor having set all five
    // fields, which it does whenever construction completes.
    leaderPhoneClick.setOnClickListener(null);
    leaderPhoneClick = null;
    dutyPhoneClick.setOnClickListener(null);
    dutyPhoneClick = null;
    backButClick.setOnClickListener(null);
    backButClick = null;
    submitButClick.setOnClickListener(null);
    submitButClick = null;
    boHuiClick.setOnClickListener(null);
    boHuiClick = null;

    // Cleared last so that the null check at the top of unbind catches any repeat call.
    this.target = null;
  }
}
