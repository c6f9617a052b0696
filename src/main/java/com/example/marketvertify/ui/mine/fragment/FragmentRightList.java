/*
 * Each getData call asks for the current page, ten rows at a time, and onNext sends the rows one
 * of three ways: replace the list, append to it, or tell the adapter that no pages remain. A
 * refresh resets page to 1 and sets mIsRefresh. A load-more request from the adapter clears
 * mIsRefresh and keeps page as it is. Tapping a row opens that notice's detail screen.
 */
package com.example.marketvertify.ui.mine.fragment;

import android.content.Intent;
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
import com.example.marketvertify.model.NoticeRightBeans;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;
import com.example.marketvertify.ui.square.adapter.MyQueationListAdapterRight;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import butterknife.BindView;
import rx.Subscriber;

/**
 * Paged list of the notices the user sent, with pull-to-refresh and load-more. It shares
 * FragmentLeftList's layout. The page and mIsRefresh fields decide whether a response replaces the
 * list or is appended to it.
 */
public class FragmentRightList extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {


    // 列表
    @BindView(R.id.rv_my_trends)
    RecyclerView rv_my_trends;
    // 滑动刷新控制
    @BindView(R.id.sw_my_square)
    SwipeRefreshLayout sw_my_square;
    // 空显示
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.gl_empty_content)
    LinearLayout glEmptyContent;


    // 公告列表
    private MyQueationListAdapterRight myQueationListAdapter;

    //页码
    public int page = 1;

    //是否是刷新
    public boolean mIsRefresh = true;

    /**
     * Set only on a refresh, to that response's list; later pages are appended to the adapter
     * alone.
     */
    public List<NoticeRightBeans.RowsBean> mDatas;

    /**
     * Placeholder image shown with the empty text when a refresh returns no rows.
     */
    private int images = R.mipmap.null_submit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_left;
    }

    @Override
    public void initViews(View view) {
        initRecyclerView();
        getData();
    }

    public void getData() {

        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        // The page size of 10 must match openLoadMore(10), because the adapter asks for the next
        // page only when its row count is a multiple of it. bindUntilEvent ends the subscription
        // when the fragment is destroyed, so these callbacks stop reaching the views after that.
        instance.getMySendList(page, 10).compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<NoticeRightBeans>() {
                    @Override
                    public void onCompleted() {
                        // The spinner stops here or in onError, whichever ends the request.
                        sw_my_square.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sw_my_square.setRefreshing(false);
                    }

                    @Override
                    public void onNext(NoticeRightBeans myTrendsList) {
                        LogU.e("----getMySendList---" + myTrendsList.toString());
                        // This branch handles the last of several pages: show it, then stop the
                        // adapter asking for more. With a single page (pages == 1) it is skipped.
                        // So ten rows on that page still lead to one more request, for page 2.
                        if ((myTrendsList.getCurrent() == myTrendsList.getPages())
                                && myTrendsList.getPages() > 1) {
                            processSuccessData(myTrendsList.getRows(), images, "暂无公告记录~");
                            showLoadDoneView();
                        } else if ((page > 1) && (CollectionUtils.isNullOrEmpty(myTrendsList.getRows())))
                            processErrorData("加载失败!");
                        else {
                            // Any other response comes here, including an empty first page. An
                            // empty later page was handled above by processErrorData, which during
                            // load-more ends paging instead of showing a toast.
                            processSuccessData(myTrendsList.getRows(), images, "暂无公告记录~");
                        }
                    }
                });
    }

    public void initRecyclerView() {

        myQueationListAdapter = new MyQueationListAdapterRight(FragmentRightList.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_my_trends.setLayoutManager(layoutManager);
        myQueationListAdapter.openLoadMore(10);
        myQueationListAdapter.setOnLoadMoreListener(this);
        sw_my_square.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        myQueationListAdapter.setItemLockOutClickedListener(new MyQueationListAdapterRight
                .ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                // 进入公告详情
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // position is the adapter row, so getItem gives the tapped notice.
                int noticeId = myQueationListAdapter.getItem(position).getNoticeId();
                Intent intent = new Intent(mActivity, ActivityNoticeDetail.class);
                intent.putExtra("noticeId", noticeId);
                // "send" makes the detail screen show who has read the notice.
                intent.putExtra("type", "send");
                mActivity.startActivity(intent);
            }
        });
        rv_my_trends.setAdapter(myQueationListAdapter);
    }

    //成功获取数据后的处理
    public void processSuccessData(List<NoticeRightBeans.RowsBean> dataList, int img, String info) {
        hideProgress();
        if ((dataList != null) && (dataList.size() > 0)) {
            // page moves on only when rows came back, so an empty response asks for the same page
            // next time.
            page++;
        }
        // mIsRefresh, set by refresh or onLoadMoreRequested, decides whether this response
        // replaces the rows or is appended.
        if (mIsRefresh)
            loadNewData(mDatas = dataList, img, info);
        else
            loadMore(dataList);
    }

    //失败后的处理
    public void processErrorData(String msg) {
        hideProgress();
        // During a refresh the failure shows as a toast. During load-more the adapter is told that
        // no more pages remain.
        if (mIsRefresh) ToastUitl.showInfo(msg);
        else showLoadDoneView();
    }

    //隐藏滚动条
    public void hideProgress() {
        sw_my_square.setRefreshing(false);
    }

    //加载新数据
    public void loadNewData(List<NoticeRightBeans.RowsBean> dataList, int img, String info) {
        if (CollectionUtils.isNullOrEmpty(dataList)) {
            // An empty or null refresh clears any earlier rows and shows the placeholder instead.
            myQueationListAdapter.clear();
            emptyText.setText(info);
            emptyImg.setImageResource(img);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            // setNewData also clears the adapter's load-done flag, so paging can start again after
            // a refresh.
            myQueationListAdapter.setNewData(dataList);
        }
    }

    //在加载新数据
    public void loadMore(List<NoticeRightBeans.RowsBean> dataList) {
        mIsRefresh = false;
        myQueationListAdapter.addData(dataList);
    }

    //刷新触发方法
    public void refresh() {
        // Resetting page first makes getData fetch the first page again.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    //加载更多触发的方法
    @Override
    public void onLoadMoreRequested() {
        // page already points at the next page, advanced by the last non-empty response.
        mIsRefresh = false;
        getData();
    }

    //加载完毕
    public void showLoadDoneView() {
        myQueationListAdapter.showLoadDoneView();
    }


}
