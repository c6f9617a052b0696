/*
 * Launch screen that first makes sure a device ID is stored, then either shows the agreement
 * dialog or moves on to MainActivity after a short delay. Accepting the agreement records "1"
 * under is_st_read2, so later launches skip the dialog. Refusing opens a confirmation that either
 * finishes the activity or returns to the agreement, looping until the user decides. goToMain
 * leaves only when a network is available.
 */
package com.example.marketvertify.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.marketvertify.MainActivity;
import com.example.marketvertify.R;
import com.example.marketvertify.app.HyKjApp;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.NetUtil;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.commonutils.DialogHelper;

public class SplashActivity extends BaseAppCompatActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    @Override
    public void initViews() {
        // The ID is written only when none is saved yet, so later launches keep the same value.
        if (TextUtils.isEmpty(SharePreUtils.getDeviceId(SPKey.DeviceID, this))) {
            SharePreUtils.saveDeviceId(AppUtils.getUniquePsuedoID(), SPKey.DeviceID, this);
        }
        // Only the value "0" triggers the dialog; any other stored value, including the "1"
        // written on acceptance, goes straight to the delayed goToMain.
        if (SharePreUtils.getStRead("is_st_read2", mContext).equals("0")) {
            showAgreementDialog();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 500);
        }
    }

    private void showAgreementDialog() {
        DialogHelper
                .showSuccessMenuDialog(mActivity, false, new DialogHelper.OnDialogClick() {
                    @Override
                    public void onEnsuerClick(Dialog dialog) {
                        // The flag is saved before leaving, so the dialog is not shown on the next
                        // launch even if goToMain then fails for lack of a network.
                        SharePreUtils.saveStRead("1", "is_st_read2", mContext);
                        dialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        }, 400);
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                        // Refusing does not finish the activity yet; the user is first asked to
                        // confirm.
                        showRefuseConfirmDialog();
                    }
                });
    }

    private void showRefuseConfirmDialog() {
        DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确定", "提示", "拒绝该协议将无法正常使用app功能", true, new DialogHelper.OnDialogClick() {
            @Override
            public void onEnsuerClick(Dialog dialog) {
                dialog.dismiss();
                // Confirming the refusal finishes the splash without saving the flag, so the
                // agreement appears again on the next launch.
                mActivity.finish();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
                // Going back reopens the agreement dialog, so the two dialogs can alternate
                // indefinitely.
                showAgreementDialog();
            }
        });
    }

    private void goToMain() {
        // Without a network, only a toast is shown and the activity stays open; nothing here
        // retries.
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(HyKjApp
                    .getAppContext(), HyKjApp.getAppContext().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash, so pressing back from MainActivity does not return to it.
            finish();
        }
    }
}
