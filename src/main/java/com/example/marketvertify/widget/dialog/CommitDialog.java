/*
 * A confirmation dialog with a title, body text and cancel and submit buttons that cannot be
 * dismissed by the back key or by touching outside it. The constructor inflates the layout and
 * hands the root view to ButterKnife, which fills the view fields and routes both button clicks to
 * onViewClicked. Clicks are forwarded to whatever listener setListener stored last.
 */
package com.example.marketvertify.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.NoDoubleClickUtils;

public class CommitDialog extends Dialog {
    boolean isFirst = false;

    TextView tvTitle;
    TextView tvContent;
    Button btnCancel;
    Button btnSubmit;

    private OnChoseListener listener;

    public CommitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_commit, null, false);
        // Binding runs against the inflated root, so the view fields are usable before
        // setContentView attaches it.
        ButterKnife.bind(this, root);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        // Neither button dismisses the dialog here, so the listener has to close it.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void setListener(OnChoseListener listener) {
        this.listener = listener;
    }

    public void onViewClicked(View view) {
        // Clicks that NoDoubleClickUtils reports as repeats are dropped before reaching the
        // listener.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                // With no listener set, a click does nothing.
                if (null != listener) {
                    listener.onCancelClick();
                }
                break;
            case R.id.btnSubmit:
                if (null != listener) {
                    listener.onSubmitClick();
                }
                break;
        }
    }

    public interface OnChoseListener {
        void onSubmitClick();

        void onCancelClick();
    }
}
