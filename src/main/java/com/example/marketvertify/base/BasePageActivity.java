/*
 * Base for paged list screens. A subclass supplies the layout, assigns sw, rv and adapter in
 * initViews, and implements getData to fetch page number page. onCreate shows the spinner and
 * requests the first page. Pull-to-refresh resets page to 1 and sets mIsRefresh, while the
 * adapter's load-more callback clears it, and both call getData again. The subclass reports
 * results through processSuccessData or processErrorData, which advance page and then replace the
 * list, append to it, or show the empty or load-done view. A static list of live instances lets
 * killAll finish them before ending the process.
 */
package com.example.marketvertify.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.MyAppUtils;
import com.example.marketvertify.utils.NetUtil;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.LinkedList;
import java.util.List;

public abstract class BasePageActivity<T> extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Must be assigned by the subclass before any init...RecyclerView method, loadNewData or
     * loadMore runs, since they dereference it without checks.
     */
    public BaseQuickAdapter adapter;//数据适配器

    public RxAppCompatActivity mActivity;
    public Context mContext;
    public int page = 1;//页数默认1
    public int pagesize = 10;//每页数据条数默认10
    /**
     * True means the next getData result replaces the list; false means it is appended. refresh
     * sets it true; onLoadMoreRequested and loadMore set it false.
     */
    public boolean mIsRefresh = true;//是否刷新数据
    /**
     * Holds the last list delivered by a refresh; pages appended by loadMore go to the adapter but
     * are not added here.
     */
    public List<T> mDatas;
    /**
     * Bound by ButterKnife in onCreate; the layout from getLayoutId must contain gl_empty_content,
     * empty_text and empty_img of these types, or binding throws.
     */
    @BindView(R.id.gl_empty_content)
    public LinearLayout glEmptyContent;
    @BindView(R.id.empty_text)
    public TextView emptyText;
    @BindView(R.id.empty_img)
    public ImageView emptyImg;

    /**
     * Not bound by ButterKnife: initViews must assign sw and rv, because onCreate calls
     * showProgress right after it and showProgress dereferences sw.
     */
    public SwipeRefreshLayout sw;
    public RecyclerView rv;

    /**
     * 保存所有打开的activity的变量
     */
    public final static List<FragmentActivity> mActivities = new LinkedList<FragmentActivity>();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void getData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        // The content view has to exist before ButterKnife.bind below, which looks the annotated
        // views up in it.
        setContentView(getLayoutId());
        SetStatusBarColor();
        synchronized (mActivities) {
            mActivities.add(this);
        }

        // The result of the network check is ignored, so creation continues whether or not it
        // reports an error.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NetUtil.isNetworkErrThenShowMsg();

        ButterKnife.bind(this);
        // initViews runs after binding so it can use the empty-state views, and before
        // showProgress and getData so that sw, rv and adapter exist when the first page is
        // requested.
        initViews();
        showProgress();
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
    }

    /**
     * Copies the list under the lock and finishes the copies outside it, so the loop never walks
     * the shared list that onDestroy removes from. Only activities in this class's list are
     * finished before the process is killed.
     */
    public void killAll() {
        List<FragmentActivity> copy;
        synchronized (mActivities) {
            copy = new LinkedList<FragmentActivity>(mActivities);
        }
        for (FragmentActivity activity : copy) {
            activity.finish();
        }
        // 杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Back to page 1 so getData requests the first page again; processSuccessData advances
        // page once that page arrives non-empty.
        page = 1;
        mIsRefresh = true;
        getData();
    }


    @Override
    public void onLoadMoreRequested() {
        // page is not advanced here: processSuccessData already incremented it after the previous
        // non-empty result, so it points at the next page.
        mIsRefresh = false;
        getData();
    }

    /**
     * 设置竖直方向线性列表
     */
    public void initLinearRecyclerView() {
        // Builds the plain linear list first, then adds a horizontal divider between items using
        // the light gray color and line-size dimension.
        initNodividerLinearRecyclerView();
        //添加分割线
        HorizontalDividerItemDecoration devider = new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.devider_light_gray)
                .sizeResId(R.dimen.msize_line)
                .build();
        rv.addItemDecoration(devider);

    }

    /**
     * 竖直方向无分割线线性列表
     */
    public void initNodividerLinearRecyclerView() {
        // Requires sw, rv and adapter to be assigned already. The literal 10 passed to
        // openLoadMore is independent of the pagesize field.
        MyAppUtils.intSwipeRefresh(sw);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(mLayoutManager);

        adapter.openLoadMore(10);
        adapter.setOnLoadMoreListener(this);
        sw.setOnRefreshListener(this);
        rv.setAdapter(adapter);
    }


    /**
     * 4列网格状列表
     */
    public void initNodividerGridLinearRecyclerView() {
        MyAppUtils.intSwipeRefresh(sw);
        //网格布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 4);
        rv.setLayoutManager(mLayoutManager);

        adapter.openLoadMore(10);
        adapter.setOnLoadMoreListener(this);
        sw.setOnRefreshListener(this);
        rv.setAdapter(adapter);
    }

    /**
     * 竖直方向Stagger样式列表
     */
    public void initNodividerStaggerRecyclerView() {
        MyAppUtils.intSwipeRefresh(sw);

        //瀑布流布局管理器
        StaggeredGridLayoutManager mLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);

        adapter.openLoadMore(10);
        adapter.setOnLoadMoreListener(this);
        sw.setOnRefreshListener(this);
        rv.setAdapter(adapter);
    }

    /**
     * Null or empty input clears the adapter and shows the empty view with whatever text and image
     * the layout gives it; otherwise the empty view is hidden and the adapter's data replaced.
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

    /**
     * Same as loadNewData(List), but first sets the empty view's text to msg and its image to
     * resource id, so each screen can show its own empty message.
     */
    public void loadNewData(List<T> mDatas, int id, String msg) {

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
        // following load more returning 0 items leaves page at 2, shows the load-done view and
        // appends the empty list. A refresh with no items leaves page unchanged and shows the
        // empty view with id and msg.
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
        // A failed refresh shows msg as a toast and keeps the current list; a failed load more
        // only shows the load-done view and does not show msg.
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
        // Appends to the adapter without touching this.mDatas, and leaves append mode set for the
        // next result.
        mIsRefresh = false;
        adapter.addData(mDatas);
    }

    public void showLoadDoneView() {
        adapter.showLoadDoneView();
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 跳转回调
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * 跳转回调
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // Explicit intent to cls; extras are copied only when bundle is non-null. The
        // single-argument overloads pass null here.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this);
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 设置状态栏半透明
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.semitransparent(this);
    }
}
