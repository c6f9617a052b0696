/*
 * Wires BasePageActivity's three empty-state views from a source view by id and clears them on
 * unbind. The constructor throws if an id is missing or has the wrong view type. unbind nulls the
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.example.marketvertify.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class BasePageActivity_ViewBinding<T extends BasePageActivity> implements Unbinder {
  protected T target;

  public BasePageActivity_ViewBinding(T target, View source) {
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
