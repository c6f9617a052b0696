/*
 * Butter Knife binding for FragmentRightList. The constructor finds the five @BindView views in
 * the fragment's root view and assigns them to its fields, and unbind sets those fields back to
 * null.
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

public class FragmentRightList_ViewBinding<T extends FragmentRightList> implements Unbinder {
  protected T target;

  public FragmentRightList_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // type; the string names the field in that message.
    target.rv_my_trends = Utils.findRequiredViewAsType(source, R.id.rv_my_trends, "field 'rv_my_trends'", RecyclerView.class);
    target.sw_my_square = Utils.findRequiredViewAsType(source, R.id.sw_my_square, "field 'sw_my_square'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_my_trends = null;
    target.sw_my_square = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;

    this.target = null;
  }
}
