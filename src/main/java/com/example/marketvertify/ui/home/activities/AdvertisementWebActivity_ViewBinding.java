/*
 * Fills AdvertisementWebActivity's view fields from the inflated layout and sends clicks on the
 * back row and the close button to onViewClicked. The constructor assigns the fields and
 * listeners, and unbind undoes every assignment: it nulls the activity fields, detaches both
 * listeners and clears target. Because of that, a second unbind call throws.
 */
package com.example.marketvertify.ui.home.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class AdvertisementWebActivity_ViewBinding<T extends AdvertisementWebActivity> implements Unbinder {
    protected T target;

    private View llTopBackView;
    private View btCloseView;

    public AdvertisementWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that error. The view is also kept in llTopBackView
        // so unbind can remove its listener.
        target.llTopBack = Utils.castView(llTopBackView = Utils.findRequiredView(source, R.id.ll_top_back, "field 'llTopBack' and method 'onViewClicked'"), R.id.ll_top_back, "field 'llTopBack'", LinearLayout.class);
        // DebouncingOnClickListener suppresses rapid repeat clicks, which adds to the
        // NoDoubleClickUtils check inside onViewClicked.
        llTopBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);

        target.btClose = Utils.castView(btCloseView = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'"), R.id.bt_close, "field 'btClose'", TextView.class);
        btCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is checked first, so calling unbind a second time is reported as an error
        // instead of passing silently.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.llTopBack = null;
        target.tvTitle = null;
        target.mWebView = null;
        target.loadingProgress = null;
        target.btClose = null;

        llTopBackView.setOnClickListener(null);
        llTopBackView = null;
        btCloseView.setOnClickListener(null);
        btCloseView = null;

        this.target = null;
    }
}
