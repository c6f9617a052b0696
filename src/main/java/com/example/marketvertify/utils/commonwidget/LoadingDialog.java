/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses the
 * current one, and cancelDialogForLoading dismisses it and clears the field. The dialog has no
 * title, is built from a spinner and a text view laid out in code, and can be closed with the back
 * key but not by touching outside.
 */
package com.example.marketvertify.utils.commonwidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One shared loading dialog (a spinner and a line of text), built in code.
 */
public class LoadingDialog {
    /**
     * The open dialog, or null; it holds its activity until cancelDialogForLoading runs.
     */
    private static Dialog mLoadingDialog;

    public static void showCustomerLoading(Activity activity) {
        showCustomerLoadingContent(activity, "加载中...");
    }

    /**
     * Closes any loading dialog still open, then shows a new one with msg.
     */
    public static void showCustomerLoadingContent(Activity activity, String msg) {
        // Without this the old dialog would stay on screen with no reference left to dismiss it.
        cancelDialogForLoading();
        // 16 dp in pixels: density 3 gives 48 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);

        mLoadingDialog = new Dialog(activity);
        // Must precede setContentView, which is required for requestWindowFeature.
        mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog.setContentView(layout);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even when already hidden, so a second cancel does nothing.
            mLoadingDialog = null;
        }
    }
}
