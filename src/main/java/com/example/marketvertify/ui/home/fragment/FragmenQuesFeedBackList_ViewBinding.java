/*
 * Finds the feedback list, its refresh layout, the empty-state views, the comment input and the
 * comment bar in a source view, and stores them on the target fragment's fields. It also routes
 * clicks on the send view to the fragment's onViewClicked. unbind undoes both steps and must
 * follow the constructor exactly once, since a second call finds target already null and throws.
 */
package com.example.marketvertify.ui.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class FragmenQuesFeedBackList_ViewBinding<T extends FragmenQuesFeedBackList> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View view2131296647;

  public FragmenQuesFeedBackList_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class.
    target.rvApplyRepair = Utils.findRequiredViewAsType(source, R.id.rv_apply_repair, "field 'rvApplyRepair'", RecyclerView.class);
    target.swApplyRepair = Utils.findRequiredViewAsType(source, R.id.sw_apply_repair, "field 'swApplyRepair'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
    target.et_input_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_input_comment'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view2131296647 = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view2131296647.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.et_input_comment = null;
    target.llComment = null;

    // Clearing the listener drops the anonymous listener's hold on the target fragment, so the
    // fragment is not kept alive through this view.
    view2131296647.setOnClickListener(null);
    view2131296647 = null;

    this.target = null;
  }
}
