/*
 * Shows a paged feed of trend posts in a swipe-to-refresh list and lets the user like a post,
 * comment on it, or reply to a comment. getData requests page number `page` with 10 rows, and
 * processSuccessData either replaces or appends the rows depending on mIsRefresh. refresh resets
 * to page 1. It runs on swipe, on the "release_trends" and "user_login_out" bus events, and after
 * a successful like or comment. The like and comment requests read dynamicId and receiveId, which
 * the adapter click listeners set just before. The view fields are filled by
 * FragmentSquare_ViewBinding and must be bound before initViews runs.
 */
package com.example.marketvertify.ui.square.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.ui.square.activities.ActivityReleaseTrends;
import com.example.marketvertify.ui.square.adapter.AllTrendsListAdapter;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class FragmentSquare extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next page number to request, starting at 1. It only advances when a page arrives with rows,
     * so an empty result requests the same page again.
     */
    public int page = 1;
    /**
     * True makes the next result replace the list; false makes it append. Only refresh() sets it
     * back to true.
     */
    public boolean mIsRefresh = true;
    /**
     * Holds the rows of the last refreshed first page only; appended pages are not added here.
     */
    public List<TrendsBeans.RowsBean> mDatas;
    EditText et_input_comment;
    LinearLayout llComment;
    LinearLayout ll_release_but;
    RecyclerView rv_my_trends;
    SwipeRefreshLayout sw_my_square;

    LinearLayout glEmptyContent;
    ImageView emptyImg;
    TextView emptyText;
    private AllTrendsListAdapter allTrendsListAdapter;
    /**
     * Receiver user and post id for the next like or comment, overwritten by each adapter click
     * before the request is sent.
     */
    private int receiveId = 0, dynamicId = 0;
    /**
     * Placeholder image shown when a refresh returns no rows.
     */
    private int images = R.mipmap.null_submit;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }
    LinearLayout ll_trends_vsi;
    @Override
    public void initViews(View view) {
        // The adapter must exist before getData, because every result is written into it.
        initRecyclerView1();
        getData();
        // Both bus events trigger a full reload from page 1 rather than a local update.
        mRxManager.on("release_trends", new Action1<String>() {
            @Override
            public void call(String str) {
               refresh();
            }
        });
        mRxManager.on("user_login_out", new Action1<String>() {
            @Override
            public void call(String str) {
                refresh();
            }
        });

    }

    public void getData() {
        RetrofitManager homeStatistics = RetrofitManager.getInstance(5, 1);
        homeStatistics.setContext(mContext);

        // The page size of 10 matches the value passed to openLoadMore in initRecyclerView1.
        homeStatistics.getAllTrendsList(page, 10)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)) //绑定View生命，防止RXjava内存泄露
                .subscribe(new Subscriber<TrendsBeans>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is stopped on completion and on error, so a failed request
                        // never leaves it spinning.
                        sw_my_square.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sw_my_square.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TrendsBeans homeStatisticsBean) {
                        LogU.e("----getMyTrendsList---" + homeStatisticsBean.toString());
                        // The last page of a multi-page result, for example current=3 and pages=3,
                        // is shown and then the load-done footer is added. A single-page result
                        // falls to the else branch.
                        if (homeStatisticsBean.getCurrent() == homeStatisticsBean.getPages() && homeStatisticsBean.getPages() > 1) {
                            processSuccessData(homeStatisticsBean.getRows(), images, "暂无相关记录~");
                            showLoadDoneView();
                        } else if (page > 1 && CollectionUtils.isNullOrEmpty(homeStatisticsBean.getRows())) {
                            processErrorData("加载失败!");
                        } else {
                            processSuccessData(homeStatisticsBean.getRows(), images, "暂无相关记录~");
                        }

                    }
                });
    }


    public void initRecyclerView1() {
        allTrendsListAdapter = new AllTrendsListAdapter(FragmentSquare.this, llComment, et_input_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_my_trends.setLayoutManager(layoutManager);
        allTrendsListAdapter.openLoadMore(10);
        allTrendsListAdapter.setOnLoadMoreListener(FragmentSquare.this);

        sw_my_square.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // While the comment bar is open, the first touch on the list only closes it and is
        // consumed, so it does not scroll or click an item.
        rv_my_trends.setOnTouchListener((v, event) -> {
            if(llComment.getVisibility() == View.VISIBLE){
                updateEditTextBodyVisible(View.GONE);
                return true;
            }else
                return false;
        });
        allTrendsListAdapter.setItemLockInClickedListener(new AllTrendsListAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int pos) {
                // A like only needs the post id; the list reloads once the server confirms.
                dynamicId =allTrendsListAdapter.getItem(pos).getId();
                clickPraise();
            }
        });
        allTrendsListAdapter.setItemLockOutClickedListener(new AllTrendsListAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int pos, View v) {
                // Replying to the post itself addresses the post's author.
                receiveId=allTrendsListAdapter.getItem(pos).getUserId();
                dynamicId = allTrendsListAdapter.getItem(pos).getId();
                popEdt(v, "");
            }
        });

        allTrendsListAdapter.setOnShopGoodsItemSelectedListenr(new AllTrendsListAdapter.OnShopGoodsItemSelectedListenr() {

            @Override
            public void onItemSelcted(int pos, int position, View v) {

                // Replying to a comment addresses that comment's sender, not the post author.
                receiveId = allTrendsListAdapter.getItem(pos).getHyDynamicComments().get(position).getSendId();
                dynamicId = allTrendsListAdapter.getItem(pos).getId();

                Object nickName = allTrendsListAdapter.getItem(pos).getHyDynamicComments().get(position).getSendNickName();
                // The nickname is an Object that may be null. The hint uses it when it is
                // non-empty and otherwise falls back to the sender's user name.
                String name = nickName == null ? "" : nickName.toString();
                if (!TextUtils.isEmpty(name)) {
                    popEdt(v, "回复" + name);
                } else {
                    popEdt(v, "回复" + allTrendsListAdapter.getItem(pos).getHyDynamicComments().get(position).getSendUserName());
                }


            }
        });
        rv_my_trends.setAdapter(allTrendsListAdapter);

    }

    /**
     * Sends a like for the current dynamicId. A code of 200, whether numeric or text, reloads the
     * whole list from page 1; other codes and errors change nothing on screen.
     */
    public void clickPraise(){
        RetrofitManager homeStatistics = RetrofitManager.getInstance(5, 1);
        homeStatistics.setContext(mActivity);

        homeStatistics.clickPraise( dynamicId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)) //绑定View生命，防止RXjava内存泄露
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(ReleaseTrendsBean homeStatisticsBean) {
                        LogU.e("_logout_" + homeStatisticsBean.toString());
                        if ("200".equals(String.valueOf(homeStatisticsBean.getCode()))) {
                            refresh();
                        }
                    }
                });
    }


    /**
     * Posts the text with the receiveId and dynamicId left by the last click. Success shows a
     * toast and reloads from page 1.
     */
    public void comment(String dy) {
        RetrofitManager homeStatistics = RetrofitManager.getInstance(5, 1);
        homeStatistics.setContext(mActivity);

        homeStatistics.sendComments(dy,receiveId, dynamicId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)) //绑定View生命，防止RXjava内存泄露
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(ReleaseTrendsBean homeStatisticsBean) {
                        LogU.e("_logout_" + homeStatisticsBean.toString());
                        if ("200".equals(String.valueOf(homeStatisticsBean.getCode()))) {
                            ToastUitl.showSuccess("评论成功！");
                            refresh();
                        }

                    }
                });
    }

    /**
     * 评论输入框
     */
    private void popEdt(View v, String hint) {
        // Records the bottom edge of the tapped view on screen so the list can later be scrolled
        // to line it up with the comment bar.
        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        int heightTop = location[1] + v.getHeight();
        //弹出软键盘
        llComment.setVisibility(View.VISIBLE);
        et_input_comment.requestFocus();
        // An empty hint means a comment on the post, which gets the generic prompt.
        if (hint.equals("")) {
            et_input_comment.setHint("说点什么");
        } else {
            et_input_comment.setHint(hint);
        }
        KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        // Clears any earlier draft, so switching targets never carries text over.
        et_input_comment.setText("");
        // The 300 ms delay reads the bar's position after the keyboard and layout change rather
        // than immediately. Example: with heightTop=900 and the bar top at 620, screenY becomes
        // 600 and the list scrolls by 300.
        v.postDelayed(() -> {
            int screenY = getCoordinateY(llComment);
            screenY = screenY - 20;
            //对齐评论框顶部
            rv_my_trends.smoothScrollBy(0, heightTop - screenY);

        }, 300);

    }


    /**
     * Returns the absolute screen Y of the view's top edge.
     */
    private int getCoordinateY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];//返回的y坐标是绝对坐标
    }
    /**
     * VISIBLE also focuses the bar and shows the keyboard, GONE hides the keyboard, and any other
     * value only changes visibility.
     */
    public void updateEditTextBodyVisible(int visibility) {
        llComment.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            llComment.requestFocus();
            KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        } else if (View.GONE == visibility) {
            //隐藏软键盘
            KeyBoardUtil.hideSoftInput(et_input_comment.getContext(), et_input_comment);
        }
    }
    public void processSuccessData(List<TrendsBeans.RowsBean> data, int images, String text) {
        hideProgress();
        // Only a non-empty page advances `page`, so an empty refresh stays on page 1.
        if (data != null && data.size() > 0) {
            page++;
        }
        if (mIsRefresh) {
            // mDatas is replaced only on refresh and keeps the first page's list.
            mDatas = data;
            loadNewData(data, images, text);
        } else {
            loadMore(data);
        }
    }

    /**
     * A failed refresh shows a toast, while a failed load-more ends paging with the load-done
     * footer.
     */
    public void processErrorData(String textMessage) {
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(textMessage);
        } else {
            showLoadDoneView();
        }

    }

    public void hideProgress() {
        sw_my_square.setRefreshing(false);
    }


    public void loadNewData(List<TrendsBeans.RowsBean> data, int images, String text) {
        // A null or empty refresh clears the adapter and shows the placeholder with the given
        // image and text.
        if (CollectionUtils.isNullOrEmpty(data)) {
            allTrendsListAdapter.clear();
            emptyText.setText(text);
            emptyImg.setImageResource(images);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            allTrendsListAdapter.setNewData(data);
        }
    }

    public void loadMore(List<TrendsBeans.RowsBean> data) {
        // Keeps mIsRefresh false so later pages keep appending until refresh() sets it back.
        mIsRefresh = false;
        allTrendsListAdapter.addData(data);
    }

    public void refresh() {
        // Resetting both fields makes the next result replace the list starting from page 1.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    /**
     * 加载更多  回调
     */
    @Override
    public void onLoadMoreRequested() {
            // Fetches the current `page`, which processSuccessData advanced after the last
            // non-empty result.
            mIsRefresh = false;
            getData();
    }

    public void showLoadDoneView() {

        allTrendsListAdapter.showLoadDoneView();

    }

    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any handling.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_release_but:
                // Posting requires a logged-in user, so others are sent to login instead.
                if(!AppUtils.isLoginUser(mContext)){
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }else {
                    Intent intent = new Intent(mActivity, ActivityReleaseTrends.class);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.tv_send_comment:
                // Text that is blank after trimming is rejected with a toast. Otherwise the bar
                // and keyboard are hidden before the request is sent.
                String commentText = et_input_comment.getText().toString().trim();
                if (TextUtils.isEmpty(commentText)) {
                    ToastUitl.showInfo("请输入评论内容");
                    return;
                } else {
                    updateEditTextBodyVisible(View.GONE);
                    comment(commentText);
                }
                break;
        }
    }
}
