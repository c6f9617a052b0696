/*
 * Shows a paged list of news items for one category, with pull-to-refresh and load-more at the
 * bottom. initViews builds the RecyclerView and adapter and then requests the first page. refresh
 * resets page to 1 and sets mIsRefresh, onLoadMoreRequested clears mIsRefresh, and both then call
 * getData. Each response goes to processSuccessData or processErrorData, which use mIsRefresh to
 * choose between replacing the list (or showing the empty view) and appending to it. Tapping a row
 * opens a detail screen and passes that row's fields as extras.
 */
package com.example.marketvertify.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.NewsListItemBean;
import com.example.marketvertify.ui.mine.adapter.NewsListAdapter;
import com.example.marketvertify.ui.news.activities.AdvertiseNewsWebActivity;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import butterknife.BindView;
import rx.Subscriber;

/**
 * The fragment registers itself as the adapter's load-more listener, so reaching the list end
 * calls onLoadMoreRequested.
 */
public class FragmenNewsList extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {


    // 列表
    @BindView(R.id.rv_apply_repair)
    RecyclerView rvApplyRepair;
    // 滑动刷新控制
    @BindView(R.id.sw_apply_repair)
    SwipeRefreshLayout swApplyRepair;
    // 空显示
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    /**
     * Shows the message passed to loadNewData when a refresh returns no rows.
     */
    @BindView(R.id.empty_text)
    TextView emptyText;
    /**
     * Holds the empty image and text together, so one visibility change shows or hides both.
     */
    @BindView(R.id.gl_empty_content)
    LinearLayout glEmptyContent;


    // 资讯列表
    private NewsListAdapter newsListAdapter;


    //页码
    public int page = 1;

    //是否是刷新
    public boolean mIsRefresh = true;

    /**
     * Holds the list from the last refresh response. It is assigned only in processSuccessData
     * while mIsRefresh is true, so load-more pages never change it.
     */
    public List<NewsListItemBean.RowsBean> mDatas;

    /**
     * Sent as the third argument of getNewsList. onCreate replaces it with the argument value, or
     * with 1 when there is no bundle or no key.
     */
    private int repairTypeId = 1;

    /**
     * Drawable resource shown in the empty view when a refresh returns nothing.
     */
    private int images = R.mipmap.null_submit;

    /**
     * Id of the most recently tapped row. Each tap overwrites it.
     */
    private int newsId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initViews(View view) {
        initRecyclerView();
        getData();
    }

    /**
     * Stores the category under the key "repairTypeId", which onCreate reads back.
     */
    public static FragmenNewsList newInstance(int repairTypeId) {
        FragmenNewsList repairReportFragment = new FragmenNewsList();
        Bundle bundle = new Bundle();
        bundle.putInt("repairTypeId", repairTypeId);
        repairReportFragment.setArguments(bundle);
        return repairReportFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Falls back to 1 both when there is no bundle and when the key is absent.
        repairTypeId = arguments != null ? arguments.getInt("repairTypeId", 1) : 1;
        images = R.mipmap.null_submit;
    }

