/*
 * Connects ReverseSercetActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields, and routes five clickable views to onViewClicked. The clickable
 * views are also kept in this binding's own fields so that unbind can detach their listeners.
 * unbind then clears the activity's fields and the target, and a second call throws.
 */
package com.example.marketvertify.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ReverseSercetActivity_ViewBinding<T extends ReverseSercetActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; that null state is how unbind detects
   * a repeated call.
   */
  protected T target;

  /**
   * Each of these five fields holds one clicked view so that unbind can remove its listener.
   */
  private View view2131231515;

  private View view2131231033;

  private View view2131230838;

  private View view2131231104;

  private View view2131231105;

  public ReverseSercetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent from the layout, and the quoted text names
    // the field or method in that error.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhonenum'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    target.editMessageCode = Utils.findRequiredViewAsType(source, R.id.edit_message_code, "field 'editMessageCode'", EditText.class);
    target.btClearInputPhone = Utils.findRequiredViewAsType(source, R.id.bt_clear_input_phone, "field 'btClearInputPhone'", ImageView.class);
    target.btClearInputPsw = Utils.findRequiredViewAsType(source, R.id.bt_clear_input_psw, "field 'btClearInputPsw'", ImageView.class);
    // tv_get_msg_num is both a field and a click target, so it is found once as a plain View and
    // then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.tv_get_msg_num, "field 'tvGetMsgNum' and method 'onViewClicked'");
    target.tvGetMsgNum = Utils.castView(view, R.id.tv_get_msg_num, "field 'tvGetMsgNum'", TextView.class);
    view2131231515 = view;
    // Every listener passes the clicked view itself, which lets onViewClicked tell the five views
    // apart by switching on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // Views bound only for clicks are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_input_phone, "method 'onViewClicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_input_psw, "method 'onViewClicked'");
    view2131231105 = view;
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
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleContent = null;
    target.editPhonenum = null;
    target.editPsw = null;
    target.editMessageCode = null;
    target.btClearInputPhone = null;
    target.btClearInputPsw = null;
    target.tvGetMsgNum = null;
    target.tvCountDown = null;

    // Removing each listener drops the view's reference to the listener, which in turn holds the
    // target activity.
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;

    this.target = null;
  }
}
