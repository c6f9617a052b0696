/*
 * Builds two-button AlertDialogs in code; both public methods route to show, which links the
 * positive button to onEnsuerClick and the negative to onCancelClick. cancelable controls both the
 * back key and touches outside the dialog.
 */
package com.example.marketvertify.utils.commonutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dialogs built in code. The buttons hand the dialog to OnDialogClick, which dismisses it.
 */
public class DialogHelper {

    /**
     * Both callbacks receive the dialog itself.
     */
    public interface OnDialogClick {
        void onEnsuerClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }

    /**
     * 首次启动的用户协议与隐私政策提示：同意 → onEnsuerClick，不同意 → onCancelClick
     */
    public static void showSuccessMenuDialog(Activity activity, boolean cancelable, OnDialogClick click) {
        // A fixed-text call of show with "同意" as the positive button.
        show(activity, "不同意", "同意", "用户协议和隐私政策",
                "欢迎使用本应用！在使用前请您仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、使用您的信息。"
                        + "点击“同意”即表示您已阅读并同意上述协议，开始使用我们的服务。",
                cancelable, click);
    }

    /**
     * 标题、内容与两个按钮：cancel → onCancelClick，ok → onEnsuerClick
     */
    public static void showMaterialMenuDialog(Activity activity, String cancel, String ok, String title,
                                              String msg, boolean cancelable, OnDialogClick click) {
        show(activity, cancel, ok, title, msg, cancelable, click);
    }

    private static void show(Activity activity, String cancel, String ok, String title, String msg,
                             boolean cancelable, final OnDialogClick click) {
        // create is called before the buttons are set so the listeners can pass this final dialog
        // to the callbacks.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .create();
        // AlertDialog closes itself after a button's listener returns, so the callback needs not
        // dismiss it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                click.onEnsuerClick(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                click.onCancelClick(dialog);
            }
        });
        // Closing by the back key or an outside touch calls neither callback.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
