/*
 * Connects LoginActivity's views to its fields and click handler in ButterKnife's binding style.
 * The constructor looks up each view in source by id, assigns the typed ones to the activity's
 * fields, and gives nine clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked, which then switches on the view id. Each clickable view is also kept in a private
 * field so unbind can detach its listener. unbind nulls the activity's fields, removes the nine
 * listeners and drops target, and a second call throws.
 */
package com.example.marketvertify.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131230829;

  private View view2131230830;

  private View view2131230833;

  private View view2131230868;

  private View view2131231054;

  private View view2131231089;

  private View view2131231113;

  private View view2131231609;

  private View view2131231586;

  /**
   * findRequiredView throws when the id is missing from source and uses the quoted description in
   * its message, so the layout must contain every id listed here.
   */
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editPhonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'editPhonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_clear_input_phone, "field 'btClearInputPhone' and method 'onViewClicked'");
    target.btClearInputPhone = Utils.castView(view, R.id.bt_clear_input_phone, "field 'btClearInputPhone'", LinearLayout.class);
    view2131230829 = view;
    // This debouncing listener runs before onViewClicked, which then applies its own throttles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_clear_input_psw, "field 'btClearInputPsw' and method 'onViewClicked'");
    target.btClearInputPsw = Utils.castView(view, R.id.bt_clear_input_psw, "field 'btClearInputPsw'", LinearLayout.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moveBackground = Utils.findRequiredViewAsType(source, R.id.move_background, "field 'moveBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", TextView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_keybord, "field 'close_keybord' and method 'onViewClicked'");
    target.close_keybord = Utils.castView(view, R.id.close_keybord, "field 'close_keybord'", RelativeLayout.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_st_read, "field 'iv_st_read' and method 'onViewClicked'");
    target.iv_st_read = Utils.castView(view, R.id.iv_st_read, "field 'iv_st_read'", ImageView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forget_secret, "method 'onViewClicked'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe_secret, "method 'onViewClicked'");
    view2131231586 = view;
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
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhonenum = null;
    target.btClearInputPhone = null;
    target.editPsw = null;
    target.btClearInputPsw = null;
    target.moveBackground = null;
    target.bt_login = null;
    target.close_keybord = null;
    target.iv_st_read = null;

    // Removing the listeners stops later taps from reaching an activity whose view fields are now
    // null.
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;

    this.target = null;
  }
}
