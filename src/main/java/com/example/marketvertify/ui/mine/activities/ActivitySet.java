/*
 * Runs the settings screen for the logged-in user. initViews fills the nickname, phone and avatar
 * from stored user info and shows the cache size, and onViewClicked handles each tapped row.
 * Logging out goes through a confirmation dialog; logOut then calls the server and, on success,
 * clears stored user info, posts "user_login_out" and moves to LoginActivity. Changing the avatar
 * is a chain: a permission check, then toGallery opens a single-image cropping picker, and
 * onActivityResult takes the pick under request code 188, turns the file into the avatar string
 * and calls restAvtar to upload it. The avatar field carries that value from onActivityResult to
 * restAvtar.
 */
package com.example.marketvertify.ui.mine.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.LogOutBean;
import com.example.marketvertify.model.PerfectInfoBean;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.ui.login.AgreementDetailActivity;
import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.ui.login.ReverseSercetActivity;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.example.marketvertify.utils.glide.DataCleanManager;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;
import com.example.marketvertify.utils.overscroll.OverScrollDecoratorHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class ActivitySet extends BaseAppCompatActivity {
    /**
     * These view fields are assigned by ActivitySet_ViewBinding and set back to null by its
     * unbind.
     */
    TextView phoneNum;
    TextView titleContent;
    ImageView userHeadImg;
    TextView currentLocal;
    RelativeLayout clearLocal;
    ScrollView scrollView;
    TextView tv_nick_name;
    private final int REQUEST_IMG = 0X7a;
    private String uid = "";
    private String userName = "";
    /**
     * Set in onActivityResult from the picked image and read by restAvtar, both for the upload and
     * for saving as "user_img"; it must be set before restAvtar runs.
     */
    private String avatar = "";
    RelativeLayout headImage;
    /**
     * Requested before the picker opens, because the picker offers both the gallery and the
     * camera; passed to getPermission with request code 1.
     */
    String[] OPEN_CAMERA = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initViews() {
        titleContent.setText("设置");
        setCache();
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // user_id is stored as an int and converted to text here.
        uid = String.valueOf(SharePreUtils.getIntUserInfo(mContext, "user_id"));
        userName = SharePreUtils.getStringUserInfo(mContext, "nick_name");
        String userHeaderimg = SharePreUtils.getStringUserInfo(mContext, "user_img");
        String user_mobile = SharePreUtils.getStringUserInfo(mContext, "user_mobile");
        tv_nick_name.setText(userName);
        phoneNum.setText(user_mobile);
        ImageLoaderUtils.displayHeadImg(mContext, userHeadImg, userHeaderimg);

        // The listener reads the nickname back from stored user info and ignores the event
        // payload, so the label shows whatever was last saved under "nick_name" when the event
        // arrives.
        mRxManager.on("RESET_NICK_NAME", new Action1<String>() {
            @Override
            public void call(String o) {

                String nickname = SharePreUtils.getStringUserInfo(mContext, "nick_name");
                tv_nick_name.setText(nickname);
            }
        });
    }

    /**
     * Asks the server to end the session. Local user info is wiped only when the reply code is
     * 200; on any other reply or an error the stored login stays and the user sees a message.
     */
    public void logOut() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        retrofitManager.logOut()
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<LogOutBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("退出失败");
                    }

                    @Override
                    public void onNext(LogOutBean resObj) {
                        LogU.e("_logout_" + resObj.toString());
                        // String.valueOf lets both a numeric 200 and the text "200" match. Any
                        // other code, including a null one that becomes "null", takes the else
                        // branch.
                        if ("200".equals(String.valueOf(resObj.getCode()))) {
                            // Stored info is cleared before the event is posted, so
                            // "user_login_out" listeners already see an empty store.
                            SharePreUtils.clearSharefs(SharePreUtils.USERINFO_NAME, mContext);
                            RxBus.getInstance().post("user_login_out", "");
                            finish();
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUitl.showInfo(resObj.getMsg());
                        }
                    }


                });
    }

    /**
     * Shows the cache size text from DataCleanManager. If reading it throws, the label is set to
     * an empty string.
     */
    private void setCache() {

        String totalCacheSize = "";
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentLocal.setText(totalCacheSize);
    }

    public void onViewClicked(View view) {
        // A tap flagged as a double click is dropped before any case runs, on top of the
        // debouncing done by the binding's listeners.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.iv_back_but:
                finish();
                break;
            case R.id.clear_local:
                // setCache runs after clearing so the label shows the size that remains.
                DataCleanManager.clearAllCache(mContext);
                setCache();
                ToastUitl.showInfo("已经很干净啦~");
                break;

            case R.id.bt_logout:
                // logOut runs only on confirm. The dialog is dismissed right after the request
                // starts, without waiting for the reply.
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确定", "提示", "确定要退出吗?", true, new DialogHelper.OnDialogClick() {
                    @Override
                    public void onEnsuerClick(Dialog dialog) {
                        logOut();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.head_image:
                // When getPermission returns true the picker opens at once. Otherwise
                // askPermissionSuc opens it for request code 1.
                if (getPermission(mActivity, OPEN_CAMERA, 1)) {
                    toGallery();
                }
                break;

            case R.id.rl_nick_name:
                Intent intent = new Intent(this, ActivityReviseNickName.class);
                mActivity.startActivity(intent);
                break;

            case R.id.rl_secret_enter:
                Intent ins = new Intent(mActivity, AgreementDetailActivity.class);
                // The privacy policy page address goes in the data extra, and the screen title
                // goes in a separate extra.
                ins.putExtra(AgreementDetailActivity.ADS_DATA_KEY, "http://203.0.113.1:8111/gcscyszc.html");
                ins.putExtra("title", "隐私政策");
                mActivity.startActivity(ins);
                break;
            case R.id.rl_rset:
                startActivity(new Intent(mActivity, ReverseSercetActivity.class));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // 188 is the request code toGallery passes to forResult. A null Intent skips the whole
            // block.
            if (requestCode == 188) {
                List<LocalMedia> resultSDK = PictureSelector.obtainMultipleResult(data);
                // Only the first item is read, because toGallery limits selection to exactly one
                // image. The cropped file is used when the picker cropped it.
                String pathV = resultSDK.get(0).isCut() ? resultSDK.get(0).getCutPath() : resultSDK.get(0).getPath();
                // The new picture is shown before the upload and stays shown even if the upload
                // fails.
                ImageLoaderUtils.displayHeadImg(mContext, userHeadImg, pathV);
                // The picked file is passed to TianYi. Its returned string becomes avatar, which
                // is uploaded and later stored as the user image.
                TYYClient tYYClient = new TYYClient(TYYClient.Scale);
                File file = new File(pathV);
                avatar = tYYClient.TianYi(file);
                // The loading dialog is cancelled in restAvtar's onNext or onError.
                LoadingDialog.showCustomerLoading(mActivity);
                restAvtar();
            }
        }
    }

    /**
     * Sends avatar with an empty second argument to perfectInfo. On code 200 it saves avatar under
     * "user_img", posts "USER_HEAD_IMG" and closes the screen; any other code shows the server
     * message and saves nothing.
     */
    public void restAvtar() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.perfectInfo(avatar, "")
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.<PerfectInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PerfectInfoBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showInfo("修改失败");
                    }

                    @Override
                    public void onNext(PerfectInfoBean resObj) {
                        LogU.e("--registerUser--:" + resObj.toString());
                        // The loading dialog opened in onActivityResult is cancelled before the
                        // code check, so it closes on both accepted and rejected replies.
                        LoadingDialog.cancelDialogForLoading();
                        if ("200".equals(String.valueOf(resObj.getCode()))) {
                            ToastUitl.showSuccess("修改成功");
                            SharePreUtils.saveStringUserInfo(mContext, "user_img", avatar);
                            RxBus.getInstance().post("USER_HEAD_IMG", "");
                            finish();
                        } else {
                            ToastUitl.showInfo(resObj.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the picker for images only. Exactly one can be picked (minimum and maximum 1, single
     * mode); a camera shot is allowed; cropping is on with a circular dim layer; there is no
     * compression and no GIFs. Request code 188 ties the result to onActivityResult.
     */
    private void toGallery() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .compress(false)
                .isGif(false)
                .selectionMedia(null)
                .forResult(188);
    }

    /**
     * Finishes the head-image path when permission is granted after asking. Request code 1 matches
     * the getPermission call in onViewClicked.
     */
    @Override
    protected void askPermissionSuc(int requestCode) {
        super.askPermissionSuc(requestCode);
        if (requestCode == 1) {
            toGallery();
        }
    }
}
