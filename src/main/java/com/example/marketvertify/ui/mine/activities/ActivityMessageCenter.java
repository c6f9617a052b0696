/*
 * Shows a paged, pull-to-refresh list of messages, opens the screen a tapped message points to,
 * and marks messages read one at a time or all at once. Every load goes through getData, which
 * asks for the current page of ten rows. processSuccessData then replaces or appends to the list
 * depending on mIsRefresh, and advances page only when rows came back. A successful read mark,
 * single or all, calls refresh, which reloads from page 1 and posts "message_request" on the
 * RxBus. The screen also listens for "set_message_is_read" events that carry a message id as a
 * string.
 */
package com.example.marketvertify.ui.mine.activities;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.MessageListEntity;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;
import com.example.marketvertify.ui.home.activities.ActivityQuesFeedBackList;
import com.example.marketvertify.ui.mine.adapter.MessageListAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements the adapter's load-more listener so the adapter calls onLoadMoreRequested when the
 * list is scrolled to its end.
 */
public class ActivityMessageCenter extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.sw_message_list)
    SwipeRefreshLayout swMessageList;
    @BindView(R.id.tv_right_but)
    TextView tv_right_but;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.gl_empty_content)
    LinearLayout glEmptyContent;
    private MessageListAdapter messageListAdapter;
    /**
     * Next page number to request; starts at 1 and is bumped only after a non-empty page arrives,
     * so a failed or empty load leaves it unchanged.
     */
    public int page = 1;
    /**
     * Holds only the rows from the latest refresh; pages appended by load-more go straight to the
     * adapter and are not added here.
     */
    public List<MessageListEntity.RowsBean> mDatas;

    /**
     * Chooses what happens to the next page that arrives: true replaces the list, false appends to
     * it; refresh sets it true and onLoadMoreRequested sets it false.
     */
    public boolean mIsRefresh = true;

    @Override
    public void initViews() {
        titleContent.setText("消息");
        tv_right_but.setVisibility(View.VISIBLE);
        tv_right_but.setTextColor(0xFF2C72C8);
        tv_right_but.setText("标记已读");
        initRecyclerView();
        // The first load runs with page 1 and mIsRefresh true, so its rows replace the list.
        getData();
        mRxManager.on("set_message_is_read", new Action1<String>() {
            @Override
            public void call(String params) {
                // The payload must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException otherwise; for example "42" marks message 42 read.
                setMessageItemRead(Integer.parseInt(params));
            }
        });
    }

    public void initRecyclerView() {
        messageListAdapter = new MessageListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMessageList.setLayoutManager(linearLayoutManager);
        // Uses the same 10 that getData sends as the page size.
        messageListAdapter.openLoadMore(10);
        messageListAdapter.setOnLoadMoreListener(this);
        swMessageList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        messageListAdapter.setItemLockInClickedListener(new MessageListAdapter.ItemLockInClickedListener() {

            @Override
            public void onItemLockInClickedListener(int currentPosition) {
                // All three values are read from the clicked item before navigating; the item is
                // marked read first, and the success of that call triggers a refresh that reloads
                // the list.
                int messageId = messageListAdapter.getItem(currentPosition).getId();
                int jumpId = messageListAdapter.getItem(currentPosition).getJumpId();
                int type = messageListAdapter.getItem(currentPosition).getType();
                setMessageItemRead(messageId);
                // The type picks the destination, and jumpId is passed under "applyId", "ids" or
                // "noticeId" depending on it. Type 5 passes no extra. Any type outside 1 to 8
                // opens nothing, but the message is still marked read.
                switch (type) {
                    case 1: {//新开业批复
                        Intent intent = new Intent(mContext, ActivityNewFlowPathApply.class);
                        intent.putExtra("applyId", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }

                    case 2: {//资金批复
                        Intent intent = new Intent(mContext, ActivityFundFlowPathApply.class);
                        intent.putExtra("applyId", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 3: {//星级评定
                        Intent intent = new Intent(mContext, ActivityStarFlowPathApply.class);
                        intent.putExtra("applyId", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(mContext, ActivityMyTrends.class);
                        intent.putExtra("ids", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 5: {
                        Intent intent = new Intent(mContext, ActivityQuesFeedBackList.class);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 6: {
                        Intent intent = new Intent(mContext, ActivityPolicedNode.class);
                        intent.putExtra("ids", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 7: {//公告详情
                        Intent intent = new Intent(mContext, ActivityNoticeDetail.class);
                        intent.putExtra("noticeId", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                    case 8: {//动态详情
                        Intent intent = new Intent(mContext, ActivityTrendsDetail.class);
                        intent.putExtra("ids", jumpId);
                        mActivity.startActivity(intent);
                        break;
                    }
                }

            }
        });
        rvMessageList.setAdapter(messageListAdapter);
    }

    public void getData() {
        // Each request takes the RetrofitManager instance and sets the context on it before
        // calling.
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // Requests page `page` with ten rows; the subscription is bound to DESTROY, so no callback
        // touches the views after the activity is destroyed.
        retrofitManager.getMessageList(page, 10)
                .compose(RxSchedulers.<MessageListEntity>defaultSchedulers())
                .compose(this.<MessageListEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MessageListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure only the spinner stops; page, list and mode stay as they were
                        // and no message is shown.
                        swMessageList.setRefreshing(false);
                    }

                    @Override
                    public void onNext(MessageListEntity bean) {
                        LogU.d("加载成功" + bean.toString());
                        // With current 3 of pages 3, the rows are appended and the load-done
                        // footer is shown. With a single page (current 1 of 1), this branch does
                        // not match and the last branch handles it. A later page with no rows goes
                        // to processErrorData.
                        if (bean.getCurrent() == bean.getPages() && bean.getPages() > 1) {
                            processSuccessData(bean.getRows(), R.mipmap.no_message, "暂无消息");
                            showLoadDoneView();
                        } else if (page > 1 && CollectionUtils.isNullOrEmpty(bean.getRows())) {
                            processErrorData("加载失败!");
                        } else {
                            processSuccessData(bean.getRows(), R.mipmap.no_message, "暂无消息");
                        }

                    }


                });
    }

    /**
     * The loading dialog that onViewClicked shows is dismissed here in both onNext and onError.
     */
    private void setMessageAllRead() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.setMessageAllRead()
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean bean) {
                        LoadingDialog.cancelDialogForLoading();
                        // Only a code of 200 refreshes the list, shows the toast and posts the
                        // event; any other code just closes the dialog without a message.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            refresh();
                            ToastUitl.showSuccess("已全部标记");
                            RxBus.getInstance().post("message_request", "");
                        }
                    }
                });
    }

    /**
     * Errors are only printed; on a 200 code the list reloads from page 1 and the event is posted,
     * as with mark-all.
     */
    private void setMessageItemRead(int messageId) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.setMessageItemRead(messageId)
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean bean) {
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            refresh();
                            RxBus.getInstance().post("message_request", "");
                        }
                    }
                });
    }

    /**
     * page advances only on non-empty rows; for example, page 2 with 10 rows becomes 3, and with 0
     * rows it stays 2.
     */
    public void processSuccessData(List<MessageListEntity.RowsBean> datas, int resImg, String resMsg) {
        hideProgress();
        if (datas != null && datas.size() > 0) {
            page++;
        }
        if (mIsRefresh) {
            mDatas = datas;
            loadNewData(mDatas, resImg, resMsg);
        } else {
            loadMore(datas);
        }
    }

    /**
     * On a refresh the error is shown as a toast; during load-more the load-done footer is shown
     * instead, so scrolling stops asking for more.
     */
    public void processErrorData(String error) {
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(error);
        } else {
            showLoadDoneView();
        }
    }

    public void hideProgress() {
        swMessageList.setRefreshing(false);
    }

    /**
     * A null or empty list clears the adapter and shows the placeholder with the given image and
     * text; otherwise the placeholder is hidden and the adapter data is replaced.
     */
    public void loadNewData(List<MessageListEntity.RowsBean> datas, int resImg, String resMsg) {
        if (CollectionUtils.isNullOrEmpty(datas)) {
            messageListAdapter.clear();
            emptyText.setText(resMsg);
            emptyImg.setImageResource(resImg);
            glEmptyContent.setVisibility(View.VISIBLE);
            return;
        }
        glEmptyContent.setVisibility(View.GONE);
        messageListAdapter.setNewData(datas);
    }

    public void loadMore(List<MessageListEntity.RowsBean> datas) {
        // Keeps append mode set so later pages also append.
        mIsRefresh = false;
        messageListAdapter.addData(datas);
    }

    /**
     * page and mode must be reset before getData, because getData reads page and the callback
     * reads mIsRefresh.
     */
    public void refresh() {
        page = 1;
        mIsRefresh = true;
        getData();
    }


    @Override
    public void onLoadMoreRequested() {
        // page already points past the last loaded page, so getData fetches the next one and
        // appends it.
        mIsRefresh = false;
        getData();
    }

    public void showLoadDoneView() {
        messageListAdapter.showLoadDoneView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @OnClick({R.id.iv_back_but, R.id.tv_right_but})
    public void onViewClicked(View v) {

        // Rapid repeat taps are ignored, so the mark-all request and its loading dialog are not
        // started twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back_but:
                ActivityMessageCenter.this.finish();
                break;
            case R.id.tv_right_but:
                // The dialog is shown before the request, and setMessageAllRead dismisses it when
                // the request finishes.
                LoadingDialog.showCustomerLoading(mActivity);
                setMessageAllRead();
                break;


        }
    }
}
