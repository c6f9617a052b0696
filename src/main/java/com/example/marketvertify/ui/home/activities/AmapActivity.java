/*
 * Hosts a tabbed pager whose single page is an AmapFragment created with argument 0 and labelled
 * 全部. initViews reads the tabNum extra, and initTab builds the fragment and title lists, wraps
 * them in MyFragmentAdapter, sets it on the ViewPager and links the SlidingTabLayout before
 * selecting the requested tab. A click on the back row finishes the activity, and a click on the
 * top bar opens MarketSearchActivity.
 */
package com.example.marketvertify.ui.home.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.home.fragment.AmapFragment;
import com.example.marketvertify.ui.mine.fragment.MyFragmentAdapter;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AmapActivity extends BaseAppCompatActivity {

    SlidingTabLayout stApplyRepairTabs;

    ViewPager viewpagerApplyRepair;


    private String storeId = "";

    private int tabNum = 0;


    @Override
    public void initViews() {

        tabNum = getIntent().getIntExtra("tabNum", 0);



        // 设置TabLayout的标题
        initTab(tabNum);
    }


    public void initTab(int num) {

        // The two lists are index-aligned, so title i labels fragment i and both lists must grow
        // together.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabNameList = new ArrayList<>();

        tabNameList.add("全部");

        fragmentList.add(AmapFragment.newInstance(0));

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, tabNameList);

        viewpagerApplyRepair.setAdapter(adapter);

        // The tab strip reads its titles from the pager's adapter, so setAdapter has to come
        // before setViewPager.
        stApplyRepairTabs.setViewPager(viewpagerApplyRepair);

        // tabNum defaults to 0, which is the only tab built here.
        stApplyRepairTabs.setCurrentTab(num);


    }


    public void onViewClicked(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back_but:
                finish();
                break;
            case R.id.top_nav:
                startActivity(new Intent(mActivity, MarketSearchActivity.class));
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amap;
    }

}
