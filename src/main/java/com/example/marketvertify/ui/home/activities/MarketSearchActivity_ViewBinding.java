/*
 * Binds the search screen's views to fields of a MarketSearchActivity and sends clicks on the
 * clear area and on the back view to its onViewClicked method. The constructor looks up every view
 * inside the given source view. unbind later empties those fields and detaches both click
 * listeners. The two View fields keep the clickable views only so that unbind can reach them, and
 * unbind may run once per binding because a second call throws.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class MarketSearchActivity_ViewBinding<T extends MarketSearchActivity> implements Unbinder {
    protected T target;
    private View view2131231103;
    private View view2131230812;

    /**
     * The findRequired helpers throw, naming the quoted field or method, when an id is missing
     * from source. The layout must therefore contain all seven ids used here.
     */
    public MarketSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_clear, "field 'll_clear' and method 'onViewClicked'");
        target.ll_clear = Utils.castView(view, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
        view2131231103 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap on the clear area calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMyQuestion = Utils.findRequiredViewAsType(source, R.id.rv_my_question, "field 'rvMyQuestion'", RecyclerView.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        target.glEmptyContent = Utils.findRequiredViewAsType(source, R.id.gl_empty_content, "field 'glEmptyContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared. Without this check, a second call
        // would fail on the nulled view fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_search = null;
        target.ll_clear = null;
        target.rvMyQuestion = null;
        target.emptyImg = null;
        target.emptyText = null;
        target.glEmptyContent = null;

        // Removing the listeners ends the anonymous classes' hold on target, so these views no
        // longer keep the activity reachable.
        view2131231103.setOnClickListener(null);
        view2131231103 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;

        this.target = null;
    }
}
