/*
 * Supplies a ViewPager with a fixed list of fragments and a matching list of tab titles, both
 * indexed by page position.
 */
package com.example.marketvertify.ui.mine.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * tab 适配器，每页一个 fragment，标题取自 titles
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    /**
     * title显示的内容
     */
    private List<String> titles;
    /**
     * Page fragments; its size sets the page count, so titles must hold at least as many entries
     * or getPageTitle fails with an index error.
     */
    private List<Fragment> framentlist;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> list,List<String> titlelist) {
        super(fm);
        this.framentlist = list;
        this.titles = titlelist;
    }

    @Override
    public Fragment getItem(int position) {
        return framentlist.get(position);
    }

    @Override
    public int getCount() {
        return framentlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
