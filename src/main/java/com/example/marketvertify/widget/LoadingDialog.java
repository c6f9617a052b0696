/*
 * Builds a modal progress dialog entirely in code, with no layout file: a centred vertical layout
 * on a rounded, translucent black background holds a spinner above one line of text, which starts
 * as 加载中... and which setMessage replaces at any time after construction.
 */
package com.example.marketvertify.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with one line of text, used by BaseAppCompatActivity.showLoading. Touches outside
 * do not close it; the back key does.
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept so setMessage can change the text line created in the constructor.
     */
    private TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Both sizes are given in dp and converted to pixels by the screen density: at density 2
        // the padding is 40 px, the corner radius 16 px, and the text's top padding, half the
        // padding, is 20 px.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0xCC (204 of 255) over black, so the box is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setText("加载中...");
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvMessage);

        setContentView(layout);
        // The window's own background is made transparent so only the rounded layout shows, with
        // no default dialog frame behind its corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
