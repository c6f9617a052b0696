/*
 * Connects ActivityNewFlowPathApply's view fields to views in the inflated layout and sends taps
 * on the back button and contact row to its onViewClicked; unbind undoes all of it.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.marketvertify.R;

public class ActivityNewFlowPathApply_ViewBinding<T extends ActivityNewFlowPathApply> implements Unbinder {
    /**
     * Held until unbind so the fields and listeners can be cleared; null afterwards.
     */
    protected T target;

    private View ivBackButView;
    private View llContactUsView;

    /**
     * Each required lookup fails if its id is missing or has the wrong type, with the quoted text
     * naming the field or method. Both listeners are debounced and pass the tapped view on, so
     * onViewClicked tells them apart by id.
     */
    public ActivityNewFlowPathApply_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.tv_look_code = Utils.findRequiredViewAsType(source, R.id.tv_look_code, "field 'tv_look_code'", TextView.class);
        View ll_contact_us = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us' and method 'onViewClicked'");
        target.ll_contact_us = Utils.castView(ll_contact_us, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
        llContactUsView = ll_contact_us;
        ll_contact_us.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv_new_flow_path_list = Utils.findRequiredViewAsType(source, R.id.rv_new_flow_path_list, "field 'rv_new_flow_path_list'", RecyclerView.class);
        View iv_back_but = Utils.findRequiredView(source, R.id.iv_back_but, "method 'onViewClicked'");
        ivBackButView = iv_back_but;
        iv_back_but.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleContent = null;
        target.tv_look_code = null;
        target.ll_contact_us = null;
        target.rv_new_flow_path_list = null;

        llContactUsView.setOnClickListener(null);
        llContactUsView = null;
        ivBackButView.setOnClickListener(null);
        ivBackButView = null;

        this.target = null;
    }
}
