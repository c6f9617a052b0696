/*
 * Shows news categories as scrollable tabs over a ViewPager, with one list page per category.
 * getTabs asks the server for the category list. On a 200 code with at least one entry, it passes
 * the names and ids to initTab, which builds the pages and attaches them to the tab bar. The same
 * loading runs on creation and again whenever the "init_news_title" event arrives on mRxManager.
 */
package com.example.marketvertify.ui.news.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.NewSTypeListBean;
import com.example.marketvertify.ui.mine.fragment.FragmenNewsList;
import com.example.marketvertify.ui.mine.fragment.MyFragmentAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.flyco.tablayout.SlidingTabLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 资讯获取fragment,使用viewpager,tab滚动栏,fragment实现多级页面
 */

public class FragmentNews extends BaseFragment {

    SlidingTabLayout stApplyRepairTabs;
    ViewPager viewpagerApplyRepair;
    /**
     * Index of the tab selected after each rebuild; 0 picks the first category.
     */
    private int tabNum = 0;


    @Override
    public void initViews(View view) {
        getTabs();

        // Each event triggers a new request and, on success, a full replacement of the adapter and
        // its pages.
        mRxManager.on("init_news_title", new Action1<String>() {
            @Override
            public void call(String uiEvent) {
                //收到事件后重新加载tab
                getTabs();
            }
        });
    }

    public void getTabs() {
        RetrofitManager managerC = RetrofitManager.getInstance(5, 1);
        managerC.setContext(mContext);
        managerC.getNewTypeList()
                .compose(RxSchedulers.<NewSTypeListBean>defaultSchedulers())
                .compose(this.<NewSTypeListBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<NewSTypeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves any existing tabs unchanged and only shows a
                        // toast.
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(NewSTypeListBean newSTypeListBean) {
                        LogU.e("--releaseTrends--:" + newSTypeListBean.toString());
                        // The code is compared as text, so any value other than 200 is ignored
                        // silently, as is an empty data list.
                        String code = String.valueOf(newSTypeListBean.getCode());
                        if ("200".equals(code)) {
                            if (newSTypeListBean.getData().size() > 0) {
                                /**
                                 * 初始化tab
                                 * typeid 不能少
                                 */
                                List<String> list = new ArrayList<>();
                                List<Integer> listids = new ArrayList<>();
                                // Names and ids are collected in the same order, so entries
                                // (Sports, 3) and (Tech, 7) give ["Sports","Tech"] and [3, 7].
                                for (int i = 0; i < newSTypeListBean.getData().size(); i++) {
                                    list.add(newSTypeListBean.getData().get(i).getCategoryName());
                                    listids.add(newSTypeListBean.getData().get(i).getId());
                                }
                                initTab(list, listids);
                            }
                        }
                    }
                });

    }


    /**
     * list       标签显示内容
     * listids    每个标签对应的分类id
     */
    public void initTab(List<String> list,List<Integer> listids) {
        List<Fragment> fragmentslist = new ArrayList<>(); /*存放 Fragment 容器*/
        // Each id gets one page at the same index as its title. The child fragment manager is used
        // because these pages live inside this fragment.
        for (int i = 0; i < listids.size(); i++) {
            fragmentslist.add(FragmenNewsList.newInstance(listids.get(i)));
        }
        // ViewPager 适配器
        MyFragmentAdapter mAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentslist, list);

        // 加载 ViewPager
        viewpagerApplyRepair.setAdapter(mAdapter);
        // 加载进 ViewPager 中
        stApplyRepairTabs.setViewPager(viewpagerApplyRepair);
        // 设置tab的默认标签
        stApplyRepairTabs.setCurrentTab(tabNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }
}
