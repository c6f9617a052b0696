/*
 * Looks up the list, its swipe-refresh layout and the empty-state image, text and container in a
 * source view, and assigns them to the target fragment. unbind nulls those same fields and then
 * the target reference. No click handling is wired here. Calling unbind twice throws, because the
 * first call leaves target null.
 */
package com.example.marketvertify.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class FragmentApplyApproveList_ViewBinding<T extends FragmentApplyApproveList> implements Unbinder {
  protected T target;

  public FragmentApplyApproveList_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.rvApplyRepair = Utils.findRequiredViewAsType(source, R.id.rv_apply_repair, "field 'rvApplyRepair'", RecyclerView.class);
    target.swApplyRepair = Utils.findRequiredViewAsType(source, R.id.sw_apply_repair, "field 'swApplyRepair'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvApplyRepair = null;
    target.swApplyRepair = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;

    // Nulling target is what makes a repeat unbind fail at the check above.
    this.target = null;
  }
}
