/*
 * Connects ActivityMessageCenter's annotated view fields and its click handler to views found
 * under a source view, and later undoes that. The constructor looks up each required view by id
 * and casts it to the field's type. tv_right_but and iv_back_but get debouncing click listeners
 * that forward the clicked view to onViewClicked. Those two views are kept so unbind can detach
 * their listeners. unbind then nulls the target's fields and works only once.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityMessageCenter_ViewBinding<T extends ActivityMessageCenter> implements Unbinder {
  protected T target;

  private View view2131231585;

  private View view2131231033;

  public ActivityMessageCenter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, with the quoted text naming
    // the field in the message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
    target.swMessageList = Utils.findRequiredViewAsType(source, R.id.sw_message_list, "field 'swMessageList'", SwipeRefreshLayout.class);
    // tv_right_but is looked up once and serves both as the field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right_but, "field 'tv_right_but' and method 'onViewClicked'");
    target.tv_right_but = Utils.castView(view, R.id.tv_right_but, "field 'tv_right_but'", TextView.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
    // The back button has no field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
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
    // target is nulled at the end of the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.rvMessageList = null;
    target.swMessageList = null;
    target.tv_right_but = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;

    // Listeners are removed so the views no longer hold a reference to the target.
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;

    this.target = null;
  }
}
