/*
 * Wires ActivityAbout to its layout: the constructor finds each required view in source, assigns
 * the two text views to the activity's fields and routes clicks on the back button and logo to
 * onViewClicked. The clickable views are kept so unbind can remove their listeners; unbind clears
 * every reference and may run only once.
 */
package com.example.marketvertify.ui.mine.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityAbout_ViewBinding<T extends ActivityAbout> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept in fields only so unbind can detach their listeners.
   */
  private View view2131231033;

  private View view2131231029;

  public ActivityAbout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tv_versions_code = Utils.findRequiredViewAsType(source, R.id.tv_versions_code, "field 'tv_versions_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_app_logo, "method 'onViewClicked'");
    view2131231029 = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.tv_versions_code = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;

    this.target = null;
  }
}
