/*
 * Fills FragmentSquare's view fields from an inflated layout by id and wires two clicks to its
 * onViewClicked. Each lookup is required, so a layout missing one of these ids fails at bind time.
 * The release button and the send-comment view share onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.example.marketvertify.ui.square.fragment;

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

public class FragmentSquare_ViewBinding<T extends FragmentSquare> implements Unbinder {
  protected T target;

  /**
   * Click source views are kept so unbind can detach their listeners.
   */
  private View llReleaseButView;

  private View sendCommentView;

  public FragmentSquare_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout id et_comment is bound to the field et_input_comment.
    target.et_input_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_input_comment'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_release_but, "field 'll_release_but' and method 'onViewClicked'");
    target.ll_release_but = Utils.castView(view, R.id.ll_release_but, "field 'll_release_but'", LinearLayout.class);
    llReleaseButView = view;
    // The debouncing listener drops clicks that come too close together, on top of the fragment's
    // own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_my_trends = Utils.findRequiredViewAsType(source, R.id.rv_my_trends, "field 'rv_my_trends'", RecyclerView.class);
    target.sw_my_square = Utils.findRequiredViewAsType(source, R.id.sw_my_square, "field 'sw_my_square'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
    target.ll_trends_vsi = Utils.findRequiredViewAsType(source, R.id.ll_trends_vsi, "field 'll_trends_vsi'", LinearLayout.class);
    // The send-comment view is looked up only for its click and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input_comment = null;
    target.llComment = null;
    target.ll_release_but = null;
    target.rv_my_trends = null;
    target.sw_my_square = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;
    target.ll_trends_vsi = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    llReleaseButView.setOnClickListener(null);
    llReleaseButView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;

    this.target = null;
  }
}
