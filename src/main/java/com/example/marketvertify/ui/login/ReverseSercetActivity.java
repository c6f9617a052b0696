/*
 * Password-recovery screen: the user enters a phone number, requests an SMS code, then submits
 * that code with a new password. onViewClicked validates the input and, for the two network
 * actions, shows a loading dialog before calling getCheckNum or resetSecret, whose subscribers
 * close it again. getCheckNum reads the number from userNum, so that field must be set before the
 * call. A successful code request starts a TimeCount, which hides the request button and shows a
 * seconds countdown until it finishes. onDestroy cancels that timer.
 */
package com.example.marketvertify.ui.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.MsgBean;
import com.example.marketvertify.model.ResetSecretBean;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.FormatUtil;
import com.example.marketvertify.utils.commonutils.SycClickUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

/**
 * 找回密码
 */
public class ReverseSercetActivity extends BaseAppCompatActivity {

    /**
     * These view fields are package-private because ReverseSercetActivity_ViewBinding assigns them
     * directly from the same package.
     */
    TextView titleContent;
    EditText editPhonenum;
    EditText editPsw;
    EditText editMessageCode;
    ImageView btClearInputPhone;
    ImageView btClearInputPsw;
    TextView tvGetMsgNum;
    TextView tvCountDown;
    /**
     * Holds the phone number last accepted by the code-request branch; getCheckNum sends this
     * value, not the field's current text.
     */
    private String userNum = "";
    /**
     * Null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reverse_secret;
    }

    @Override
    public void initViews() {
        titleContent.setText("找回密码");
        // Each watcher shows its clear icon only while its field holds text, so deleting the last
        // digit hides btClearInputPhone again.
        editPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    btClearInputPhone.setVisibility(View.GONE);
                } else {
                    btClearInputPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        editPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    btClearInputPsw.setVisibility(View.GONE);
                } else {
                    btClearInputPsw.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // A click that NoDoubleClickUtils reports as a double click is dropped here, before the
        // switch, for every bound view.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.bt_register:
                // The submit button has a second, separate throttle, and when it trips the user
                // gets a toast instead of silently losing the click.
                if (SycClickUtils.isFastClick()) {
                    ToastUitl.showInfo("请不要点击太过频繁~");
                    return;
                }
                // The checks run in a fixed order: phone present, phone format, code present,
                // password present, password length. The first failure shows its toast and
                // returns, so at most one message appears per click.
                String phone = editPhonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUitl.showInfo("请输入手机号~");
                    return;
                }
                if (!FormatUtil.isMobileNO(phone)) {
                    ToastUitl.showInfo("请输入正确的手机号~");
                    return;
                }
                String messageCode = editMessageCode.getText().toString().trim();
                if (TextUtils.isEmpty(messageCode)) {
                    ToastUitl.showInfo("请输入验证码~");
                    return;
                }
                String password = editPsw.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUitl.showInfo("请输入密码~");
                    return;
                }
                // Length is measured after trim, so "  abc12  " counts as 5 characters and is
                // rejected.
                if (password.length() < 6) {
                    ToastUitl.showInfo("密码不能少于6位~");
                    return;
                }
                // The loading dialog is shown only after every check passes; the subscriber in
                // resetSecret closes it.
                LoadingDialog.showCustomerLoading(mActivity);
                resetSecret(messageCode, password, phone);
                break;
            case R.id.ll_clear_input_phone:
                editPhonenum.setText("");
                break;
            case R.id.ll_clear_input_psw:
                editPsw.setText("");
                break;
            case R.id.tv_get_msg_num:
                String phonNum = editPhonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phonNum)) {
                    ToastUitl.showInfo("请输入手机号~");
                    return;
                }
                if (!FormatUtil.isMobileNO(phonNum)) {
                    ToastUitl.showInfo("请输入正确的手机号~");
                    return;
                }
                // The number must be stored before getCheckNum is called, since getCheckNum takes
                // no argument and reads userNum.
                userNum = phonNum;
                LoadingDialog.showCustomerLoading(mActivity);
                getCheckNum();
                break;
        }
    }

    public void resetSecret(String code, String newPassword, String phone) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // The request is bound until DESTROY, so a response that arrives after the screen closes
        // never reaches onNext or onError and cannot call finish on a destroyed activity.
        retrofitManager.resetSecret(code, newPassword, phone)
                .compose(RxSchedulers.defaultSchedulers())//线程调度
                .compose(this.<ResetSecretBean>bindUntilEvent(ActivityEvent.DESTROY))//生命周期
                .subscribe(new Subscriber<ResetSecretBean>() {
                    @Override
                    public void onCompleted() {
                        // onNext already closes the dialog; cancelling again here covers a stream
                        // that completes without emitting.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                        // Any transport or parsing error ends up here with a fixed failure toast;
                        // the server's own message is shown only from onNext.
                        ToastUitl.showInfo("修改失败！");
                    }

                    @Override
                    public void onNext(ResetSecretBean fetusOrderBean) {
                        LogU.e("--registerUser--:" + fetusOrderBean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf lets the code match 200 whatever its type. A code of 200
                        // shows success and closes the screen, while 400 shows the server's msg
                        // and keeps the form open for another try.
                        if ("200".equals(String.valueOf(fetusOrderBean.getCode()))) {
                            ToastUitl.showSuccess("修改成功！");
                            finish();
                        } else {
                            ToastUitl.showInfo(fetusOrderBean.getMsg());
                        }
                    }
                });
    }

    public void getCheckNum() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.getMessageNum(userNum)
                .compose(RxSchedulers.defaultSchedulers())//线程调度
                .compose(this.<MsgBean>bindUntilEvent(ActivityEvent.DESTROY))//生命周期
                .subscribe(new Subscriber<MsgBean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike resetSecret, a failed code request only closes the dialog; the
                        // request button stays visible, so the user can tap it again.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onNext(MsgBean fetusOrderBean) {
                        LogU.e("--getCheckNum--" + fetusOrderBean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        if ("200".equals(String.valueOf(fetusOrderBean.getCode()))) {
                            // Swapping the views hides tv_get_msg_num for the whole countdown, so
                            // onViewClicked cannot start a second TimeCount while one is running.
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvGetMsgNum.setVisibility(View.GONE);
                            startTask();
                        } else {
                            ToastUitl.showInfo(fetusOrderBean.getMsg());
                        }
                    }
                });
    }

    private void startTask() {
        // 60000 ms in total with 1000 ms ticks, so the label updates about once per second for a
        // minute.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开页面时停止倒计时
        if (time != null) {
            // Cancelling matters because onTick and onFinish touch tvCountDown and tvGetMsgNum,
            // which would otherwise keep updating after the screen is gone.
            time.cancel();
        }
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * TimeCount is an inner, non-static class so its callbacks can reach the activity's views,
         * which means it holds a reference to the activity until it is cancelled or finishes.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the request button so a new code can be sent once the minute is up.
            tvCountDown.setVisibility(View.GONE);
            tvGetMsgNum.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 42700 ms left shows "42s".
            tvCountDown.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
