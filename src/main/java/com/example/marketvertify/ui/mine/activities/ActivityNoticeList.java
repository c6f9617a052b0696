/*
 * Hosts two notice list fragments in one container and switches between them as tabs. onCreate
 * adds both fragments, or finds them again by tag after a restore, then shows the saved tab or the
 * first. Taps on the header rows call switchTo and swap which header rows are visible.
 */
package com.example.marketvertify.ui.mine.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.mine.fragment.FragmentLeftList;
import com.example.marketvertify.ui.mine.fragment.FragmentRightList;
import com.example.marketvertify.utils.NoDoubleClickUtils;

public class ActivityNoticeList extends BaseAppCompatActivity {

    TextView titleContent;
    /**
     * Header rows come in pairs per side; the tap handler keeps either left1 and right1 or left2
     * and right2 visible.
     */
    LinearLayout ll_left1, ll_left2, ll_right1, ll_right2;
    private FragmentLeftList fragmentLeftList;
    private FragmentRightList fragmentRightList;

    @Override
    public void initViews() {
        titleContent.setText("公告记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        int currrentTabPosition = 0;
        // After a restore the fragment manager already holds both fragments, so they are looked up
        // by tag rather than added again, which would stack duplicates in fl_body.
        if (savedInstanceState != null) {
            fragmentLeftList = (FragmentLeftList) getSupportFragmentManager().findFragmentByTag("fragmentLeftList");
            fragmentRightList = (FragmentRightList) getSupportFragmentManager().findFragmentByTag("fragmentRightList");
            // The tab defaults to 0 when the key is absent.
            currrentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            fragmentLeftList = new FragmentLeftList();
            fragmentRightList = new FragmentRightList();
            beginTransaction.add(R.id.fl_body, fragmentLeftList, "fragmentLeftList");
            beginTransaction.add(R.id.fl_body, fragmentRightList, "fragmentRightList");
        }
        beginTransaction.commit();
        switchTo(currrentTabPosition);
    }

    /**
     * Hides one fragment and shows the other in a single transaction; any position but 0 or 1
     * changes nothing.
     */
    private void switchTo(int position) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                beginTransaction.hide(fragmentRightList);
                beginTransaction.show(fragmentLeftList);
                beginTransaction.commitAllowingStateLoss();
                break;
            case 1:
                beginTransaction.hide(fragmentLeftList);
                beginTransaction.show(fragmentRightList);
                beginTransaction.commitAllowingStateLoss();
                break;
        }
    }

    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            // On the left tab ll_left2 and ll_right2 are visible, so ll_right2 is the tap that
            // moves right, and ll_left1, visible on the right tab, moves back.
            case R.id.ll_left1:
                switchTo(0);
                ll_left1.setVisibility(View.GONE);
                ll_left2.setVisibility(View.VISIBLE);
                ll_right1.setVisibility(View.GONE);
                ll_right2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_right2:
                switchTo(1);
                ll_left1.setVisibility(View.VISIBLE);
                ll_left2.setVisibility(View.GONE);
                ll_right1.setVisibility(View.VISIBLE);
                ll_right2.setVisibility(View.GONE);
                break;
        }
    }
}
