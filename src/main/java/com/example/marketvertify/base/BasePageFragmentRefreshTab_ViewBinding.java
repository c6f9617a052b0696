/*
 * Looks up BasePageFragmentRefreshTab's three empty-state views by id in the source view and
 * assigns them to the target; it throws if one is missing or of another type. unbind nulls those
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.example.marketvertify.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class BasePageFragmentRefreshTab_ViewBinding<T extends BasePageFragmentRefreshTab> implements Unbinder {
  protected T target;

  public BasePageFragmentRefreshTab_ViewBinding(T target, View source) {
    this.target = target;

    target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.glEmptyContent = null;
    target.emptyText = null;
    target.emptyImg = null;

    this.target = null;
  }
}
