/*
 * Shows the signed-in user's own posts as a paged list, with pull-to-refresh, load-more, liking,
 * commenting or replying, deleting and a full-screen image viewer. getData requests page `page`
 * with 10 rows. Its response goes to processSuccessData or processErrorData, which either replace
 * or append rows depending on mIsRefresh. refresh resets the paging and onLoadMoreRequested
 * continues it. Adapter callbacks store the chosen post in dynamicId and the reply target in
 * receiveId before calling clickPraise, delTrends or opening the comment bar. The send button
 * later reads those same fields.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.ui.mine.adapter.MyTrendsListAdapter;
import com.example.marketvertify.utils.FileUtils;
import com.example.marketvertify.utils.GlideSimpleTarget;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.Subscriber;

public class ActivityMyTrends extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {

    /**
     * Next page to request, starting at 1. It is advanced only by processSuccessData. mIsRefresh
     * selects replace (true) or append (false) for the next response.
     */
    public int page = 1;
    public List<TrendsBeans.RowsBean> mDatas;
    public boolean mIsRefresh = true;

    TextView titleContent;
    EditText et_input_comment;
    LinearLayout llComment;
    RecyclerView rvMyTrends;
    SwipeRefreshLayout swMyTrends;
    ImageView emptyImg;
    TextView emptyText;
    LinearLayout glEmptyContent;
    ImageWatcher imageWatcher;
    private MyTrendsListAdapter myTrendsListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_trends;
    }

    /**
     * Placeholder image shown by loadNewData when the list comes back empty.
     */
    private int images = R.mipmap.null_submit;

    @Override
    public void initViews() {
        titleContent.setText("我的动态");
        // userId must be read before getData, because getData sends it with every page request.
        userId = SharePreUtils.getIntUserInfo(mContext, "user_id");
        initRecyclerView();
        getData();
        imageWatcher.setTranslucentStatus(FileUtils.calcStatusBarHeight(this));
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        // Keeps `content` in step with the input. The toast fires only when the length is exactly
        // 100, not when it goes past 100.
        et_input_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = et_input_comment.getText().toString();
                if (et_input_comment.getText().length() == 100) {
                    ToastUitl.showInfo("评论内容不能超过100字...");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void getData() {
        // The same getInstance(5, 1) arguments are used by every request in this class.
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        instance.getMyTrendsList(page, 10, userId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<TrendsBeans>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request only stops the refresh spinner. The list and `page`
                        // stay as they were, so the next pull or load-more asks for the same page
                        // again.
                        swMyTrends.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TrendsBeans trendsBeans) {
                        LogU.e("----getMyTrendsList---" + trendsBeans.toString());
                        // An event is posted on the bus after every response that reaches onNext,
                        // whatever its contents.
                        RxBus.getInstance().post("message_request", "");
                        // Last page of a result that spans several pages, for example pages=3 and
                        // current=3: the rows are still applied, then the load-done footer is
                        // shown. With pages=1 this branch is skipped and the else branch handles
                        // it.
                        if (trendsBeans.getCurrent() == trendsBeans.getPages() && trendsBeans.getPages() > 1) {
                            processSuccessData(trendsBeans.getRows(), images, "暂无相关记录~");
                            showLoadDoneView();
                        } else if (page > 1 && CollectionUtils.isNullOrEmpty(trendsBeans.getRows())) {
                            processErrorData("加载失败!");
                        } else {
                            processSuccessData(trendsBeans.getRows(), images, "暂无相关记录~");
                        }
                    }
                });
    }

    @Override
    public void onPictureLongPress(ImageView pictureImageView, Uri pictureUrl, int pos) {
    }


    /**
     * The double-click guard covers both buttons, on top of the debouncing in the binding. Sending
     * uses whatever receiveId and dynamicId the last adapter callback left behind.
     */
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_send_comment:
                String comments = et_input_comment.getText().toString().trim();
                if (TextUtils.isEmpty(comments)) {
                    ToastUitl.showInfo("请输入评论内容");
                    return;
                }
                comment(comments);
                break;
        }
    }

    public void initRecyclerView() {
        myTrendsListAdapter = new MyTrendsListAdapter(mActivity, llComment, et_input_comment, imageWatcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvMyTrends.setLayoutManager(layoutManager);
        // The value 10 matches the page size requested in getData.
        myTrendsListAdapter.openLoadMore(10);
        myTrendsListAdapter.setOnLoadMoreListener(this);
        rvMyTrends.setAdapter(myTrendsListAdapter);

        swMyTrends.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // While the comment bar is open, the first touch on the list closes it and the keyboard,
        // and consumes the event so the touch does not also reach the list.
        rvMyTrends.setOnTouchListener((v, event) -> {
            if (llComment.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE);
                return true;
            }
            return false;
        });
        myTrendsListAdapter.setItemLockInClickedListener(new MyTrendsListAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int index) {
                // Liking: dynamicId is set first because clickPraise reads it.
                dynamicId = myTrendsListAdapter.getItem(index).getId();
                clickPraise();
            }
        });
        myTrendsListAdapter.setItemLockOutClickedListener(new MyTrendsListAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int index, View view) {
                // Commenting on the post itself. The reply target is the post's author and an
                // empty hint makes popEdt use the default hint.
                receiveId = myTrendsListAdapter.getItem(index).getUserId();
                dynamicId = myTrendsListAdapter.getItem(index).getId();
                popEdt(view, "");
            }
        });
        myTrendsListAdapter.setOnShopGoodsItemSelectedListenr(new MyTrendsListAdapter.OnShopGoodsItemSelectedListenr() {
            @Override
            public void onItemSelcted(int position, int two, View view) {
                // Replying to comment `two` of post `position`. The hint uses the sender's
                // nickname, or the user name when the nickname is empty.
                receiveId = myTrendsListAdapter.getItem(position).getHyDynamicComments().get(two).getSendId();
                dynamicId = myTrendsListAdapter.getItem(position).getId();
                String sendNickName = myTrendsListAdapter.getItem(position).getHyDynamicComments().get(two).getSendNickName().toString();
                if (!TextUtils.isEmpty(sendNickName)) {
                    popEdt(view, "回复" + sendNickName);
                } else {
                    popEdt(view, "回复" + myTrendsListAdapter.getItem(position).getHyDynamicComments().get(two).getSendUserName());
                }
            }
        });
        myTrendsListAdapter.setItemDelClickedListener(new MyTrendsListAdapter.ItemDelClickedListener() {
            @Override
            public void onItemDelClickedListener(int index) {
                // dynamicId is set before the dialog opens, so confirming deletes this post unless
                // another callback changes the field first.
                dynamicId = myTrendsListAdapter.getItem(index).getId();
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确认", "提示", "确认删除该条动态？", false, new DialogHelper.OnDialogClick() {
                    @Override
                    public void onEnsuerClick(Dialog dialog) {
                        delTrends();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });


            }
        });
    }

    public void delTrends() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mActivity);
        // Deletes the post in dynamicId. Failures are only logged and the list is left unchanged.
        instance.delTrends(dynamicId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean personalBean) {
                        LogU.e("_logout_" + personalBean.toString());
                        // The code is compared as text, so "200" matches whether getCode returns a
                        // number or a string.
                        if ("200".equals(String.valueOf(personalBean.getCode()))) {
                            // Reloads from page 1, replacing the list.
                            refresh();
                        }
                    }
                });
    }

    /**
     * Sends a like for dynamicId. On success the whole list is reloaded from page 1 so the new
     * state appears.
     */
    public void clickPraise() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mActivity);
        instance.clickPraise(dynamicId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean personalBean) {
                        LogU.e("_logout_" + personalBean.toString());
                        if ("200".equals(String.valueOf(personalBean.getCode()))) {
                            refresh();
                        }
                    }
                });
    }

    /**
     * Shared between callbacks and requests. They default to 0 until an adapter callback sets
     * them, and they keep their last values afterwards.
     */
    private int userId = 0;
    private int receiveId = 0;
    private int dynamicId = 0;
    private String content = "";

    public void comment(String s) {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mActivity);
        // On success the list reloads and the bar and keyboard close. On failure the bar stays
        // open with its text.
        instance.sendComments(s, receiveId, dynamicId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean personalBean) {
                        LogU.e("_logout_" + personalBean.toString());
                        if ("200".equals(String.valueOf(personalBean.getCode()))) {
                            ToastUitl.showSuccess("评论成功！");
                            refresh();
                            updateEditTextBodyVisible(View.GONE);
                        }

                    }
                });
    }

    private String to_user_id;

    /**
     * Opens the comment bar under the tapped view and scrolls the list so that view ends just
     * above the bar.
     */
    private void popEdt(View view, String hint) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int lineY = location[1];
        // Screen Y of the tapped view's bottom edge, for example top 900 plus height 100 gives
        // 1000.
        int differ = lineY + view.getHeight();
        llComment.setVisibility(View.VISIBLE);
        //弹起软键盘
        et_input_comment.requestFocus();
        if (hint.equals("")) {
            et_input_comment.setHint("说点什么");
        } else {
            et_input_comment.setHint(hint);
        }
        to_user_id = null;
        KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        // Clearing the text also clears any draft left from an earlier target.
        et_input_comment.setText("");
        // The bar is measured after 300 ms, once it has had time to move up with the keyboard. For
        // example, a bar top of 700 gives viewY 680, and 1000 minus 680 scrolls the list 320 px.
        view.postDelayed(() -> {
            int[] location2 = new int[2];
            llComment.getLocationOnScreen(location2);
            int viewY = location2[1] - 20;
            int scrollLine = differ - viewY;
            rvMyTrends.smoothScrollBy(0, scrollLine);
        }, 300);
    }


    /**
     * 编辑框视图显示状态 GONE 或者 VISIBLE
     *
     * @param visibility
     */
    public void updateEditTextBodyVisible(int visibility) {
        // Only GONE and VISIBLE change the keyboard. Any other value just sets the bar's
        // visibility.
        llComment.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            llComment.requestFocus();
            //弹起软键盘
            KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        } else if (View.GONE == visibility) {
            //隐藏软件盘
            KeyBoardUtil.hideSoftInput(et_input_comment.getContext(), et_input_comment);
        }
    }

    public void processSuccessData(List<TrendsBeans.RowsBean> goods, int images, String emptyStr) {
        hideProgress();

        // `page` advances only when rows arrived, so an empty response leaves the same page to be
        // requested next time.
        if (goods != null && goods.size() > 0) {
            page++;
        }
        if (mIsRefresh) {
            // mDatas is replaced only on a refresh. Appended rows go to the adapter alone.
            mDatas = goods;
            loadNewData(goods, images, emptyStr);
        } else {
            loadMore(goods);
        }
    }

    public void processErrorData(String sms) {
        hideProgress();

        // Refresh failures are shown as a toast. Load-more failures just end paging with the
        // load-done footer.
        if (mIsRefresh) {
            ToastUitl.showInfo(sms);
        } else {
            showLoadDoneView();
        }
    }


    public void hideProgress() {
        swMyTrends.setRefreshing(false);
    }

    /**
     * 更新数据
     *
     * @param goods
     */
    public void loadNewData(List<TrendsBeans.RowsBean> goods, int images, String emptyStr) {
        /*
         * 设置recycleview新数据
         */
        if (CollectionUtils.isNullOrEmpty(goods)) {
            // An empty first page clears the old rows and shows the placeholder with the given
            // text and image.
            myTrendsListAdapter.clear();
            emptyText.setText(emptyStr);
            emptyImg.setImageResource(images);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            myTrendsListAdapter.setNewData(goods);
        }
    }

    /**
     * 处理加载更多
     *
     * @param goods
     */
    public void loadMore(List<TrendsBeans.RowsBean> goods) {
        // This is normally already false, because onLoadMoreRequested sets it before the request.
        mIsRefresh = false;
        myTrendsListAdapter.addData(goods);
    }


    /**
     * 刷新
     */
    public void refresh() {
        // Both fields must be reset before getData. The request reads `page`, and the response
        // reads mIsRefresh to decide whether to replace the rows.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    public void showLoadDoneView() {
        myTrendsListAdapter.showLoadDoneView();
    }


    @Override
    public void onLoadMoreRequested() {
        // `page` is not changed here because processSuccessData already advanced it after the
        // previous batch.
        mIsRefresh = false;
        getData();
    }

    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        // Loads the picture as a bitmap for the viewer. GlideSimpleTarget passes the result to the
        // viewer's callback.
        Glide.with(context)
                .asBitmap()
                .load(uri.toString())
                .into(new GlideSimpleTarget(lc));
    }


}
