/*
 * Fills the dialog's view fields from the inflated layout and sends clicks on both buttons to the
 * dialog's onViewClicked. The constructor does all wiring at once. The bindings stay live until
 * unbind clears the fields and listeners, which may happen only once.
 */
package com.example.marketvertify.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class CommitDialog_ViewBinding<T extends CommitDialog> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnSubmitView;

  public CommitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type, and uses the quoted
    // text to name the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // Kept so unbind can detach the listener after target.btnCancel has been set to null.
    btnCancelView = view;
    // Adds ButterKnife's own click debouncing in front of the dialog's check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    // The final step nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
