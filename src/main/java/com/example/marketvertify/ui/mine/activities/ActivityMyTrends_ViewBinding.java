/*
 * Binds the activity's view fields and click handlers from its layout, then undoes that in unbind.
 * The constructor fills each field from a required view ID, which fails if the view is missing or
 * has the wrong type. It routes the back and send buttons to onViewClicked. unbind nulls the same
 * fields, detaches both listeners, and refuses a second call.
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

public class ActivityMyTrends_ViewBinding<T extends ActivityMyTrends> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listeners from these two views.
   */
  private View viewBackButton;

  private View viewSendComment;

  /**
   * Every lookup is "required": a missing ID or a view of the wrong class stops binding with an
   * exception that names the field.
   */
  public ActivityMyTrends_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    viewBackButton = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more. Both
    // buttons go to the same onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onViewClicked'");
    viewSendComment = view;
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
    // A null target means unbind already ran. A second call is treated as an error instead of
    // being ignored.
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

    // Removing the listeners lets the buttons stop referring to the activity after unbinding.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;

    this.target = null;
  }
}
