/*
 * Shows a four-tab screen, where each tab is a FragmenMyRepairList created with a different status
 * number, inside a ViewPager linked to a SlidingTabLayout. The starting tab comes from the
 * "tabNum" intent extra and defaults to 0. The back button finishes the activity.
 */
package com.example.marketvertify.ui.mine.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.mine.fragment.FragmenMyRepairList;
import com.example.marketvertify.ui.mine.fragment.MyFragmentAdapter;
import com.example.marketvertify.utils.SharePreUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ActivityMyApplyList extends BaseAppCompatActivity {
    @BindView(R.id.title_content)
    TextView titleContent;

    @BindView(R.id.st_apply_repair_tabs)
    SlidingTabLayout stApplyRepairTabs;
    @BindView(R.id.viewpager_apply_repair)
    ViewPager viewpagerApplyRepair;
    /**
     * Filled in initViews from the stored "store_id" value.
     */
    private String storeId = "";
    private int tabNum = 0;

    @Override
    public void initViews() {
        storeId = String.valueOf(SharePreUtils.getIntUserInfo(mContext, "store_id"));
        titleContent.setText("巡检记录");
        // Index into the four tabs, from 0 to 3.
        tabNum = getIntent().getIntExtra("tabNum", 0);
        initTab(tabNum);

    }

    public void initTab(int tabNum) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("待整改");
        titleList.add("已整改");
        titleList.add("已确认");
        titleList.add("已驳回");
        // The numbers are not in tab order: the first tab uses 2, the second 1, the third 3 and
        // the fourth 4. Titles and fragments are matched only by list position, so reordering one
        // list without the other mislabels the tabs.
        FragmenMyRepairList toRepairList = FragmenMyRepairList.newInstance(2);
        FragmenMyRepairList repairedList = FragmenMyRepairList.newInstance(1);
        FragmenMyRepairList confirmedList = FragmenMyRepairList.newInstance(3);
        FragmenMyRepairList rejectedList = FragmenMyRepairList.newInstance(4);
        fragments.add(toRepairList);
        fragments.add(repairedList);
        fragments.add(confirmedList);
        fragments.add(rejectedList);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        viewpagerApplyRepair.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        stApplyRepairTabs.setViewPager(viewpagerApplyRepair);
        // Called after setViewPager so the tabs exist when the current one is chosen.
        stApplyRepairTabs.setCurrentTab(tabNum);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_tab;
    }

    @OnClick({R.id.iv_back_but})
    public void onViewClicked() {
        finish();
    }

}