    public void getData() {

        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        // Asks for the current page with a count of 10, the same number passed to openLoadMore.
        // bindUntilEvent(DESTROY) drops the subscription when the fragment is destroyed, so late
        // responses do not reach views that are gone.
        instance.getNewsList(page, 10,repairTypeId).compose(RxSchedulers.defaultSchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<NewsListItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only stops the spinner. page and mIsRefresh are left unchanged, so the
                        // next pull or load-more asks for the same page again.
                        swApplyRepair.setRefreshing(false);
                    }

                    @Override
                    public void onNext(NewsListItemBean repaiListsBeans) {
                        LogU.e("_repair_" + repaiListsBeans.toString());
                        // The size check keeps get(3) from running on responses with four or fewer
                        // rows.
                        if (repaiListsBeans.getRows().size() > 3) {
                            LogU.e("_repairrows3_" + repaiListsBeans.getRows().get(3).toString());
                        }

                        // On the last page of a multi-page result (for example current 3 of 3),
                        // the rows are applied and the adapter is then told no more pages exist. A
                        // single-page result (pages 1) falls to the last branch, so load-more
                        // stays active. On a later page with no rows (for example page 2 empty),
                        // the request counts as a failure.
                        if ((repaiListsBeans.getCurrent() == repaiListsBeans.getPages()) && repaiListsBeans.getPages() > 1) {
                            processSuccessData(repaiListsBeans.getRows(), images, "暂无相关资讯~");
                            showLoadDoneView();
                        } else if ((page > 1) && (CollectionUtils.isNullOrEmpty(repaiListsBeans.getRows())))
                            processErrorData("加载失败!");
                        else {
                            processSuccessData(repaiListsBeans.getRows(), images, "暂无相关资讯~");
                        }
                    }
                });
    }

    public void initRecyclerView() {

        newsListAdapter = new NewsListAdapter(FragmenNewsList.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvApplyRepair.setLayoutManager(layoutManager);
        // Must be set up before setAdapter so the adapter can ask for more pages.
        newsListAdapter.openLoadMore(10);
        newsListAdapter.setOnLoadMoreListener(this);
        swApplyRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        newsListAdapter.setItemLockInClickedListener(new NewsListAdapter
                .ItemLockInClickedListener() {
            // Reads each extra from the row at the tapped position. The "" + prefix turns a null
            // value into the string "null" rather than a null extra.
            @Override
            public void onItemLockInClickedListener(int position) {
                // 进入详情
                newsId = newsListAdapter.getItem(position).getId();
                Intent intent = new Intent(mActivity, AdvertiseNewsWebActivity.class);
                intent.putExtra("newsId",newsId);
                intent.putExtra("newsType",newsListAdapter.getItem(position).getNewsType());
                intent.putExtra("videoUrl",""+newsListAdapter.getItem(position).getVideoUrl());
                intent.putExtra("newsSource",""+newsListAdapter.getItem(position).getNewsSource());
                intent.putExtra("createTime",""+newsListAdapter.getItem(position).getCreateTime());
                intent.putExtra("subTitle",""+newsListAdapter.getItem(position).getSubTitle());
                mActivity.startActivity(intent);
            }
        });
        rvApplyRepair.setAdapter(newsListAdapter);
    }

    //成功获取数据后的处理
    public void processSuccessData(List<NewsListItemBean.RowsBean> dataList, int img, String info) {
        // Stops the pull spinner before either branch runs.
        hideProgress();
        // page advances only when rows arrive. A refresh that returns 10 rows moves page from 1 to
        // 2, while an empty or null list leaves page where it was.
        if ((dataList != null) && (dataList.size() > 0)) {
            page++;
        }
        // mIsRefresh chooses between replacing the whole list and appending to it.
        if (mIsRefresh)
            loadNewData(mDatas = dataList, img, info);
        else
            loadMore(dataList);
    }

    //失败后的处理
    public void processErrorData(String msg) {
        hideProgress();
        if (mIsRefresh) ToastUitl.showInfo(msg);
        else showLoadDoneView();
    }

    //隐藏滚动条
    public void hideProgress() {
        swApplyRepair.setRefreshing(false);
    }

    //加载新数据
    public void loadNewData(List<NewsListItemBean.RowsBean> dataList, int img, String info) {
        // An empty or null refresh result clears old rows and shows the empty placeholder with the
        // given text and image.
        if (CollectionUtils.isNullOrEmpty(dataList)) {
            newsListAdapter.clear();
            emptyText.setText(info);
            emptyImg.setImageResource(img);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            // Hides the placeholder in case an earlier empty refresh left it showing.
            glEmptyContent.setVisibility(View.GONE);
            newsListAdapter.setNewData(dataList);
        }
    }

    //在加载新数据
    public void loadMore(List<NewsListItemBean.RowsBean> dataList) {
        // Keeps the append mode in place for the load-more calls that follow.
        mIsRefresh = false;
        newsListAdapter.addData(dataList);
    }

    //刷新触发方法
    public void refresh() {
        // Going back to page 1 and refresh mode makes the next success replace the list rather
        // than append to it.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    //加载更多触发的方法
    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode before fetching the page that page already points to.
        mIsRefresh = false;
        getData();
    }

    //加载完毕
    public void showLoadDoneView() {
        // Tells the adapter the list has ended, so it stops asking for more pages.
        newsListAdapter.showLoadDoneView();
    }
}
