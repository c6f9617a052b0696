/*
 * Butter Knife binding for FragmenMyRepairList: the constructor looks up five views in source by
 * id and assigns them to the fragment's fields, and unbind sets those fields back to null.
 */
package com.example.marketvertify.ui.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class FragmenMyRepairList_ViewBinding<T extends FragmenMyRepairList> implements Unbinder {
  protected T target;

  public FragmenMyRepairList_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from the layout or has another type, and
    // the quoted text names the field in that error.
    target.rvApplyRepair = Utils.findRequiredViewAsType(source, R.id.rv_apply_repair, "field 'rvApplyRepair'", RecyclerView.class);
    target.swApplyRepair = Utils.findRequiredViewAsType(source, R.id.sw_apply_repair, "field 'swApplyRepair'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvApplyRepair = null;
    target.swApplyRepair = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;

    this.target = null;
  }
}
