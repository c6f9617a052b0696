/*
 * Binds the views of ActivityTrendsDetail to its fields and hooks up its two click handlers. The
 * constructor finds each required view by id in source and assigns it to a field of target. It
 * then sets listeners on the back and send buttons that forward clicks to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listeners, and it may run only once.
 */
package com.example.marketvertify.ui.mine.activities;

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
import com.github.ielse.imagewatcher.ImageWatcher;

public class ActivityTrendsDetail_ViewBinding<T extends ActivityTrendsDetail> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View ivBackButView;

  /**
   * Kept so that unbind can remove the send button's listener.
   */
  private View tvSendCommentView;

  public ActivityTrendsDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.et_input_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_input_comment'", EditText.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rvMyTrends = Utils.findRequiredViewAsType(source, R.id.rv_my_trends, "field 'rvMyTrends'", RecyclerView.class);
    target.swMyTrends = Utils.findRequiredViewAsType(source, R.id.sw_my_trends, "field 'swMyTrends'", SwipeRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.imageWatcher, "field 'imageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    ivBackButView = view;
    // The debouncing listener forwards each accepted click to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    tvSendCommentView = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.et_input_comment = null;
    target.llComment = null;
    target.rvMyTrends = null;
    target.swMyTrends = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.glEmptyContent = null;
    target.imageWatcher = null;

    // Detaches the listeners, which hold target, before the references are dropped.
    ivBackButView.setOnClickListener(null);
    ivBackButView = null;
    tvSendCommentView.setOnClickListener(null);
    tvSendCommentView = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
