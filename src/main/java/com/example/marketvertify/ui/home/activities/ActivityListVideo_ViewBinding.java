/*
 * Connects ActivityListVideo's title and list fields to their views and routes clicks on the back
 * view to onViewClicked, which finishes the activity; unbind undoes both and may run only once.
 */
package com.example.marketvertify.ui.home.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityListVideo_ViewBinding<T extends ActivityListVideo> implements Unbinder {
  protected T target;

  private View viewIvBackBut;

  public ActivityListVideo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view has another type, so the layout
    // and these fields must change together.
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    viewIvBackBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_content = null;
    target.videoList = null;

    viewIvBackBut.setOnClickListener(null);
    viewIvBackBut = null;

    this.target = null;
  }
}
