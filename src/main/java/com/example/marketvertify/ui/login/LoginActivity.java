/*
 * Login screen that checks the typed account, password and agreement checkbox, sends the
 * credentials through RetrofitManager, and on a success code stores the returned token and user
 * fields in shared preferences before opening MainActivity. Every tap is routed through
 * onViewClicked, which the binding class attaches to each clickable view. onViewClicked sets the
 * phoneNumber and secret fields just before calling login(), which reads them. The agreement state
 * lives both in isStRead and in the is_st_read preference, kept in step at start-up and on each
 * toggle. A separate chain (moveBackground, animate and the private animate overload) pans the
 * background image back and forth through one shared Matrix.
 */
package com.example.marketvertify.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.LoginEntity;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baseapp.AppManager;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.FormatUtil;
import com.example.marketvertify.utils.commonutils.SycClickUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonutils.VersionUtils;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

/**
 * 登录
 */
public class LoginActivity extends BaseAppCompatActivity {

    EditText editPhonenum;
    LinearLayout btClearInputPhone;
    EditText editPsw;
    LinearLayout btClearInputPsw;
    ImageView moveBackground;
    TextView bt_login;
    RelativeLayout close_keybord;
    ImageView iv_st_read;

    /**
     * Whether the user has ticked the agreement; login is refused while this is false. It is
     * mirrored in the is_st_read preference as "1" or "0".
     */
    private boolean isStRead = false;
    /**
     * Shared by the whole pan animation: it is scaled once from the image height, then rebuilt on
     * every frame as that scale plus a horizontal translate.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Ratio of the view height to the drawable's intrinsic height, so the image fills the view
     * vertically; e.g. a 600 px tall view showing a 1200 px drawable gives 0.5.
     */
    private float mScaleFactor;
    /**
     * Drawable bounds mapped through mMatrix, i.e. where the image currently sits in view
     * coordinates; updateDisplayRect refreshes it before each leg.
     */
    private RectF mDisplayRect = new RectF();
    private ValueAnimator mCurrentAnimator;
    /**
     * Direction of the next pan leg; it is flipped each time a leg ends.
     */
    private int mDirection = RightToLeft;
    /**
     * Validated input handed from onViewClicked to login(); it is set only after every check has
     * passed.
     */
    private String phoneNumber;
    private String secret;
    private static final int RightToLeft = 1;
    private static final int LeftToRight = 2;
    /**
     * Length of one pan leg in milliseconds, so each sweep takes 20 seconds.
     */
    private static final int DURATION = 20000;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stored user info store each time this screen comes to the front; login()
        // fills the same store again on success.
        SharePreUtils.clearSharefs(SharePreUtils.USERINFO_NAME, mContext);
    }

    @Override
    public void initViews() {
        SetStatusBarColorWite();
        // Restores the checkbox from the stored string. Only "0" and "1" are handled, so any other
        // value leaves isStRead false and the icon as laid out.
        String stRead = SharePreUtils.getStRead("is_st_read", mContext);
        LogU.e("--isRead--:" + stRead);
        if (stRead.equals("0")) {
            isStRead = false;
            iv_st_read.setImageResource(R.mipmap.st_noread);
            SharePreUtils.saveStRead("0", "is_st_read", mContext);
        }
        if (stRead.equals("1")) {
            isStRead = true;
            iv_st_read.setImageResource(R.mipmap.st_read);
            SharePreUtils.saveStRead("1", "is_st_read", mContext);
        }
        //监听输入状态，输入有内容显示取消按钮
        editPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text; emptying the field
                // through that button fires this again and hides it.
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
                // Same rule for the password field and its own clear button.
                if (TextUtils.isEmpty(s)) {
                    btClearInputPsw.setVisibility(View.GONE);
                } else {
                    btClearInputPsw.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // Drops taps that NoDoubleClickUtils judges too close to the previous one, before any case
        // runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_clear_input_phone:
                editPhonenum.setText("");
                break;
            case R.id.bt_clear_input_psw:
                editPsw.setText("");
                break;
            case R.id.bt_login:  //登录按钮
                // A second, login-only throttle that also tells the user why the tap was ignored.
                if (SycClickUtils.isFastClick()) {
                    ToastUitl.showInfo("请不要点击太过频繁~");
                    return;
                }
                KeyBoardUtil.hideSoftInput(bt_login.getContext(), bt_login);
                // The checks run in order: account empty, account format via
                // FormatUtil.isMobileNO, password empty, password shorter than 6 after trimming,
                // agreement unticked. The first failure shows its toast and stops, e.g. a
                // 5-character password fails at the length check even when the account is valid.
                String phoneNum = editPhonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUitl.showInfo("请输入账号~");
                    return;
                }
                if (!FormatUtil.isMobileNO(phoneNum)) {
                    ToastUitl.showInfo("请输入正确的账号~");
                    return;
                }

                String psw = editPsw.getText().toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    ToastUitl.showInfo("请输入密码~");
                    return;
                }
                if (psw.length() < 6) {
                    ToastUitl.showInfo("密码不能少于6位~");
                    return;
                }

                if (!isStRead) {
                    ToastUitl.showInfo("请勾选用户协议与隐私政策");
                    return;
                }

                // The loading dialog opened here is closed in login()'s subscriber by onNext,
                // onError and onCompleted.
                LoadingDialog.showCustomerLoading(mActivity);
                phoneNumber = phoneNum;
                secret = psw;
                login();
                break;
            case R.id.close_keybord:
                KeyBoardUtil.hideSoftInput(close_keybord.getContext(), close_keybord);
                break;
            case R.id.iv_st_read:
                // Toggles the agreement state and keeps the icon and the stored preference in step
                // with it.
                if (isStRead) {
                    isStRead = false;
                    iv_st_read.setImageResource(R.mipmap.st_noread);
                    SharePreUtils.saveStRead("0", "is_st_read", mContext);
                } else {
                    isStRead = true;
                    iv_st_read.setImageResource(R.mipmap.st_read);
                    SharePreUtils.saveStRead("1", "is_st_read", mContext);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_forget_secret:
                Intent intents = new Intent(mActivity, ReverseSercetActivity.class);
                startActivity(intents);
                break;
            case R.id.tv_user_agreement:  //用户协议
                Intent intentAgreement = new Intent(mActivity, AgreementDetailActivity.class);
                // Both agreement entries open AgreementDetailActivity with a page address under
                // ADS_DATA_KEY and a title extra.
                intentAgreement.putExtra(AgreementDetailActivity.ADS_DATA_KEY, "http://203.0.113.10:8111/agreement.html");
                intentAgreement.putExtra("title", "用户协议");
                mActivity.startActivity(intentAgreement);
                break;
            case R.id.tv_safe_secret:
                Intent intentSercet = new Intent(mActivity, AgreementDetailActivity.class);
                intentSercet.putExtra(AgreementDetailActivity.ADS_DATA_KEY, "http://203.0.113.10:8111/gcscyszc.html");
                intentSercet.putExtra("title", "隐私政策");
                mActivity.startActivity(intentSercet);
                break;
            default:
                break;
        }
    }

    public void login() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        // The request runs on the schedulers from RxSchedulers.defaultSchedulers and is
        // unsubscribed when the activity reaches DESTROY, so its callbacks do not reach a
        // destroyed screen.
        instance.login(phoneNumber, secret).compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<LoginEntity>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends here with a generic toast; no server
                        // message is shown on this path.
                        LoadingDialog.cancelDialogForLoading();
                        e.printStackTrace();
                        ToastUitl.showInfo("登录失败！");
                    }

                    @Override
                    public void onNext(LoginEntity bean) {
                        LogU.e("--login--:" + bean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // The code is compared as text, so a numeric 200 becomes "200" and
                        // matches; any other code shows the server's msg instead.
                        String codes = String.valueOf(bean.getCode());
                        if ("200".equals(codes)) {

                            // The token goes to the config store under SPKey.TOKEN, while the
                            // profile fields below go to the user info store that onResume clears.
                            SharePreUtils.saveConfig(bean.getToken(), SPKey.TOKEN, mContext);
                            SharePreUtils.saveIntUserInfo(mContext, "user_id", bean.getLoginUser().getUserId());

                            // Each profile field is stored as its text when present and as an
                            // empty string otherwise, so every key is written on a successful
                            // login.
                            if (bean.getLoginUser().getUserName() != null && bean.getLoginUser().getUserName() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "user_name", "" + bean.getLoginUser().getUserName());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "user_name", "");
                            }
                            if (bean.getLoginUser().getMarketId() != null && bean.getLoginUser().getMarketId() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "market_id", "" + bean.getLoginUser().getMarketId());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "market_id", "");
                            }
                            if (bean.getLoginUser().getMarketName() != null && bean.getLoginUser().getMarketName() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "market_name", "" + bean.getLoginUser().getMarketName());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "market_name", "");
                            }
                            if (bean.getLoginUser().getNickName() != null && bean.getLoginUser().getNickName() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "nick_name", "" + bean.getLoginUser().getNickName());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "nick_name", "");
                            }
                            if (bean.getLoginUser().getPhonenumber() != null && bean.getLoginUser().getPhonenumber() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "user_mobile", "" + bean.getLoginUser().getPhonenumber());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "user_mobile", "");
                            }
                            if (bean.getLoginUser().getAvatar() != null && bean.getLoginUser().getAvatar() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "user_img", "" + bean.getLoginUser().getAvatar());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "user_img", "");
                            }
                            if (bean.getLoginUser().getJpushId() != null && bean.getLoginUser().getJpushId() != "") {
                                SharePreUtils.saveStringUserInfo(mContext, "login_return_regid", "" + bean.getLoginUser().getJpushId());
                            } else {
                                SharePreUtils.saveStringUserInfo(mContext, "login_return_regid", "");
                            }
                            // Finishes the activity AppManager reports as the previous one, then
                            // starts MainActivity and finishes this screen.
                            AppManager.getAppManager().finishActivity(AppManager.getAppManager().preActivity());
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            finish();
                        } else {
                            ToastUitl.showInfo(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 图片移动
     */
    public void moveBackground() {
        // Does nothing on devices where VersionUtils.hasHoneycomb returns false.
        if (!VersionUtils.hasHoneycomb()) {
            return;
        }

        // Posted so it runs after layout, when getHeight returns the view's real size; the scale
        // is applied once here and the first leg starts.
        moveBackground.post(new Runnable() {
            @Override
            public void run() {
                mScaleFactor = (float) moveBackground.getHeight()
                        / (float) moveBackground.getDrawable().getIntrinsicHeight();
                mMatrix.postScale(mScaleFactor, mScaleFactor);
                moveBackground.setImageMatrix(mMatrix);
                animate();
            }
        });
    }

    /**
     * Works out one pan leg from the image's current position. Right-to-left moves the left edge
     * until the image's right edge meets the view's right edge: a scaled image 1500 px wide in a
     * 1000 px view, starting at 0, goes from 0 to -500. Left-to-right goes from the current left
     * edge back to 0.
     */
    public void animate() {
        updateDisplayRect();

        float start;
        float end;

        if (mDirection == RightToLeft) {
            start = mDisplayRect.left;
            end = start - ((mDisplayRect.right - moveBackground.getWidth()));

        } else {
            start = mDisplayRect.left;
            end = 0;
        }

        animate(start, end);
    }

    /**
     * Maps the drawable's intrinsic bounds through mMatrix; with scale 0.5 and translate -500, a
     * 3000x1200 drawable maps to left -500, right 1000.
     */
    public void updateDisplayRect() {
        mDisplayRect.set(
                0,
                0,
                moveBackground.getDrawable().getIntrinsicWidth(),
                moveBackground.getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(mDisplayRect);
    }

    /**
     * Each frame rebuilds the matrix from scratch as scale then translate, so the offset is
     * absolute rather than added to the last frame's.
     */
    private void animate(float start, float end) {
        mCurrentAnimator = ValueAnimator.ofFloat(start, end);
        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mMatrix.reset();
                mMatrix.postScale(mScaleFactor, mScaleFactor);
                mMatrix.postTranslate(value, 0);
                moveBackground.setImageMatrix(mMatrix);
            }
        });

        mCurrentAnimator.setDuration(DURATION);
        // When a leg ends, the direction flips and animate() starts the next leg from where the
        // image now sits, so the pan keeps alternating.
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mDirection == RightToLeft) {
                    mDirection = LeftToRight;
                } else {
                    mDirection = RightToLeft;
                }
                animate();
            }
        });
        mCurrentAnimator.start();

    }
}
