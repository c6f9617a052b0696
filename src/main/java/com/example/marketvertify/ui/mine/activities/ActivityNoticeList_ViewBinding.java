/*
 * Connects an ActivityNoticeList to its layout. The constructor looks up the title text and four
 * LinearLayouts by id, stores them in the target's fields, and gives each layout and the back
 * button a debounced click listener. Every listener calls the target's single onViewClicked, which
 * must tell the views apart by the view passed in. unbind undoes this, and may run only once per
 * binding.
 */
package com.example.marketvertify.ui.mine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityNoticeList_ViewBinding<T extends ActivityNoticeList> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a second unbind call is caught by the check there.
   */
  protected T target;

  /**
   * This field and the four below are kept only so unbind can remove each view's click listener.
   */
  private View llLeft1View;

  private View llLeft2View;

  private View llRight1View;

  private View llRight2View;

  private View ivBackView;

  public ActivityNoticeList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so the layout must contain every id used
    // below.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left1, "field 'll_left1' and method 'onViewClicked'");
    target.ll_left1 = Utils.castView(view, R.id.ll_left1, "field 'll_left1'", LinearLayout.class);
    llLeft1View = view;
    // A DebouncingOnClickListener ignores a rapid repeat click instead of calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left2, "field 'll_left2' and method 'onViewClicked'");
    target.ll_left2 = Utils.castView(view, R.id.ll_left2, "field 'll_left2'", LinearLayout.class);
    llLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right1, "field 'll_right1' and method 'onViewClicked'");
    target.ll_right1 = Utils.castView(view, R.id.ll_right1, "field 'll_right1'", LinearLayout.class);
    llRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right2, "field 'll_right2' and method 'onViewClicked'");
    target.ll_right2 = Utils.castView(view, R.id.ll_right2, "field 'll_right2'", LinearLayout.class);
    llRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field on the target; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleContent = null;
    target.ll_left1 = null;
    target.ll_left2 = null;
    target.ll_right1 = null;
    target.ll_right2 = null;

    // Each listener holds target, so clearing them stops the views from keeping the activity
    // reachable.
    llLeft1View.setOnClickListener(null);
    llLeft1View = null;
    llLeft2View.setOnClickListener(null);
    llLeft2View = null;
    llRight1View.setOnClickListener(null);
    llRight1View = null;
    llRight2View.setOnClickListener(null);
    llRight2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
