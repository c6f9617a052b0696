/*
 * Binds ActivityReviseNickName's four view fields to views in the source layout and sends clicks
 * on the save and back views to its onViewClicked. The save view is both a field and a click
 * source, so it is found once, cast for the field and kept in rightButClick; the back view has no
 * field and is kept only for its listener. unbind nulls the fields, removes both listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.example.marketvertify.ui.mine.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

@SuppressWarnings("unchecked")
public class ActivityReviseNickName_ViewBinding<T extends ActivityReviseNickName> implements Unbinder {
  protected T target;

  private View rightButClick;

  private View backButClick;

  public ActivityReviseNickName_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etShopNameContent = Utils.findRequiredViewAsType(source, R.id.et_shop_name_content, "field 'etShopNameContent'", EditText.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // Found untyped first so that this one lookup yields both the cast TextView field and the view
    // that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_but, "field 'tv_right_but' and method 'onViewClicked'");
    target.tv_right_but = Utils.castView(view, R.id.tv_right_but, "field 'tv_right_but'", TextView.class);
    rightButClick = view;
    // Like the back view's listener, this forwards to target.onViewClicked, which tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    backButClick = view;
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
    // target is nulled at the end of every completed unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etShopNameContent = null;
    target.titleContent = null;
    target.tv_right_but = null;
    target.scrollView = null;

    // Removing the listeners breaks each view's reference back to the activity through the
    // anonymous listener classes.
    rightButClick.setOnClickListener(null);
    rightButClick = null;
    backButClick.setOnClickListener(null);
    backButClick = null;

    this.target = null;
  }
}
