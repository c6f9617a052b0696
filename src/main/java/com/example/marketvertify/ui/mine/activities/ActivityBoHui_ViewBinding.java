/*
 * Binds ActivityBoHui's title, list, title input and over-time text to its fields, and sends
 * clicks from the back button, the send view and the over-time row to one onViewClicked method, so
 * that method must tell them apart by view id. Each clickable view is stored so unbind can later
 * remove its listener; unbind nulls the activity's fields and this binding's references, and
 * throws if called again.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityBoHui_ViewBinding<T extends ActivityBoHui> implements Unbinder {
  protected T target;

  private View view2131231033;

  private View view2131231590;

  private View view2131231096;

  /**
   * Each lookup is required: if an id is absent from source, the call fails with an exception that
   * names the field or method given in the description string.
   */
  public ActivityBoHui_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // This field is bound as an EditText, the only editable view in this binding.
    target.et_trends_title = Utils.findRequiredViewAsType(source, R.id.et_trends_title, "field 'et_trends_title'", EditText.class);
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_trends, "method 'onViewClicked'");
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The over-time row shares the same handler as the back and send views, so onViewClicked
    // receives all three.
    view = Utils.findRequiredView(source, R.id.ll_check_over_time, "method 'onViewClicked'");
    view2131231096 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.recyclerView = null;
    target.et_trends_title = null;
    target.tv_over_time = null;

    // Listeners are cleared before the references are dropped, so these views no longer call
    // onViewClicked on the target.
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;

    this.target = null;
  }
}
