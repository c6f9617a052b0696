/*
 * Binds ActivitySet's layout views to its fields and sends their clicks to its onViewClicked. The
 * constructor finds each view in the source layout and stores eight of them in the target's
 * fields. It also keeps the seven clickable views in its own fields so that unbind can detach
 * their listeners. unbind must run only once: it sets the target's fields to null, removes every
 * listener and drops the target, and a second call throws.
 */
package com.example.marketvertify.ui.mine.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivitySet_ViewBinding<T extends ActivitySet> implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener.
   */
  private View headImageView;

  private View ivBackButView;

  private View btLogoutView;

  private View clearLocalView;

  private View rlNickNameView;


  private View rlSecretEnterView;

  private View rlRsetView;

  /**
   * findRequiredView throws when the id is missing from source, and the description string names
   * the field or method in that error. Every listener is a DebouncingOnClickListener that passes
   * the view to target.onViewClicked, which then switches on the view id.
   */
  public ActivitySet_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // head_image is both a target field and clickable, so it is found once, cast for the field and
    // reused for the listener; clear_local below is handled the same way.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.head_image, "field 'headImage'", RelativeLayout.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.currentLocal = Utils.findRequiredViewAsType(source, R.id.current_local, "field 'currentLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_local, "field 'clearLocal' and method 'onViewClicked'");
    target.clearLocal = Utils.castView(view, R.id.clear_local, "field 'clearLocal'", RelativeLayout.class);
    clearLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    // Views bound only for clicks are not stored in the target.
    view = Utils.findRequiredView(source, R.id.rl_rset, "method 'onViewClicked'");
    rlRsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    ivBackButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onViewClicked'");
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secret_enter, "method 'onViewClicked'");
    rlSecretEnterView = view;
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

    target.headImage = null;
    target.phoneNum = null;
    target.titleContent = null;
    target.userHeadImg = null;
    target.currentLocal = null;
    target.clearLocal = null;
    target.scrollView = null;
    target.tv_nick_name = null;

    // Removing the listeners drops the anonymous listeners that hold the target, so the views no
    // longer point at the activity.
    headImageView.setOnClickListener(null);
    headImageView = null;
    clearLocalView.setOnClickListener(null);
    clearLocalView = null;
    rlRsetView.setOnClickListener(null);
    rlRsetView=null;
    ivBackButView.setOnClickListener(null);
    ivBackButView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView=null;

    rlSecretEnterView.setOnClickListener(null);
    rlSecretEnterView=null;
    this.target = null;
  }
}
