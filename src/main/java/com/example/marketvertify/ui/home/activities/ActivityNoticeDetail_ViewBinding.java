/*
 * Binds ActivityNoticeDetail's view fields to views in its layout and sends back-button clicks to
 * onViewClicked, using ButterKnife's Utils helpers. The constructor looks up each id in source,
 * and the lookup fails with a message naming the field when a view is missing or has the wrong
 * type. unbind undoes this: it nulls every bound field, detaches the click listener and clears
 * target, so a second call throws IllegalStateException.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityNoticeDetail_ViewBinding<T extends ActivityNoticeDetail> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view only so unbind can remove its listener.
   */
  private View view2131231033;

  public ActivityNoticeDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.tv_send_people = Utils.findRequiredViewAsType(source, R.id.tv_send_people, "field 'tv_send_people'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    target.ll_fu_jian = Utils.findRequiredViewAsType(source, R.id.ll_fu_jian, "field 'll_fu_jian'", LinearLayout.class);
    target.rvNoReadUser = Utils.findRequiredViewAsType(source, R.id.rv_no_read_user, "field 'rvNoReadUser'", RecyclerView.class);
    target.rvReadUser = Utils.findRequiredViewAsType(source, R.id.rv_read_user, "field 'rvReadUser'", RecyclerView.class);
    target.llNoReadUser = Utils.findRequiredViewAsType(source, R.id.ll_no_read_user, "field 'llNoReadUser'", LinearLayout.class);
    target.llReadUser = Utils.findRequiredViewAsType(source, R.id.ll_read_user, "field 'llReadUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    // The tapped view is passed on, so the switch on view id in onViewClicked matches iv_back_but.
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
    // Guards against a second unbind: once target has been cleared, the call throws instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.tv_notice_title = null;
    target.tv_send_people = null;
    target.tv_add_time = null;
    target.tv_notice_content = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.ll_fu_jian = null;
    target.rvNoReadUser = null;
    target.rvReadUser = null;
    target.llNoReadUser = null;
    target.llReadUser = null;

    // The listener is removed while the reference still exists; the reference is dropped only
    // after that.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    this.target = null;
  }
}
