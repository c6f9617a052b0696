/*
 * Shows the declaration approval list as five swipeable tabs, each a FragmentApplyApproveList made
 * with a status code. The tab shown first comes from the "tabNum" intent extra, and the back
 * button finishes the activity.
 */
package com.example.marketvertify.ui.home.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.home.fragment.FragmentApplyApproveList;
import com.example.marketvertify.ui.mine.fragment.MyFragmentAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 申报审批
 */
public class ActivityApplyApproveList extends BaseAppCompatActivity {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.st_apply_repair_tabs)
    SlidingTabLayout stApplyRepairTabs;
    @BindView(R.id.viewpager_apply_repair)
    ViewPager viewpagerApplyRepair;

    private int tabNum=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_approve_tab;
    }

    @Override
    public void initViews() {
        titleContent.setText("申报审批");
        // Values are positions in the tab list below; without the extra, position 0 (全部) opens.
        tabNum=getIntent().getIntExtra("tabNum", 0);
        initTab(tabNum);
    }

    public  void  initTab(int tabNum){
        List<Fragment> mFGList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();

        mTitleList.add("全部");
        mTitleList.add("待审核");
        mTitleList.add("审批中");
        mTitleList.add("已完成");
        mTitleList.add("已拒绝");


        // Status codes differ from positions: the all tab at position 0 uses 5, while positions 1
        // to 4 use codes 1 to 4, in the order of the titles above.
        FragmentApplyApproveList allFragment = FragmentApplyApproveList.newInstance(5);
        FragmentApplyApproveList pendingFragment = FragmentApplyApproveList.newInstance(1);
        FragmentApplyApproveList reviewingFragment =FragmentApplyApproveList.newInstance(2);
        FragmentApplyApproveList completedFragment = FragmentApplyApproveList.newInstance(3);
        FragmentApplyApproveList refusedFragment = FragmentApplyApproveList.newInstance(4);

        mFGList.add(allFragment);
        mFGList.add(pendingFragment);
        mFGList.add(reviewingFragment);
        mFGList.add(completedFragment);
        mFGList.add(refusedFragment);

        // Fragments and titles are added in the same order, so index i of each list describes the
        // same tab.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mFGList, mTitleList);
        viewpagerApplyRepair.setAdapter(adapter);
        stApplyRepairTabs.setViewPager(viewpagerApplyRepair);
        // Selects the tab at tabNum once the tab layout is linked to the pager.
        stApplyRepairTabs.setCurrentTab(tabNum);
    }

    @OnClick(R.id.iv_back_but)
    public void onViewClicked() {
        finish();
    }
}
