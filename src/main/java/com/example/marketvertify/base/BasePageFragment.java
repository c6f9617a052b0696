/*
 * Fragment version of the paged-list base. The subclass gives a layout, assigns sw, rv and adapter
 * in initViews(View), and implements getData to load page number page. The view is inflated and
 * the first page fetched once, on the first onCreateView. Pull-to-refresh and the adapter's
 * load-more callback then call getData again with mIsRefresh set or cleared. Results come back
 * through processSuccessData or processErrorData, which advance page and replace the list, append
 * to it, or show the empty or load-done view. Only a vertical linear list setup is offered.
 */
package com.example.marketvertify.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.MyAppUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public abstract class BasePageFragment<T> extends RxFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Must be assigned by the subclass, usually in initViews, before
     * initNodividerLinearRecyclerView, loadNewData or loadMore dereference it.
     */
    public BaseQuickAdapter adapter;//数据适配器

    public Activity mActivity;
    public Context mContext;
    public int page = 1;//页数默认1
    public int pagesize = 10;//每页数据条数默认10
    /**
     * True means the next result replaces the list, false that it is appended; set by refresh and
     * cleared by onLoadMoreRequested and loadMore.
     */
    public boolean mIsRefresh = true;//是否刷新数据
    public List<T> mDatas;
    @BindView(R.id.gl_empty_content)
    public LinearLayout glEmptyContent;
    @BindView(R.id.empty_text)
    public TextView emptyText;
    @BindView(R.id.empty_img)
    public ImageView emptyImg;

    /**
     * Assigned by the subclass in initViews, which runs before showProgress dereferences sw.
     */
    public SwipeRefreshLayout sw;
    public RecyclerView rv;
    /**
     * Root view cached by onCreateView; once set, later calls return it unchanged.
     */
    private View mFragmentView;
    private RxFragment mFragment;
    private Unbinder unbinder;

    public abstract void initViews(View parent);

    public abstract void getData();

    public abstract int getLayoutId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, when the fragment is already attached to its activity.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        // Colors the host activity's status bar, since a fragment has no window of its own.
        SetStatusBarColor();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Back to page 1; processSuccessData advances page when that page arrives non-empty.
        page = 1;
        mIsRefresh = true;
        getData();
    }


    @Override
    public void onLoadMoreRequested() {
        // page is not advanced here because processSuccessData already did so after the last
        // non-empty result.
        mIsRefresh = false;
        getData();
    }

    /**
     * 设置竖直方向线性列表
     */
    public void initLinearRecyclerView() {
        initNodividerLinearRecyclerView();
        //添加分割线
        HorizontalDividerItemDecoration devider = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.devider_light_gray)
                .sizeResId(R.dimen.msize_line)
                .build();
        rv.addItemDecoration(devider);
    }

    /**
     * 竖直方向无分割线线性列表
     */
    public void initNodividerLinearRecyclerView() {
        // Requires sw, rv and adapter already assigned. The literal 10 does not follow the
        // pagesize field.
        MyAppUtils.intSwipeRefresh(sw);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(mLayoutManager);
        adapter.openLoadMore(10);
        adapter.setOnLoadMoreListener(this);
        sw.setOnRefreshListener(this);
        rv.setAdapter(adapter);
    }


    /**
     * Null or empty input clears the adapter and shows the empty view; otherwise hides it and
     * replaces the adapter's data.
     */
    public void loadNewData(List<T> mDatas) {
        if (CollectionUtils.isNullOrEmpty(mDatas)) {
            adapter.clear();
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            adapter.setNewData(mDatas);
        }
    }

    public void loadNewData(List<T> mDatas, int id, String msg) {

        // Sets the empty view's text to msg and image to resource id before showing it.
        if (CollectionUtils.isNullOrEmpty(mDatas)) {
            adapter.clear();
            emptyText.setText(msg);
            emptyImg.setImageResource(id);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            adapter.setNewData(mDatas);
        }

    }

    /**
     * 数据加载成功
     */
    public void processSuccessData(List<T> mDatas, int id, String msg) {
        // Example: a refresh returning 10 items moves page from 1 to 2 and replaces the list. A
        // following load more with 0 items keeps page at 2, shows load-done and appends nothing.
        hideProgress();
        if (mDatas != null && mDatas.size() > 0) {
            page += 1;
        } else if (!mIsRefresh) {
            showLoadDoneView();
        }
        if (mIsRefresh) {
            this.mDatas = mDatas;
            loadNewData(mDatas, id, msg);
        } else {
            loadMore(mDatas);
        }
    }

    /**
     * 加载数据失败
     */
    public void processErrorData(String msg) {
        // A failed refresh shows msg as a toast; a failed load more only shows the load-done view.
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(msg);
        } else {
            showLoadDoneView();
        }
    }

    public void showProgress() {
        sw.setRefreshing(true);
    }

    public void hideProgress() {
        sw.setRefreshing(false);
    }


    public void loadMore(List<T> mDatas) {
        // Appends without touching this.mDatas.
        mIsRefresh = false;
        adapter.addData(mDatas);
    }

    public void showLoadDoneView() {
        adapter.showLoadDoneView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates, binds, initializes and loads only on the first call. Later view creations
        // return the same view without rebinding or refetching, so the existing list is kept.
        if (mFragmentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            mFragmentView = inflater.inflate(getLayoutId(),container,false);
            mFragment = this;
            ButterKnife.bind(this, mFragmentView);
            initViews(mFragmentView);
            showProgress();
            getData();
        }
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(getActivity());
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(getActivity(), color);
    }

    /**
     * 设置状态栏半透明
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.semitransparent(getActivity());
    }
}
