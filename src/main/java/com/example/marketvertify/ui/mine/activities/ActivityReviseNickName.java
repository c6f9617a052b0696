/*
 * Lets the user edit the nickname kept in local user info and save it through a network request.
 * initViews fills the input from the value stored under "nick_name". The save button checks for
 * fast clicks and empty input, copies the trimmed text into nickName, shows a loading dialog and
 * calls restNickName. A response with code 200 writes the new name back under the same key, posts
 * a "RESET_NICK_NAME" event on RxBus and closes the screen; any other code shows the server's
 * message, and the loading dialog is cancelled on both the response and error paths.
 */
package com.example.marketvertify.ui.mine.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.PerfectInfoBean;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.SycClickUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.example.marketvertify.utils.overscroll.OverScrollDecoratorHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;

public class ActivityReviseNickName extends BaseAppCompatActivity {

    @BindView(R.id.et_shop_name_content)
    EditText etShopNameContent;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_right_but)
    TextView tv_right_but;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * The value that restNickName sends. onViewClicked sets it just before the request, and it is
     * saved locally only after the server accepts it.
     */
    private String nickName = "";

    @Override
    public void initViews() {
        titleContent.setText("修改昵称");
        tv_right_but.setVisibility(View.VISIBLE);
        tv_right_but.setText("保存");
        // The field is pre-filled from the value stored under "nick_name".
        String allUserInfo = SharePreUtils.getStringUserInfo(mContext, "nick_name");
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        etShopNameContent.setText(allUserInfo);
        etShopNameContent.requestFocus();
    }

    /**
     * Must be called after nickName is set and the loading dialog is shown, because onNext and
     * onError both cancel that dialog. The request passes an empty string as its first argument
     * and nickName as its second.
     */
    public void restNickName() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a response that
        // arrives after the screen is gone does not run these callbacks.
        retrofitManager.perfectInfo("", nickName)
                .compose(RxSchedulers.<PerfectInfoBean>defaultSchedulers())
                .compose(this.<PerfectInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PerfectInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed; the screen stays open with the
                        // typed text so the user can press save again.
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onNext(PerfectInfoBean bean) {
                        LogU.e("--registerUser--:" + bean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // The code is turned into a string before the comparison, so a numeric 200
                        // and the string "200" both count as success.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            ToastUitl.showSuccess("修改成功");
                            // The stored name changes only here, after the server confirms it, and
                            // before the event is posted, so anything that reads the stored value
                            // on that event sees the new name.
                            SharePreUtils.saveStringUserInfo(mContext, "nick_name", nickName);
                            RxBus.getInstance().post("RESET_NICK_NAME", "");
                            finish();
                        } else {
                            ToastUitl.showInfo(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_revise_nick_name;
    }

    @OnClick({R.id.iv_back_but, R.id.tv_right_but})
    public void onViewClicked(View view) {
        // Both buttons pass through this double-click guard first. The save button then runs a
        // second fast-click check that shows a warning toast instead of dropping the click
        // silently.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_right_but:
                if (SycClickUtils.isFastClick()) {
                    ToastUitl.showInfo("请不要点击太过频繁~");
                    return;
                }
                // Trimming means input made only of spaces, such as "   ", becomes "" and is
                // rejected by the empty check below.
                String strShopName = etShopNameContent.getText().toString().trim();
                if (TextUtils.isEmpty(strShopName)) {
                    ToastUitl.showInfo("请输入昵称~");
                    return;
                }
                nickName = strShopName;
                LoadingDialog.showCustomerLoading(mActivity);
                restNickName();
                break;
            default:
                break;
        }
    }
}
