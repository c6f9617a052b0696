/*
 * Connects ActivityReleaseTrends to its layout. The constructor looks up the title, the image grid
 * and the text box and stores them in the activity's fields. It then routes clicks on the back and
 * send buttons to onViewClicked. unbind clears all of this and may run only once.
 */
package com.example.marketvertify.ui.square.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityReleaseTrends_ViewBinding<T extends ActivityReleaseTrends> implements Unbinder {
  protected T target;

  private View view2131231033;

  private View view2131231590;

  @UiThread
  public ActivityReleaseTrends_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has the
    // wrong view type, so the layout must contain all three.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.et_trends_content = Utils.findRequiredViewAsType(source, R.id.et_trends_content, "field 'et_trends_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    // DebouncingOnClickListener drops a click that follows right after another, on top of the
    // double-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_trends, "method 'onViewClicked'");
    view2131231590 = view;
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
    // A second unbind throws because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.recyclerView = null;
    target.et_trends_content = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;

    this.target = null;
  }
}
