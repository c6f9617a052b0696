/*
 * Hosts two tabs of feedback lists, one for unanswered items and one for answered items, and shows
 * any image named by an "images_through_feed_back" event full screen. initViews reads the store id
 * and the "tabNum" extra, builds the tabs, and subscribes on mRxManager. Each URL sent through
 * that event reaches initDialog, which loads it into a reused full-screen dialog.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.ui.home.fragment.FragmenQuesFeedBackList;
import com.example.marketvertify.ui.mine.fragment.MyFragmentAdapter;
import com.example.marketvertify.utils.SharePreUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

public class ActivityQuesFeedBackList extends BaseAppCompatActivity {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.st_apply_repair_tabs)
    SlidingTabLayout stApplyRepairTabs;
    @BindView(R.id.viewpager_apply_repair)
    ViewPager viewpagerApplyRepair;
    private String storeId = "";
    /**
     * Tab selected on entry, read from the "tabNum" extra; it stays 0, the first tab, when the
     * extra is missing.
     */
    private int tabNum = 0;
    private Dialog dialog = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_tab;
    }

    @Override
    public void initViews() {
        // The store id is read from shared preferences as an int and kept as text.
        storeId = String.valueOf(SharePreUtils.getIntUserInfo(mContext, "store_id"));
        titleContent.setText("问题反馈");
        tabNum = getIntent().getIntExtra("tabNum", tabNum);
        initTab(tabNum);
        //接收图片并展示
        mRxManager.on("images_through_feed_back", new Action1<String>() {
            @Override
            public void call(String imageUrl) {
                initDialog(imageUrl);
            }
        });
    }

    private void initDialog(final String imageUrl) {
        // The dialog is created once. Its layout is inflated on each call and set before show();
        // an empty URL skips Glide, and tapping the image closes the dialog.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.image);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(iv_pic);
        }
        dialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.show();
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Titles and fragments are added in the same order, so tab 0 pairs with newInstance(0),
     * unanswered, and tab 1 with newInstance(1), answered. setViewPager runs after setAdapter
     * because the tab strip reads its pages from the adapter. A tabNum of 1 opens on the answered
     * tab.
     */
    public void initTab(int tabNum) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        titleList.add("未回复");
        titleList.add("已回复");
        FragmenQuesFeedBackList fragmen1 = FragmenQuesFeedBackList.newInstance(0);//0-未回复，1-已回复
        FragmenQuesFeedBackList fragmen2 = FragmenQuesFeedBackList.newInstance(1);
        fragmentList.add(fragmen1);
        fragmentList.add(fragmen2);
        MyFragmentAdapter myPagerAdapter2 = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewpagerApplyRepair.setAdapter(myPagerAdapter2);
        stApplyRepairTabs.setViewPager(viewpagerApplyRepair);
        stApplyRepairTabs.setCurrentTab(tabNum);//选中位置
    }

    @OnClick({R.id.iv_back_but})
    public void onViewClicked() {
        finish();
    }


}
