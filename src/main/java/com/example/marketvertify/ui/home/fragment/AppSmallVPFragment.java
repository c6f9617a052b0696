/*
 * Serves as a fragment factory and argument holder: newInstance packs a type id and a serializable
 * entity into the argument bundle, and onCreate reads them back. The layout id is 0, and the view
 * setup and click handler do nothing.
 */
package com.example.marketvertify.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.model.AAmapViewPagerEntity;

public class AppSmallVPFragment extends BaseFragment implements View.OnClickListener {
    private int repairTypeId = 0;
    private AAmapViewPagerEntity mDatas;

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static AppSmallVPFragment newInstance(int repairTypeId ,
                                                 AAmapViewPagerEntity datas) {

        AppSmallVPFragment pmcFragmentJavaBean = new AppSmallVPFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("repairTypeId", repairTypeId);
        bundle.putSerializable("datas",datas);
        pmcFragmentJavaBean.setArguments(bundle);
        return pmcFragmentJavaBean;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments fall back to 0 for the id and null for the entity; the values live in
        // the bundle, so they survive the system recreating the fragment.
        repairTypeId = arguments != null ? arguments.getInt("repairTypeId", 0) : 0;
        mDatas = arguments != null ? (AAmapViewPagerEntity) arguments.getSerializable("datas") : null;
    }


    @Override
    public void initViews(View view) {
    }

    @Override
    public void onClick(View v) {
    }
}
